/*
 * Flattens the day map into one list of courses, keeping the order of the titles and of the
 * courses within each day. A parallel list records each row's day. GroupItemDecoration reads that
 * list through getGroupTitle and isGroupFirst to place day bands. Row taps are forwarded to an
 * optional LiveMainCall.
 */
package com.baijiayun.wenheng.module_course.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.wenheng.module_course.R;
import com.baijiayun.wenheng.module_course.bean.LiveMainListBean;
import com.baijiayun.wenheng.module_course.bean.LiveMianListData;
import com.baijiayun.wenheng.module_course.call.LiveMainCall;
import com.baijiayun.wenheng.module_course.helper.LiveTimeHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of every day in a row each, in day order; GroupItemDecoration reads the day of each
 * row to draw the titles.
 */
public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    private final List<LiveMainListBean> mItems = new ArrayList<>();
    /**
     * Same length as mItems: mGroups.get(i) is the day of mItems.get(i).
     */
    private final List<String> mGroups = new ArrayList<>();
    /**
     * Optional; while unset, taps on rows do nothing.
     */
    private LiveMainCall mCall;

    public ArticleAdapter(Context context, LiveMianListData data) {
        mInflater = LayoutInflater.from(context);
        // Titles drive the order, so the map's own iteration order does not matter here.
        for (String day : data.getTitles()) {
            List<LiveMainListBean> courses = data.getMap().get(day);
            // A title with no map entry adds no rows and so gets no band.
            if (courses == null) {
                continue;
            }
            for (LiveMainListBean course : courses) {
                mItems.add(course);
                mGroups.add(day);
            }
        }
    }

    public void setmCall(LiveMainCall call) {
        mCall = call;
    }

    public String getGroupTitle(int position) {
        return mGroups.get(position);
    }

    /**
     * Marks the first row of each day. For groups [A, A, B] the results are true, false, true;
     * position 0 is always first.
     */
    public boolean isGroupFirst(int position) {
        return position == 0 || !mGroups.get(position).equals(mGroups.get(position - 1));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(mInflater.inflate(R.layout.course_item_live_main, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LiveMainListBean item = mItems.get(position);
        holder.titleTv.setText(item.getTitle());
        // LiveTimeHelper turns the start and end strings into the time text shown.
        holder.timeTv.setText(LiveTimeHelper.getLiveTime(item.getStart_play(), item.getEnd_play()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads mCall at tap time, so a call set after binding still receives
                // the taps.
                if (mCall != null) {
                    mCall.getLiveMainOb(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;
        final TextView timeTv;

        ViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.tv_title);
            timeTv = itemView.findViewById(R.id.tv_time);
        }
    }
}
