/*
 * Network calls behind the login screens: map-based login, SMS code requests, password change and
 * OAuth login. Each one is passed unchanged to HttpApiService through the HttpManager singleton.
 * The Observables are cold, so a request fires only when something subscribes.
 */
package com.baijiayun.wenheng.module_public.mvp.model;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.wenheng.module_public.bean.LoginBean;
import com.baijiayun.wenheng.module_public.bean.SmsCodeBean;
import com.baijiayun.wenheng.module_public.config.HttpApiService;
import com.baijiayun.wenheng.module_public.mvp.contract.LoginController;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel implements LoginController.LoginModel {

    @Override
    public Observable<Result<LoginBean>> getLogin(Map<String, String> map) {
        return HttpManager.getInstance().getService(HttpApiService.class).getLogin(map);
    }

    @Override
    public Observable<Result<SmsCodeBean>> sendCode(String mobile, String type) {
        // The contract method is sendCode, but the service call is getSmsCode; mobile and type
        // pass through untouched.
        return HttpManager.getInstance().getService(HttpApiService.class).getSmsCode(mobile, type);
    }

    @Override
    public Observable<Result> changePwd(Map<String, String> map) {
        return HttpManager.getInstance().getService(HttpApiService.class).changePwd(map);
    }

    @Override
    public Observable<Result<LoginBean>> OauthsLogin(Map<String, String> map) {
        return HttpManager.getInstance().getService(HttpApiService.class).OauthsLogin(map);
    }
}
