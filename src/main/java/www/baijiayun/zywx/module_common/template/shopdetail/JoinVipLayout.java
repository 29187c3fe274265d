/*
 * A horizontal bar that inflates its own children and shows non-VIP users how much a VIP would
 * save on an item, with a clickable join text whose click handler the host supplies.
 */
package www.baijiayun.zywx.module_common.template.shopdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.PriceUtil;

import www.baijiayun.zywx.module_common.R;

public class JoinVipLayout extends LinearLayout {
    private TextView mJoinVipTv;
    private TextView mJoinVipDescTv;

    public JoinVipLayout(Context context) {
        this(context, null);
    }

    public JoinVipLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JoinVipLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to this
        // LinearLayout, so the two lookups below find them; the layout must contain both ids.
        LayoutInflater.from(context).inflate(R.layout.common_layout_join_vip_layout, this);
        setOrientation(HORIZONTAL);
        mJoinVipTv = findViewById(R.id.tv_join_vip);
        mJoinVipDescTv = findViewById(R.id.tv_join_vip_desc);
    }

    public void setJoinVipClickListener(View.OnClickListener listener) {
        mJoinVipTv.setOnClickListener(listener);
    }

    /**
     * 显示商品可以省多少钱
     *
     * @param isVip
     * @param realPrice
     * @param vipDiscountPrice
     */
    public void setVipDiscountPrice(boolean isVip, int realPrice, int vipDiscountPrice) {
        // Hidden for VIPs and for free items; otherwise the saving shown is the difference, e.g.
        // realPrice 1000 and vipDiscountPrice 800 format 200 into the description.
        if (isVip || realPrice == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            mJoinVipDescTv.setText(getContext().getString(R.string.common_vip_discount_desc, PriceUtil.getCommonPrice(realPrice - vipDiscountPrice)));
        }
    }
}
