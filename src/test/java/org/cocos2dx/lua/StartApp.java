package org.cocos2dx.lua;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.pushservice.PushManager;
import com.game.GameSdkHelper;
import com.solvaria.sdk.model.TFAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: launches the app, lets the game start the SDK and log in, presses the game's enter
 * button (the server-side login check) and prints what the game received and what it shows.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity game = GameRun.launch().get();
        // This is the press of the game's enter button, the server-side login check.
        GameSdkHelper.getInstance().extFunc(18, "");
        // The first child of the content view is the view the game set as its screen.
        View screen = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // The size is printed as it stands after launch, whatever layout has run by then.
        System.out.println("Showing: " + game.getClass().getName() + " (" + game.getTitle() + "), a "
                + screen.getClass().getSimpleName() + " " + screen.getWidth() + "x" + screen.getHeight());
        System.out.println("TF SDK init: app " + TFAppInfo.CP_APPID + ", reyun id " + TFAppInfo.REYUN_ID);
        System.out.println("Baidu push started with key " + PushManager.getApiKey());
        System.out.println("Results the game received:");
        for (String result : ShadowGameSdkHelper.results) {
            System.out.println("  " + result);
        }
    }
}
