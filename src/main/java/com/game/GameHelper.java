/*
 * Keeps one shared Activity, set by init, and uses it to read the app's version name and to post
 * work to the UI thread. Wake-lock requests pass straight to U9SDK. Before init, getProjVersion's
 * lookup throws inside its try and it returns "-1".
 */
package com.game;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.util.Log;

import com.u9.sdk.impl.U9SDK;

public class GameHelper {
	private static GameHelper _instance = null;
	private Activity context;
	
	public static GameHelper getInstance() {
		if ( _instance == null ) {
			_instance = new GameHelper();
		}
		return _instance;
	}
	
	public String getProjVersion() {
		String projVersion = "-1";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			projVersion = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("U9SDK", "getProjVersion->error->>", e);
		}
		return projVersion;
	}
	
	public void init(Activity context) {
		this.context = context;
	}
	
	public void runOnMainThread(Runnable action) {
		// Before init there is no Activity, so the action is dropped without running.
		if (context != null) {
			context.runOnUiThread(action);
		}
	}
	
	public void setWakeLock(int isLock) {
		U9SDK.getInstance().setWakeLock(isLock);
	}

}
