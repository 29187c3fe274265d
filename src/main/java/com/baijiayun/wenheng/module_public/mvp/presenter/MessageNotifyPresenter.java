/*
 * Loads one page of notification messages of a given type and tells the view whether to show the
 * list, an empty state, an error or a toast, and whether more pages can be loaded. Page 1 is
 * treated as a fresh load and later pages as load-more, which changes how empty results and
 * failures are shown. A page with fewer than 10 items is taken as the last one.
 */
package com.baijiayun.wenheng.module_public.mvp.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.rxbus.RxBus;
import com.baijiayun.rxbus.taskBean.RxMessageBean;
import com.baijiayun.wenheng.module_public.R;
import com.baijiayun.wenheng.module_public.bean.MessageBean;
import com.baijiayun.wenheng.module_public.mvp.contract.MessageNotifyController;
import com.baijiayun.wenheng.module_public.mvp.model.MessageNotifyModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;

public class MessageNotifyPresenter extends MessageNotifyController.MessageNotifyPresenter {

    public MessageNotifyPresenter(MessageNotifyController.MessageNotifyView view) {
        mView = view;
        mModel = new MessageNotifyModel();
    }

    @Override
    public void getMessage(int type, int page, boolean showLoadView) {
        HttpManager.getInstance().commonRequest(mModel.getMessage(type, page), new BJYNetObserver() {
            @Override
            public void onSuccess(Object messageNotifyEntityRequestBaseEntity) {
                handleMessageResult((ListItemResult<MessageBean>) messageNotifyEntityRequestBaseEntity);
            }

            @Override
            public void onPreRequest() {
                // The loading view appears only when the caller asks for it.
                if (showLoadView) {
                    ((MessageNotifyController.MessageNotifyView) mView).showLoadView();
                }
            }

            private void handleMessageResult(ListItemResult<MessageBean> messageNotifyDate) {
                List<MessageBean> notices = messageNotifyDate.getData().getList();
                // The bus event is posted on every successful response, before the list is
                // checked, so it fires even when the page is empty.
                RxBus.getInstanceBus().post(new RxMessageBean(3302, null, null));
                // Empty results: on page 1 the empty state is shown; on later pages a toast says
                // the end is reached and load-more is turned off.
                if (notices == null || notices.size() == 0) {
                    if (page == 1) {
                        ((MessageNotifyController.MessageNotifyView) mView).showNoData();
                        return;
                    } else {
                        ((MessageNotifyController.MessageNotifyView) mView).showToastMsg("已是最后数据！");
                        ((MessageNotifyController.MessageNotifyView) mView).isLoadData(false);
                        return;
                    }
                }
                ((MessageNotifyController.MessageNotifyView) mView).setdata(notices);
                // Ten or more items keep load-more on; for example 7 items means this was the last
                // page.
                if (notices.size() < 10) {
                    ((MessageNotifyController.MessageNotifyView) mView).isLoadData(false);
                } else {
                    ((MessageNotifyController.MessageNotifyView) mView).isLoadData(true);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed first page switches to the error state, while a failed later page only
                // shows the common network-error string as a toast.
                if (page == 1) {
                    ((MessageNotifyController.MessageNotifyView) mView).showErrorData();
                } else {
                    ((MessageNotifyController.MessageNotifyView) mView).showToastMsg(AppUtils.getContext().getResources().getString(R.string.common_network_error));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
