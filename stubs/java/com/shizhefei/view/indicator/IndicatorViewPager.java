// Stand-in for shizhefei's ViewPagerIndicator (not served): binds the tabs to a ViewPager, one tab a
// page; tapping a tab shows its page and swiping selects its tab.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
    private final ScrollIndicatorView mIndicator;
    private final ViewPager mViewPager;

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        mIndicator = indicator;
        mViewPager = viewPager;
        indicator.setOnItemSelectListener(new ScrollIndicatorView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                mViewPager.setCurrentItem(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrentItem(position);
            }
        });
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        adapter.mIndicatorViewPager = this;
        mViewPager.setAdapter(adapter.mPagerAdapter);
        buildTabs(adapter);
    }

    private void buildTabs(IndicatorFragmentPagerAdapter adapter) {
        View[] tabs = new View[adapter.getCount()];
        for (int i = 0; i < tabs.length; i++) {
            // Each tab is built with a null convertView, so an earlier tab view is never handed
            // back for reuse on a rebuild, as the library can do.
            tabs[i] = adapter.getViewForTab(i, null, mIndicator);
        }
        mIndicator.setTabs(tabs);
    }

    public abstract static class IndicatorFragmentPagerAdapter {
        private IndicatorViewPager mIndicatorViewPager;
        private final FragmentPagerAdapter mPagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fm) {
            mPagerAdapter = new FragmentPagerAdapter(fm) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public void notifyDataSetChanged() {
            mPagerAdapter.notifyDataSetChanged();
            if (mIndicatorViewPager != null) {
                mIndicatorViewPager.buildTabs(this);
            }
        }
    }
}
