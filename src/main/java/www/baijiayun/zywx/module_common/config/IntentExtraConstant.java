/*
 * Extra key names for video id, course id, address and the select-address flag.
 */
package www.baijiayun.zywx.module_common.config;

public interface IntentExtraConstant {
    String EXTRA_VIDEO_ID = "video_id";
    String EXTRA_COURSE_ID = "course_id";
    String EXTRA_ADDRESS = "address";
    String EXTRA_SELECT_ADDRESS = "select_address";     //是否选择地址回调
}
