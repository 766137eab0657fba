package com.upack.helper;

import android.os.Build;

/**
 * What the SDK knows of the device and the game: the device name and platform; nothing tells it
 * the rest, which is null.
 */
public class SdkInfo {
    private static SdkInfo instance;

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized SdkInfo getInstance() {
        if (instance == null) {
            instance = new SdkInfo();
        }
        return instance;
    }

    public String getSdkVersion() {
        return null;
    }

    public String getVersionCode() {
        return null;
    }

    public String getDeviceId() {
        return null;
    }

    public String getDeviceName() {
        // The device model name from the build properties.
        return Build.MODEL;
    }

    public String getPlatform() {
        // A fixed value. Callers must null-check every getter that returns null.
        return "android";
    }

    public String getProductCode() {
        return null;
    }

    public String getChannelCode() {
        return null;
    }

    public String getAuthToken() {
        return null;
    }

    public String getUid() {
        return null;
    }

    public String getImei() {
        return null;
    }

    public String getGameRoleId() {
        return null;
    }

    public String getGameRoleName() {
        return null;
    }

    public String getGameRoleServer() {
        return null;
    }
}
