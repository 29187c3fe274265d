package com.baijiayun.wenheng.module_course.bean;

/**
 * The token answer; its data sits under "list".
 */
public class BjyTokenBean {
    private BjyTokenData list;

    public BjyTokenData getList() {
        return list;
    }
}
