package com.baijiayun.basic.mvp;

/**
 * What every presenter may ask of its view: the four page states, a loading dialog and a toast.
 */
public interface MultiStateView {
    void showLoadView();

    void showNoNetWork();

    void showNoData();

    void showErrorData();

    void showLoadV();

    void showLoadV(String msg);

    void closeLoadV();

    void showToastMsg(String msg);
}
