/*
 * Empty model that satisfies the password-settings contract and declares no network calls.
 */
package com.baijiayun.wenheng.module_public.mvp.model;

import com.baijiayun.wenheng.module_public.mvp.contract.PasswordSettingsContract;

public class PasswordSettingsModel implements PasswordSettingsContract.IPasswordSettingsModel {
}
