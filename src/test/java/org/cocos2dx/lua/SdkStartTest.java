/*
 * Launches the app once and checks the values each SDK took at start-up: U9 channel 530, the TF
 * app and Reyun ids, the TFSDK init log lines and the key Baidu push was started with.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.android.pushservice.PushManager;
import com.solvaria.sdk.model.TFAppInfo;
import com.u9.sdk.impl.U9SDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The game's start brings up U9, its plugins, the TF SDK, QuickSDK and Baidu push. */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void gameStartInitialisesEverySdk() throws Exception {
        GameRun.launch();

        assertEquals(530, U9SDK.getInstance().getU9Channel());
        assertEquals("1001", TFAppInfo.CP_APPID);
        assertEquals("ry1001", TFAppInfo.REYUN_ID);
        assertTrue(ShadowLog.getLogsForTag("TFSDK").stream().anyMatch(l -> l.msg.startsWith("====INIT_TFSDK")));
        assertTrue(ShadowLog.getLogsForTag("TFSDK").stream().anyMatch(l -> l.msg.equals("初始化成功true")));
        // The push stub keeps the last key handed to startWork, so this shows which key the app
        // passed in.
        assertEquals("YOUR_BAIDU_PUSH_API_KEY", PushManager.getApiKey());
    }
}
