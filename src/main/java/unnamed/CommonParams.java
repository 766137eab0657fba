/*
 * Gathers the shared request fields from the SdkInfo singleton into a map when constructed, and
 * serialises that map to a JSON string. These fields are versions, device, platform, product and
 * channel codes, auth token, timestamp, user and game role details. The map is public, so callers
 * can add or replace entries before calling toJson.
 */
package unnamed;

import com.upack.helper.HttpHelper;
import com.upack.helper.SdkInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommonParams {
    public HashMap<String, Object> params;

    public CommonParams() {
        this.params = new HashMap<String, Object>();
        params.put("sdkVersion", SdkInfo.getInstance().getSdkVersion());
        params.put("gameVersion", SdkInfo.getInstance().getVersionCode());
        params.put("device_id", SdkInfo.getInstance().getDeviceId());
        params.put("device_name", SdkInfo.getInstance().getDeviceName());
        params.put("platform", SdkInfo.getInstance().getPlatform());
        params.put("product_code", SdkInfo.getInstance().getProductCode());
        params.put("channel_code", SdkInfo.getInstance().getChannelCode());
        String authToken = SdkInfo.getInstance().getAuthToken();
        long currentTimeMillis = System.currentTimeMillis();
        if (authToken == null) {
            // The fallback token is built from the same millisecond reading that is stored under
            // "time", so the two values always match.
            authToken = HttpHelper.createToken(String.valueOf(currentTimeMillis));
        }
        params.put("authToken", authToken);
        params.put("time", currentTimeMillis);
        params.put("uid", SdkInfo.getInstance().getUid());
        params.put("imei", SdkInfo.getInstance().getImei());
        params.put("game_role_id", SdkInfo.getInstance().getGameRoleId());
        params.put("game_role_name", SdkInfo.getInstance().getGameRoleName());
        params.put("game_role_server", SdkInfo.getInstance().getGameRoleServer());
    }

    public final String toJson() {
        JSONObject jsonObj = new JSONObject();
        for (String key : params.keySet()) {
            try {
                // A key whose put throws JSONException is logged and left out, and the other keys
                // are still written.
                jsonObj.put(key, params.get(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObj.toString();
    }
}
