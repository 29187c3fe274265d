// Stand-in for SmartRefreshLayout 1.x (not served): holds the list; a pull down past THRESHOLD_DP
// with the list at its top refreshes, a pull up at its end loads more, each only while enabled.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int THRESHOLD_DP = 60;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private float mDownY;
    private OnRefreshLoadMoreListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableRefresh(boolean enable) {
        mEnableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void finishRefresh() {
        mRefreshing = false;
        mNoMoreData = false;
    }

    public void finishLoadMore() {
        mLoading = false;
    }

    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
    }

    /**
     * The stub acts only on the finger's total travel at ACTION_UP, draws no header or footer and
     * animates nothing. The library drags the content with the finger and shows its header and
     * footer while pulling.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float pulled = (ev.getY() - mDownY) / getResources().getDisplayMetrics().density;
            View list = getChildCount() > 0 ? getChildAt(0) : null;
            if (pulled > THRESHOLD_DP && mEnableRefresh && !mRefreshing && mRefreshListener != null
                    && (list == null || !list.canScrollVertically(-1))) {
                mRefreshing = true;
                mRefreshListener.onRefresh(this);
            } else if (pulled < -THRESHOLD_DP && mEnableLoadMore && !mNoMoreData && !mLoading
                    && mLoadMoreListener != null && (list == null || !list.canScrollVertically(1))) {
                mLoading = true;
                mLoadMoreListener.onLoadMore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
