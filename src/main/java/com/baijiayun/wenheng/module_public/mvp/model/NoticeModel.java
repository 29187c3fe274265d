/*
 * Fetches the newest notice as a single Result from HttpApiService. The call takes no arguments
 * and keeps no state, and nothing is sent until the returned Observable is subscribed.
 */
package com.baijiayun.wenheng.module_public.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.wenheng.module_public.bean.NewestNoticeBean;
import com.baijiayun.wenheng.module_public.config.HttpApiService;
import com.baijiayun.wenheng.module_public.mvp.contract.NoticeContract;

import io.reactivex.Observable;

public class NoticeModel implements NoticeContract.INoticeModel {

    @Override
    public Observable<Result<NewestNoticeBean>> getNoticeInfo() {
        return HttpManager.getInstance().getService(HttpApiService.class).getNoticeInfo();
    }
}
