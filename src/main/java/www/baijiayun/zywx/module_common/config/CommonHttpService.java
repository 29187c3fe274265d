/*
 * Declares the HTTP endpoints as a Retrofit interface, with paths taken from CommonUrlConfig. Each
 * method returns an RxJava Observable, so nothing is sent until the Observable is subscribed. The
 * POST methods marked FormUrlEncoded send their parameters as form fields.
 */
package www.baijiayun.zywx.module_common.config;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.ShareInfo;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import www.baijiayun.zywx.module_common.bean.ListItemResult;
import www.baijiayun.zywx.module_common.comment.bean.CommentsBean;

/**
 * Every path comes from CommonUrlConfig, so an endpoint is changed there, not here.
 */
public interface CommonHttpService {

    /**
     * share_id and type fill placeholders inside the path itself, for example 12 and 1 give
     * "share_id=12/type=1".
     */
    @GET(CommonUrlConfig.SHARE_INFO)
    Observable<Result<ShareInfo>> getShareInfo(@Path("share_id") int share_id,@Path("type") int type);

    /**
     * Same path as the overload above, with group_id added as a query parameter.
     */
    @GET(CommonUrlConfig.SHARE_INFO)
    Observable<Result<ShareInfo>> getShareInfo(@Path("share_id") int share_id,@Path("type") int type,@Query("group_id") int groupId);

    /**收藏*/
    @FormUrlEncoded
    @POST(CommonUrlConfig.COLLECT)
    Observable<Result<JsonObject>> collect(@Field("basis_id")int basis_id, @Field("type")int type);

    /**
     * 获取优惠券
     * @param couponId 优惠券id
     */
    @GET(CommonUrlConfig.COLLECT_COUPON)
    Observable<Result<JsonObject>> collectCoupon(@Path("id") String couponId);

    /**评论*/
    @FormUrlEncoded
    @POST(CommonUrlConfig.COMMENT)
    Observable<ListItemResult<CommentsBean>> getComments(@Field("course_id") String course_id, @Field("type")int type, @Field("page")int page);

    /**发送验证码*/
    @FormUrlEncoded
    @POST(CommonUrlConfig.SMSCODE)
    Observable<Result> getSmsCode(@Field("mobile") String mobile, @Field("sms_type") String smstype);
    /**验证验证码*/
    @FormUrlEncoded
    @POST(CommonUrlConfig.VERIFY_CODE)
    Observable<Result> verifyCode(@Field("mobile") String mobile, @Field("sms_code") String smscode, @Field("sms_type") String smstype);
}
