/*
 * Base fragment that makes its presenter and an empty FrameLayout root in onCreateView, then
 * builds the real content either at once or, for lazy fragments, when setUserVisibleHint first
 * reports it visible. mLazyCreated records whether that build ran, so it happens once per view and
 * onDestroyViewLazy runs only to undo it. onDestroyView closes the dialog, tears down the lazy
 * content and destroys the presenter. setContentView and the view lookups need the root, so they
 * work only between onCreateView and onDestroyView.
 */
package com.baijiayun.basic.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.baijiayun.basic.mvp.IBasePresenter;

/**
 * A fragment with a presenter whose view is built in onCreateViewLazy: at once, or for a lazy
 * fragment when it is first shown to the user. setContentView fills the fragment's root view.
 */
public abstract class MvpFragment<P extends IBasePresenter> extends Fragment {
    protected P mPresenter;
    protected Activity mActivity;
    private FrameLayout mRoot;
    private boolean mLazyCreated;
    private ProgressDialog mLoadingDialog;

    protected abstract P onCreatePresenter();

    public boolean isLazyFragment() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; toasts and the loading dialog use this
        // reference.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new presenter is made each time the view is created, matching the presenter destroyed
        // in onDestroyView.
        mPresenter = onCreatePresenter();
        mRoot = new FrameLayout(getActivity());
        if (!isLazyFragment() || getUserVisibleHint()) {
            createLazy(savedInstanceState);
        }
        return mRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mRoot is null before onCreateView and after onDestroyView, so a hint arriving then is
        // ignored; onCreateView checks the hint itself when it runs.
        if (isVisibleToUser && mRoot != null && !mLazyCreated) {
            createLazy(null);
        }
    }

    private void createLazy(Bundle savedInstanceState) {
        mLazyCreated = true;
        onCreateViewLazy(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        hidLoadDiaLog();
        if (mLazyCreated) {
            onDestroyViewLazy();
        }
        // Reset so that a recreated view builds its lazy content again.
        mLazyCreated = false;
        mRoot = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroyView();
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onDestroyViewLazy() {
    }

    protected void initView() {
    }

    protected void registerListener() {
    }

    public void setContentView(int layoutRes) {
        mRoot.removeAllViews();
        LayoutInflater.from(getActivity()).inflate(layoutRes, mRoot, true);
    }

    public <T extends View> T getViewById(int id) {
        return mRoot.findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return getViewById(id);
    }

    public void showLongToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
    }

    public void showLoadDiaLog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(mActivity);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    public void hidLoadDiaLog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showLoadV() {
        showLoadDiaLog("加载中...");
    }

    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    public void closeLoadV() {
        hidLoadDiaLog();
    }

    public void showToastMsg(String msg) {
        showLongToast(msg);
    }
}
