/*
 * Declares the callbacks a detail screen implements on top of the multi-state view. Through them,
 * results of sharing, starring, coupon collection and order confirmation reach the screen, and
 * they switch it between a sales layout (built from coupons, prices and an optional group-buy
 * bean) and a plain buy layout.
 */
package www.baijiayun.zywx.module_common.template.shopdetail;

import com.baijiayun.basic.bean.CouponBean;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.mvp.MultiStateView;

import java.util.List;

import www.baijiayun.zywx.module_common.groupbuy.bean.GroupBuyBean;

/**
 * 商品详情页
 */
public interface IDetailView extends MultiStateView {

    void share(ShareInfo shareInfo);

    void postResult();

    void showStarResult(boolean isOk);

    void handleCouponCollect(int id, int code);

    void showGroupBottomLayout(int how_much, int join);

    //确认订单
    void confirmOrder(int id, int type, int count);

    //确认订单 创建拼团使用
    void confirmOrder(int id, int type, int count, int group_id, int order_id);

    //显示 价格和优惠券选择
    void showSalesLayout(List<CouponBean> couponList, int price, int vipPrice, boolean isVip, GroupBuyBean groupBuyBean, boolean isWeekly);

    //显示普通购买布局
    void showNormalBuyLayout();
}
