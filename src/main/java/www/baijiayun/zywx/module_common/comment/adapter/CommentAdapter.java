/*
 * Turns each CommentsBean into one row of the comment list: nickname, creation time, comment text,
 * avatar and a star rating. The base CommonRecyclerAdapter supplies mInflater, mContext and the
 * item list, so this class only creates and fills holders. ViewHolder looks up the row's views
 * once when the row is created, so binding a recycled row only sets values.
 */
package www.baijiayun.zywx.module_common.comment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.TimeUtils;
import com.baijiayun.basic.widget.MyRatingBar;
import com.baijiayun.glide.GlideManager;

import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.comment.bean.CommentsBean;

public class CommentAdapter extends CommonRecyclerAdapter<CommentsBean, CommentAdapter.ViewHolder> {



    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the item root's layout_* attributes, so the row gets
        // the RecyclerView's default layout params.
        return new ViewHolder(mInflater.inflate(R.layout.common_comment_item,null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder , CommentsBean item, int position) {
        holder.user_nice_tv.setText(item.getUser_nickname());
        // created_at must be a numeric string, since Long.parseLong throws NumberFormatException
        // on anything else, including null; the pattern shows the time to the minute.
        holder.time_tv.setText(TimeUtils.getDateToString(Long.parseLong(item.getCreated_at()),"yyyy-MM-dd HH:mm"));
        holder.comment_tv.setText(item.getContent());
        GlideManager.getInstance().setCommonPhoto(holder.user_img,R.drawable.common_default_head,mContext,item.getAvatar(),true);
        // The bar only displays the grade and does not take taps.
        holder.myRatingBar.setClickable(false);
        // grade must parse as a float, for example "4.5" passes 4.5f to setStar; null or text that
        // is not a number throws here.
        holder.myRatingBar.setStar(Float.parseFloat(item.getGrade()));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView user_nice_tv;
        TextView time_tv;
        TextView comment_tv;
        ImageView user_img;
        MyRatingBar myRatingBar;

        public ViewHolder(View itemView) {
            super(itemView);
            user_nice_tv = itemView.findViewById(R.id.user_nice_tv);
            time_tv = itemView.findViewById(R.id.time_tv);
            comment_tv = itemView.findViewById(R.id.comment_tv);
            user_img = itemView.findViewById(R.id.user_img);
            myRatingBar = itemView.findViewById(R.id.pfxx_rb);
        }
    }
}
