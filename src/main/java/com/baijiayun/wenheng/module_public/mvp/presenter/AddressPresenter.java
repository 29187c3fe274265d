/*
 * Drives the address list screen: loading the list, deleting an entry and marking one as default.
 * Each action wraps an AddressModel Observable in HttpManager.commonRequest with an observer. That
 * observer shows the loader before the request, registers the Disposable through addSubscribe, and
 * hides the loader on completion or failure. position is the row index in the view and is handed
 * back so the view updates only that row; id identifies the address on the server.
 */
package com.baijiayun.wenheng.module_public.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;
import com.baijiayun.wenheng.module_public.mvp.contract.AddressContact;
import com.baijiayun.wenheng.module_public.mvp.model.AddressModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.bean.ListResult;

public class AddressPresenter extends AddressContact.IAddressPresenter {

    public AddressPresenter(AddressContact.IAddressView mView) {
        this.mView = mView;
        this.mModel = new AddressModel();
    }

    @Override
    public void getAddressList() {
        HttpManager.getInstance().commonRequest(((AddressContact.IAddressModel) mModel).getAddressList(), new BJYNetObserver() {
            @Override
            public void onSuccess(Object o) {
                handleResult((ListResult<AddressBean>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            // The list is read from getData with no status check, so only null or empty data
            // changes the outcome.
            public void handleResult(ListResult<AddressBean> listResult) {
                List<AddressBean> list = listResult.getData();
                // A null or empty list shows the empty state instead of passing an empty list to
                // dataSuccess.
                if (null == list || list.size() == 0) {
                    mView.showNoData();
                } else {
                    mView.dataSuccess(list);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A load failure also switches the view to its error state, which delete and
                // set-default failures do not do.
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
                mView.showErrorData();
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }
        });
    }

    @Override
    public void handleDelete(final int position, int id) {
        // The server id goes to deleteAddress, and position is captured only for use in the
        // success callback.
        HttpManager.getInstance().commonRequest(((AddressContact.IAddressModel) mModel).deleteAddress(id), new BJYNetObserver() {
            @Override
            public void onSuccess(Object o) {
                handleResult((Result) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            public void handleResult(Result result) {
                // A non-200 status only shows the server message; unlike set-default, it does not
                // go through onFail.
                if (result.getStatus() == 200) {
                    mView.deleteAddress(position);
                } else {
                    mView.showToastMsg(result.getMsg());
                }

            }

            @Override
            public void onFail(ApiException e) {
                // A network failure here only hides the loader and shows no message.
                mView.closeLoadV();
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }
        });
    }

    @Override
    public void handleSetDefault(final int position, int id) {
        HttpManager.getInstance().commonRequest(((AddressContact.IAddressModel) mModel).setDefault(id), new BJYNetObserver() {
            @Override
            public void onSuccess(Object o) {
                handleResult((Result) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            public void handleResult(Result result) {
                // The row at position is marked as default only after the server confirms with
                // status 200. Any other status goes to onFail, which hides the loader and shows
                // the message.
                if (result.getStatus() == 200) {
                    mView.setAddressDefault(position);
                } else {
                    onFail(new ApiException(result.getStatus(), result.getMsg()));
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }
        });
    }
}
