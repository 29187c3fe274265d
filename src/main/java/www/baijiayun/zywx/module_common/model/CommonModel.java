/*
 * Wraps CommonHttpService calls for collecting an item, claiming a coupon and fetching share info.
 * Each method gets a new HttpManager instance and service and hands back the service's Observable
 * unchanged, leaving subscription and threading to the caller.
 */
package www.baijiayun.zywx.module_common.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import www.baijiayun.zywx.module_common.config.CommonHttpService;

public class CommonModel {

    public Observable<Result<JsonObject>> collect(int id, int type) {
        return HttpManager.newInstance().getService(CommonHttpService.class).collect(id, type);
    }

    public Observable<Result<ShareInfo>> getShareInfo(int id, int type) {
        return HttpManager.newInstance().getService(CommonHttpService.class).getShareInfo(id, type);
    }

    public Observable<Result<JsonObject>> collectCoupon(String id) {
        return HttpManager.newInstance().getService(CommonHttpService.class).collectCoupon(id);
    }

    /**
     * Same share info request as the two-argument overload, with a group id added.
     */
    public Observable<Result<ShareInfo>> getShareInfo(int id, int type, int groupId) {
        return HttpManager.newInstance().getService(CommonHttpService.class).getShareInfo(id, type, groupId);
    }

}
