/*
 * Relative endpoint paths, resolved by Retrofit against the client's base URL, plus a page size of
 * 10.
 */
package www.baijiayun.zywx.module_common.config;

public interface CommonUrlConfig {

    int PAGE_LIMIT = 10;

    String SHARE_INFO = "api/app/share/share_id={share_id}/type={type}";
    String COLLECT = "api/app/collect";
    String COLLECT_COUPON = "api/app/getUserCoupon/{id}";
    String COMMENT = "api/app/getAllCommentByType";
    String SMSCODE = "api/app/getsmscode";
    String VERIFY_CODE = "api/app/verifySmscode";
}
