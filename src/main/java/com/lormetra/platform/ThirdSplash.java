/*
 * Shows QuickSDK's splash screen on a white background, then opens the cocos2d-x Lua activity by
 * class name and closes itself.
 */
package com.lormetra.platform;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class ThirdSplash extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        try {
            Class mainActivity = Class.forName("org.cocos2dx.lua.AppActivity");//这个mainActivity是游戏运行所依赖的activity
            Intent intent = new Intent(this,mainActivity);
            startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // Runs even when the class lookup fails, so the splash closes in that case too.
        finish();
    }
}
