/*
 * Abstract base for a screen that turns a list of parcelable category items into swipeable tabs,
 * one fragment per item. Categories come from the launching intent under EXTRA_CLASSIFY or, when
 * that extra is absent, from the presenter, which reports back through dataSuccess or one of the
 * state methods. Subclasses supply the title resource, each item's tab title and type, and the
 * fragment class that every tab's MultiRecyclerFragment is built with.
 */
package www.baijiayun.zywx.module_common.template.viewpager;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.baijiayun.basic.activity.MvpActivity;
import com.baijiayun.basic.adapter.IndicatorAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.baijiayun.basic.widget.TopBarView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.template.multirecycler.MultiRecyclerFragment;

public abstract class ViewPagerActivity<C extends Parcelable, P extends ViewPagerContact.ViewPagerPresenter> extends MvpActivity<P>
        implements ViewPagerContact.IViewPagerView<C> {

    private MultipleStatusView mMultipleStateView;
    private TopBarView mTopBarView;
    protected ViewPager mViewPager;
    private ScrollIndicatorView mPagerIndicator;
    private IndicatorAdapter mPagerAdapter;
    /**
     * Intent extra key for a preset category list, read in processLogic.
     */
    public static String EXTRA_CLASSIFY = "extra_classify";
    private IndicatorViewPager indicatorViewPager;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.common_activity_view_pager);

        mMultipleStateView = getViewById(R.id.multiplestatusview);
        // The content layout is registered with the status view before any of the show calls below
        // switch states.
        mMultipleStateView.setContentViewResId(R.layout.common_layout_view_pager);
        mTopBarView = getViewById(R.id.topbarview);

        mTopBarView.getCenterTextView().setText(getPageTitleRes());

        mViewPager = getViewById(R.id.viewpager);
        // Keeps two pages on each side of the current one alive, so neighbouring tabs are not
        // recreated while swiping.
        mViewPager.setOffscreenPageLimit(2);
        mPagerIndicator = getViewById(R.id.view_pager_indicator);
        mPagerIndicator.setSplitAuto(true);
        // The indicator bar is pinned to 2dp tall at the tab bottom; its width is left to the
        // default.
        mPagerIndicator.setScrollBar(new DrawableBar(this, R.drawable.common_shape_pager_indicator, ScrollBar.Gravity.BOTTOM) {

            @Override
            public int getHeight(int tabHeight) {
                return DensityUtil.dp2px(2);
            }

            @Override
            public int getWidth(int tabWidth) {
                return super.getWidth(tabWidth);
            }
        });

        indicatorViewPager = new IndicatorViewPager(mPagerIndicator, mViewPager);

        mPagerIndicator.setOnTransitionListener(new OnTransitionTextListener().setColor(getResources().getColor(R.color.main_bg), getResources().getColor(R.color.main_text_color_accent)));
        // For each item, the adapter asks the subclass for the tab title and builds a fragment
        // from the item's type and the subclass's fragment class.
        mPagerAdapter = new IndicatorAdapter<C>(getSupportFragmentManager(), this) {
            @Override
            protected String getTitle(C data) {
                return getClassifyTitle(data);
            }

            @Override
            protected Fragment getFragment(C data) {
                return MultiRecyclerFragment.newInstance(getClassifyType(data), getFragmentClass());
            }
        };

        indicatorViewPager.setAdapter(mPagerAdapter);
    }

    @Override
    protected void registerListener() {
        // Every top bar action, whatever view or action it reports, goes back.
        mTopBarView.setListener((view, action, extra) -> ViewPagerActivity.this.onBackPressed());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        ArrayList<C> data = getIntent().getParcelableArrayListExtra(EXTRA_CLASSIFY);
        // Without the extra, the presenter fetches the list; a supplied list, even an empty one,
        // goes straight to dataSuccess and shows content.
        if (data == null) {
            mPresenter.getClassify();
        } else {
            dataSuccess(data);
        }
    }

    @Override
    public void dataSuccess(List<C> data) {
        mPagerAdapter.setData(data);
        mMultipleStateView.showContent();
    }

    @Override
    public void showLoadView() {
        mMultipleStateView.showLoading();
    }

    @Override
    public void showNoNetWork() {
        mMultipleStateView.showNoNetwork();
    }

    @Override
    public void showNoData() {
        mMultipleStateView.showEmpty();
    }

    @Override
    public void showErrorData() {
        mMultipleStateView.showError();
    }

    public abstract String getClassifyTitle(C data);

    protected abstract int getClassifyType(C data);

    protected abstract Class<? extends ViewPagerFragment> getFragmentClass();

    protected abstract int getPageTitleRes();
}
