/*
 * Drives the login screen: it tracks whether the user signs in by password or by SMS code, builds
 * the request maps for phone login, code sending and third-party login, and sends them through
 * HttpManager with the model's observables. Each request registers its Disposable with
 * addSubscribe and reports progress and errors to the view. Phone login and third-party login both
 * end in loginSuccess, which stores the returned user data, posts a bus event and hands the result
 * to the view. The current login type is the only state kept; it decides which fields login sends
 * and whether the forgot-password action does anything.
 */
package com.baijiayun.wenheng.module_public.mvp.presenter;

import com.baijiayun.basic.bean.Result;
import com.baijiayun.basic.bean.UserLoginBean;
import com.baijiayun.basic.helper.AppUserInfoHelper;
import com.baijiayun.basic.libwapper.http.HttpManager;
import com.baijiayun.basic.libwapper.http.exception.ApiException;
import com.baijiayun.basic.libwapper.http.observer.BJYNetObserver;
import com.baijiayun.basic.utils.AppUtils;
import com.baijiayun.basic.utils.PhoneUtils;
import com.baijiayun.rxbus.RxBus;
import com.baijiayun.rxbus.taskBean.RxMessageBean;
import com.baijiayun.wenheng.module_public.bean.LoginBean;
import com.baijiayun.wenheng.module_public.bean.SmsCodeBean;
import com.baijiayun.wenheng.module_public.mvp.contract.LoginController;
import com.baijiayun.wenheng.module_public.mvp.model.LoginModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class LoginPresent extends LoginController.LoginPresenter {


    /**
     * Starts in password mode; changeLoginType flips it, and login and handleForgetClick read it
     * to choose their behaviour.
     */
    private int mCurrentLoginType = LOGIN_TYPE_PWD;
    private static final int LOGIN_TYPE_PWD = 0;
    private static final int LOGIN_TYPE_CODE = 1;

    public LoginPresent(LoginController.LoginView view) {
        mView = view;
        mModel = new LoginModel();
    }

    @Override
    public void oauthLogin(String type, String openId) {
        // Passes null for code, mobile and password, so the request carries only openid, type and
        // device_type; note that type comes first here but fourth in the five-argument overload.
        oauthLogin(null, null, openId, type, null);
    }

    /**
     * 修改登录方式
     * 0：密码登录
     * 1：验证码登录
     */
    @Override
    public void changeLoginType() {
        if (mCurrentLoginType == LOGIN_TYPE_PWD) {
            mCurrentLoginType = LOGIN_TYPE_CODE;
            mView.showCodeLoginView();
        } else {
            mView.showPwdLoginView();
            mCurrentLoginType = LOGIN_TYPE_PWD;
        }
        // Runs after the flip, so the view receives the new mode: leaving password mode it gets 1,
        // leaving code mode it gets 0.
        mView.updateLoginType(mCurrentLoginType);
    }

    /**
     * 登录网络请求接口
     *
     * @param username 用户名
     * @param pwd      密码
     */
    @Override
    public void login(final String username, final String pwd) {
        //机器码
        String imei_id = PhoneUtils.newInstance().getIMEI(AppUtils.getContext());
        // Request body for phone login; mobile, device_id and device_type are sent in both modes,
        // while the secret fields depend on mCurrentLoginType.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", username);
        //登录类型
        if (mCurrentLoginType == LOGIN_TYPE_PWD) {
            map.put("user_pass", pwd);
        } else {
            // In code mode the pwd argument carries the SMS code, so it goes under sms_code while
            // user_pass is filled with a fixed value.
            map.put("user_pass", "000000");
            map.put("sms_code", pwd);
        }

        map.put("device_id", imei_id);
        map.put("device_type", "4");


        HttpManager.getInstance().commonRequest(mModel.getLogin(map), new BJYNetObserver() {
            @Override
            public void onSuccess(Object loginEntityRequestBaseEntity) {
                handleLoginResult((Result<LoginBean>) loginEntityRequestBaseEntity);
            }

            @Override
            public void onPreRequest() {
                // The loading view opened here is closed in onComplete on success or in onFail on
                // error.
                mView.showLoadV();
            }

            private void handleLoginResult(Result<LoginBean> loginEntityRequestBaseEntity) {
                // The phone number is saved on every successful response, before the new-user
                // check.
                mView.savePhone(username);
                // A new user is sent to the password page with the code or password just entered,
                // and loginSuccess still runs afterwards, so the session is stored in both cases.
                if (loginEntityRequestBaseEntity.getData().getIs_new_user() == 1) {
                    mView.jumpToPasswordPage(pwd,username);
                }
                loginSuccess(loginEntityRequestBaseEntity);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                mView.showToastMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
                mView.closeLoadV();
            }

        });

    }

    /**
     * 登录成功调用接口
     *
     * @param loginEntityRequestBaseEntity 用户登录信息
     */
    private void loginSuccess(Result<LoginBean> loginEntityRequestBaseEntity) {
        // Saving comes first, so the user info is already stored when the bus event is posted and
        // when loginFinish runs.
        saveData(loginEntityRequestBaseEntity);
        RxBus.getInstanceBus().post(new RxMessageBean(3302, null, null));
        mView.loginFinish(loginEntityRequestBaseEntity);
    }

    /**
     * 获取验证码的网络请求
     *
     * @param phoneNumber 手机号
     */
    @Override
    public void sendCode(String phoneNumber) {
        // The model receives the fixed purpose string "login" along with the phone number.
        HttpManager.getInstance().commonRequest(mModel.sendCode(phoneNumber, "login"), new BJYNetObserver() {
            @Override
            public void onSuccess(Object getcodeentityRequestBaseEntity) {
                handleSendCodeResult((Result<SmsCodeBean>) getcodeentityRequestBaseEntity);
            }

            @Override
            public void onPreRequest() {
                // The countdown starts before any answer arrives; onFail stops it again, while a
                // successful send only shows the server message and lets the countdown run.
                mView.beginCountDown();
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            private void handleSendCodeResult(Result<SmsCodeBean> getcodeentityRequestBaseEntity) {
                mView.showToastMsg(getcodeentityRequestBaseEntity.getMsg());
            }

            @Override
            public void onFail(ApiException e) {
                mView.endCountDown();
                mView.showToastMsg(e.getMessage());
            }
        });
    }

    /**
     * 第三方登录接口
     *
     * @param openid    在第三方平台获取到用户信息的openid
     * @param type      注册方式
     */
    @Override
    public void oauthLogin(String code, String mobile, final String openid, final String type, String pwd) {

        Map<String, String> map = new HashMap<>();
        map.put("openid", openid);
        map.put("type", type);

        // Optional fields are added only when non-null, so the two-argument overload sends just
        // openid, type and device_type, while a call that also passes a phone can add sms_code,
        // mobile and user_pass.
        if (code != null) {
            map.put("sms_code", code);
        }
        if (mobile != null) {
            map.put("mobile", mobile);
        }
        map.put("device_type", "1");
        if (pwd != null) {
            map.put("user_pass", pwd);
        }

        HttpManager.getInstance().commonRequest(mModel.OauthsLogin(map), new BJYNetObserver() {
            @Override
            public void onSuccess(Object loginEntityRequestBaseEntity) {
                handleOauthResult((Result<LoginBean>) loginEntityRequestBaseEntity);
            }

            @Override
            public void onPreRequest() {
                mView.showLoadV("验证中...");
            }

            private void handleOauthResult(Result<LoginBean> loginEntityRequestBaseEntity) {
                // onComplete does nothing in this observer, so the loading view from onPreRequest
                // is closed here on success and in onFail on error.
                mView.closeLoadV();
                loginSuccess(loginEntityRequestBaseEntity);
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
                // Error code 210 is not shown as a toast; the view receives the message, the code,
                // openid and type, keeping the third-party identity for a follow-up call, while
                // every other code only produces a toast.
                if (e.getErrorCode() == 210) {
                    mView.oauthLoginFails(e.getMessage(), e.getErrorCode(), openid,type);
                } else {
                    mView.showToastMsg(e.getMessage());
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * 点击忘记密码
     */
    @Override
    public void handleForgetClick() {
        //如果是验证码登录，忘记密码按钮不起作用
        if (mCurrentLoginType == LOGIN_TYPE_PWD) {
            mView.startForgetActivity();
        }
    }

    /**
     * 保存登录信息
     */
    private void saveData(Result<LoginBean> loginEntityRequestBaseEntity) {
        // Copies the server response into the app's stored user record; numeric fields become
        // strings by concatenation, for example sex 1 becomes "1", and the vip flag is true only
        // when is_vip equals 1.
        LoginBean data = loginEntityRequestBaseEntity.getData();
        UserLoginBean bean = new UserLoginBean();
        bean.setUid(data.getId() + "");
        bean.setUserAval(data.getAvatar());
        bean.setUserBri(data.getBirthday());
        bean.setUserPhone(data.getMobile());
        bean.setUserSex(data.getSex() + "");
        bean.setUserToken(data.getRemember_token());
        bean.setUserAcc(data.getStatus() + "");
        bean.setUserNiceName(data.getUser_nickname());
        bean.setVip(data.getIs_vip() == 1);
        bean.setUserExt(data.getSignature());
        bean.setUserPwd(data.getId() + "");

        // This stored record is what AppUserInfoHelper.getUserInfo returns later, as used by the
        // login checks in NewsDetailPresenter.
        AppUserInfoHelper.getInstance().saveLoginInfo(bean);
    }
}
