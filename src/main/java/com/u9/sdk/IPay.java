package com.u9.sdk;

/**
 * Starts a payment using the fields carried by PayParams.
 */
public interface IPay {
	/**
	 * 支付
	 * @param params 支付参数
	 */
	public void pay(PayParams params);
}
