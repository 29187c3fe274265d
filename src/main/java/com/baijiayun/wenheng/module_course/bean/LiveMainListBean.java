package com.baijiayun.wenheng.module_course.bean;

/**
 * One live course; start_play and end_play are epoch seconds as text.
 */
public class LiveMainListBean {
    private String chapter_id;
    private String title;
    private String start_play;
    private String end_play;

    public String getChapter_id() {
        return chapter_id;
    }

    public String getTitle() {
        return title;
    }

    public String getStart_play() {
        return start_play;
    }

    public String getEnd_play() {
        return end_play;
    }
}
