package com.baijiayun.basic.libwapper.http.observer;

/**
 * A BaseObserver that HttpManager tells, before the request starts, with onPreRequest.
 */
public abstract class BJYNetObserver<T> extends BaseObserver<T> {

    public abstract void onPreRequest();
}
