package com.baijiayun.basic.bean;

/**
 * The API's answer: status 200 means success, msg tells why not, data is the payload.
 */
public class Result<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
