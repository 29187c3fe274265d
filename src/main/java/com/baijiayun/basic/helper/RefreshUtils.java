package com.baijiayun.basic.helper;

import android.content.Context;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Shared refresh-layout settings, and the end of a refresh or a load-more.
 */
public class RefreshUtils {
    private static final RefreshUtils INSTANCE = new RefreshUtils();

    public static RefreshUtils getInstance() {
        return INSTANCE;
    }

    public void defaultRefreSh(Context context, SmartRefreshLayout layout) {
        layout.setEnableRefresh(true);
        layout.setEnableLoadMore(true);
    }

    /**
     * Ends refresh and load-more; with hasMore false the layout offers no more pages.
     */
    public void finishLoading(boolean hasMore, SmartRefreshLayout layout) {
        layout.finishRefresh();
        if (hasMore) {
            layout.finishLoadMore();
        } else {
            layout.finishLoadMoreWithNoMoreData();
        }
    }
}
