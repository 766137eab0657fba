package com.solvaria.sdk.callback;

import org.json.JSONObject;

/**
 * Receives the messages that the SDK sends to the game.
 */
public interface TFSDKCallBack {
    /**
     * Every message comes through this one method. The JSON says what it is, e.g. with obj, method
     * and msg keys.
     */
    void sdkToGame(JSONObject msg);
}
