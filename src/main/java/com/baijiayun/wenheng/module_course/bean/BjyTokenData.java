package com.baijiayun.wenheng.module_course.bean;

/**
 * How to enter a chapter: type "1" is the live room, otherwise playback of room_id with token.
 */
public class BjyTokenData {
    private String type;
    private long room_id;
    private String token;
    private String student_code;

    public String getType() {
        return type;
    }

    public long getRoom_id() {
        return room_id;
    }

    public String getToken() {
        return token;
    }

    public String getStudent_code() {
        return student_code;
    }
}
