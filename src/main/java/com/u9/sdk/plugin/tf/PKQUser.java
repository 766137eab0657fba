/*
 * Implements the U9 IUser interface by forwarding init, login, logout and extra calls to the
 * shared PKQSDK. Init and login pass the config from U9SDK.getSDKParams. The constructor starts
 * SDK init at once, so creating an instance also hooks the Activity's lifecycle.
 */
package com.u9.sdk.plugin.tf;

import android.app.Activity;

import com.u9.sdk.IUser;
import com.u9.sdk.impl.U9SDK;

public class PKQUser implements IUser{
	private Activity context;

	public PKQUser(Activity context) {
		this.context = context;
		initSDK();
	}
	
	@Override
	public void extFunc(int infoid, String extString) {
		PKQSDK.getInstance().extFunc(infoid, extString);
	}

	@Override
	public void initSDK() {
		PKQSDK.getInstance().initSDK(context, U9SDK.getInstance()
				.getSDKParams());
	}

	@Override
	public void login() {
		PKQSDK.getInstance().login(context,U9SDK.getInstance().getSDKParams());
	}

	@Override
	public void logout() {
		PKQSDK.getInstance().ucSdkLogout();
	}

}
