/*
 * Fetches the newest notice and passes only its inner message object to the view, with a loading
 * view shown while the request runs. The loading view is closed in onComplete on success and in
 * onFail on error, where the error message is also shown as a toast. The request's Disposable is
 * registered with addSubscribe.
 */
package com.baijiayun.wenheng.module_public.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;
import com.baijiayun.wenheng.module_public.bean.NewestNoticeBean;
import com.baijiayun.wenheng.module_public.mvp.contract.NoticeContract;
import com.baijiayun.wenheng.module_public.mvp.model.NoticeModel;

import io.reactivex.disposables.Disposable;

public class NoticePresenter extends NoticeContract.NoticePresenter {

    public NoticePresenter(NoticeContract.INoticeView noticeView) {
        mView = noticeView;
        mModel = new NoticeModel();
    }

    @Override
    public void getNoticeInfo() {
        HttpManager.getInstance().commonRequest(mModel.getNoticeInfo(), new BJYNetObserver() {

            @Override
            public void onSuccess(Object result) {
                handleNoticeInfoResult((Result<NewestNoticeBean>) result);
            }

            private void handleNoticeInfoResult(Result<NewestNoticeBean> result) {
                // Only the nested message goes to the view; the rest of the response data is not
                // used.
                NewestNoticeBean.Message message = result.getData().getMessage();
                mView.dataSuccess(message);
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }
}
