/*
 * Holds the logged-in user's id, nickname and avatar; AppUserInfoHelper stores it with Gson, so
 * these field names are the keys of the stored JSON.
 */
package com.baijiayun.basic.bean;

/**
 * The logged-in user, as the login module stores it.
 */
public class UserLoginBean {
    private String uid;
    private String user_nickname;
    private String avatar;

    public UserLoginBean(String uid, String user_nickname, String avatar) {
        this.uid = uid;
        this.user_nickname = user_nickname;
        this.avatar = avatar;
    }

    public String getUid() {
        return uid;
    }

    public String getUserNiceName() {
        return user_nickname;
    }

    public String getUserAval() {
        return avatar;
    }
}
