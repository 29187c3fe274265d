package com.baijiayun.basic.bean;

/**
 * What a share offers: a title, a short text and the link.
 */
public class ShareInfo {
    private String title;
    private String content;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
