/*
 * Static helpers that read app and device facts for the SDK: a first-launch flag kept in
 * SharedPreferences, the Android ID, the API level, the app label and version name from
 * PackageManager, manifest meta-data, text and properties files from assets, today's date, and a
 * channel tag taken from an entry name inside the installed APK. The methods share no state and
 * can be called in any order. Those that read packages, assets or the APK catch their exceptions,
 * print the stack trace and return null instead of throwing.
 */
package com.solvaria.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.solvaria.sdk.model.TFAppInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AndroidTools {

	/**
	 * 第一次启动判断
	 * 
	 * @param context
	 * @return
	 */
	public static boolean firstIn(Context context) {

		// The flag lives under key "isfer" in the private "info" preferences file; a missing key
		// reads as true, so only the first call after install or a data clear returns true.
		SharedPreferences p = context.getSharedPreferences("info", Context.MODE_PRIVATE);

		boolean isFirst = p.getBoolean("isfer", true);

		boolean flag = false;

		SharedPreferences.Editor editor = p.edit();

		// commit() writes synchronously, so the flag is already stored when this returns; a second
		// call, even right after, reads false and returns false.
		if (isFirst) {

			flag = true;

			editor.putBoolean("isfer", false);

			editor.commit();

		}

		return flag;

	}

	/**
	 * 获取设备的android_id，作为设备的唯一标识
	 * 
	 * @param context
	 * @return
	 */
	public static String getAndroidID(Context context) {
		String androidID = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return androidID;
	}

	/**
	 * 获取android当前版本号
	 * 
	 * @return
	 */
	public static String getAndroidSDKVersion() {
		// The API level is appended with no separator, so level 30 gives "Android30".
		return "Android" + Build.VERSION.SDK_INT;
	}

	/**
	 * 获取当前应用的名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getAppName(Context mContext) {
		String pkName = mContext.getPackageName();
		try {
			PackageInfo packageInfo = mContext.getPackageManager()
					.getPackageInfo(pkName, 0);
			// loadLabel reads a literal label as well as a string resource.
			CharSequence label = packageInfo.applicationInfo.loadLabel(mContext.getPackageManager());
			Log.i(TFAppInfo.TAG, "" + label);
			return label.toString();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only when the package lookup fails, so callers must handle null.
		return null;
	}

	/**
	 * 获取assets目录下的文件内容，各行拼接时去掉换行符
	 * 
	 * @return
	 */
	public static String getAssetConfigs(Context context, String fileName) {
		// Lines are appended with their line breaks dropped, so an asset holding "a" and "b" on
		// two lines yields "ab"; any failure, such as a missing asset, leaves the result null.
		String result = null;
		InputStreamReader isr = null;
		BufferedReader bufReader = null;
		try {
			isr = new InputStreamReader(context.getAssets().open(fileName));
			bufReader = new BufferedReader(isr);
			String line = "";
			StringBuilder builder = new StringBuilder();
			while ((line = bufReader.readLine()) != null) {
				builder.append(line);
			}
			result = builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing the BufferedReader also closes the InputStreamReader it wraps.
			if (bufReader != null) {
				try {
					bufReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (isr != null) {
				try {
					isr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * Loads a properties asset into a map of trimmed keys and values; any exception, such as a
	 * missing file, makes it return null rather than a partial map.
	 */
	public static Map<String, String> getAssetPropConfig(Context context,
			String fileName) {
		Map<String, String> map = null;
		try {
			Properties properties = new Properties();
			InputStream in = context.getAssets().open(fileName);
			properties.load(in);
			in.close();
			map = new HashMap<String, String>();

			for (Map.Entry<Object, Object> entry : properties.entrySet()) {
				String key = entry.getKey().toString().trim();
				String value = entry.getValue().toString().trim();
				// Trimming can make two keys equal; the first one met in the Properties iteration
				// order is kept and later ones are ignored.
				if (!map.containsKey(key)) {
					map.put(key, value);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	/**
	 * 获取当前时间年、月、日
	 * 
	 * @return
	 */
	public static String getDay() {
		Date date = new Date();
		// Uses the default locale and time zone, giving eight digits for year, month and day with
		// no separators.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd",
				Locale.getDefault());
		String result = sdf.format(date);
		Log.i(TFAppInfo.TAG, "当前时间：" + result);
		return result;
	}

	/**
	 * 获取逻辑渠道号
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getLogicChannel(Context context, String key) {

		// sourceDir is the installed APK path, opened as a zip so its entry names under META-INF
		// can be scanned.
		String sourceDir = context.getApplicationInfo().sourceDir;
		String key_start = "META-INF/" + key;
		String info = null;
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			String entryName = null;
			// Only the first matching entry in the zip's entry order is used.
			while (entries.hasMoreElements()) {
				String name = ((ZipEntry) entries.nextElement()).getName();
				if (name.startsWith(key_start)) {
					entryName = name;
					break;
				}
			}
			if (!TextUtils.isEmpty(entryName)) {
				// Everything after the first underscore is returned: with key "channel", entry
				// "META-INF/channel_abc_x" has first part "META-INF/channel", so the result is
				// "abc_x". A name with no underscore, or ending in its only underscore, gives one
				// part and null.
				String[] split = entryName.split("_");
				if (split != null && split.length >= 2) {
					info = entryName.substring(split[0].length() + 1);
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (zipfile != null) {
				try {
					zipfile.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return info;
	}

	/**
	 * 获取应用meta-data节点的数据
	 * 
	 * @param context
	 * @param key
	 * @return
	 */
	public static String getMetaData(Context context, String key) {
		ApplicationInfo appInfo;
		try {
			appInfo = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			if (appInfo != null && appInfo.metaData != null
					&& appInfo.metaData.containsKey(key)) {
				// The value is turned into text by concatenation, so an integer meta-data value
				// 123 comes back as "123"; a missing key is logged and yields null.
				return appInfo.metaData.get(key) + "";
			} else {
				Log.e("TFSDK", "The meta-data key is not exists." + key);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取当前版本的版本号
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersionName(Context mContext) {

		String pkName = mContext.getPackageName();
		String versionName = null;
		try {
			versionName = mContext.getPackageManager().getPackageInfo(pkName,
					0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 判断是否为空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNullOrEmpty(String str) {
		// Whitespace-only strings count as empty, so "  " returns true.
		return str == null || str.trim().length() == 0;
	}

}
