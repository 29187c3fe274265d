/*
 * Drives the add/edit address screen. handleExtra must run first: it either adopts and shows the
 * address being edited, or creates an empty AddressBean and marks the session as new. Region picks
 * are written into that bean. handleSaveAddress then sends the form as a create, or as an edit
 * carrying the bean's id, and on success fills the bean with the saved fields and the server id
 * before returning it through finishSave.
 */
package com.baijiayun.wenheng.module_public.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;
import com.baijiayun.wenheng.module_public.mvp.contract.AddressContact;
import com.baijiayun.wenheng.module_public.mvp.contract.AddressEditContact;
import com.baijiayun.wenheng.module_public.mvp.model.AddressModel;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import www.baijiayun.module_common.address.bean.AddressBean;

public class AddressEditPresenter extends AddressEditContact.IAddressEditPresenter {

    /**
     * The address being built or edited. handleExtra sets it and it is never null after that;
     * handleAddressPicked and handleSaveAddress dereference it without checks.
     */
    private AddressBean mAddress;
    /**
     * True only when handleExtra received null; it makes saving call submit instead of edit.
     */
    private boolean isNew;

    public AddressEditPresenter(AddressEditContact.IAddressEditView mView) {
        this.mView = mView;
        this.mModel = new AddressModel();
    }

    @Override
    public void handleExtra(AddressBean bean) {
        if (bean != null) {
            mAddress = bean;
            mView.showAddress(mAddress);
        } else {
            mAddress = new AddressBean();
            isNew = true;
        }
    }

    @Override
    public void handleAddressPick() {
        // The null branch only applies if this is called before handleExtra, in which case the
        // picker opens with no regions preselected.
        if (mAddress != null) {
            mView.showAddressPick(mAddress.getRegion_lv1(), mAddress.getRegion_lv2(), mAddress.getRegion_lv3());
        } else {
            mView.showAddressPick(null, null, null);
        }

    }

    @Override
    public void handleAddressPicked(String region1, String region1_id, String region2, String region2_id, String region3, String region3_id) {
        // Both names and ids are stored. The names feed getFullAddress for display, while only the
        // ids are sent when saving.
        mAddress.setRegion_lv1(region1);
        mAddress.setRegion_lv2(region2);
        mAddress.setRegion_lv3(region3);
        mAddress.setRegion_lv1_id(region1_id);
        mAddress.setRegion_lv2_id(region2_id);
        mAddress.setRegion_lv3_id(region3_id);
        mView.showFullAddress(mAddress.getFullAddress());
    }

    @Override
    public void handleSaveAddress(final String consignee, final String mobile, final String address) {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_name", consignee);
        map.put("mobile", mobile);
        // The keys differ from the parameter names: consignee goes under "user_name" and address
        // goes under "consignee".
        map.put("consignee", address);
        map.put("region_lv1", mAddress.getRegion_lv1_id());
        map.put("region_lv2", mAddress.getRegion_lv2_id());
        map.put("region_lv3", mAddress.getRegion_lv3_id());

        Observable observable;
        if (isNew) {
            observable = ((AddressContact.IAddressModel) mModel).submit(map);
        } else {
            // Edits add the existing id, which AddressModel.edit reads back out of the map.
            map.put("id", String.valueOf(mAddress.getId()));
            observable = ((AddressContact.IAddressModel) mModel).edit(map);
        }

        HttpManager.getInstance().commonRequest(observable, new BJYNetObserver() {
            @Override
            public void onSuccess(Object o) {
                handleResult((Result<JsonObject>) o);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

            public void handleResult(Result<JsonObject> result) {
                // On status 200 the local bean is updated and its id is read from the response
                // data. The response must therefore hold an integer "id" for edits as well as
                // creates.
                if (result.getStatus() == 200) {
                    mAddress.setUser_name(consignee);
                    mAddress.setMobile(mobile);
                    mAddress.setConsignee(address);
                    mAddress.setId(result.getData().get("id").getAsInt());
                    mView.finishSave(mAddress);
                } else {
                    // A non-200 status is routed to onFail, so it hides the loader and shows the
                    // message just as a network error would.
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
