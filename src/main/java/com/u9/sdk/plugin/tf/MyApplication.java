/*
 * Application entry point that runs ThirdApplication's setup, then passes itself to
 * ThirdPlatform's appOnCreate.
 */
package com.u9.sdk.plugin.tf;

import com.lormetra.platform.ThirdApplication;
import com.lormetra.platform.ThirdPlatform;

public class MyApplication extends ThirdApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        ThirdPlatform.getInstance().appOnCreate(this);
    }
}
