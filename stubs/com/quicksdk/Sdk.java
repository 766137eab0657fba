// Stand-in for QuickSDK's Sdk class (outside code): init loads the QuickSDK settings and hands
// on to the channel's SdkAdapter; each lifecycle call is logged under "QuickSDK".
package com.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.quicksdk.apiadapter.kuyou.SdkAdapter;
import com.quicksdk.utility.AppConfig;

public class Sdk {
    private static final Sdk instance = new Sdk();

    public static Sdk getInstance() {
        return instance;
    }

    /**
     * Code and key go unused here; QuickSDK's init uses them to identify the product.
     */
    public void init(Activity activity, String productCode, String productKey) {
        AppConfig.getInstance().load(activity);
        SdkAdapter.getInstance().init(activity);
    }

    public void exit(Activity activity) {
        SdkAdapter.getInstance().exit(activity);
    }

    /**
     * Only logs here; QuickSDK's own passes lifecycle calls to the channel SDK.
     */
    public void onCreate(Activity activity) {
        Log.d("QuickSDK", "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d("QuickSDK", "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d("QuickSDK", "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d("QuickSDK", "onResume");
    }

    public void onPause(Activity activity) {
        Log.d("QuickSDK", "onPause");
    }

    public void onStop(Activity activity) {
        Log.d("QuickSDK", "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d("QuickSDK", "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d("QuickSDK", "onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d("QuickSDK", "onActivityResult");
    }
}
