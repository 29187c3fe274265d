/*
 * Base fragment for a paged list shown as a ViewPagerFragment. It sets a multi-status layout, then
 * finds the refresh layout and RecyclerView inside its content view. Loading, refresh, load-more
 * and item clicks go to abstract hooks keyed by mType. Pull-to-refresh and load-more stay off
 * until the first dataSuccess turns them on. Results come back through the IMultiRecyclerView
 * methods, which switch the status view between loading, empty, error, no network and content.
 */
package www.baijiayun.zywx.module_common.template.multirecycler;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.R;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.helper.RefreshUtils;
import com.baijiayun.basic.mvp.IBasePresenter;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import www.baijiayun.zywx.module_common.template.viewpager.ViewPagerFragment;

public abstract class MultiRecyclerFragment<T, P extends IBasePresenter> extends ViewPagerFragment<P> implements IMultiRecyclerView<T> {
    /**
     * 视图刷新管理器
     */
    protected MultipleStatusView multipleStatusView;

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected CommonRecyclerAdapter mAdapter;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.common_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview);
        // The content layout must be set before the two findViewById calls, because the refresh
        // layout and RecyclerView come from common_refresh_layout.
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity, mRefreshLayout);
        // Both gestures start off and are only turned on in dataSuccess, so an empty or failed
        // first load leaves nothing to pull.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        // getRecyclerAdapter must return a non-null adapter, since registerListener attaches the
        // item click listener to it. Style hooks run after the adapter is attached.
        mAdapter = getRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        initRecyclerViewStyle(mRecyclerView);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads through initData(), so it uses the current mType.
                initData();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Both gestures pass mType to the subclass, which decides the page to request.
                onPageLoadMore(mType);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onPageRefresh(mType);
            }
        });
        mAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener<T>() {
            @Override
            public void onItemClick(int position, View view, T bean) {
                onPageItemClick(position, bean);
            }
        });
    }

    /**
     * No-argument form used by the retry button; it delegates to the abstract initData(int) with
     * mType.
     */
    public void initData() {
        initData(mType);
    }

    @Override
    public boolean isLazyFragment() {
        // Returning false marks this fragment as not lazy.
        return false;
    }

    @Override
    public void dataSuccess(List<T> list, boolean isFirstPage) {
        multipleStatusView.showContent();
        // isFirstPage is passed to the adapter as its second addAll argument, marking a first page
        // rather than a follow-on one.
        mAdapter.addAll(list, isFirstPage);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void loadFinish(boolean hasMore) {
        // RefreshUtils ends the refresh or load-more on mRefreshLayout, given whether more data is
        // expected.
        RefreshUtils.getInstance().finishLoading(hasMore, mRefreshLayout);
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

    protected abstract void onPageLoadMore(int type);

    protected abstract void onPageRefresh(int type);

    protected abstract void onPageItemClick(int position, T bean);

    public abstract CommonRecyclerAdapter getRecyclerAdapter();

    @Override
    public abstract void initData(int type);

    protected abstract void initRecyclerViewStyle(RecyclerView recyclerView);
}
