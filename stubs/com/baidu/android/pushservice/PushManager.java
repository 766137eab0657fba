// Stand-in for Baidu's push service (outside code): startWork keeps what it was last handed.
package com.baidu.android.pushservice;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static String apiKey;

    public static void startWork(Context context, int loginType, String key) {
        apiKey = key;
        Log.i("BaiduPush", "startWork loginType=" + loginType + " key=" + key);
    }

    public static String getApiKey() {
        return apiKey;
    }
}
