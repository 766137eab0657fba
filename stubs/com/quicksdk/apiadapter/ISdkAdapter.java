// Stand-in for QuickSDK's channel adapter interface (outside code): the members the adapters implement.
package com.quicksdk.apiadapter;

import android.app.Activity;

public interface ISdkAdapter {
    boolean isShowExitDialog();

    String getChannelSdkVersion();

    String getSdkSubVersion();

    void init(Activity activity);

    void checkUpdate(Activity activity);

    void exit(Activity activity);
}
