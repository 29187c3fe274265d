/*
 * Shows up to three coupon tags in a horizontal strip beside a coupon image, and hands the whole
 * coupon list to a registered listener when that image is tapped. setCouponList either hides the
 * strip or rebuilds its tags. It keeps the list in mCouponList, which both the next rebuild and
 * the click handler read.
 */
package www.baijiayun.zywx.module_common.template.shopdetail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.bean.CouponBean;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;

import java.util.List;

import www.baijiayun.zywx.module_common.R;

public class CouponLayout extends LinearLayout {
    /**
     * Null until setCouponImgClickListener is called; taps on the image are ignored while it is
     * null.
     */
    private CouponClickListener couponListener;

    public interface CouponClickListener {
        void onCouponClick(List<CouponBean> couponList);
    }

    public CouponLayout(Context context) {
        this(context, null);
    }

    public CouponLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private ImageView mCouponImg;
    /**
     * Last list that was shown; its size tells the next rebuild how many tags to remove. It is
     * null before the first such call, so a tap before then reports null.
     */
    private List<CouponBean> mCouponList;
    public CouponLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_layout_coupon_layout, this);
        setOrientation(HORIZONTAL);
        mCouponImg = findViewById(R.id.coupon_img);
        mCouponImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (couponListener != null) {
                    // Passes the stored list itself, including coupons beyond the three shown as
                    // tags.
                    couponListener.onCouponClick(mCouponList);
                }
            }
        });
    }

    public void setCouponList(List<CouponBean> couponList, int price, int vipPrice, boolean isVip) {
        // The strip hides when the price is 0, when a VIP's price is 0, or when there are no
        // coupons. mCouponList and the old tags stay as they are, so a later visible call still
        // removes exactly those tags.
        if (price == 0 || (isVip && vipPrice == 0) || couponList == null || couponList.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        if (mCouponList != null) {
            // Removes as many tags as the previous rebuild added, min(size, 3), each time from
            // index 1 where they were inserted, so the inflated children are left untouched.
            for (int i = 0; i < (mCouponList.size() < 3 ? mCouponList.size() : 3); i++) {
                removeViewAt(1);
            }
        }
        mCouponList = couponList;
        // 这里只取三项
        for (int i = couponList.size() < 3 ? couponList.size() - 1 : 2; i >= 0; i--) {
            TextView couponTv = new TextView(getContext());
            LayoutParams params = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = DensityUtil.dp2px(10);
            params.gravity = Gravity.CENTER_VERTICAL;
            couponTv.setBackgroundResource(R.drawable.common_coupon_bg);
            // 添加文字颜色
            couponTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main_text_color_red));
            couponTv.setTextSize(12);
            couponTv.setGravity(Gravity.CENTER);
            // 优惠券显示内容用元显示价格
            couponTv.setText(getContext().getString(R.string.common_coupon_desc, PriceUtil.getYuanPrice(couponList.get(i).getAccount())));
            addView(couponTv, 1, params);
        }
    }

    public void setCouponImgClickListener(CouponClickListener listener) {
        this.couponListener = listener;
    }
}
