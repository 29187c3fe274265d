package com.baijiayun.wenheng.module_public.mvp.presenter;

import com.baijiayun.wenheng.module_public.bean.NewsTypeBean;
import com.baijiayun.wenheng.module_public.mvp.contract.NewsListContact;
import com.baijiayun.wenheng.module_public.mvp.model.NewsListModel;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.template.viewpager.a_2;

/**
 * Tab-list presenter for news types. The view goes to the superclass.
 */
public class NewsListPresenter extends NewsListContact.INewsListPresenter {

    public NewsListPresenter(a_2.b_2<NewsTypeBean> mView) {
        super(mView);
    }

    @Override
    public a_2.a_3<NewsTypeBean, ListItemResult<NewsTypeBean>> getViewPagerModel() {
        // A new model is created on every call.
        return new NewsListModel();
    }
}
