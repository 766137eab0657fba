// Stand-in for the Huo SDK (outside code, a channel's sign-in and billing service): sign-in
// answers success with a member id and a token that it issues, billing answers unpaid, and the
// role upload keeps the role it was handed.
package com.game.sdk;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.game.sdk.listener.OnPaymentListener;

import java.util.UUID;

public class HuosdkManager {
    private static final HuosdkManager instance = new HuosdkManager();

    private boolean directLogin;
    private OnLoginListener loginListener;
    private int lastMemberId = 10000;
    private String memberId;
    private RoleInfo roleInfo;

    public static HuosdkManager getInstance() {
        return instance;
    }

    public void setDirectLogin(boolean directLogin) {
        this.directLogin = directLogin;
    }

    public void initSdk(Activity activity, OnInitSdkListener listener) {
        listener.initSuccess("1", "init success");
    }

    public void addLoginListener(OnLoginListener listener) {
        loginListener = listener;
    }

    public void addLogoutListener(OnLogoutListener listener) {
    }

    public void showLogin(boolean isShow) {
        memberId = String.valueOf(++lastMemberId);
        LogincallBack answer = new LogincallBack();
        answer.mem_id = memberId;
        answer.user_token = UUID.randomUUID().toString().replace("-", "");
        Log.d("HuoSDK", "signed in member " + memberId + (directLogin ? " directly" : ""));
        loginListener.loginSuccess(answer);
    }

    public void logout() {
        Log.d("HuoSDK", "signed out member " + memberId);
        memberId = null;
    }

    public void showPay(CustomPayParam payParam, OnPaymentListener listener) {
        PaymentErrorMsg unpaid = new PaymentErrorMsg();
        unpaid.msg = "unpaid";
        listener.paymentError(unpaid);
    }

    public void setRoleInfo(RoleInfo role, SubmitRoleInfoCallBack callBack) {
        roleInfo = role;
        callBack.submitSuccess();
    }

    public RoleInfo getRoleInfo() {
        return roleInfo;
    }
}
