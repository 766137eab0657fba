/*
 * Maps each TF server call to a URL and sends it: four methods build on TFAppInfo.USER_CENTER_URL,
 * three on PAYMENT_URL and three on ANALYSIS_URL. Each adds a fixed path and hands the caller's
 * JSON and callback to send. Every method returns void, so the answer reaches the caller only
 * through its TFHttpCallBack, whether the request succeeds or fails.
 */
package com.solvaria.sdk.service;

import android.app.Activity;

import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.TFAppInfo;
import com.solvaria.sdk.utils.HttpUtils;

import org.json.JSONObject;

/**
 * The TF server's calls: each sends its JSON to the user centre, pay or analysis URL plus the
 * call's own path, and answers through the callback.
 */
public class SdkToServerService {

    private static void send(Activity activity, String url, JSONObject params, TFHttpCallBack callBack) {
        // A new HttpUtils is built for every request, and connect takes the params before the url.
        new HttpUtils().connect(params, url, activity, callBack);
    }

    public static void Init(Activity activity, JSONObject params, TFHttpCallBack callBack) {
        // With a user-centre base of BASE + "/tf/user", Init posts to BASE + "/tf/user/init";
        // every other method joins its base and path the same way.
        send(activity, TFAppInfo.USER_CENTER_URL + "/init", params, callBack);
    }

    public static void Login(Activity activity, JSONObject params, TFHttpCallBack callBack) {
        send(activity, TFAppInfo.USER_CENTER_URL + "/login", params, callBack);
    }

    public static void Register(Activity activity, JSONObject params, TFHttpCallBack callBack) {
        send(activity, TFAppInfo.USER_CENTER_URL + "/register", params, callBack);
    }

    public static void ThirdLogin(Activity activity, JSONObject params, TFHttpCallBack callBack) {
        send(activity, TFAppInfo.USER_CENTER_URL + "/thirdLogin", params, callBack);
    }

    public static void Pay(Activity activity, JSONObject params, TFHttpCallBack callBack) {
        send(activity, TFAppInfo.PAYMENT_URL + "/pay", params, callBack);
    }

    public static void PayOrder(Activity activity, JSONObject params, TFHttpCallBack callBack) {
        send(activity, TFAppInfo.PAYMENT_URL + "/payOrder", params, callBack);
    }

    public static void SwitchPayType(Activity activity, JSONObject params, TFHttpCallBack callBack) {
        send(activity, TFAppInfo.PAYMENT_URL + "/switchPayType", params, callBack);
    }

    public static void analysisLogin(Activity activity, JSONObject params, TFHttpCallBack callBack) {
        // These reuse the /login and /pay paths of Login and Pay and are told apart from them only
        // by the analysis base URL.
        send(activity, TFAppInfo.ANALYSIS_URL + "/login", params, callBack);
    }

    public static void analysisPay(Activity activity, JSONObject params, TFHttpCallBack callBack) {
        send(activity, TFAppInfo.ANALYSIS_URL + "/pay", params, callBack);
    }

    public static void analysisAppActive(Activity activity, JSONObject params, TFHttpCallBack callBack) {
        send(activity, TFAppInfo.ANALYSIS_URL + "/active", params, callBack);
    }
}
