package com.baijiayun.basic.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.baijiayun.basic.helper.AppUserInfoHelper;
import com.baijiayun.basic.mvp.IBasePresenter;

/**
 * A BaseActivity with a presenter, made before initView and disposed with the screen, and the
 * loading dialog, toasts and login check its presenters and screens use.
 */
public abstract class MvpActivity<P extends IBasePresenter> extends BaseActivity {
    protected P mPresenter;
    private ProgressDialog mLoadingDialog;

    protected abstract P onCreatePresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = onCreatePresenter();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        closeLoadV();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    public void showLoadV() {
        showLoadV("加载中...");
    }

    public void showLoadV(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
        }
        mLoadingDialog.setMessage(msg);
        mLoadingDialog.show();
    }

    public void closeLoadV() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToastMsg(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastMsg(int msgRes) {
        showToastMsg(getString(msgRes));
    }

    /**
     * True with a stored user; otherwise asks the user to log in.
     */
    public boolean checkLogin() {
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
            return true;
        }
        showToastMsg("请先登录");
        return false;
    }
}
