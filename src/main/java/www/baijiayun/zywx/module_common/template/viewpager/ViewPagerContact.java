/*
 * Contract tying the tabbed category screen to its data: the model yields the categories as an
 * observable list wrapper, and the presenter requests it and routes the outcome to the view as
 * loading, empty, error or a populated list.
 */
package www.baijiayun.zywx.module_common.template.viewpager;

import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.IBasePresenter;
import com.baijiayun.basic.mvp.MultiStateView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import www.baijiayun.zywx.module_common.template.multirefresh.RefreshList;

public interface ViewPagerContact {

    interface IViewPagerModel<C, L extends RefreshList<C>> extends BaseModel {
        Observable<L> getClassify();
    }

    interface IViewPagerView<C> extends MultiStateView {
        void dataSuccess(List<C> data);
    }

    abstract class ViewPagerPresenter<C, L extends RefreshList<C>> extends IBasePresenter<IViewPagerView<C>, IViewPagerModel<C, L>> {
        /**
         * getViewPagerModel runs during this constructor, before any subclass fields are
         * initialised, so its implementation must not rely on them.
         */
        public ViewPagerPresenter(IViewPagerView<C> view) {
            mView = view;
            mModel = getViewPagerModel();
        }

        public void getClassify() {
            HttpManager.newInstance().commonRequest(mModel.getClassify(), new BJYNetObserver<L>() {
                @Override
                public void onPreRequest() {
                    mView.showLoadView();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    addSubscribe(d);
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onSuccess(L data) {
                    List<C> list = data.getList();
                    // A null or empty list shows the empty state rather than an empty set of tabs.
                    if (list == null || list.size() == 0) {
                        mView.showNoData();
                    } else {
                        mView.dataSuccess(list);
                    }
                }

                @Override
                public void onFail(ApiException e) {
                    // Every failure maps to the error state; showNoNetWork is never called here.
                    mView.showErrorData();
                }
            });
        }

        public abstract IViewPagerModel<C, L> getViewPagerModel();
    }
}
