/*
 * Callback contract for the Android activity lifecycle plus permission results, activity results,
 * back presses, configuration changes and new intents; an implementer gets only the events its
 * holder passes on.
 */
package com.u9.sdk;

import android.content.Intent;
import android.content.res.Configuration;

public interface IActivityListener {
	public void onRequestPermissionsResult(int requestCode, String [] permissions, int[] grantResults);
	public void onActivityResult(int requestCode, int resultCode, Intent data);
	public void onResume();
	public void onRestart();
	public void onPause();
	public void onStop();
	public void onDestroy();
	public void onBackPressed();
	public void onConfigurationChanged(Configuration newConfig);
	public void onNewIntent(Intent intent);
	public void onStart();
}
