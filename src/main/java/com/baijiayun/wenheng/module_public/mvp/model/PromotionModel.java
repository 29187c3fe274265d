/*
 * Network calls for the promotion feature: a status check, the protocol text and a become-promoter
 * request, all through HttpApiService. Only the protocol request uses local data, which is the
 * current user's token.
 */
package com.baijiayun.wenheng.module_public.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.helper.AppUserInfoHelper;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.wenheng.module_public.config.HttpApiService;
import com.baijiayun.wenheng.module_public.mvp.contract.PromotionContact;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

public class PromotionModel implements PromotionContact.IPromotionModel {
    @Override
    public Observable<Result<JsonObject>> checkIsBecome() {
        return HttpManager.getInstance().getService(HttpApiService.class).checkIsBecome();
    }

    @Override
    public Observable<String> getPromotionProtocol() {
        // Requires a logged-in user, because getUserInfo() is dereferenced without a null check.
        // The token gets a fixed prefix and is sent as the only parameter, and the reply is a raw
        // String rather than a Result.
        String param = "zywx" + AppUserInfoHelper.getInstance().getUserInfo().getUserToken();
        return HttpManager.getInstance().getService(HttpApiService.class).getPromotionProtocol(param);
    }

    @Override
    public Observable<Result<JsonObject>> becomePromoter() {
        return HttpManager.getInstance().getService(HttpApiService.class).becomePromoter();
    }
}
