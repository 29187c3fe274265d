/*
 * Gives subclasses a fixed startup template, and a view lookup whose result is cast to whatever
 * View type the caller assigns it to.
 */
package com.baijiayun.basic.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * Runs initView, registerListener and processLogic, in that order, from onCreate.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The framework's own setup must finish before any hook touches views; MvpActivity relies
        // on this order to have its presenter ready before initView.
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        registerListener();
        processLogic(savedInstanceState);
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void registerListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    public <T extends View> T getViewById(int id) {
        return findViewById(id);
    }
}
