/*
 * Loads a list page by page for an IMultiRefreshView, keeping the count of loaded pages and the
 * current list type. Subclasses only supply getListObservable for a page and type. getList(int) is
 * the first load; getList(boolean) is a refresh or load-more that reuses the stored type. Each
 * result is routed to the view as data, empty or error state, and sets whether load-more stays
 * possible.
 */
package www.baijiayun.zywx.module_common.template.multirefresh;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.IBasePresenter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.zywx.module_common.config.CommonUrlConfig;

public abstract class MultiRefreshPresenter<T, R extends RefreshList<T>, V extends IMultiRefreshView<T>, M extends BaseModel> extends IBasePresenter<V, M> {
    /**
     * Counts pages loaded with items. Requests ask for mPage + 1, so page numbers sent to the
     * server start at 1.
     */
    private int mPage = 0;
    private int mType;

    public MultiRefreshPresenter(V view) {
        this.mView = view;
    }

    public void getList(int type) {
        mType = type;
        getList(true, true, type);
    }

    public void getList(boolean refresh) {
        getList(false, refresh, mType);
    }

    /**
     * first marks the initial load. Only it shows the loading view, the full-screen empty state
     * and the error page.
     */
    private void getList(final boolean first, final boolean refresh, int type) {
        if (refresh) {
            // Resetting to 0 makes this request fetch page 1.
            mPage = 0;
        }
        HttpManager.newInstance().commonRequest(getListObservable(mPage + 1, type), new BJYNetObserver<R>() {
            @Override
            public void onPreRequest() {
                if (first) {
                    mView.showLoadView();
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registered so the presenter can dispose the request.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSuccess(R bean) {
                List<T> list = bean.getList();
                // On an empty first load the empty state is shown. An empty pull-to-refresh empties
                // the list; an empty load-more only stops load-more, and the current list stays.
                if (list == null || list.size() == 0) {
                    if (first) {
                        mView.showNoData();
                        mView.showNoMoreToast();
                    } else {
                        if (refresh) {
                            mView.dataSuccess(list, true);
                        }
                        mView.loadFinish(false);
                    }
                    return;
                }
                // Counted only after a non-empty page; for example, after two pages mPage is 2, so
                // load-more asks for page 3.
                mPage++;
                // refresh is passed as isFirstPage, so a refresh replaces the shown items and
                // load-more appends.
                mView.dataSuccess(list, refresh);
                //需要考虑页面总条数刚好能被page整除 但是没有更多数据的情况
                mView.loadFinish(list.size() == CommonUrlConfig.PAGE_LIMIT);
            }

            @Override
            public void onFail(ApiException e) {
                // Any failure ends the loading gesture and turns load-more off. mPage is
                // unchanged, so a later load-more asks for the same page again. Only the first
                // load switches to the error page.
                mView.loadFinish(false);
                if (first) {
                    mView.showErrorData();
                }
            }
        });
    }

    /**
     * page starts at 1; type is the value stored by getList(int).
     */
    public abstract Observable<R> getListObservable(int page, int type);
}
