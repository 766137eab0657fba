// Stand-in for the game's activity (the cocos2d-x engine's, outside code): it does what the game
// does with this SDK, starts it and logs in, and forwards each lifecycle call to U9SDK. Its
// screen is a plain view.
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.game.GameHelper;
import com.game.GameSdkHelper;
import com.u9.sdk.impl.U9SDK;

public class AppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View screen = new View(this);
        screen.setBackgroundColor(Color.BLACK);
        setContentView(screen);
        GameSdkHelper.getInstance().setSavedInstanceState(savedInstanceState);
        GameHelper.getInstance().init(this);
        GameSdkHelper.getInstance().initU9Sdk(this);
        GameSdkHelper.getInstance().initSdk();
        GameSdkHelper.getInstance().login();
    }

    @Override
    protected void onStart() {
        super.onStart();
        U9SDK.getInstance().onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        U9SDK.getInstance().onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        U9SDK.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        U9SDK.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        U9SDK.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        U9SDK.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        U9SDK.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        U9SDK.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U9SDK.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        U9SDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        U9SDK.getInstance().onBackPressed();
    }
}
