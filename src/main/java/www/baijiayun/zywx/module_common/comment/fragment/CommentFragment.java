/*
 * Shows the comments for one item, whose id and type come from the arguments that newInstance
 * sets. initView builds the list and asks the presenter for the first page. Each load-more pull
 * asks the presenter for the next page, and dataSuccess or showErrorData ends that pull. Refresh
 * and load-more both start disabled, and load-more is switched on only once a page arrives.
 * Refresh stays off, so onRefresh is never reached.
 */
package www.baijiayun.zywx.module_common.comment.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.baijiayun.basic.fragment.MvpFragment;
import com.baijiayun.basic.helper.RefreshUtils;
import com.baijiayun.basic.utils.DensityUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.comment.adapter.CommentAdapter;
import www.baijiayun.zywx.module_common.comment.bean.CommentsBean;
import www.baijiayun.zywx.module_common.comment.contact.CommentContranct;
import www.baijiayun.zywx.module_common.comment.presenter.CommentPresenter;

public class CommentFragment  extends MvpFragment<CommentContranct.ICommentPresenter> implements CommentContranct.ICommentView {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout swipeRefreshLayout;
    private String mId;
    private CommentAdapter mAdapter;
    private List<CommentsBean> commentsBeans;

    /**
     * These values go unchanged into the request's type field; they match SHOP_TYPE_COURSE and
     * SHOP_TYPE_LIBRARY in CommonConstant.
     */
    public static final int TYPE_COURSE = 1;
    public static final int TYPE_LIBRARY = 4;


    /**
     * Keeping id and type in the arguments lets them survive re-creation of the fragment; initView
     * reads them back with the same "id" and "type" keys.
     */
    public static CommentFragment newInstance(String id,int type) {
        CommentFragment commentFragment = new CommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putInt("type",type);
        commentFragment.setArguments(bundle);
        return  commentFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected CommentContranct.ICommentPresenter onCreatePresenter() {
        return new CommentPresenter(this);
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        // The layout must be set before initView, whose getViewById calls look up views in it, and
        // registerListener must come after initView because it uses swipeRefreshLayout.
        setContentView(R.layout.common_refresh_layout);
        initView();
        registerListener();
    }


    @Override
    public void initView() {
        super.initView();
        swipeRefreshLayout = getViewById(R.id.refreshLayout);
        RefreshUtils.getInstance().defaultRefreSh(getActivity(), swipeRefreshLayout);
        // Both gestures stay off until the first page arrives; dataSuccess then turns load-more
        // on.
        swipeRefreshLayout.setEnableLoadMore(false);
        swipeRefreshLayout.setEnableRefresh(false);
        mRecyclerView = getViewById(R.id.recyclerView);
        mRecyclerView.setPadding(DensityUtil.dp2px(10),
                DensityUtil.dp2px(10), DensityUtil.dp2px(10),DensityUtil.dp2px(10));
        // getArguments() is non-null only when the fragment was made through newInstance.
        mId= getArguments().getString("id");
        mAdapter = new CommentAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        // The adapter is attached before this first request, so dataSuccess always has a list to
        // add into.
        mPresenter.getComments(mId,getArguments().getInt("type"));
    }

    @Override
    protected void registerListener() {
        super.registerListener();
        swipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // false appends to the list and requests the page after the presenter's last
                // loaded page.
                mPresenter.getComments(false);
            }
        });
    }

    /**
     * The loading, no-network and no-data states add nothing here; the list keeps what it shows.
     */
    @Override
    public void showLoadView() {

    }

    @Override
    public void showNoNetWork() {

    }

    @Override
    public void showNoData() {

    }

    @Override
    public void showErrorData() {
        // A failed page ends the load-more, so a later pull asks for the same page again.
        swipeRefreshLayout.finishLoadMore();
    }

    @Override
    public void dataSuccess(List<CommentsBean> beans, boolean isrefresh) {
        // Load-more stays enabled after every success, including a page with no items, and the
        // load that just ended is finished so that a later pull asks for the next page.
        swipeRefreshLayout.setEnableLoadMore(true);
        swipeRefreshLayout.finishLoadMore();
        mAdapter.addAll(beans,isrefresh);
    }
}
