/*
 * Shows one open group of a group-buy offer as a row: the starter's nickname and avatar, a
 * description with the remaining slot count, a countdown and a join button. showContent stores a
 * GroupItemBean. Both updateTime and the join click read that stored bean and do nothing until it
 * is set. The owner calls updateTime repeatedly with the current time in milliseconds. A join
 * click passes on the group id only while the bean's end time, in epoch seconds, is still ahead.
 */
package www.baijiayun.zywx.module_common.groupbuy.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baijiayun.glide.GlideManager;

import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.groupbuy.bean.GroupItemBean;

public class GroupItemView extends RelativeLayout {
    private TextView nameTv;
    private TextView descTv;
    private ImageView headIv;
    private TextView groupBuyTv;
    private TextView timeTv;
    /**
     * Receives the group id on join; while null, join clicks are dropped.
     */
    private OnJoinGroupListener joinGroupListener;
    private GroupItemBean itemBean;

    public GroupItemView(Context context) {
        this(context, null);
    }

    public GroupItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.common_layout_group_buy_item, this);
        groupBuyTv = findViewById(R.id.tv_group_buy);
        nameTv = findViewById(R.id.tv_name);
        descTv = findViewById(R.id.tv_desc);
        timeTv = findViewById(R.id.tv_time);
        headIv = findViewById(R.id.iv_head);

        groupBuyTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // End time is in seconds, so current millis are divided by 1000; once the
                // difference is zero or less the group has expired and the click is ignored.
                if (itemBean != null &&
                        itemBean.getEnd_time() - System.currentTimeMillis() / 1000 > 0 &&
                        joinGroupListener != null) {
                    joinGroupListener.onJoinGroup(itemBean.getGroup_id());
                }
            }
        });
    }

    public void showContent(GroupItemBean itemBean) {
        // A null bean leaves the view, its visibility and its previous content unchanged.
        if (itemBean != null) {
            this.itemBean = itemBean;
            setVisibility(VISIBLE);
            nameTv.setText(itemBean.getUser_nickname());
            GlideManager.getInstance().setCommonPhoto(headIv, getContext(), itemBean.getAvatar());
            String desc = getContext().getString(R.string.common_group_buy_item_desc, itemBean.getResidue_num());
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(desc);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.main_color_pink_bg));
            // Colours the characters at offsets 4 and 5 of the formatted text, so the resource
            // string must produce at least six characters or setSpan throws
            // IndexOutOfBoundsException.
            spanBuilder.setSpan(colorSpan, 4, 6, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            descTv.setText(spanBuilder);
        }
    }

    public void updateTime(long time) {
        if (itemBean != null) {
            // time is in milliseconds and end time in seconds; an expired group is clamped to zero
            // so the countdown shows all zeros instead of negative values.
            long lastTime = itemBean.getEnd_time() - time / 1000;
            if (lastTime < 0)
                lastTime = 0;
            // Splits the seconds into hours, minutes and seconds with no day part, so hours can
            // exceed 23; e.g. 3725 s left gives 1 h, 2 m, 5 s.
            int h = (int) (lastTime / 3600);
            int m = (int) ((lastTime % 3600) / 60);
            int s = (int) ((lastTime % 3600) % 60);
            timeTv.setText(getContext().getString(R.string.common_group_buy_time, h, m, s));
        }
    }

    public void setOnJoinGroupListener(OnJoinGroupListener joinGroupListener) {
        this.joinGroupListener = joinGroupListener;
    }

    public interface OnJoinGroupListener {
        void onJoinGroup(int groupId);
    }
}
