/*
 * Drives the search screen by remembering the last term and the next page index, loading pages
 * through the model with HttpManager, and telling the view which state to show. A two-value layout
 * flag records whether results or history are showing. Search actions set it to results, while
 * back and the search button in results mode set it back to history. Subclasses supply the model.
 */
package www.baijiayun.zywx.module_common.template.search;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.zywx.module_common.bean.ListItemResult;
import www.baijiayun.zywx.module_common.config.CommonUrlConfig;

public abstract class SearchPresenter<T> extends SearchContract.SearchPresenter<T> {
    public static final int SEARCH_LAYOUT = 1;
    public static final int HISTORY_LAYOUT = 0;
    private String mCurrentSearch;
    /**
     * Index of the next page to request; 0 is the first page, and it advances only when a page
     * returns items.
     */
    private int mPage = 0;
    private int currentLayout = HISTORY_LAYOUT;

    /**
     * getSearchModel runs inside this constructor, before the subclass's own field initializers,
     * so it must not depend on them.
     */
    public SearchPresenter(SearchContract.SearchView iView) {
        mView = iView;
        mModel = getSearchModel();
    }

    protected abstract SearchContract.SearchModel<T> getSearchModel();


    /**
     * 获取搜索结果列表
     */
    @Override
    public void getCourseList(String title, boolean refreshPage, boolean showV) {
        // Kept so that load-more can repeat the same term without the view passing it again.
        mCurrentSearch = title;
        if (refreshPage) mPage = 0;
        mView.saveSearchString(title);
        HttpManager.newInstance().commonRequest(mModel.getList(mCurrentSearch, mPage), new BJYNetObserver<ListItemResult<T>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(ListItemResult<T> tListItemResult) {
                List<T> list = tListItemResult.getList();
                if (list != null && list.size() != 0) {
                    // Example: a first page of PAGE_LIMIT items sets mPage to 1 and keeps
                    // load-more on; a later page with fewer items still advances mPage but turns
                    // load-more off.
                    mPage++;
                    mView.dataSuccess(list, refreshPage);
                    mView.finishLoadMore(list.size() == CommonUrlConfig.PAGE_LIMIT);
                } else {
                    if (showV) {
                        mView.showNoData();
                    }
                    mView.finishLoadMore(false);
                }
            }

            @Override
            public void onFail(ApiException e) {
                // A failed first page replaces the list with the error view; a failed later page
                // keeps the list, shows a toast and leaves load-more enabled for a retry, with
                // mPage unchanged.
                if (refreshPage) {
                    mView.showErrorData();
                } else {
                    mView.showToastMsg("服务器繁忙，请稍后尝试！");
                    mView.LoadMore(true);
                }
                mView.closeLoadV();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        });
    }


    @Override
    public void handleSearch(String searchString) {
        mView.showHistoryLayout(false);
        currentLayout = SEARCH_LAYOUT;
        getCourseList(searchString, true, true);
    }

    @Override
    public void handleSearchClick(String currentT) {
        if (currentLayout == SEARCH_LAYOUT) {
            mView.showHistoryLayout(true);
            currentLayout = HISTORY_LAYOUT;
        } else {
            handleSearch(currentT);
        }
    }

    @Override
    public void getCourseList(boolean refresh) {
        // Repeats the last term; showV false means an empty answer does not replace the list with
        // the empty view.
        getCourseList(mCurrentSearch, refresh, false);
    }

    @Override
    public void handleBackPressed() {
        // While results show, back returns to the history; from the history it lets the view run
        // the default back handling.
        if (currentLayout == SEARCH_LAYOUT) {
            mView.showHistoryLayout(true);
            currentLayout = HISTORY_LAYOUT;
        } else {
            mView.superBackPressed();
        }
    }


}
