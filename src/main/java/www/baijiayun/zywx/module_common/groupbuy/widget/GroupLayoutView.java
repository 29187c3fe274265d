/*
 * Shows a group-buy offer: a header with the participant count and, when the offer has a deadline,
 * a day/hour/minute/second countdown, followed by up to two GroupItemView rows for the first open
 * groups. showContent stores the GroupBuyBean, fills the rows and runs updateTime once with the
 * current clock. The owner then keeps calling updateTime, which redraws the header countdown and
 * passes the same time to each visible row. Join clicks from either row go up with the offer's
 * spell id added, and a click on the header block passes up the whole bean.
 */
package www.baijiayun.zywx.module_common.groupbuy.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import www.baijiayun.zywx.module_common.R;
import www.baijiayun.zywx.module_common.groupbuy.bean.GroupBuyBean;
import www.baijiayun.zywx.module_common.groupbuy.bean.GroupItemBean;
import www.baijiayun.zywx.module_common.widget.RoundBackgroundSpan;

public class GroupLayoutView extends LinearLayout {
    private TextView descTv;
    private TextView remainTimeTv;
    private GroupItemView groupItemView1;
    private GroupItemView groupItemView2;
    /**
     * Outer listener that receives spell id and group id; while null, join clicks are dropped.
     */
    private OnJoinGroupListener onJoinGroupListener;
    /**
     * Last non-null bean given to showContent; read by updateTime, the header click and
     * itemListener.
     */
    private GroupBuyBean itemBean;
    private View divider;
    private LinearLayout descLayout;
    private OnGroupBuyClickListener mOnGroupBuyClickListener;

    public GroupLayoutView(Context context) {
        this(context, null);
    }

    public GroupLayoutView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupLayoutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.common_layout_group_buy_layout, this);
        descTv = findViewById(R.id.tv_desc);
        remainTimeTv = findViewById(R.id.tv_remain_time);
        groupItemView1 = findViewById(R.id.group_item_view1);
        groupItemView2 = findViewById(R.id.group_item_view2);
        descLayout = findViewById(R.id.ll_desc);
        divider = findViewById(R.id.divider);
        descLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGroupBuyClickListener != null && itemBean != null) {
                    mOnGroupBuyClickListener.onGroupBuyClick(itemBean);
                }
            }
        });
    }

    public void showContent(GroupBuyBean groupBuyBean) {
        // A null offer hides the view but keeps the previously stored bean, so later updateTime
        // calls still refresh the hidden child views.
        if (groupBuyBean == null) {
            setVisibility(GONE);
            return;
        }
        itemBean = groupBuyBean;
        setVisibility(VISIBLE);
        // An end time of zero marks an offer without a deadline: it gets the count-only text here
        // and an empty countdown in updateTime.
        if (groupBuyBean.getEnd_time() == 0) {
            descTv.setText(getContext().getString(R.string.common_group_buy_count_desc, groupBuyBean.getTotal_user_num()));
        } else {
            descTv.setText(getContext().getString(R.string.common_group_buy_desc, groupBuyBean.getTotal_user_num()));
        }
        List<GroupItemBean> itemBeans = groupBuyBean.getGroupList();
        // Only the first two groups are shown, and the divider appears only when both rows are
        // visible.
        if (itemBeans == null || itemBeans.size() == 0) {
            groupItemView1.setVisibility(GONE);
            divider.setVisibility(GONE);
            groupItemView2.setVisibility(GONE);
        } else {
            groupItemView1.setVisibility(VISIBLE);
            groupItemView1.showContent(itemBeans.get(0));
            if (itemBeans.size() == 1) {
                divider.setVisibility(GONE);
                groupItemView2.setVisibility(GONE);
            } else {
                divider.setVisibility(VISIBLE);
                groupItemView2.setVisibility(VISIBLE);
                groupItemView2.showContent(itemBeans.get(1));
            }
        }
        // Set on every call so both rows route their joins through itemListener, however many are
        // visible.
        groupItemView1.setOnJoinGroupListener(itemListener);
        groupItemView2.setOnJoinGroupListener(itemListener);
        // Draws the countdown at once instead of waiting for the owner's next tick.
        updateTime(System.currentTimeMillis());
    }

    /**
     * itemBean is non-null here: a row reports a join only after its own showContent ran, and that
     * is called only from this class's showContent after itemBean was set.
     */
    private GroupItemView.OnJoinGroupListener itemListener = new GroupItemView.OnJoinGroupListener() {
        @Override
        public void onJoinGroup(int groupId) {
            if (onJoinGroupListener != null) {
                onJoinGroupListener.onJoinGroupClick(itemBean.getSpell_id(), groupId);
            }
        }
    };

    public void updateTime(long time) {
        if (itemBean == null)
            return;
        if (itemBean.getEnd_time() != 0) {
            // Same seconds-versus-milliseconds conversion as in the rows, clamped at zero after
            // expiry.
            long lastTime = itemBean.getEnd_time() - time / 1000;
            if (lastTime < 0)
                lastTime = 0;
            // Example: 90061 s left gives 1 day, 1 h, 1 m, 1 s.
            int day = (int) (lastTime / 86400);
            int h = (int) ((lastTime % 86400) / 3600);
            int m = (int) (((lastTime % 86400) % 3600) / 60);
            int s = (int) (((lastTime % 86400) % 3600) % 60);
            String timeStr = getContext().getString(R.string.common_group_buy_remain_time, day, h, m, s);
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(timeStr);
            RoundBackgroundSpan span = new RoundBackgroundSpan(Color.BLACK, Color.WHITE, 3);
            span.setLeftMarginDp(3);
            span.setRightMarginDp(3);
            span.setLeftPaddingDp(3);
            span.setRightPaddingDp(3);
            // Styles the two-character ranges at offsets 0, 3, 6 and 9, so the formatted text must
            // be at least 11 characters long. Setting the same span object again would only move
            // it, which is why each further range gets a clone.
            spanBuilder.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(span.clone(), 3, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(span.clone(), 6, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(span.clone(), 9, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            remainTimeTv.setText(spanBuilder);
        } else {
            remainTimeTv.setText("");
        }
        // Hidden rows are skipped, so a row hidden for the current offer is not ticked with stale
        // data.
        if (groupItemView1.getVisibility() == VISIBLE) {
            groupItemView1.updateTime(time);
        }
        if (groupItemView2.getVisibility() == VISIBLE) {
            groupItemView2.updateTime(time);
        }
    }

    public void setOnJoinGroupListener(OnJoinGroupListener listener) {
        this.onJoinGroupListener = listener;
    }

    public void setOnGroupBuyClickListener(OnGroupBuyClickListener groupBuyClickListener) {
        mOnGroupBuyClickListener = groupBuyClickListener;
    }

    public interface OnJoinGroupListener {
        void onJoinGroupClick(int spellId, int groupId);
    }

    public interface OnGroupBuyClickListener {
        void onGroupBuyClick(GroupBuyBean bean);
    }
}
