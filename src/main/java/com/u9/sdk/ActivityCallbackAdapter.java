/*
 * Gives every IActivityListener callback an empty body, so a subclass overrides only the lifecycle
 * events it handles and every other call does nothing.
 */
package com.u9.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Empty IActivityListener: subclasses override only the lifecycle calls they need.
 */
public class ActivityCallbackAdapter implements IActivityListener {

	/**
	 * Permission grants are ignored unless a subclass overrides this.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onRestart() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onBackPressed() {
	}

	/**
	 * Configuration changes are likewise dropped by default.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onStart() {
	}
}
