// Stand-in for QuickSDK's user entity (outside code): fields nobody set read as "".
package com.quicksdk.entity;

public class UserInfo {
    private String uid = "";
    private String userName = "";
    private String token = "";
    private String channelToken = "";

    public String getUID() {
        return uid;
    }

    public void setUID(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannelToken() {
        return channelToken;
    }
}
