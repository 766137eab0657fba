package com.u9.sdk;

/**
 * Account side of a channel SDK: setup, login, logout and an open key/value hook.
 */
public interface IUser {
	/**
	 * 扩展功能
	 * @param key 键
	 * @param value 值
	 */
	public void extFunc(int key, String value);
	/**
	 * 初始化SDK
	 */
	public void initSDK();

	/**
	 * 开始登录
	 */
	public void login();

	/**
	 * 开始登出用户
	 */
	public void logout();

}
