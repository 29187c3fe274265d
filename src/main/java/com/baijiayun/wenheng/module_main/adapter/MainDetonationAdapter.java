/*
 * Binds hot-course items to RecyclerView rows through CommonRecyclerAdapter, which calls
 * onCreateDefaultViewHolder and onBindViewHolder. Each row shows a rounded cover image, a title, a
 * learner count and a comment grade. The count and the grade are formatted through string
 * resources.
 */
package com.baijiayun.wenheng.module_main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baijiayun.basic.adapter.recyclerview.CommonRecyclerAdapter;
import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.glide.GlideManager;
import com.baijiayun.wenheng.module_main.R;
import com.baijiayun.wenheng.module_main.bean.IndexDetonationData;

/**
 * 首页—— 爆款课程
 */
class MainDetonationAdapter extends CommonRecyclerAdapter<IndexDetonationData,MainDetonationAdapter.ViewHolder>{


    public MainDetonationAdapter(Context context) {
        super(context);
    }


    @Override
    protected ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new ViewHolder(mInflater.inflate(R.layout.main_item_list_detonation_item,null));
    }

    @Override
    protected void onBindViewHolder(ViewHolder holder, IndexDetonationData item, int position) {
        // The sales number fills the placeholder in the main_learning_num string, and the comment
        // grade does the same for main_comment_grade below.
        holder.detonationCountTxt.setText(mContext.getString(R.string.main_learning_num,item.getSales_num()));
        // A 3dp corner radius is converted to pixels so the rounding looks the same at any screen
        // density.
        GlideManager.getInstance().setRoundPhoto(holder.detonationImg,mContext,item.getCourse_cover(), DensityUtil.dp2px(3.0F));
        holder.detonationTitleTxt.setText(item.getTitle());
        holder.detonationFractionTxt.setText(mContext.getString(R.string.main_comment_grade,item.getComment_grade()));
    }

    /**
     * Looks up the four views once per holder, so binding a recycled row only sets their content.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        ImageView detonationImg;
        TextView detonationTitleTxt;
        TextView detonationCountTxt;
        TextView detonationFractionTxt;

        public ViewHolder(View itemView) {
            super(itemView);
            detonationImg=itemView.findViewById(R.id.detonation_img);
            detonationTitleTxt=itemView.findViewById(R.id.detonation_title_txt);
            detonationCountTxt=itemView.findViewById(R.id.detonation_count_txt);
            detonationFractionTxt=itemView.findViewById(R.id.detonation_fraction_txt);
        }
    }
}
