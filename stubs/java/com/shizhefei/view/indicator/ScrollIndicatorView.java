// Stand-in for shizhefei's ViewPagerIndicator (not served): a row of tabs, the selected one coloured
// by the transition listener and marked by the scroll bar.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

public class ScrollIndicatorView extends HorizontalScrollView {
    private final LinearLayout mTabs;
    private boolean mSplitAuto;
    private ScrollBar mScrollBar;
    private OnTransitionTextListener mTransitionListener;
    private int mSelected;
    private OnItemSelectListener mOnItemSelectListener;

    public ScrollIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * With split auto the tabs share the width when they fit in it.
     */
    public void setSplitAuto(boolean splitAuto) {
        mSplitAuto = splitAuto;
        setFillViewport(splitAuto);
    }

    public void setScrollBar(ScrollBar scrollBar) {
        mScrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener listener) {
        mTransitionListener = listener;
        setCurrentItem(mSelected);
    }

    void setOnItemSelectListener(OnItemSelectListener listener) {
        mOnItemSelectListener = listener;
    }

    void setTabs(View[] tabs) {
        mTabs.removeAllViews();
        for (int i = 0; i < tabs.length; i++) {
            final int position = i;
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemSelectListener != null) {
                        mOnItemSelectListener.onItemSelected(position);
                    }
                }
            });
            mTabs.addView(tabs[i], mSplitAuto
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        setCurrentItem(Math.min(mSelected, Math.max(tabs.length - 1, 0)));
    }

    /**
     * Selection jumps straight to the tab in this stub: the bar and text colours do not follow a
     * swipe in progress, and the row does not scroll to bring the chosen tab into sight, both of
     * which the library does.
     */
    void setCurrentItem(int position) {
        mSelected = position;
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            mTabs.getChildAt(i).setSelected(i == position);
            if (mTransitionListener != null) {
                mTransitionListener.onSelect(mTabs.getChildAt(i), i == position);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabs.getChildAt(mSelected);
        if (mScrollBar != null && tab != null) {
            int width = Math.min(mScrollBar.getWidth(tab.getWidth()), tab.getWidth());
            int height = mScrollBar.getHeight(tab.getHeight());
            int left = tab.getLeft() + (tab.getWidth() - width) / 2;
            int top = mScrollBar.getGravity() == ScrollBar.Gravity.TOP ? 0 : getHeight() - height;
            mScrollBar.draw(canvas, left, top, left + width, top + height);
        }
    }

    interface OnItemSelectListener {
        void onItemSelected(int position);
    }
}
