/*
 * Holds one day label and the courses scheduled on that day, as the server sends them.
 */
package com.baijiayun.wenheng.module_course.bean;

import java.util.List;

/**
 * One day and its courses.
 */
public class LiveMainData {
    private String days;
    private List<LiveMainListBean> courseList;

    public String getDays() {
        return days;
    }

    public List<LiveMainListBean> getCourseList() {
        return courseList;
    }
}
