/*
 * Declares the three roles of the comment list: the presenter asks the model for one page of
 * comments and passes the list to the view.
 */
package www.baijiayun.zywx.module_common.comment.contact;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.IBasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.zywx.module_common.bean.ListItemResult;
import www.baijiayun.zywx.module_common.comment.bean.CommentsBean;

public interface CommentContranct {

    interface ICommentView extends MultiStateView {
        void dataSuccess(List<CommentsBean> beans , boolean isrefresh);
    }

    interface ICommentModel extends BaseModel {

        /**
         * page starts at 1 in the presenter's calls; type and commentId go unchanged into the
         * request.
         */
        Observable<ListItemResult<CommentsBean>> getComments(int type , String commentId , int page);
    }

    abstract class ICommentPresenter extends IBasePresenter<ICommentView, ICommentModel> {
        /**
         * Stores the target and loads its first page; the boolean overload then pages through that
         * same target, so this must run first.
         */
        public abstract void getComments(String commentId , int type);
        public abstract void getComments (boolean isrefresh);
    }
}
