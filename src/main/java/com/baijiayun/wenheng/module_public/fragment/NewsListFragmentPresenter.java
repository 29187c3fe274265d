/*
 * Presenter for a paged news list, built on the multi-refresh template. The base class handles
 * paging, and getListObservable supplies the request for each page and type by passing both to
 * NewsListModel.
 */
package com.baijiayun.wenheng.module_public.fragment;

import com.baijiayun.wenheng.module_public.bean.NewsListItemBean;
import com.baijiayun.wenheng.module_public.mvp.contract.NewsListFragmentContact;
import com.baijiayun.wenheng.module_public.mvp.model.NewsListModel;

import io.reactivex.Observable;

import www.baijiayun.zywx.module_common.bean.ListItemResult;
import www.baijiayun.zywx.module_common.template.multirefresh.MultiRefreshPresenter;

class NewsListFragmentPresenter
    extends MultiRefreshPresenter<NewsListItemBean, ListItemResult<NewsListItemBean>, NewsListFragmentContact.INewsListFragmentView, NewsListModel> {

  public NewsListFragmentPresenter(NewsListFragmentContact.INewsListFragmentView view) {
    super(view);
    // getListObservable reads mModel, so this assignment must happen before any list request runs.
    mModel = new NewsListModel();
  }

  /**
   * The model takes the same arguments in the same order, (page, type).
   */
  @Override
  public Observable<ListItemResult<NewsListItemBean>> getListObservable(int page, int type) {
    return mModel.getNewsList(page, type);
  }
}
