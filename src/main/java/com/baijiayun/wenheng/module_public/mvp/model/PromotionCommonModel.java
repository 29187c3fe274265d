/*
 * Fetches one page of promotion entries by passing page, page size and type unchanged to
 * HttpApiService. Unlike the news models, which fix the page size at 10, this one lets the caller
 * choose it.
 */
package com.baijiayun.wenheng.module_public.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.wenheng.module_public.bean.PromotionBean;
import com.baijiayun.wenheng.module_public.config.HttpApiService;
import com.baijiayun.wenheng.module_public.mvp.contract.PromotionCommonContract;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;

public class PromotionCommonModel implements PromotionCommonContract.IPromotionCommonModel {

    @Override
    public Observable<ListItemResult<PromotionBean>> getPromotionList(int page, int pageSize, int type) {
        return HttpManager.getInstance().getService(HttpApiService.class).getPromotionList(page, pageSize, type);
    }
}
