/*
 * Checks how PKQSDK's TF callback maps failure types to game result codes, and what an init
 * without the TF settings asset does. Both tests launch the game and clear the recorded results
 * first, so only calls made here are seen.
 */
package com.u9.sdk.plugin.tf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.game.GameSdkHelper;
import com.u9.sdk.impl.U9SDK;

import org.cocos2dx.lua.GameRun;
import org.cocos2dx.lua.ShadowGameSdkHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A failure from the TF SDK reaches the game with its own code. */
@RunWith(RobolectricTestRunner.class)
public class PKQSDKTest {

    @Test
    public void initLoginAndPayFailuresReachTheGame() throws Exception {
        GameRun.launch();
        ShadowGameSdkHelper.results.clear();

        for (int type = 1; type <= 3; type++) {
            // Calls onFailure directly, with no request behind it.
            PKQSDK.getInstance().callBack.onFailure(new JSONObject().put("type", type).put("msg", "refused"));
        }

        // Type 1 becomes code 1, type 2 code 5 and type 3 code 402, and the failure JSON is passed
        // on as text.
        assertEquals("[1 {\"type\":1,\"msg\":\"refused\"}, 5 {\"type\":2,\"msg\":\"refused\"}, 402 {\"type\":3,\"msg\":\"refused\"}]",
                ShadowGameSdkHelper.results.toString());
    }

    /** An activity whose app has no TF settings asset. */
    public static class NoSettings extends Activity {
        @Override
        public AssetManager getAssets() {
            // The system assets lack the app's files, so the settings asset cannot be opened.
            return Resources.getSystem().getAssets();
        }
    }

    @Test
    public void anInitWithoutSettingsReports1AndLetsLoginThrough() throws Exception {
        GameRun.launch();
        ShadowGameSdkHelper.results.clear();
        // Counted first so the wait needs exactly one more third-party login.
        long logins = GameRun.requests("/tf/user/thirdLogin");

        PKQSDK.getInstance().initSDK(Robolectric.buildActivity(NoSettings.class).setup().get(), U9SDK.getInstance().getSDKParams());
        assertTrue(ShadowGameSdkHelper.results.get(0).startsWith("1 {\"type\":1"));

        // The failed init does not block login, which still reaches the third-party login path.
        GameSdkHelper.getInstance().login();
        GameRun.await(() -> GameRun.requests("/tf/user/thirdLogin") == logins + 1);
    }
}
