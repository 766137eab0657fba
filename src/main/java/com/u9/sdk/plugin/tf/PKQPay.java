/*
 * Implements IPay by handing each payment, with the Activity given at construction, to the shared
 * PKQSDK instance.
 */
package com.u9.sdk.plugin.tf;

import android.app.Activity;

import com.u9.sdk.IPay;
import com.u9.sdk.PayParams;

public class PKQPay implements IPay{
	private Activity context;

	public PKQPay(Activity context) {
		this.context = context;
	}

	@Override
	public void pay(PayParams params) {
		PKQSDK.getInstance().pay(context,params);
	}
}
