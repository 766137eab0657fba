package com.solvaria.sdk.utils;

/**
 * The keys this would decrypt are hidden by the product and are not decoded here: every call
 * gives null.
 */
public class AES {

	/**
	 * Every input gives null, and callers must handle that.
	 */
	public static String decrypt(String data, String key) {
		return null;
	}
}
