package com.solvaria.sdk.callback;

import org.json.JSONObject;

/**
 * Result of a TF SDK request: the server's reply on success, a {"msg":…} object on failure.
 */
public interface TFHttpCallBack {
    void onSuccess(JSONObject data);

    /**
     * Read the failure reason from the msg key of the given object.
     */
    void onFailure(JSONObject data);
}
