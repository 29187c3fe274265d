/*
 * Reserves a fixed-height band above the first row of every day and paints a filled rectangle with
 * the day title in it. getItemOffsets opens the space and onDraw fills it for visible children.
 * Both ask ArticleAdapter's isGroupFirst, so they agree on which rows get a band. The
 * RecyclerView's adapter must be an ArticleAdapter.
 */
package com.baijiayun.wenheng.module_course.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baijiayun.basic.utils.DensityUtil;
import com.baijiayun.wenheng.module_course.adapter.ArticleAdapter;

/**
 * Draws each day's title in a band above the day's first row.
 */
public class GroupItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Band height in pixels; getItemOffsets opens this much and onDraw fills exactly it.
     */
    private final int mTitleHeight = DensityUtil.dp2px(32);
    private final Paint mBackgroundPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GroupItemDecoration() {
        mBackgroundPaint.setColor(Color.rgb(0xF0, 0xF0, 0xF0));
        mTextPaint.setColor(Color.rgb(0x33, 0x33, 0x33));
        mTextPaint.setTextSize(DensityUtil.dp2px(14));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views being removed report NO_POSITION and get no band.
        int position = parent.getChildAdapterPosition(view);
        if (position != RecyclerView.NO_POSITION && adapter(parent).isGroupFirst(position)) {
            outRect.top = mTitleHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || !adapter(parent).isGroupFirst(position)) {
                continue;
            }
            // The band ends at the child's top, filling the space getItemOffsets reserved.
            int bottom = child.getTop();
            c.drawRect(parent.getPaddingLeft(), bottom - mTitleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, mBackgroundPaint);
            // Centres the text vertically in the band. With a band of 96px, a text size of 42 and
            // a descent of 11, the baseline is bottom − 27 − 11, so bottom − 38.
            float baseline = bottom - (mTitleHeight - mTextPaint.getTextSize()) / 2 - mTextPaint.descent();
            c.drawText(adapter(parent).getGroupTitle(position), parent.getPaddingLeft() + DensityUtil.dp2px(12), baseline, mTextPaint);
        }
    }

    /**
     * The cast throws ClassCastException if another adapter is attached.
     */
    private static ArticleAdapter adapter(RecyclerView parent) {
        return (ArticleAdapter) parent.getAdapter();
    }
}
