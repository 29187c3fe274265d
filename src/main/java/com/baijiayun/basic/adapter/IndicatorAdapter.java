/*
 * Adapts a list of data items to a tab indicator and its pager: subclasses turn each item into a
 * title and a fragment, and this class builds a plain centred TextView tab for each item. setData
 * replaces the list and notifies the pager, so tabs and pages are rebuilt from the new items.
 */
package com.baijiayun.basic.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baijiayun.basic.utils.DensityUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab per data item, titled by getTitle, with its page from getFragment.
 */
public abstract class IndicatorAdapter<C> extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private final Context mContext;
    /**
     * setData copies the caller's items into this list, so later changes to the caller's list do
     * not reach the adapter.
     */
    private final List<C> mData = new ArrayList<>();

    public IndicatorAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    public void setData(List<C> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    protected abstract String getTitle(C data);

    protected abstract Fragment getFragment(C data);

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        TextView tab = new TextView(mContext);
        tab.setGravity(Gravity.CENTER);
        // 12dp of side padding, converted to pixels with the system display density.
        tab.setPadding(DensityUtil.dp2px(12), 0, DensityUtil.dp2px(12), 0);
        tab.setText(getTitle(mData.get(position)));
        return tab;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return getFragment(mData.get(position));
    }
}
