/*
 * Base screen for a purchasable item's detail page. Subclasses supply the top layout, title, buy
 * handling and group joining, while a DetailPresenter drives starring, sharing and coupon
 * collection and reports back through the IDetailView methods here. initView stacks the subclass's
 * top layout above VIP, coupon and group-buy sections, and registerListener wires their clicks.
 * showSalesLayout decides which sales sections appear and may start a once-a-second countdown that
 * refreshes group-buy times until onDestroy stops it. Order confirmation routes to "/order/again"
 * behind a loading indicator that closes when navigation arrives or is interrupted.
 */
package www.baijiayun.zywx.module_common.template.shopdetail;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.activity.MvpActivity;
import com.baijiayun.basic.adapter.CommonPagerAdapter;
import com.baijiayun.basic.bean.CouponBean;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.helper.JPushHelper;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.utils.PriceUtil;
import com.baijiayun.basic.widget.BJYDialogFactory;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.baijiayun.basic.widget.coorinator.CoordinatorTabLayout;
import com.baijiayun.basic.widget.dialog.CommonListDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.config.CommonConstant;
import www.baijiayun.zywx.module_common.coupon.CollectCouponDialog;
import www.baijiayun.zywx.module_common.groupbuy.adapter.GroupAdapter;
import www.baijiayun.zywx.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.zywx.module_common.groupbuy.bean.GroupItemBean;
import www.baijiayun.zywx.module_common.groupbuy.widget.GroupItemView;
import www.baijiayun.zywx.module_common.groupbuy.widget.GroupLayoutView;

public abstract class DetailActivity<P extends DetailPresenter> extends MvpActivity<P> implements IDetailView {

    private ImageView mShareIv;
    private CommonPagerAdapter mPagerAdapter;
    private ViewPager mViewPager;
    private ImageView mStarIv;
    private CoordinatorTabLayout mCoordinatorTabLayout;
    private TopBarView mTopBarView;
    private TextView mBottomBuyTv;

    public static final String EXTRA_GROUP_BUY = "group_buy";
    private TextView mGroupBuyTv;
    protected MultipleStatusView multipleStatusView;
    protected CouponLayout mCouponLayout;
    protected JoinVipLayout mJoinVipLayout;
    /**
     * Built on the first coupon tap and reused; handleCouponCollect relies on it existing.
     */
    private CollectCouponDialog mCollectCouponDialog;
    protected GroupLayoutView mGroupBuyLayout;
    /**
     * Replaced on each showSpellDialog call and read by the countdown to refresh the open dialog's
     * rows.
     */
    private CommonListDialog mGroupDialog;
    private TextView mSingleBuyTv;
    /**
     * Set by showSalesLayout only when the group-buy section is shown, so it stays null when no
     * countdown runs.
     */
    private GroupCountDownHandler groupCountDownHandler;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_activity_detail);
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // The detail content is handed to the status view, which then switches between it and the
        // loading, empty, error and no-network states through the show* callbacks below.
        multipleStatusView.setContentViewResId(R.layout.common_layout_detail);
        mCoordinatorTabLayout = getViewById(R.id.coordinatortablayout);

        mTopBarView = getViewById(R.id.top_bar_view);
        View view = mTopBarView.getRightCustomView();
        mShareIv = view.findViewById(R.id.iv_share);
        mStarIv = view.findViewById(R.id.iv_star);
        mTopBarView.getCenterTextView().setText(getTitleRes());

        mViewPager = getViewById(R.id.vp);
        mBottomBuyTv = getViewById(R.id.tv_buy);
        mSingleBuyTv = getViewById(R.id.tv_single_buy);
        mGroupBuyTv = getViewById(R.id.tv_group_buy);

        // initTopLayout runs after the sales stack is attached, so the coupon, VIP and group views
        // already exist when subclasses set up the top area.
        View topMyLayout = setupSalesLayout(getTopLayoutRes());
        mCoordinatorTabLayout.setTopLayout(topMyLayout);
        initTopLayout();
    }

    /**
     * Returns a vertical stack in this order: the inflated top layout, the VIP prompt, the coupon
     * strip and the group-buy section, with 10dp of bottom padding. The VIP prompt and coupon
     * strip start hidden until showSalesLayout decides.
     */
    private View setupSalesLayout(int topLayoutRes) {
        View detailTopLayout = LayoutInflater.from(this).inflate(topLayoutRes, null);
        // One params object, 50dp high with a 10dp top margin, is shared by the coupon strip and
        // the VIP prompt, so a change to it affects both.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(50));
        layoutParams.topMargin = DensityUtil.dp2px(10);
        mCouponLayout = new CouponLayout(this);
        mCouponLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mCouponLayout.setLayoutParams(layoutParams);
        mCouponLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        linearLayout.addView(detailTopLayout,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

        mJoinVipLayout = new JoinVipLayout(this);
        mJoinVipLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        mJoinVipLayout.setLayoutParams(layoutParams);
        mJoinVipLayout.setVisibility(View.GONE);
        linearLayout.addView(mJoinVipLayout);

        linearLayout.addView(mCouponLayout);

        mGroupBuyLayout = new GroupLayoutView(this);
        mGroupBuyLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        LinearLayout.LayoutParams groupLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        groupLayoutParams.topMargin = DensityUtil.dp2px(10);
        mGroupBuyLayout.setLayoutParams(groupLayoutParams);

        linearLayout.addView(mGroupBuyLayout);
        linearLayout.setPadding(0, 0, 0, DensityUtil.dp2px(10));
        return linearLayout;
    }

    protected abstract int getTopLayoutRes();

    protected abstract int getTitleRes();

    protected abstract void initTopLayout();

    @Override
    protected void registerListener() {
        mTopBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_BACK) {
                    finish();
                }
            }
        });
        mStarIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starring, sharing, the VIP link, coupons, group joining and both bottom buy
                // buttons act only when checkLogin returns true.
                if (checkLogin()) {
                    mPresenter.handleStar();
                }
            }
        });
        mShareIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    mPresenter.getShareInfo();
                }
            }
        });
        mJoinVipLayout.setJoinVipClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (checkLogin()) {
                    ARouter.getInstance().build("/user/membercenter").navigation();
                }
            }
        });

        mCouponLayout.setCouponImgClickListener(new CouponLayout.CouponClickListener() {
            @Override
            public void onCouponClick(List<CouponBean> couponList) {
                if (checkLogin()) {
                    // The dialog is built with the list from the first tap and reused afterwards,
                    // so later coupon lists given to the strip do not reach it.
                    if (mCollectCouponDialog == null) {
                        mCollectCouponDialog = new CollectCouponDialog(DetailActivity.this)
                                .setCouponList(couponList)
                                .setOnCouponSelectDialogListener(new CollectCouponDialog.OnCouponSelectDialogListener() {
                                    @Override
                                    public void onCouponItemSelected(int position, CouponBean couponBean) {
                                        // The presenter reports success through
                                        // handleCouponCollect, which updates this same dialog.
                                        mPresenter.handleCouponCollect(position, couponBean);
                                    }
                                });
                    }
                    mCollectCouponDialog.show();
                }
            }
        });
        mGroupBuyLayout.setOnJoinGroupListener(new GroupLayoutView.OnJoinGroupListener() {
            @Override
            public void onJoinGroupClick(int spellId, int groupId) {
                if (checkLogin()) {
                    onJoinGroup(groupId);
                }
            }
        });
        mGroupBuyLayout.setOnGroupBuyClickListener(new GroupLayoutView.OnGroupBuyClickListener() {
            @Override
            public void onGroupBuyClick(GroupBuyBean groups) {
                // Opening the list is not gated by login; joining a group from it is checked
                // there.
                showSpellDialog(groups);
            }
        });
        mSingleBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Single purchase reuses whatever click handler is set on the normal buy view,
                // which subclasses reach through getBottomBuyTextView, even while that view is
                // hidden.
                if (checkLogin())
                    mBottomBuyTv.performClick();
            }
        });
        mGroupBuyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes group id 0, whereas joins from the group-buy section or the dialog pass
                // the chosen group's id.
                if (checkLogin())
                    onJoinGroup(0);
            }
        });
    }

    protected abstract void onJoinGroup(int groupId);

    /**
     * Builds a fresh list dialog on each call and stores it in mGroupDialog so the countdown can
     * refresh its rows. A null or empty group list shows nothing.
     */
    private void showSpellDialog(GroupBuyBean groups) {
        List<GroupItemBean> groupList = groups.getGroupList();
        if (groupList != null && groupList.size() > 0) {
            mGroupDialog = BJYDialogFactory.buildCommonListDialog(this).setTitleTxt(R.string.common_group_buy_doing);
            GroupAdapter adapter = new GroupAdapter(this);
            adapter.addAll(groupList);
            adapter.setJoinGroupListener(new GroupItemView.OnJoinGroupListener() {
                @Override
                public void onJoinGroup(int groupId) {
                    if (checkLogin())
                        DetailActivity.this.onJoinGroup(groupId);
                    // The dialog closes on any join tap, even when checkLogin fails.
                    mGroupDialog.dismiss();
                }
            });
            mGroupDialog.getRecyclerView().setAdapter(adapter);
            mGroupDialog.show();
        }
    }


    @Override
    public void share(ShareInfo data) {
        // A null share payload is ignored, so no share panel opens.
        if (data != null) {
            JPushHelper.ShareListener platActionListener = new JPushHelper.ShareListener(this);
            JPushHelper.getInstance().openShape(this, data, platActionListener);
        }
    }

    @Override
    public void showStarResult(boolean isStar) {
        mStarIv.setImageResource(isStar ? R.drawable.common_star_after : R.drawable.common_star);
    }

    public TextView getBottomBuyTextView() {
        return mBottomBuyTv;
    }

    public void setBottomLayout(List<String> titles, List<Fragment> fragments) {
        mPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(mPagerAdapter);
        mCoordinatorTabLayout.setBackEnable(true).setupWithViewPager(mViewPager);
    }

    @Override
    public void handleCouponCollect(int position, int isCanGet) {
        showToastMsg(R.string.common_collect_success);
        // isCanGet comes from the presenter's is_continue_get value, which is 0 when the response
        // omits it; the dialog updates the item at position.
        mCollectCouponDialog.updateCoupon(position, isCanGet);
    }

    /**
     * @param position tab index
     */
    public void selectPage(int position) {
        // Moves the tab strip and the pager together so they show the same page.
        mCoordinatorTabLayout.selectTab(position);
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void showLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void showErrorData() {
        multipleStatusView.showError();
    }

    @Override
    public void confirmOrder(int id, int shopType, int price) {
        // Loading is shown before routing. RouterCallback closes it on arrival or interruption,
        // keeping only a weak reference to this activity.
        Bundle bundle = new Bundle();
        bundle.putInt(CommonConstant.EXTRA_SHOP_TYPE, shopType);
        bundle.putInt(CommonConstant.EXTRA_SHOP_ID, id);
        bundle.putInt(CommonConstant.EXTRA_SHOP_PRICE, price);
        showLoadV();
        ARouter.getInstance().build("/order/again").with(bundle).navigation(this, new RouterCallback(this));
    }

    @Override
    public void confirmOrder(int id, int shopType, int price, int spellId, int groupId) {
        Bundle bundle = new Bundle();
        bundle.putInt(CommonConstant.EXTRA_SHOP_TYPE, shopType);
        bundle.putInt(CommonConstant.EXTRA_SHOP_ID, id);
        bundle.putInt(CommonConstant.EXTRA_SHOP_PRICE, price);
        bundle.putInt(CommonConstant.EXTRA_SHOP_SPELL_ID, spellId);
        bundle.putInt(CommonConstant.EXTRA_SHOP_GROUP_ID, groupId);
        showLoadV();
        // Besides the spell and group ids, this variant closes loading from an inline callback
        // instead of RouterCallback.
        ARouter.getInstance().build("/order/again").with(bundle).navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                closeLoadV();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                super.onInterrupt(postcard);
                closeLoadV();
            }
        });
    }

    @Override
    public void postResult() {
        // The presenter calls this after a star toggle succeeds, so the screen that opened this
        // one receives RESULT_OK.
        setResult(RESULT_OK);
    }

    @Override
    public void showSalesLayout(List<CouponBean> couponList, int price, int vipPrice, boolean isVip, GroupBuyBean spellGroup, boolean isBuy) {
        // The coupon strip applies its own hide rules on top of this; subclasses can skip it by
        // overriding shouldShowSalesLayout.
        if (shouldShowSalesLayout()) {
            mCouponLayout.setCouponList(couponList, price, vipPrice, isVip);
        }
        // Group buying is hidden if the item was bought and cannot be bought again, if there is no
        // group, or if its end time in seconds has passed, where an end time of 0 means no end.
        // Example: end_time 1000 with the clock at 1001 s hides it and shows the VIP prompt
        // instead.
        if ((isBuy && !canRepeatBuy()) || spellGroup == null || (spellGroup.getEnd_time() <= System.currentTimeMillis() / 1000 && spellGroup.getEnd_time() != 0)) {
            // can not show sales
            mGroupBuyLayout.setVisibility(View.GONE);
            if (shouldShowSalesLayout()) {
                mJoinVipLayout.setVipDiscountPrice(isVip, price, vipPrice);
            }
        } else {
            // Only one of the VIP prompt and the group-buy section is shown at a time.
            mJoinVipLayout.setVisibility(View.GONE);
            mGroupBuyLayout.showContent(spellGroup);
            groupCountDownHandler = new GroupCountDownHandler(this);
            // The first tick runs at once, and each tick schedules the next.
            groupCountDownHandler.sendEmptyMessage(GroupCountDownHandler.COUNT_DOWN);
        }
    }

    public abstract boolean canRepeatBuy();

    protected boolean shouldShowSalesLayout() {
        return true;
    }

    /**
     * Static, holding the activity weakly, so queued messages do not keep a finished screen alive;
     * once the activity is gone the ticks stop rescheduling.
     */
    public static class GroupCountDownHandler extends Handler {
        public static final int COUNT_DOWN = 22;
        private WeakReference<DetailActivity> refActivity;

        public GroupCountDownHandler(DetailActivity activity) {
            refActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == COUNT_DOWN) {
                DetailActivity activity = refActivity.get();
                if (activity != null) {
                    activity.updateGroupBuy();
                    // Reschedules only while the activity is still reachable, giving one refresh
                    // per second.
                    sendEmptyMessageDelayed(COUNT_DOWN, 1000);
                }
            }
        }
    }

    private void updateGroupBuy() {
        // The views receive milliseconds, while showSalesLayout compares end times in seconds.
        long now = System.currentTimeMillis();
        mGroupBuyLayout.updateTime(now);
        updateShowingGroupItem(now);
    }

    public void updateShowingGroupItem(long now) {
        // Refreshes rows only while the dialog is showing. Every attached child is cast to
        // GroupItemView, so the adapter must create those views, and only rows currently laid out
        // are updated.
        if (mGroupDialog != null && mGroupDialog.isShowing()) {
            RecyclerView recyclerView = mGroupDialog.getRecyclerView();
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                ((GroupItemView) recyclerView.getChildAt(i)).updateTime(now);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued ticks so the countdown ends with the screen.
        if (groupCountDownHandler != null) {
            groupCountDownHandler.removeCallbacksAndMessages(null);
            groupCountDownHandler = null;
        }
    }

    /**
     * Navigation callback that closes the loading indicator after routing arrives or is
     * interrupted, holding the activity weakly.
     */
    public static class RouterCallback extends NavCallback {

        private WeakReference<DetailActivity> activity;

        public RouterCallback(DetailActivity courseInfoActivity) {
            activity = new WeakReference<>(courseInfoActivity);
        }

        @Override
        public void onArrival(Postcard postcard) {
            closeLoadingV();
        }

        @Override
        public void onInterrupt(Postcard postcard) {
            super.onInterrupt(postcard);
            closeLoadingV();
        }

        private void closeLoadingV() {
            final DetailActivity activity = this.activity.get();
            if (activity != null) {
                // The close runs on the UI thread, and nothing happens if the activity has already
                // been collected.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.closeLoadV();
                    }
                });
            }
        }
    }

    @Override
    public void showNormalBuyLayout() {
        // Plain purchase: only the normal buy view shows, and the single and group buttons hide.
        mBottomBuyTv.setVisibility(View.VISIBLE);
        mGroupBuyTv.setVisibility(View.GONE);
        mSingleBuyTv.setVisibility(View.GONE);
    }

    @Override
    public void showGroupBottomLayout(int singlePrice, int spellPrice) {
        mBottomBuyTv.setVisibility(View.GONE);
        mGroupBuyTv.setVisibility(View.VISIBLE);
        mSingleBuyTv.setVisibility(View.VISIBLE);
        // Both group-mode buttons show their prices formatted by PriceUtil.getCommonPrice.
        mSingleBuyTv.setText(getString(R.string.common_single_buy_format, PriceUtil.getCommonPrice(singlePrice)));
        mGroupBuyTv.setText(getString(R.string.common_group_buy_format, PriceUtil.getCommonPrice(spellPrice)));
    }
}
