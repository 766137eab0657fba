/*
 * Passes SDK messages to the game through one stored static callback, so setCallBack must run
 * before sendMsgToGame.
 */
package com.solvaria.sdk.service;

import android.util.Log;

import com.solvaria.sdk.callback.TFSDKCallBack;
import com.solvaria.sdk.model.TFAppInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkToGameService {

    static TFSDKCallBack tfsdkCallBack;
    /**
     * 设置SDK向游戏发送消息的回调
     */
    public static void setCallBack(TFSDKCallBack sdkCallBack) {
        tfsdkCallBack = sdkCallBack;
    }

    public static void sendMsgToGame(JSONObject msg) throws JSONException {
        if (msg == null) {
            Log.d(TFAppInfo.TAG,"sdk 调试日志，发送消息标签消息为空，不可以发送");
            return;
        }

        // The message is nested as its string form, giving e.g.
        // {"obj":"Main","method":"sdkSendMsgToGame","msg":"{\"a\":1}"}.
        JSONObject res = new JSONObject();
        res.put("obj", "Main");
        res.put("method", "sdkSendMsgToGame");
        res.put("msg", msg.toString());
        tfsdkCallBack.sdkToGame(res);
    }
}
