/*
 * Builds a vertical layout with a replaceable top view and a row of text tabs beneath it, one tab
 * per page of a ViewPager. setupWithViewPager rebuilds the tabs from the adapter's page titles and
 * wires both directions. A tap moves the pager, and a page change recolours the tabs through
 * selectTab. The tab row is the only state the two methods share, and selectTab expects every
 * child of it to be a TextView.
 */
package com.baijiayun.basic.widget.coorinator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;

/**
 * A top layout above a row of tabs, one per page of the ViewPager it is set up with; the selected
 * tab is highlighted and follows the pager.
 */
public class CoordinatorTabLayout extends LinearLayout {
    private static final int SELECTED = Color.rgb(0x21, 0x96, 0xF3);
    private static final int UNSELECTED = Color.rgb(0x66, 0x66, 0x66);
    private final FrameLayout mTopContainer;
    /**
     * Holds only the TextViews made in setupWithViewPager, which is what the cast in selectTab
     * relies on.
     */
    private final LinearLayout mTabs;

    public CoordinatorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTopContainer = new FrameLayout(context);
        addView(mTopContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTabs = new LinearLayout(context);
        mTabs.setBackgroundColor(Color.WHITE);
        // The tab row is fixed at 44dp high and fills the width.
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(44)));
    }

    public void setTopLayout(View top) {
        // Clearing first keeps at most one top view in the container.
        mTopContainer.removeAllViews();
        mTopContainer.addView(top);
    }

    /**
     * Back is the screen's TopBarView here, so this only keeps the call chain.
     */
    public CoordinatorTabLayout setBackEnable(boolean enable) {
        return this;
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        // Clearing the row lets a second setup replace the tabs instead of appending a second set.
        mTabs.removeAllViews();
        // The pager must already have an adapter, or getAdapter() here is null.
        for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
            // The loop index is copied into a final local so each click listener keeps its own
            // page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(viewPager.getAdapter().getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Zero width with weight 1 splits the row evenly; with 4 pages each tab gets a
            // quarter.
            mTabs.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // onPageSelected fires only on later changes, so the current page is highlighted here
        // once.
        selectTab(viewPager.getCurrentItem());
    }

    /**
     * Colours the tab at position and greys all others; a position outside 0..count-1 leaves every
     * tab grey.
     */
    public void selectTab(int position) {
        for (int i = 0; i < mTabs.getChildCount(); i++) {
            ((TextView) mTabs.getChildAt(i)).setTextColor(i == position ? SELECTED : UNSELECTED);
        }
    }
}
