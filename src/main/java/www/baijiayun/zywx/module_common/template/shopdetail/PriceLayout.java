/*
 * Renders a product's price row in one of three modes: a group-buy price with the original price
 * struck through, a regular price alongside a VIP price, or a regular price alone. Both public
 * setters make the row visible and first try group-buy mode, which wins whenever a group-buy bean
 * is present and not past its end time. Only when it declines do they hide the group views and
 * toggle the free and price views. Every path sets the visibility of all eight child views, so a
 * row reused for another item leaves no stale views.
 */
package www.baijiayun.zywx.module_common.template.shopdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;

import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.groupbuy.bean.GroupBuyBean;

public class PriceLayout extends LinearLayout {
    private TextView mPriceTv;
    private TextView mPriceFreeTv;
    private TextView mPriceSymbolTv;
    private TextView mVipLogoTv;
    private TextView mVipPriceTv;
    private TextView mVipPriceFreeTv;
    private TextView mGroupCountTv;
    private TextView mGroupOriginPriceTv;

    public PriceLayout(Context context) {
        this(context, null);
    }

    public PriceLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_layout_price_layout, this);
        setOrientation(HORIZONTAL);
        mPriceTv = findViewById(R.id.tv_price);
        mPriceFreeTv = findViewById(R.id.tv_price_free);
        mPriceSymbolTv = findViewById(R.id.tv_price_symbol);
        mVipLogoTv = findViewById(R.id.tv_vip_logo);
        mVipPriceTv = findViewById(R.id.tv_vip_price);
        mVipPriceFreeTv = findViewById(R.id.tv_vip_price_free);
        mGroupCountTv = findViewById(R.id.tv_group_count);
        mGroupOriginPriceTv = findViewById(R.id.tv_group_origin_price);
    }

    /**
     * A zero price counts as free: realPrice 0 shows only the free label, while realPrice 500 with
     * vipPrice 0 shows the price, the VIP logo and the VIP free label.
     */
    public void setPrice(int realPrice, int vipPrice, GroupBuyBean groupBuyList) {
        setVisibility(VISIBLE);
        if (showSpellGroup(realPrice, groupBuyList))
            return;

        mGroupOriginPriceTv.setVisibility(GONE);
        mGroupCountTv.setVisibility(GONE);
        boolean isFree = realPrice == 0;
        boolean isVipFree = vipPrice == 0;

        mPriceTv.setVisibility(isFree ? GONE : VISIBLE);
        mPriceSymbolTv.setVisibility(isFree ? GONE : VISIBLE);
        mPriceFreeTv.setVisibility(isFree ? VISIBLE : GONE);
        // The non-short-circuit & and | give the same result as && and || here, since both sides
        // are plain booleans.
        mVipPriceFreeTv.setVisibility(!isFree & isVipFree ? VISIBLE : GONE);
        mVipPriceTv.setVisibility(isFree | isVipFree ? GONE : VISIBLE);
        mVipLogoTv.setVisibility(isFree ? GONE : VISIBLE);

        mPriceTv.setText(PriceUtil.getCommonPrice(realPrice));
        mVipPriceTv.setText(getContext().getString(R.string.common_price_format, PriceUtil.getCommonPrice(vipPrice)));
    }

    public void setNormalPrice(int realPrice, GroupBuyBean groupBuyList) {
        setVisibility(VISIBLE);
        if (showSpellGroup(realPrice, groupBuyList))
            return;

        mGroupOriginPriceTv.setVisibility(GONE);
        mGroupCountTv.setVisibility(GONE);
        mVipLogoTv.setVisibility(GONE);
        mVipPriceTv.setVisibility(GONE);
        mVipPriceFreeTv.setVisibility(GONE);

        boolean isFree = realPrice == 0;
        mPriceTv.setVisibility(isFree ? GONE : VISIBLE);
        mPriceSymbolTv.setVisibility(isFree ? GONE : VISIBLE);
        mPriceFreeTv.setVisibility(isFree ? VISIBLE : GONE);
        mPriceTv.setText(PriceUtil.getCommonPrice(realPrice));
    }

    /**
     * && binds tighter than ||, so both alternatives check for null; the end time is compared in
     * seconds against the clock, and an end time of 0 enables group mode whatever the current
     * time.
     */
    private boolean showSpellGroup(int realPrice, GroupBuyBean groupBuyList) {
        if (groupBuyList != null && groupBuyList.getEnd_time() >= System.currentTimeMillis() / 1000 || groupBuyList != null && groupBuyList.getEnd_time() == 0) {
            mPriceFreeTv.setVisibility(GONE);
            mVipPriceFreeTv.setVisibility(GONE);
            mVipPriceTv.setVisibility(GONE);
            mVipLogoTv.setVisibility(GONE);
            mGroupCountTv.setText(getContext().getString(R.string.common_group_count_format, groupBuyList.getUser_num()));
            mGroupCountTv.setVisibility(VISIBLE);
            mPriceSymbolTv.setVisibility(VISIBLE);
            mPriceTv.setVisibility(VISIBLE);
            mGroupOriginPriceTv.setVisibility(VISIBLE);
            // In group mode the main price shows the spell price, and realPrice survives only as
            // the struck-through original.
            mPriceTv.setText(PriceUtil.getCommonPrice(groupBuyList.getSpell_price()));
            String originPrice = getContext().getString(R.string.common_price_format, PriceUtil.getCommonPrice(realPrice));
            SpannableStringBuilder ssbOriginPrice = new SpannableStringBuilder(originPrice);
            StrikethroughSpan span = new StrikethroughSpan();
            // The strikethrough spans the whole formatted string.
            ssbOriginPrice.setSpan(span, 0, originPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mGroupOriginPriceTv.setText(ssbOriginPrice);
            return true;
        }
        return false;
    }

}
