/*
 * Backs the news detail screen: article info, a paged comment list, posting a comment, a
 * per-comment action and share info. Each method builds a request Observable on a service taken
 * from the HttpManager singleton. The only local logic is the login flag sent with the comment
 * list.
 */
package com.baijiayun.wenheng.module_public.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.helper.AppUserInfoHelper;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.wenheng.module_public.bean.NewsCommentBean;
import com.baijiayun.wenheng.module_public.bean.NewsInfoBean;
import com.baijiayun.wenheng.module_public.config.HttpApiService;
import com.baijiayun.wenheng.module_public.mvp.contract.NewsDetailContact;

import io.reactivex.Observable;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.config.CommonHttpService;

/**
 * Share info comes from CommonHttpService rather than HttpApiService, unlike the other calls here.
 */
public class NewsDetailModel implements NewsDetailContact.INewsDetailModel {

    @Override
    public Observable<Result<NewsInfoBean>> getNewsInfo(String id) {
        return HttpManager.getInstance().getService(HttpApiService.class).getNewsDetail(id);
    }

    @Override
    public Observable<ListItemResult<NewsCommentBean>> getCommentList(String id, int page) {
        // Flag sent to the server: 1 when AppUserInfoHelper holds a user and 0 otherwise, so the
        // comment query is told whether the viewer is logged in.
        int isLogin = 0;
        if (AppUserInfoHelper.getInstance().getUserInfo() != null) {
            isLogin = 1;
        }
        // The page size is fixed at 10 comments per request.
        return HttpManager.getInstance().getService(HttpApiService.class).getCommentList(id, page, isLogin, 10);
    }

    @Override
    public Observable<Result> submitComment(int id, String content, String type) {
        return HttpManager.getInstance().getService(HttpApiService.class).submitComment(id, content, type);
    }

    @Override
    public Observable<Result> doComment(int id,int type) {
        return HttpManager.getInstance().getService(HttpApiService.class).doComment(id, type);
    }

    @Override
    public Observable<Result<ShareInfo>> getShareInfo(int id) {
        // The second argument, 4, is a fixed value sent with every share-info request from this
        // model.
        return HttpManager.getInstance().getService(CommonHttpService.class).getShareInfo(id,4);
    }
}
