/*
 * Fetches one page of notification messages for a given type by passing page and type straight to
 * HttpApiService. The model keeps no state, and the returned Observable does nothing until
 * subscribed.
 */
package com.baijiayun.wenheng.module_public.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.wenheng.module_public.bean.MessageBean;
import com.baijiayun.wenheng.module_public.config.HttpApiService;
import com.baijiayun.wenheng.module_public.mvp.contract.MessageNotifyController;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;

public class MessageNotifyModel implements MessageNotifyController.MessageNotifyModel {

    @Override
    public Observable<ListItemResult<MessageBean>> getMessage(int page, int type) {
        return HttpManager.getInstance().getService(HttpApiService.class).getMessage(page,type);
    }
}
