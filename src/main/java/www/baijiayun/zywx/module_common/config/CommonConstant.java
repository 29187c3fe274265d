/*
 * Shared constants: a request code, the extra key and positions of the main tabs, course type
 * codes with getCoureName turning them into labels, the password page modes, and the extra keys
 * and type codes for shop items. Course type codes and shop type codes are separate number sets.
 */
package www.baijiayun.zywx.module_common.config;

public class CommonConstant {


    public static final int REQ_UPDATE_USER = 11;

    //我的主页tab切换的时候参数
    public static final String EXTRA_MAIN_TAB = "tabPosition";
    /**
     * -1 lies outside the tab positions 0 to 3.
     */
    public static final int MAIN_TAB_INVALID = -1;
    public static final int MAIN_TAB_MAIN = 0;
    public static final int MAIN_TAB_COURSE = 1;
    public static final int MAIN_TAB_LEARN = 2;
    public static final int MAIN_TAB_USER = 3;

    public static final int MAIN_TYPE_COURSE = 1;

    /**课程类型：-1其他 0全部 1直播 4公开课 5录播 7面授 8音频 9系统*/
    public static final int COURSE_TYPE_OTHER = -1;
    public static final int COURSE_TYPE_ALL = 0;
    public static final int COURSE_TYPE_LIVE = 1;
    public static final int COURSE_TYPE_PUBLIC = 4;
    public static final int COURSE_TYPE_RECORDING = 5;
    public static final int COURSE_TYPE_FACE = 7;
    public static final int COURSE_TYPE_AUDIO = 8;
    public static final int COURSE_TYPE_SYSTEM = 9;

    /**
     * The extra named by this key carries one of the four TYPE_ values below.
     */
    public static final String PASSWORD_PAGE_TYPE = "type";
    public static final int TYPE_SET_PWD = 0;
    public static final int TYPE_BIND_PHONE = 1;
    public static final int TYPE_FIND_PWD = 2;
    public static final int TYPE_SET_PWD_FIRST = 3;

    public static final String EXTRA_SHOP_TYPE = "shop_type";
    public static final String EXTRA_SHOP_ID = "shop_id";
    public static final String EXTRA_SHOP_PRICE = "shop_price";
    public static final String EXTRA_SHOP_SPELL_ID = "shop_spell_id";
    public static final String EXTRA_SHOP_GROUP_ID = "shop_group_id";

    /**
     * Shop codes do not match course codes for the same kind: face-to-face is 7 as a course type
     * but 6 as a shop type, and system is 9 against 7.
     */
    public static final int SHOP_TYPE_COURSE = 1;
    public static final int SHOP_TYPE_LIBRARY = 4;  //图书馆
    public static final int SHOP_TYPE_FACE = 6;     //面授
    public static final int SHOP_TYPE_SYSTEM = 7;   //系统课
    public static final int SHOP_TYPE_VIP = 5;   //VIP
    public static final int SHOP_TYPE_BOOKS = 3;    //书籍


    /**
     * Only the six concrete course types get a label, for example 5 gives "录播"; COURSE_TYPE_OTHER,
     * COURSE_TYPE_ALL and any unlisted value fall through and return null, so callers must handle
     * null.
     */
    public static String getCoureName(int type){
        String name = null;
        switch (type){
            case COURSE_TYPE_LIVE:
                name = "直播";
                break;
            case COURSE_TYPE_PUBLIC:
                name = "公开课";
                break;
            case COURSE_TYPE_RECORDING:
                name = "录播";
                break;
            case COURSE_TYPE_FACE:
                name = "面授";
                break;
            case COURSE_TYPE_AUDIO:
                name = "音频";
                break;
            case COURSE_TYPE_SYSTEM:
                name = "系统";
                break;
        }
        return name;
    }

}
