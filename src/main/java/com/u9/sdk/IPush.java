package com.u9.sdk;

/**
 * Tags set with push are the ones cancel takes back.
 */
public interface IPush {
	/**
	 * 设置推送标签
	 * @param tag
	 */
	public void push(String tag);
	
	/**
	 * 取消推送标签
	 * @param tag
	 */
	public void cancel(String tag);
}
