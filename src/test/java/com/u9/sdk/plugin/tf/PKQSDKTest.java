package com.u9.sdk.plugin.tf;

import static org.junit.Assert.assertEquals;

import org.cocos2dx.lua.GameRun;
import org.cocos2dx.lua.ShadowGameSdkHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1, 2 and 4: a failure from the TF SDK reaches the game with its own code. */
@RunWith(RobolectricTestRunner.class)
public class PKQSDKTest {

    @Test
    public void initLoginAndPayFailuresReachTheGame() throws Exception {
        GameRun.launch();
        ShadowGameSdkHelper.results.clear();

        for (int type = 1; type <= 3; type++) {
            PKQSDK.getInstance().callBack.onFailure(new JSONObject().put("type", type).put("msg", "refused"));
        }

        assertEquals("[1 {\"type\":1,\"msg\":\"refused\"}, 5 {\"type\":2,\"msg\":\"refused\"}, 402 {\"type\":3,\"msg\":\"refused\"}]",
                ShadowGameSdkHelper.results.toString());
    }
}
