/*
 * Returns an unsubscribed Observable for one page of comments, getting the service from
 * HttpManager on each call and passing the arguments to it in the service's order: id, type, then
 * page.
 */
package www.baijiayun.zywx.module_common.comment.model;

import com.baijiayun.basic.libwapper.http.HttpManager;

import io.reactivex.Observable;

import www.baijiayun.zywx.module_common.bean.ListItemResult;
import www.baijiayun.zywx.module_common.comment.bean.CommentsBean;
import www.baijiayun.zywx.module_common.comment.contact.CommentContranct;
import www.baijiayun.zywx.module_common.config.CommonHttpService;

public class CommentModel implements CommentContranct.ICommentModel {

    @Override
    public Observable<ListItemResult<CommentsBean>> getComments(int type , String commentId , int page) {
        return HttpManager.newInstance().getService(CommonHttpService.class)
                .getComments(commentId,type,page);
    }
}
