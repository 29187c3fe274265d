/*
 * Supplies the news list screen with one page of articles for a category and with the list of
 * categories. Both come back as cold Observables from HttpApiService.
 */
package com.baijiayun.wenheng.module_public.mvp.model;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.wenheng.module_public.bean.NewsListItemBean;
import com.baijiayun.wenheng.module_public.bean.NewsTypeBean;
import com.baijiayun.wenheng.module_public.config.HttpApiService;
import com.baijiayun.wenheng.module_public.mvp.contract.NewsListContact;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;

public class NewsListModel implements NewsListContact.INewsListModel {

    @Override
    public Observable<ListItemResult<NewsListItemBean>> getNewsList(int page, int type) {
        // The page size is fixed here at 10, so callers pass only the page number and the category
        // type.
        return HttpManager.getInstance().getService(HttpApiService.class).getNewsList(page, type, 10);
    }

    @Override
    public Observable<ListItemResult<NewsTypeBean>> getClassify() {
        return HttpManager.getInstance().getService(HttpApiService.class).getNewsTypeList();
    }
}
