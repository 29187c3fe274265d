package com.baijiayun.basic.libwapper.http.exception;

/**
 * A failed request: the HTTP or API status code, and the message to show.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
