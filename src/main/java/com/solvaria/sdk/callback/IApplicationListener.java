package com.solvaria.sdk.callback;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Each method mirrors one Application lifecycle callback, so an implementation must be invoked
 * from the matching Application method to see the same order.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Context context);   // Application 的 attachBaseContext

    void onProxyConfigurationChanged(Configuration newConfig);   // Application 的 onConfigurationChanged

    void onProxyCreate();   // Application 的 onCreate
}
