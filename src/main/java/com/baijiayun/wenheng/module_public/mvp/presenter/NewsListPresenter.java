/*
 * Plugs NewsListModel into the generic view-pager presenter, which loads the news type tabs
 * through that model and reports them to the pager view.
 */
package com.baijiayun.wenheng.module_public.mvp.presenter;

import com.baijiayun.wenheng.module_public.bean.NewsTypeBean;
import com.baijiayun.wenheng.module_public.mvp.contract.NewsListContact;
import com.baijiayun.wenheng.module_public.mvp.model.NewsListModel;

import www.baijiayun.module_common.bean.ListItemResult;
import www.baijiayun.module_common.template.viewpager.ViewPagerContact;

public class NewsListPresenter extends NewsListContact.INewsListPresenter {

    public NewsListPresenter(ViewPagerContact.IViewPagerView<NewsTypeBean> mView) {
        super(mView);
    }

    @Override
    public ViewPagerContact.IViewPagerModel<NewsTypeBean, ListItemResult<NewsTypeBean>> getViewPagerModel() {
        // A new model instance is created on each call.
        return new NewsListModel();
    }
}
