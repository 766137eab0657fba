// Stand-in for QuickSDK's Extend class (outside code): the channel type from the QuickSDK settings.
package com.quicksdk;

import com.quicksdk.utility.AppConfig;

public class Extend {
    private static final Extend instance = new Extend();

    public static Extend getInstance() {
        return instance;
    }

    public int getChannelType() {
        return AppConfig.getInstance().getChannelType();
    }
}
