package com.solvaria.sdk.callback;

import android.content.Intent;

/**
 * The game activity's lifecycle calls that TFSDK forwards to each registered callback.
 */
public interface IActivityCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    /**
     * onCreate takes no Bundle, so saved state never reaches these callbacks.
     */
    void onCreate();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRestart();

    void onResume();

    void onStart();

    void onStop();
}
