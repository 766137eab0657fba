/*
 * Creates MEUser by name through its Activity constructor, so the test needs only IUser at compile
 * time, then checks what init and login report to the game.
 */
package com.u9.sdk.plugin.me;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.u9.sdk.IUser;

import org.cocos2dx.lua.GameRun;
import org.cocos2dx.lua.ShadowGameSdkHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The test login plugin reports init and login to the game through U9SDK. */
@RunWith(RobolectricTestRunner.class)
public class MEUserTest {

    @Test
    public void initAndLoginReport2And4() throws Exception {
        Activity game = GameRun.launch().get();
        ShadowGameSdkHelper.results.clear();
        IUser user = (IUser) Class.forName("com.u9.sdk.plugin.me.MEUser").getDeclaredConstructor(Activity.class).newInstance(game);

        user.initSDK();
        user.login();

        // Code 2 with init_success must come before code 4 with the login text test.
        assertEquals("[2 init_success, 4 test]", ShadowGameSdkHelper.results.toString());
    }
}
