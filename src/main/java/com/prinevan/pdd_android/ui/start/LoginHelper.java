/*
 * Turns a login response into stored account state and a next screen for the login screens that
 * call onLoginResponse. A failed status only shows the server message. A success stores the phone,
 * both chat accounts, both attestation flags, the user type, sign and uid, then takes one of three
 * routes. The token is written last: at once when no identity is chosen yet, otherwise only inside
 * the chat-login callback, so it is never stored for a user whose chat login failed. Every route
 * that leaves this screen goes through goTo.
 */
package com.prinevan.pdd_android.ui.start;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.prinevan.pdd_android.model.Bean;
import com.prinevan.pdd_android.model.dto.ResultDto;
import com.prinevan.pdd_android.ui.company.CompanyMainActivity;
import com.prinevan.pdd_android.ui.user.UserMainActivity;
import com.prinevan.pdd_android.utils.CommonStorage;
import com.prinevan.pdd_android.utils.CommonUtils;

/**
 * 登录成功后的存储与跳转，验证码登录和密码登录共用。存的内容与 WXBDphoneActivity 绑定手机后相同：
 * 手机号、聊天账号、两个认证状态、用户类型、sign、uid，最后才存 token。
 */
class LoginHelper {

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private LoginHelper() {
    }

    /**
     * status "1" 时存储账号信息并按身份跳转，否则提示 msg。
     *
     * @param phone 登录用的手机号
     */
    static void onLoginResponse(final Activity activity, final Bean response, String phone) {
        // Calling equals on the literal makes a null status count as a failure instead of
        // throwing.
        if (!"1".equals(response.status)) {
            CommonUtils.showToast(response.msg);
            return;
        }
        // Only reached on success; data and result are used without null checks, so a success
        // response must carry them.
        final ResultDto result = response.data.result;
        CommonStorage.setPhoner(phone);
        CommonStorage.setJpImUser(result.jpush_im_user);
        CommonStorage.setJpImCompany(result.jpush_im_company);
        CommonStorage.setUserAttest(result.is_auth_over_job);
        CommonStorage.setCompanyAttest(result.is_auth_over_company);
        CommonStorage.setUType(result.utype);
        CommonStorage.setSign(result.sign);
        CommonStorage.setUid(result.uid);

        // Both flags 0 means no identity is chosen. For example, job 0, company 1 and utype 1 take
        // the company branch, while job 0, company 1 and utype 2 take the job-seeker branch.
        if (result.is_auth_over_job == 0 && result.is_auth_over_company == 0) {
            // 未选择身份：直接保存 token，去选择身份（选择后再登录聊天）
            CommonStorage.setToken(result.token);
            // No chat login here; SelectIdenActivity logs into chat once an identity is picked.
            goTo(activity, SelectIdenActivity.class);
        } else if (1 == result.utype) {
            //企业
            loginChat(activity, CommonStorage.getJpImCompany(), result.token, CompanyMainActivity.class);
        } else {
            //求职
            loginChat(activity, CommonStorage.getJpImUser(), result.token, UserMainActivity.class);
        }
    }

    /**
     * 登录聊天，成功后才保存 token 并进入主页；失败则停留在登录页。
     */
    private static void loginChat(final Activity activity, String imUser, final String token, final Class<?> target) {
        // The callback runs when the chat service answers, after this method has returned.
        JMessageClient.login(imUser, "YOUR_JMESSAGE_PASSWORD", new BasicCallback() {
            @Override
            public void gotResult(int i, String s) {
                // Code 0 is success; any other code stores no token and leaves the user on the
                // calling screen.
                if (i == 0) {
                    CommonStorage.setToken(token);
                    goTo(activity, target);
                } else {
                    CommonUtils.showToast("聊天登录失败~");
                }
            }
        });
    }

    /**
     * 清空任务栈打开目标页，返回键不会再回到登录页。
     */
    private static void goTo(Activity activity, Class<?> target) {
        // NEW_TASK with CLEAR_TASK removes every activity below the target, so Back from the main
        // page exits instead of returning to login; finish() also ends the caller.
        activity.startActivity(new Intent(activity, target)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        activity.finish();
    }
}
