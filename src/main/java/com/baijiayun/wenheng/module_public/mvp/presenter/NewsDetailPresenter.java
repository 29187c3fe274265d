/*
 * Runs the news detail screen: it loads the article together with the first page of comments,
 * pages through further comments, and sends new comments, comment actions and share requests, each
 * through HttpManager with its Disposable registered via addSubscribe. getNewsInfo has to succeed
 * first, since it stores mNewsBean, whose article id the comment, share and paging requests read.
 * mPage counts the comment pages already loaded and is reset to 0 whenever comments are reloaded
 * from the start. A successful comment or comment action reloads comments from page 1. Actions
 * that need a user send the view to login when no user info is stored.
 */
package com.baijiayun.wenheng.module_public.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.bean.UserLoginBean;
import com.baijiayun.basic.helper.AppUserInfoHelper;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;
import com.baijiayun.wenheng.module_public.bean.NewsBean;
import com.baijiayun.wenheng.module_public.bean.NewsCommentBean;
import com.baijiayun.wenheng.module_public.bean.NewsInfoBean;
import com.baijiayun.wenheng.module_public.mvp.contract.NewsDetailContact;
import com.baijiayun.wenheng.module_public.mvp.model.NewsDetailModel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.module_common.bean.ListItemResult;

public class NewsDetailPresenter extends NewsDetailContact.INewsDetailPresenter {

    /**
     * Count of comment pages loaded so far; each comment request asks for page mPage + 1.
     */
    private int mPage = 0;

    /**
     * Set only by a successful getNewsInfo; submitComment and getShareInfo do nothing while it is
     * null.
     */
    private NewsBean mNewsBean;

    public NewsDetailPresenter(NewsDetailContact.INewsDetailView view) {
        this.mView = view;
        this.mModel = new NewsDetailModel();
    }

    @Override
    public void getNewsInfo(String newsId) {
        // Reset before building the zip so the comment request inside asks for page 1.
        mPage = 0;
        // zip waits for both the article and the first comment page and emits one combined
        // NewsBean; if either request fails, onFail runs and mNewsBean keeps its old value.
        Observable<NewsBean> observable = Observable.zip(
                mModel.getNewsInfo(newsId), mModel.getCommentList(newsId, mPage + 1),
                //合并两个请求的响应
                new BiFunction<Result<NewsInfoBean>, ListItemResult<NewsCommentBean>, NewsBean>() {
                    @Override
                    public NewsBean apply(Result<NewsInfoBean> newsInfoHttpEntityHttpBaseEntity,
                                          ListItemResult<NewsCommentBean> newsCommentEntityHttpBaseEntity) throws Exception {
                        NewsBean newsBean = new NewsBean();
                        newsBean.setComments(newsCommentEntityHttpBaseEntity.getList());
                        newsBean.setNewsInfo(newsInfoHttpEntityHttpBaseEntity.getData());
                        return newsBean;
                    }

                });
        HttpManager.getInstance().commonRequest(observable, new BJYNetObserver() {
            @Override
            public void onSuccess(Object newsinfoNewsBean) {
                handleNewsBean((NewsBean) newsinfoNewsBean);
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            private void handleNewsBean(NewsBean newsinfoNewsBean) {
                // The first comment page came with the article, so load-more asks for page 2.
                mPage++;
                mNewsBean = newsinfoNewsBean;
                mView.dataSuccess(newsinfoNewsBean);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }


        });
    }


    @Override
    public void submitComment(String content) {
        // The login check comes before the article check, so a user with no stored info is sent to
        // login even when the article has not loaded.
        UserLoginBean userInfo = AppUserInfoHelper.getInstance().getUserInfo();
        if (userInfo == null) {
            mView.jumpToLogin();
            return;
        }
        if (mNewsBean != null) {
            // The comment is sent with the loaded article's id and the stored user id.
            HttpManager.getInstance().commonRequest(mModel.submitComment(mNewsBean.getNewsInfo().getId(), content, userInfo.getUid()),
                    new BJYNetObserver() {

                        @Override
                        public void onSuccess(Object submitResult) {
                            handleSubmitResult((Result) submitResult);
                        }

                        @Override
                        public void onPreRequest() {
                            mView.showLoadV();
                        }

                        private void handleSubmitResult(Result submitResult) {
                            // Status 200 reloads comments from page 1 and closes the comment
                            // input, and that reload's onComplete or onFail closes the loading
                            // view; any other status shows the server message and closes it here.
                            if (submitResult.getStatus() == 200) {
                                getComment(true);
                                mView.finishComment();
                            } else {
                                mView.showToastMsg(submitResult.getMsg());
                                mView.closeLoadV();
                            }
                        }


                        @Override
                        public void onFail(ApiException e) {
                            mView.showToastMsg(e.getMessage());
                            mView.closeLoadV();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    @Override
    public void doComment(int archive, int type) {
        // Unlike submitComment, this does not need a loaded article, because archive and type come
        // from the caller.
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
            mView.jumpToLogin();
            return;
        }
        HttpManager.getInstance().commonRequest(mModel.doComment(archive, type),
                new BJYNetObserver() {

                    @Override
                    public void onSuccess(Object doCommentResult) {
                        handleDoCommentResult((Result) doCommentResult);
                    }

                    @Override
                    public void onPreRequest() {

                    }

                    private void handleDoCommentResult(Result doCommentResult) {

                        // Status 200 reloads the comments from page 1; any other status shows the
                        // server message.
                        if (doCommentResult.getStatus() == 200) {
                            getComment(true);
                        } else {
                            mView.showToastMsg(doCommentResult.getMsg());
                        }
                    }


                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void getShareInfo() {
        if (AppUserInfoHelper.getInstance().getUserInfo() == null) {
            mView.jumpToLogin();
            return;
        }
        // Without a loaded article no share request is made.
        if (mNewsBean != null) {
            HttpManager.getInstance().commonRequest(mModel.getShareInfo(mNewsBean.getNewsInfo().getId()),
                    new BJYNetObserver() {

                        @Override
                        public void onSuccess(Object shareInfoResult) {
                            handleShareInfoResult((Result<ShareInfo>) shareInfoResult);
                        }

                        @Override
                        public void onPreRequest() {
                            mView.showLoadV();
                        }

                        private void handleShareInfoResult(Result<ShareInfo> shareInfoResult) {
                            // The view receives the share data; the loading view is closed in
                            // onComplete.
                            mView.share(shareInfoResult.getData());
                        }


                        @Override
                        public void onFail(ApiException e) {
                            mView.showToastMsg(e.getMessage());
                            mView.closeLoadV();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            addSubscribe(d);
                        }

                        @Override
                        public void onComplete() {
                            mView.closeLoadV();
                        }
                    });
        }
    }

    @Override
    public void getComment(boolean restart, boolean finish) {
        // finish restarts paging: mPage becomes 0 so page 1 is requested; otherwise the next
        // unloaded page is requested, for example after the initial load mPage is 1 and page 2 is
        // asked for.
        if (finish) mPage = 0;

        // Reads the article id from mNewsBean, so getNewsInfo must have succeeded before this
        // runs.
        HttpManager.getInstance().commonRequest(mModel.getCommentList(String.valueOf(mNewsBean.getNewsInfo().getId()), mPage + 1),
                new BJYNetObserver() {
                    @Override
                    public void onSuccess(Object commentsresult) {
                        handleCommentsResult((ListItemResult<NewsCommentBean>) commentsresult);
                    }

                    @Override
                    public void onPreRequest() {

                    }

                    private void handleCommentsResult(ListItemResult<NewsCommentBean> commentsresult) {
                        List<NewsCommentBean> comments = commentsresult.getList();
                        if (comments == null || comments.size() == 0) {
                            // An empty page ends here without changing mPage: a reload from page
                            // 1 empties the list, and no more pages follow.
                            if (finish) {
                                mView.dataSuccess(new ArrayList<NewsCommentBean>(), true);
                            }
                            mView.loadFinish(false);
                            return;
                        }
                        // mPage grows only after a non-empty page, so an empty or failed request
                        // leaves the next request on the same page number.
                        mPage++;
                        mView.dataSuccess(comments, finish);
                        // Ten or more comments keep load-more on; for example 4 comments ends
                        // paging.
                        mView.loadFinish(comments.size() >= 10);
                    }


                    @Override
                    public void onFail(ApiException e) {
                        mView.showToastMsg(e.getMessage());
                        mView.closeLoadV();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                        mView.closeLoadV();
                    }
                });
    }

    private void getComment(boolean restart) {
        // Always passes finish as true, so every call through here reloads from page 1.
        getComment(restart, true);
    }


}
