/*
 * Data layer for shipping addresses. Each method gets the HttpApiService proxy from the
 * HttpManager singleton and returns its Observable unchanged, covering listing, creating, editing,
 * setting a default and deleting an address. Nothing is stored, so no request runs until a
 * presenter subscribes, as the presenters below do through HttpManager.commonRequest.
 */
package com.baijiayun.wenheng.module_public.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.wenheng.module_public.config.HttpApiService;
import com.baijiayun.wenheng.module_public.mvp.contract.AddressContact;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.Map;

import www.baijiayun.module_common.address.bean.AddressBean;
import www.baijiayun.module_common.bean.ListResult;

public class AddressModel implements AddressContact.IAddressModel {

    @Override
    public Observable<ListResult<AddressBean>> getAddressList() {
        return HttpManager.getInstance().getService(HttpApiService.class).getAddressList();
    }

    @Override
    public Observable<Result<JsonObject>> submit(Map<String, String> params) {
        return HttpManager.getInstance().getService(HttpApiService.class).submit(params);
    }

    @Override
    public Observable<Result<JsonObject>> edit(Map<String, String> params) {
        // The map must contain an "id" entry. Its value is passed on its own as the address id and
        // also stays in the request body; if the key is missing, null is passed here.
        return HttpManager.getInstance().getService(HttpApiService.class).edit(params.get("id"), params);
    }

    @Override
    public Observable<Result> setDefault(int id) {
        return HttpManager.getInstance().getService(HttpApiService.class).setDefault(id);
    }

    @Override
    public Observable<Result> deleteAddress(int id) {
        return HttpManager.getInstance().getService(HttpApiService.class).deleteAddress(id);
    }
}
