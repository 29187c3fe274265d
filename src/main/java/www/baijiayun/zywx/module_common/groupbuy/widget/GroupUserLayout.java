/*
 * Draws a grid of member avatars for a group buy, five per row, with each row centred. setUserList
 * copies the given members and pads the list with empty placeholder users up to the requested
 * size. It then rebuilds every child view from scratch. Views are not reused, so each call
 * inflates one item layout per entry.
 */
package www.baijiayun.zywx.module_common.groupbuy.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.glide.GlideManager;

import java.util.ArrayList;
import java.util.List;

import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.groupbuy.bean.GroupUserItem;

public class GroupUserLayout extends LinearLayout {

    /**
     * This class's own copy of the members plus placeholders; it is cleared on each setUserList.
     */
    private List<GroupUserItem> mUserList;
    private int mCurrentItemCount;

    public GroupUserLayout(Context context) {
        this(context, null);
    }

    public GroupUserLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupUserLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        mUserList = new ArrayList<>();
    }

    public void setUserList(List<GroupUserItem> userList, int userNum) {
        mUserList.clear();
        mUserList.addAll(userList);
        // Only pads: with 3 members and userNum 5, two placeholders are added; if the list already
        // has userNum or more entries, nothing is added or removed.
        for (int i = mUserList.size(); i < userNum; i++) {
            mUserList.add(GroupUserItem.makeEmptyUser());
        }
        notifyDataSetChanged();
    }

    /**
     * 5个一排 超过5个另起一行
     */
    private void notifyDataSetChanged() {
        removeAllViews();
        LinearLayout childLayout = null;
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < mUserList.size(); i++) {
            View itemView = getUserItem(mUserList.get(i)).itemView;
            // A new horizontal row starts at indices 0, 5, 10 and so on; e.g. 7 entries give rows
            // of 5 and 2. The first iteration always starts a row, so childLayout is non-null when
            // used.
            if (i % 5 == 0) {
                childLayout = new LinearLayout(getContext());
                childLayout.setOrientation(HORIZONTAL);

                LayoutParams rowParam =
                        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                rowParam.gravity = Gravity.CENTER_HORIZONTAL;
                addView(childLayout, rowParam);
            }
            childLayout.addView(itemView, params);
        }
        requestLayout();
    }

    private UserItemViewHolder getUserItem(GroupUserItem item) {
        UserItemViewHolder viewHolder = new UserItemViewHolder(View.inflate(getContext(), R.layout.common_layout_group_user_item, null));
        // Real members get their avatar loaded and the starter label shown only for the opening
        // user. Placeholders get the fixed empty-seat image and leave the label as the layout
        // inflates it.
        if (!item.isEmpty()) {
            GlideManager.getInstance().setCommonPhoto(viewHolder.headIv, getContext(), item.getAvatar());
            viewHolder.launcherTv.setVisibility(item.isOpenUser() ? VISIBLE : GONE);
        } else {
            viewHolder.headIv.setImageResource(R.drawable.common_group_user_empty);
        }
        return viewHolder;
    }

    private static class UserItemViewHolder {
        View itemView;
        TextView launcherTv;
        ImageView headIv;

        public UserItemViewHolder(View itemView) {
            this.itemView = itemView;
            launcherTv = itemView.findViewById(R.id.tv_launcher);
            headIv = itemView.findViewById(R.id.iv_head);
        }
    }
}
