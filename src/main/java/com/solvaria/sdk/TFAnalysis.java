/*
 * Sends two kinds of analytics reports to the server through SdkToServerService: a login report at
 * most once per calendar day, and a payment report on every call. Both build a JSON payload from
 * static fields of TFAppInfo and TFPayInfo and use the context held by TFSDK, so TFSDK must
 * already have a context. A private SharedPreferences file named "analysis" stores the last day a
 * login was reported. Both callbacks only log on success and do nothing on failure.
 */
package com.solvaria.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.TFAppInfo;
import com.solvaria.sdk.model.TFPayInfo;
import com.solvaria.sdk.service.SdkToServerService;
import com.solvaria.sdk.utils.AndroidTools;
import com.solvaria.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上报接口
 */
public class TFAnalysis {

	private static TFAnalysis instance;
	/**
	 * Reassigned from the SDK context on every analysidLogin call.
	 */
	private static SharedPreferences sharedPre;

	/**
	 * 调用数据上报--登录量 通过获取间隔键value与当前日期 比较，不同上报。
	 * 
	 * @param activity
	 */
	public static void analysidLogin(Activity activity) {
		sharedPre = TFSDK.getInstance().getContext()
				.getSharedPreferences("analysis", Context.MODE_PRIVATE);
		String lastLogin = sharedPre.getString("lastLogin", "");
		String today = AndroidTools.getDay();
		// On a fresh install the stored default is "", which never equals today, so the first call
		// reports.
		if (today.equals(lastLogin)) {
			LogUtil.e("今日已不是第一次登录。");

		} else {
			LogUtil.e("今日第一次登录。");
			SharedPreferences.Editor editor = sharedPre.edit();
			// The day is saved before the request is sent, so a failed upload is not tried again
			// until the next day.
			editor.putString("lastLogin", today);
			editor.commit();
			JSONObject json = new JSONObject();
			try {
				json.put("app_id", TFAppInfo.CP_APPID);
				json.put("package_id", TFAppInfo.LOGIC_CHANNEL_ID);
				json.put("os", "2");
				json.put("device_id", AndroidTools.getAndroidID(TFSDK
						.getInstance().getContext()));
				json.put("account", TFAppInfo.LOGIN_USERNAME);
				// Unix time in seconds: integer division of the milliseconds by 1000 drops the
				// remainder.
				json.put("time", System.currentTimeMillis() / 1000);
			} catch (JSONException e) {
				// If a put throws, the partly filled payload is still sent.
				e.printStackTrace();
			}

			SdkToServerService.analysisLogin(TFSDK.getInstance().getContext(),
					json, new TFHttpCallBack() {
						// 成功返回
						@Override
						public void onSuccess(JSONObject result) {
							Log.i(TFAppInfo.TAG, "数据上报-登录成功");
						}

						// 失败返回
						@Override
						public void onFailure(JSONObject result) {
						}
					});
		}
	}

	/**
	 * 调用数据上报--支付量
	 * @param activity
	 */
	public static void analysisPay(Activity activity) {
		JSONObject json = new JSONObject();
		try {
			json.put("app_id", TFAppInfo.CP_APPID);
			json.put("package_id", TFAppInfo.LOGIC_CHANNEL_ID);
			json.put("os", "2");
			json.put("order_num", TFAppInfo.BILL_NO);
			json.put("device_id", AndroidTools.getAndroidID(TFSDK.getInstance()
					.getContext()));
			json.put("pay_type", TFPayInfo.getInstance().getPay_type());
			// The empty-string concatenation sends both values as strings, so a null account is
			// sent as the text "null".
			json.put("is_new", "" + TFAppInfo.IS_NEW);
			json.put("account", "" + TFAppInfo.LOGIN_USERNAME);
			json.put("money", TFPayInfo.getInstance().getTotal_fee());
			json.put("time", System.currentTimeMillis() / 1000);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SdkToServerService.analysisPay(TFSDK.getInstance().getContext(), json,
				new TFHttpCallBack() {
					// 成功返回
					@Override
					public void onSuccess(JSONObject result) {
						Log.d(TFAppInfo.TAG, "数据上报-支付成功");
					}

					// 失败返回
					@Override
					public void onFailure(JSONObject result) {

					}
				});
	}

	/**
	 * Creates the instance on first call; the report methods are static and do not use it.
	 */
	public static TFAnalysis getInstance() {
		if (instance == null) {
			instance = new TFAnalysis();
		}
		return instance;
	}

}
