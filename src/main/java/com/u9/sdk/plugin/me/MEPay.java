/*
 * Pay plugin whose constructor and pay method do nothing, so payments reach no service.
 */
package com.u9.sdk.plugin.me;

import android.app.Activity;

import com.u9.sdk.IPay;
import com.u9.sdk.PayParams;

/**
 * 支付接口（空实现）
 * 
 */
public class MEPay implements IPay {

	public MEPay(Activity context) {
	}

	@Override
	public void pay(PayParams params) {
	}

}
