package com.u9.sdk.utils;

/**
 * <p>描述：SDK状态
 */
public enum SDKState {

	/** 默认初始状态 */
	StateDefault, 
	/** 正在初始化 */
	StateIniting, 
	/** 初始化完成状态 */
	StateInited, 
	/** 正在登陆状态 */
	StateLogin,
	/** 登陆成功状态 */
	StateLogined; 
}
