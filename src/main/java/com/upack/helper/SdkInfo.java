package com.upack.helper;

import android.os.Build;

/**
 * What the SDK knows of the device and the game; null for what it has not been told.
 */
public class SdkInfo {
    private static SdkInfo instance;

    private String sdkVersion;
    private String versionCode;
    private String deviceId;
    private String productCode;
    private String channelCode;
    private String authToken;
    private String uid;
    private String imei;
    private String gameRoleId;
    private String gameRoleName;
    private String gameRoleServer;

    public static synchronized SdkInfo getInstance() {
        if (instance == null) {
            instance = new SdkInfo();
        }
        return instance;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return Build.MODEL;
    }

    public String getPlatform() {
        return "android";
    }

    public String getProductCode() {
        return productCode;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getUid() {
        return uid;
    }

    public String getImei() {
        return imei;
    }

    public String getGameRoleId() {
        return gameRoleId;
    }

    public String getGameRoleName() {
        return gameRoleName;
    }

    public String getGameRoleServer() {
        return gameRoleServer;
    }
}
