/*
 * Login plugin that keeps the Activity given at construction and passes it to MESDK for initSDK
 * and login; extFunc and logout do nothing.
 */
package com.u9.sdk.plugin.me;

import android.app.Activity;

import com.u9.sdk.IUser;

public class MEUser implements IUser {
	private Activity context;

	@Override
	public void extFunc(int type, String msg) {
	}

	@Override
	public void initSDK() {
		MESDK.getInstance().initSdk(context);
	}

	@Override
	public void login() {
		MESDK.getInstance().login(context);
	}

	@Override
	public void logout() {
	}

	public MEUser(Activity activity) {
		this.context = activity;
	}
}
