/*
 * Route paths for pages as two-segment strings, the first segment naming the area: course,
 * teacher, library, public, books or live.
 */
package www.baijiayun.zywx.module_common.config;

/**
 * Fields in an interface are already public, static and final, so the explicit modifiers below
 * change nothing.
 */
public interface RouterConstant {

    /**课程目录*/
    public static final String PAGE_COURSE_CHAPTER = "/course/chapter";
    /**我的学习*/
    public static final String PAGE_MY_LEARN_INFO = "/course/mylearninfo";
    /**课程信息*/
    public static final String PAGE_COURSE_INFO = "/course/info";
    /**老师列表*/
    public static final String PAGE_TEACHER_LIST = "/teacher/teacherlist";
    /**面授列表*/
    public static final String PAGE_FACE_LIST = "/course/facelist";
    /**课程搜索*/
    public static final String Page_COURSE_SEARCH = "/course/search";
    /**图书馆*/
    public static final String PAGE_LIBRARY = "/library/main";
    /**我的图书馆*/
    public static final String PAGE_MY_LIBRARY = "/library/mylibrary";
    /**图书馆详情*/
    public static final String PAGE_LIBRARY_DETAIL = "/library/detail";
    /**地址管理*/
    public static final String PAGE_ADDRESS = "/public/address";
    /**图书详情*/
    public static final String PAGE_BOOKS_DETAIL = "/books/detail";
    /**图书首页*/
    public static final String PAGE_BOOKS = "/books/main";

    /**进入直播教室*/
    public static final String PAGE_LIVE_ROOM = "/live/liveroom";
}
