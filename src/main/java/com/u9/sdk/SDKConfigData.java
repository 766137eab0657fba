/*
 * Read-only view over the confs object of the parsed config. Its typed getters fall back to false,
 * 0 or an empty string for missing keys, and its builders fill the login and order URL templates
 * with String.format.
 */
package com.u9.sdk;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKConfigData {
	private JSONObject  jsonObject = new JSONObject();

	public final static String U9_Login_Url="U9_Login_Url";

	public final static String U9_Order_Url="U9_Order_Url";

	public final static String U9_Channel="U9_Channel";
	public static String PAY_RSA_PRIVATE="";

	public String account;
	public String openId;
	public String token;
	public String tpid = "0";

	
	public SDKConfigData(JSONObject json){
		try {
			// If confs is absent the field keeps its empty object, so every getter returns its
			// default.
			jsonObject=json.getJSONObject("confs");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gives "Test" when U9_DebugMode is true and an empty string otherwise; it fills the first
	 * login URL placeholder.
	 */
	private String getDebugTestStr() {
		String str = "";
		boolean isDebug = getBoolean("U9_DebugMode");
		if (isDebug) {
			str = "Test";
		}
		return str;
	}

	public boolean getBoolean(String key) {
		return jsonObject.optBoolean(key);
	}

	public int getInt(String key) {
		return jsonObject.optInt(key);
	}
	
	public String getSdkParamJson(){
		Log.i("U9SDK",U9_Channel);
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("channel",getInt(U9_Channel));
			jsonObject.put("platformStr",getStr("U9_Platform"));
			// tpid repeats the channel number from U9_Channel.
			jsonObject.put("tpid",getInt(U9_Channel));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject.toString();
	}
	public String getStr(String key) {
		return jsonObject.optString(key);
	}
	
	public String getU9LoginUrl(String sdkUserData) {
		String loginUrl = getStr(U9_Login_Url);
		// The template's placeholders must take, in order, a string, an integer and a string; a
		// template with fewer placeholders ignores the extra arguments.
		loginUrl = String.format(loginUrl, getDebugTestStr(),
				getInt(U9_Channel), sdkUserData);
		return loginUrl;
	}
	
	public String getU9LoginUrl_Post() {
		String loginUrl = getStr(U9_Login_Url);
		loginUrl = String.format(loginUrl, getInt(U9_Channel));
		return loginUrl;
	}
	
	public String getU9OrderUrl(PayParams params) {
		int channel = getInt(U9_Channel);
		String orderUrl = "";
		// Channel 507 adds the amount times 100 as an int (6.0 becomes 600), then the product name
		// and description.
		if(channel==507){
			orderUrl= String.format(getStr(U9_Order_Url),channel, 
				params.getRoleId(), 
				params.getServerIp(),
				params.getServerPort(),
				params.getServerId(), (int)(params.getAmount()*100), 
				params.getProductName(),
				params.getProductDesc());
		}else if(channel==523){
			// Channel 523 passes the float amount, then one string joining the amount times 10
			// with the product name, e.g. 6.0 and "gem" give "60gem".
			orderUrl=String.format(getStr(U9_Order_Url),channel, 
					params.getRoleId(), 
					params.getServerIp(),
					params.getServerPort(),
					params.getServerId(), params.getAmount(),
					(int)(params.getAmount()*10)+params.getProductName());
		}else{
			orderUrl= String.format(getStr(U9_Order_Url),channel, 
					params.getRoleId(), 
					params.getServerIp(),
					params.getServerPort(),
					params.getServerId());
		}
		return orderUrl;
	}
}
