/*
 * Passes the application's lifecycle events (base context attachment, creation and configuration
 * changes) to the TFSDK singleton, each after the superclass handler has run.
 */
package com.solvaria.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class TFApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
        TFSDK.getInstance().onAppCreate(this);
	}
	@Override
	public void attachBaseContext(Context context) {
		super.attachBaseContext(context);
		// Android calls attachBaseContext before onCreate, so TFSDK receives the context first.
		TFSDK.getInstance().onAppAttachBaseContext(this, context);
	}

	/**
	 * 切换横竖屏
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		TFSDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}
}
