/*
 * Gates Android logging under one tag by a settable static level: errors print at level 1 and
 * above, warnings at 2, debug at 3, and info only at 4, the default; level 0 or below prints
 * nothing.
 */
package com.solvaria.sdk.utils;

import android.util.Log;

import com.solvaria.sdk.model.TFAppInfo;

public class LogUtil {

	// 4：全部
	// 3：通常不可见log&以上
	// 2：通常可见log&以上
	public static int LOG_LEVEL = 4;

	public static void d(String message) {
		if (LOG_LEVEL >= 3) {
			Log.d(TFAppInfo.TAG, "" + message);
		}
	}

	public static void e(String message) {
		if (LOG_LEVEL >= 1) {
			Log.e(TFAppInfo.TAG, "" + message);
		}
	}

	public static void i(String message) {
		if (LOG_LEVEL >= 4) {
			Log.i(TFAppInfo.TAG, "" + message);
		}
	}

	public static void setLogLevel(int l) {
		LOG_LEVEL = l;
	}

	public static void w(String message) {
		if (LOG_LEVEL >= 2) {
			Log.w(TFAppInfo.TAG, "" + message);
		}
	}

}
