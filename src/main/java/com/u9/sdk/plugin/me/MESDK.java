/*
 * Lazily created single instance that reports success at once: initSdk and login ignore their
 * Activity and send the init-success and login-success codes through U9SDK.onResult.
 */
package com.u9.sdk.plugin.me;

import android.app.Activity;

import com.u9.sdk.U9Code;
import com.u9.sdk.impl.U9SDK;

public class MESDK {
	private static MESDK _instance;

	public static MESDK getInstance() {
		if (_instance == null)
			_instance = new MESDK();
		return _instance;
	}

	private MESDK() {

	}

	public void initSdk(Activity context) {
		U9SDK.getInstance().onResult(U9Code.CODE_INIT_SUCCESS,
				"init_success");
	}

	public void login(Activity context) {
		U9SDK.getInstance().onResult(U9Code.CODE_LOGIN_SUCCESS, "test");
	}
}
