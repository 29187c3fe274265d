/*
 * Shows the user's learning records as list rows, one row per MyLearData entry, for a
 * ListView-style widget. getCount and getItem read the list passed to the constructor, so it must
 * not be null. getView reuses recycled rows through a holder kept in the row's tag. It then loads
 * the cover image with GlideManager and fills in the title, the lesson-count label and the teacher
 * label.
 */
package com.baijiayun.wenheng.module_main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.glide.GlideManager;
import com.baijiayun.wenheng.module_main.R;
import com.baijiayun.wenheng.module_main.bean.MyLearData;

import java.util.List;

public class MyLearAdapter extends BaseAdapter {
    private List<MyLearData> myLearDataLists;
    private Context mContext;

    /**
     * The list is kept by reference, so changes to it show up only after the owner calls
     * notifyDataSetChanged.
     */
    public MyLearAdapter(List<MyLearData> myLearDataLists, Context applicationContext) {
        this.myLearDataLists = myLearDataLists;
        this.mContext = applicationContext;
    }


    @Override
    public int getCount() {
        return myLearDataLists.size();
    }

    @Override
    public Object getItem(int position) {
        return myLearDataLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyLearData myLearData = (MyLearData) getItem(position);
        MyLearHolder holder;
        // A null convertView means no row can be recycled, so the row is inflated and its four
        // views are looked up once and cached in the tag.
        if (convertView == null) {
            // With a null root, the item layout's own root layout params are not resolved against
            // the parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.main_mylear_item, null);
            holder = new MyLearHolder();
            holder.course_img = convertView.findViewById(R.id.course_img);
            holder.title_tv = convertView.findViewById(R.id.title_tv);
            holder.teacher_tv = convertView.findViewById(R.id.teacher_tv);
            holder.ks_tv = convertView.findViewById(R.id.ks_tv);
            convertView.setTag(holder);
        } else {
            holder = (MyLearHolder) convertView.getTag();
        }

        GlideManager.getInstance().setCommonPhoto(holder.course_img,mContext,myLearData.getCourse_cover());
        holder.title_tv.setText(myLearData.getTitle());
        // For a chapter count of 5, this reads "已学了5课时".
        holder.ks_tv.setText("已学了"+myLearData.getFor_chapter_count()+"课时");
        holder.teacher_tv.setText("讲师："+myLearData.getTeacher_name());

        return convertView;
    }

    class MyLearHolder {
        ImageView course_img;
        TextView title_tv;
        TextView teacher_tv;
        TextView ks_tv;
    }
}
