/*
 * Singleton that saves and loads the logged-in user as JSON under one key in the private
 * preferences file "user". init must be called before saveUserInfo or getUserInfo, since both use
 * the preferences it opens.
 */
package com.baijiayun.basic.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.baijiayun.basic.bean.UserLoginBean;
import com.google.gson.Gson;

/**
 * The stored user, kept as JSON in SharedPreferences by the login module; null while nobody is
 * logged in.
 */
public class AppUserInfoHelper {
    private static final AppUserInfoHelper INSTANCE = new AppUserInfoHelper();
    private static final String KEY_USER = "user_info";
    private SharedPreferences mPrefs;

    public static AppUserInfoHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mPrefs = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public void saveUserInfo(UserLoginBean user) {
        mPrefs.edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public UserLoginBean getUserInfo() {
        String json = mPrefs.getString(KEY_USER, null);
        // Each call parses the stored JSON again, so callers get a new object and edits to it are
        // not saved.
        return json == null ? null : new Gson().fromJson(json, UserLoginBean.class);
    }
}
