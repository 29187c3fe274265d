/*
 * Sends the detail screen's shared requests through CommonModel: toggling the star, fetching share
 * data and collecting a coupon. Subclasses supply the shop id and the star or shop type used in
 * them. Each request shows loading before it starts, hands its subscription to addSubscribe and
 * closes loading on failure or completion. Results go back to the view as star state, share data
 * or coupon updates.
 */
package www.baijiayun.zywx.module_common.template.shopdetail;

import com.baijiayun.basic.bean.CouponBean;
import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;
import com.baijiayun.basic.mvp.BaseModel;
import com.baijiayun.basic.mvp.IBasePresenter;
import com.google.gson.JsonObject;

import io.reactivex.disposables.Disposable;

import www.baijiayun.zywx.module_common.model.CommonModel;

public abstract class DetailPresenter<V extends IDetailView,M extends BaseModel> extends IBasePresenter<V,M> {
    private final CommonModel mCommonModel;

    protected abstract int getStarType() ;

    protected abstract int getShopId();


    /**
     * Action codes passed to getShopType so a subclass can return a shop type per purpose; sharing
     * passes ACTION_SHARE.
     */
    public static final int ACTION_SHARE = 1;

    public static final int ACTION_PAY = 2;

    public DetailPresenter() {
        mCommonModel = new CommonModel();
    }

    public void handleStar() {
        BJYNetObserver<Result<JsonObject>> observer = new BJYNetObserver<Result<JsonObject>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<JsonObject> result) {
                // Only status 200 updates the view; other statuses show nothing, leaving
                // onComplete to close loading.
                if (result.getStatus() == 200) {
                    // An is_collect of 1 shows the starred icon; any other value shows the plain
                    // one.
                    int isCollect = result.getData().get("is_collect").getAsInt();
                    mView.showStarResult(isCollect == 1);
                    mView.postResult();
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }
        };
        // The star is toggled for the shop id and the type given by getStarType.
        HttpManager.newInstance().commonRequest(mCommonModel.collect(getShopId(), getStarType()), observer);
    }

    public void getShareInfo() {
        BJYNetObserver<Result<ShareInfo>> netObserver = new BJYNetObserver<Result<ShareInfo>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<ShareInfo> data) {
                // The payload is passed on unchecked; the view ignores a null one.
                mView.share(data.getData());
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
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
        };
        HttpManager.newInstance().commonRequest(mCommonModel.getShareInfo(getShopId(), getShopType(ACTION_SHARE)), netObserver);
    }

    public abstract int getShopType(int action) ;

    public void handleCouponCollect(final int position, CouponBean couponBean) {
        BJYNetObserver<Result<JsonObject>> observer = new BJYNetObserver<Result<JsonObject>>() {
            @Override
            public void onPreRequest() {
                mView.showLoadV();
            }

            @Override
            public void onSuccess(Result<JsonObject> result) {
                if (result.getStatus() == 200) {
                    // A response without is_continue_get leaves the value at 0.
                    int isCanGet = 0;
                    JsonObject data = result.getData();
                    if (data.has("is_continue_get")) {
                        isCanGet = data.get("is_continue_get").getAsInt();
                    }
                    // position is not sent to the server; it only tells the view which dialog item
                    // to update.
                    mView.handleCouponCollect(position, isCanGet);
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showToastMsg(e.getMessage());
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
        };
        // The request identifies the coupon only by its id.
        HttpManager.newInstance().commonRequest(mCommonModel.collectCoupon(couponBean.getId()), observer);
    }


}
