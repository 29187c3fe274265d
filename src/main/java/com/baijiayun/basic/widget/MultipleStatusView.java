/*
 * FrameLayout that stacks four full-size text views for loading, empty, error and no-network
 * states over an optional inflated content view, and shows one child at a time. All status views
 * start hidden, and the content view is added at index 0 beneath them. Taps on the error and
 * no-network views go to one shared listener, which forwards to whatever retry listener is set at
 * that moment.
 */
package com.baijiayun.basic.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows one of: the content (the layout given to setContentViewResId), loading, empty, error or no
 * network. Error and no network call the retry listener when tapped.
 */
public class MultipleStatusView extends FrameLayout {
    private View mContentView;
    private final TextView mLoadingView;
    private final TextView mEmptyView;
    private final TextView mErrorView;
    private final TextView mNoNetworkView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLoadingView = addStatusView("加载中...", Color.rgb(0x44, 0x44, 0x44));
        mEmptyView = addStatusView("暂无数据", Color.rgb(0x88, 0x88, 0x88));
        mErrorView = addStatusView("加载失败，点击重试", Color.rgb(0xD3, 0x2F, 0x2F));
        mNoNetworkView = addStatusView("网络不可用，点击重试", Color.rgb(0xE6, 0x7E, 0x22));
        // The forwarding listener reads the field at tap time, so setOnRetryClickListener may be
        // called after construction or changed later.
        OnClickListener retry = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRetryClickListener != null) {
                    mOnRetryClickListener.onClick(v);
                }
            }
        };
        mErrorView.setOnClickListener(retry);
        mNoNetworkView.setOnClickListener(retry);
    }

    private TextView addStatusView(String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public void setContentViewResId(int layoutRes) {
        if (mContentView != null) {
            removeView(mContentView);
        }
        // This view is passed as the parent only so the layout params are made; the content is not
        // attached here, so addView can place it at index 0.
        mContentView = LayoutInflater.from(getContext()).inflate(layoutRes, this, false);
        addView(mContentView, 0);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showContent() {
        show(mContentView);
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showError() {
        show(mErrorView);
    }

    public void showNoNetwork() {
        show(mNoNetworkView);
    }

    /**
     * Every child other than the given one is hidden, including views added from XML; showContent
     * before setContentViewResId passes null and so hides everything.
     */
    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? VISIBLE : GONE);
        }
    }
}
