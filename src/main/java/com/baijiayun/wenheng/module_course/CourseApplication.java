/*
 * Initialises the HTTP layer, the stored user helper and ARouter once when the process starts, so
 * later screens can use all three.
 */
package com.baijiayun.wenheng.module_course;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baijiayun.basic.helper.AppUserInfoHelper;
import com.baijiayun.basic.libwapper.http.HttpManager;

/**
 * Sets the framework (HTTP, the stored user) and ARouter going.
 */
public class CourseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HttpManager.init(this);
        AppUserInfoHelper.getInstance().init(this);
        ARouter.init(this);
    }
}
