/*
 * Defines the search screen's contract: a model that returns one page of results for a term and
 * page index, a view that the presenter drives through state and list callbacks, and an abstract
 * presenter whose methods the view's input handlers call.
 */
package www.baijiayun.zywx.module_common.template.search;

import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.IBasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;

import io.reactivex.Observable;

import java.util.List;

import www.baijiayun.zywx.module_common.bean.ListItemResult;

public interface SearchContract {
    interface SearchModel<T> extends BaseModel {
        /**
         * page is the page index passed to the server.
         */
        Observable<ListItemResult<T>> getList(String searchString, int page);
    }

    /**
     * LoadMore and finishLoadMore both take whether more pages can still be loaded.
     */
    interface SearchView<T> extends MultiStateView {
        void dataSuccess(List<T> data, boolean refresh);

        void saveSearchString(String searchString);

        void showHistoryLayout(boolean show);

        void superBackPressed();

        void LoadMore(boolean loadMoreEnable);

        void finishLoadMore(boolean loadMoreEnable);
    }

    abstract class SearchPresenter<T> extends IBasePresenter<SearchView<T>, SearchModel<T>> {

        /**
         * refreshPage starts again from the first page; showV shows the empty view on no results.
         */
        public abstract void getCourseList(String currentT, boolean refreshPage, boolean showV);

        /**
         * Handles the search button, which may switch back to the history instead of searching.
         */
        public abstract void handleSearchClick(String currentT);

        public abstract void getCourseList(boolean refresh);

        public abstract void handleBackPressed();

        public abstract void handleSearch(String searchString);

    }
}
