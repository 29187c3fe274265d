/*
 * Drives the live course screen. It creates its own model, runs each model Observable through
 * HttpManager.commonRequest, and routes the results and failures to the view it was constructed
 * with. getCurrentListMain uses isFirst to decide whether a loading dialog appears and how a
 * failure is reported. getBjyToken always shows a dialog, closes it on success or failure, and
 * returns the token list together with isDown.
 */
package com.baijiayun.wenheng.module_course.mvp.presenter;

import android.util.Log;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BaseObserver;
import com.baijiayun.wenheng.module_course.bean.BjyTokenBean;
import com.baijiayun.wenheng.module_course.bean.LiveMianListData;
import com.baijiayun.wenheng.module_course.mvp.contract.LiveMainContranct;
import com.baijiayun.wenheng.module_course.mvp.model.LiveMainModel;

import io.reactivex.disposables.Disposable;

public class LiveMainPresenter extends LiveMainContranct.LiveMainPresenter {


    public LiveMainPresenter(LiveMainContranct.LiveMainView iView) {
        super();
        this.mView = iView;
        this.mModel = new LiveMainModel();
    }

    @Override
    public void getCurrentListMain( String times, String key,final boolean isFirst) {

        Log.e("这个是请求的数据",times+"--"+key);
        // isFirst marks a silent load that shows no loading dialog.
        if (!isFirst)
            mView.showLoadV("请稍等...");

        HttpManager.newInstance().commonRequest(mModel.getCurrentListMain(times, key), new BaseObserver<LiveMianListData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(LiveMianListData liveMianListData) {
                // Closes the dialog only when one was opened; a first load never showed one.
                if (!isFirst)
                    mView.closeLoadV();

                mView.SuccessData(liveMianListData);

            }

            @Override
            public void onFail(ApiException e) {
                // A failed non-first load closes the dialog and reports the message in a toast. A
                // failed first load switches the view to its error state instead.
                if (!isFirst) {
                    mView.closeLoadV();
                    mView.showToastMsg(e.getMessage());
                }else {
                    mView.showErrorData();
                }
            }
        });

    }

    @Override
    public void getBjyToken(String key, final boolean isDown) {

        mView.showLoadV("请求中.....");
        HttpManager.newInstance().commonRequest(mModel.getBjyToken(key, isDown), new BaseObserver<Result<BjyTokenBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(Result<BjyTokenBean> bjyTokenBeanResult) {

                mView.closeLoadV();
                // Unwraps Result and then the bean's list, which is the BjyTokenData the view
                // takes. isDown is echoed back so the view can tell a play request from a download
                // request.
                mView.SuccessBjyToken(bjyTokenBeanResult.getData().getList(),isDown);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }
        });

    }


}
