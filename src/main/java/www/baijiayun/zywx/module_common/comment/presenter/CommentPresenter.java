/*
 * Holds the target id, type and the number of pages loaded so far, and drives the paging for the
 * view. getComments(id, type) stores the target and starts a refresh; getComments(boolean)
 * requests page + 1. The counter moves forward only on success, so a failed request is retried
 * with the same page number. Results go to dataSuccess with the refresh flag, and failures show a
 * toast and then call showErrorData.
 */
package www.baijiayun.zywx.module_common.comment.presenter;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;

import io.reactivex.disposables.Disposable;

import www.baijiayun.zywx.module_common.bean.ListItemResult;
import www.baijiayun.zywx.module_common.comment.bean.CommentsBean;
import www.baijiayun.zywx.module_common.comment.contact.CommentContranct;
import www.baijiayun.zywx.module_common.comment.model.CommentModel;

public class CommentPresenter extends CommentContranct.ICommentPresenter {
    private String mCourseId;
    /**
     * Pages loaded so far, 0 before any.
     */
    int page = 0;
    private int mType;

    public CommentPresenter(CommentContranct.ICommentView view) {
        mView = view;
        mModel = new CommentModel();
    }

    @Override
    public void getComments(String commentId, int type) {
        mCourseId = commentId;
        mType = type;
        getComments(true);
    }

    @Override
    public void getComments(final boolean isrefresh) {
        if (isrefresh){
            // For example, a refresh resets page to 0 and requests page 1; after success page
            // becomes 1, so the next load-more asks for page 2.
            page = 0 ;
        }
        HttpManager.newInstance().commonRequest(mModel.getComments(mType,mCourseId,page+1), new BJYNetObserver<ListItemResult<CommentsBean>>() {
            @Override
            public void onPreRequest() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to the base presenter through addSubscribe rather
                // than dropped.
                addSubscribe(d);

            }

            @Override
            public void onSuccess(ListItemResult<CommentsBean> result) {
                // advance to the page just loaded so the next load-more requests the following one
                page++;
                mView.dataSuccess(result.getList(),isrefresh);
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
                mView.showErrorData();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
