package com.u9.sdk;

/**
 * code takes values from U9Code; login account data arrives through onLoginResult.
 */
public interface IU9SDKListener {

	/**
	 * 渠道回调给CP的结果
	 * @param code  回调码
	 * @param result  结果信息
	 */
	public void onResult(int code, String result);

	public void onLoginResult(LoginResult loginResult);
}
