/*
 * Same multi-status paged list as MultiRecyclerFragment, but wired to a MultiRefreshPresenter.
 * initData(type) starts a first load through the presenter. Refresh and load-more call the
 * presenter's boolean getList, which reuses the type stored on that first load, so subclasses only
 * supply the adapter, the RecyclerView style and item click handling. Presenter results switch the
 * status view and turn on both gestures after data arrives.
 */
package www.baijiayun.zywx.module_common.template.multirefresh;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.R;
import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.helper.RefreshUtils;
import com.baijiayun.basic.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import www.baijiayun.zywx.module_common.template.viewpager.ViewPagerFragment;

public abstract class MultiRefreshFragment<T, P extends MultiRefreshPresenter> extends ViewPagerFragment<P> implements IMultiRefreshView<T> {
    /**
     * 视图刷新管理器
     */
    protected MultipleStatusView multipleStatusView;

    protected SmartRefreshLayout mRefreshLayout;
    protected CommonRecyclerAdapter mAdapter;
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        setContentView(R.layout.common_multi_status_layout);
        super.onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        multipleStatusView = getViewById(R.id.multiplestatusview);
        multipleStatusView.setContentViewResId(R.layout.common_refresh_layout);
        mRefreshLayout = multipleStatusView.findViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(mActivity, mRefreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRecyclerView = multipleStatusView.findViewById(R.id.recyclerView);
        // Here the style hook runs before the adapter is attached, the reverse of
        // MultiRecyclerFragment's order.
        initRecyclerViewStyle(mRecyclerView);
        mAdapter = getRecyclerAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData(int type) {
        // getList(int) stores the type in the presenter, resets paging and shows the loading view.
        // Later gestures reuse that stored type.
        mPresenter.getList(type);
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false keeps the page counter, so the next page is requested and appended.
                mPresenter.getList(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // true resets the presenter's page counter, so page 1 is requested and replaces
                // the list.
                mPresenter.getList(true);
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
     * Retry goes through here with the fragment's mType, repeating the full first load.
     */
    public void initData() {
        initData(mType);
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void dataSuccess(List<T> list, boolean isFirstPage) {
        multipleStatusView.showContent();
        mAdapter.addAll(list, isFirstPage);
        // Gestures turn on only once a page of data has been shown.
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setEnableRefresh(true);
    }

    @Override
    public void loadFinish(boolean hasMore) {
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

    @Override
    public void showNoMoreToast() {

    }

    protected abstract void onPageItemClick(int position, T bean);

    public abstract CommonRecyclerAdapter getRecyclerAdapter();

    protected abstract void initRecyclerViewStyle(RecyclerView recyclerView);
}
