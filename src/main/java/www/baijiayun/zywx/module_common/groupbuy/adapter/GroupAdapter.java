/*
 * A RecyclerView adapter shows each GroupItemBean in a GroupItemView that is built in code. On
 * every bind it fills in the content, passes the current wall-clock time in milliseconds so the
 * view can work out its time display, and attaches the shared join listener.
 */
package www.baijiayun.zywx.module_common.groupbuy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;

import www.baijiayun.zywx.module_common.groupbuy.bean.GroupItemBean;
import www.baijiayun.zywx.module_common.groupbuy.widget.GroupItemView;

public class GroupAdapter extends CommonRecyclerAdapter<GroupItemBean, GroupAdapter.ViewHolder> {

    /**
     * The listener is applied at bind time. A listener set after rows are bound reaches those rows
     * only when they are bound again.
     */
    private GroupItemView.OnJoinGroupListener joinGroupListener = null;

    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(new GroupItemView(mContext));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, GroupItemBean item, int position) {
        GroupItemView itemView = (GroupItemView) holder.itemView;
        itemView.showContent(item);
        // The time is taken once per bind, so the shown time reflects the moment of binding until
        // this view is updated again.
        itemView.updateTime(System.currentTimeMillis());
        itemView.setOnJoinGroupListener(joinGroupListener);
    }


    public void setJoinGroupListener(GroupItemView.OnJoinGroupListener joinGroupListener) {
        this.joinGroupListener = joinGroupListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // The view is built without a parent, so it has no params of its own.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
