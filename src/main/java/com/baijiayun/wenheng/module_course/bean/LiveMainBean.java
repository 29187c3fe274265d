package com.baijiayun.wenheng.module_course.bean;

import java.util.List;

/**
 * The server's answer for the live-course list: one entry per day.
 */
public class LiveMainBean {
    private List<LiveMainData> list;

    public List<LiveMainData> getList() {
        return list;
    }
}
