/*
 * Bridges a game's native side to the U9 SDK. Native calls arrive through extFunc, login, logout,
 * setPay and getResult, and SDK events come back through the listener set in initU9Sdk, which
 * records each result and forwards it to the native onResult. Login has two steps: the SDK login
 * callback stores loginResult and sets loginState to 1. A CPLOGIN code then makes cpLogin check
 * the sid with the game server, and a ret of 1 sets loginState to 2.
 */
package com.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.u9.sdk.IU9SDKListener;
import com.u9.sdk.LoginResult;
import com.u9.sdk.PayParams;
import com.u9.sdk.U9Code;
import com.u9.sdk.impl.U9Pay;
import com.u9.sdk.impl.U9Push;
import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.impl.U9User;
import com.u9.sdk.utils.SDKTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkHelper {
	/**
	 * 0 is logged out, 1 means the SDK reported a login, and 2 means the game server accepted it.
	 * It returns to 0 on failure, logout or account switch.
	 */
	private int loginState = 0;
	/**
	 * When true, the next login() logs out instead and clears the flag.
	 */
	private boolean switchAccount = false;
	
	private LoginResult loginResult;
	
	/**
	 * Holds the last data reported for each result code, for getResult; a later report for a code
	 * replaces the earlier one.
	 */
	@SuppressLint("UseSparseArrays")
	private Map<Integer, String> resultMap = new HashMap<Integer, String>();
	
	private Bundle savedInstanceState;
	
	private static GameSdkHelper _instance = null;
	
	public static GameSdkHelper getInstance() {
		if ( _instance == null ) {
			_instance = new GameSdkHelper();
		}
		return _instance;
	}

	/**
	 * While a request is in flight, another CPLOGIN call returns without sending a second one.
	 */
	private boolean cpLogining = false;
	
	/**
	 * Sends the stored sid to the game server, by POST when the U9_IsPost param is true and by GET
	 * otherwise. With no stored loginResult it starts an SDK login instead.
	 */
	private void cpLogin() {
		if (loginResult != null) {
			if (!cpLogining) {
				cpLogining = true;
				
				String result = null;
				if (U9SDK.getInstance().getSDKParams().getBoolean("U9_IsPost")) {
					String url = U9SDK.getInstance().getSDKParams().getU9LoginUrl_Post();
					Log.e("U9SDK", "url>>"+url);
					result = SDKTools.httpPost(url, loginResult.getSid());
				} else {
					String url = U9SDK.getInstance().getSDKParams().getU9LoginUrl(loginResult.getSid());
					Log.e("U9SDK", "url>>"+url);
					result = SDKTools.httpGet(url);
				}

				// Cleared before the reply is handled, so every outcome allows a new attempt.
				cpLogining = false;
				
				if (result != null) {
					Log.d("U9SDK", result + ">>" + loginResult.toJson());
					
					try {
						JSONObject jsonObject = new JSONObject(result);
						JSONObject msgObj = new JSONObject();
						
						if (jsonObject.getInt("ret") == 1) {
							loginState = 2;
							JSONObject msg = jsonObject.getJSONObject("msg");
							msgObj.put("account", msg.getString("account"));
							msgObj.put("nick_name", msg.getString("nick_name"));
							msgObj.put("flag", msg.getString("flag"));
							msgObj.put("time", msg.getInt("time"));
							msgObj.put("channel", loginResult.getChannel());
							
							U9SDK.getInstance().getSDKParams().account =  msg.getString("account");
							
							// A returned access token is passed to the channel and also kept in
							// the SDK params.
							if (msg.has("access_token")) {
								U9User.getInstance().extFunc(U9Code.CODE_LOGIN_CALLBACK, msg.getString("access_token"));
								U9SDK.getInstance().getSDKParams().token = msg.getString("access_token");
							}
							U9SDK.getInstance().onResult(U9Code.CODE_LOGIN_RESULT,msgObj.toString());
						} else {
							cpLoginFailed(result);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A reply that can't be read fails like a refusal.
						cpLoginFailed(result);
					}
				} else {
					// A null reply also fails the login, and the fail message then ends in "null".
					cpLoginFailed(result);
					
					Log.e("U9SDK", "cpLogin->error->>" + result);
				}
			}
		} else {
			login();
		}	
	}
	
	/**
	 * The server did not confirm the login: it is cleared, so the next check logs in again.
	 */
	private void cpLoginFailed(String result) {
		loginState = 0;
		loginResult = null;
		U9SDK.getInstance().onResult(U9Code.CODE_LOGIN_FAIL,"login_result_fail->>" + result);
	}

	public void changeLoginState(boolean b) {
		switchAccount = b;
	}

	public void doSubmitInfo(int code, String data) {
		U9User.getInstance().extFunc(code, data);
	}
	
	/**
	 * After this, getResult returns "fail" for every code until the SDK reports again.
	 */
	public void exitSdkLogin() {
		loginState = 0;
		loginResult = null;
		resultMap.clear();
	}
	
	/**
	 * Codes 1001-1099 run on the main thread, where UPDATE_APK goes to doUpdateAPK and all others
	 * go to the channel. Codes 1101-1199 go to the channel directly, codes 100 and 101 push or
	 * cancel a notification, and unmatched codes are ignored.
	 */
	public void extFunc(final int code, final String data) {
		Log.i("U9SDK", "GameSdkHelper->>extFunc()-code>>"+code+":data->>"+data);
		
		// 所有渠道特有接口,回调统一从回调接口返回
		if(code>1000 && code<1100) {
			
			U9SDK.getInstance().runOnMainThread(new Runnable() {
				
				@Override
				public void run() {
					// 1099 为更新 APK
					if(code == U9Code.UPDATE_APK) {
						U9SDK.getInstance().doUpdateAPK(data);
					} else {
						U9User.getInstance().extFunc(code, data);
					}
				}
			});
			
		} else if(code>1100 && code<1200) {
			// 平台自定功能接口
			U9User.getInstance().extFunc(code, data);
			
		} else if(code == U9Code.CODE_INFO_SUBMIT) {
			
			doSubmitInfo(code, data);
			
		} else if(code == U9Code.CODE_SWITCH_ACCOUNT) {
			//重设登录标志    
			loginState = 0;
			
			U9User.getInstance().extFunc(code, data);
			
		} else if(code == U9Code.CPLOGIN) {
			cpLogin();
		} else if(code == 100) {
			U9Push.getInstance().push(data);
		} else if(code == 101) {
			U9Push.getInstance().cancel(data);
		}
	}
	
	/**
	 * Codes 300-399 give "fail" even if a result was stored; for example, getResult(350) is "fail"
	 * after onResult(350, ...).
	 */
	public String getResult(int code) {
		if(code>=300 && code<=399) {
			return "fail"; // 这个接口没有结果集
		}
		return resultMap.containsKey(code) ? resultMap.get(code) : "fail";
	}

	public Bundle getSavedInstanceState() {
		return this.savedInstanceState;
	}
	
	public String getSdkParams() {
		return U9SDK.getInstance().getSDKParams().getSdkParamJson();
	}
	
	public void initSdk() {
		U9SDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				U9User.getInstance().initSdk();
			}
		});
	}
	
	/**
	 * The listener is set before init, so any callback raised during init reaches it.
	 */
	public void initU9Sdk(Activity activity) {

		U9SDK.getInstance().setSDKListener(new IU9SDKListener() {
			
			@Override
			public void onLoginResult(LoginResult result){
				GameSdkHelper.this.loginResult = result;
				GameSdkHelper.this.loginState = 1;
			}
			
			@Override
			public  void onResult(int code, String data) {
				// Stored before the logout check, so for logout and change codes exitSdkLogin
				// clears this entry at once and getResult cannot return it.
				GameSdkHelper.this.resultMap.put(code, data);
				if(code == U9Code.CODE_LOGOUT_SUCCESS || code == U9Code.CODE_CHANGE) {
					exitSdkLogin();
				}
				
				getInstance().onResult(code, data);
			}
		});

		U9SDK.getInstance().init(activity);
	}
	
	
	/**
	 * The choice between logout and login is made when the Runnable runs on the main thread, not
	 * at the call.
	 */
	public void login() {
		Log.i("U9SDK", "GameSdkHelper->>login()>>loginState:"+loginState);
		
		U9SDK.getInstance().runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				
				if(switchAccount) {
					Log.i("U9SDK", "GameSdkHelper->>logout()>>switchAccount:"+switchAccount);
					switchAccount = false;
					
					exitSdkLogin();
					U9User.getInstance().logout();
				
				} else {
					Log.i("U9SDK", "GameSdkHelper->>login()>>switchAccount:"+switchAccount);
					U9User.getInstance().login();
				}
			}
		});
	}
	
	public void logout() {
		Log.i("U9SDK", "logout");

		U9SDK.getInstance().runOnMainThread(new Runnable() {
			@Override
			public void run() {
				exitSdkLogin();
				U9User.getInstance().logout();
			}
		});
	}
	
	public native void onResult(int code, String data);
	
	/**
	 * Asks the game server for an order for the parsed params and copies the reply's fields into
	 * them. Only on ret 1 does it start the channel payment on the main thread; any other reply
	 * reports CODE_PAY_FAIL.
	 */
	public void setPay(String payParam) {
		Log.i("U9SDK", "GameSdkHelper->>setPay()->>" + payParam);
		
		final PayParams payParams = PayParams.create(payParam);
		
		String url = U9SDK.getInstance().getSDKParams().getU9OrderUrl(payParams);
		
		Log.e("U9SDK-ORDER-URL", url);
		
		String result = SDKTools.httpGet(url);

		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				if (jsonObject.getInt("ret") == 1) {
					String order = jsonObject.getString("msg");
					// For example, order A1 on server 7 gives orderId=A1#serverId=7.
					payParams.setCustomInfo(String.format("orderId=%s#serverId=%s", order, payParams.getServerId()));
					payParams.setOrderId(order);
					
					// A missing accessKey or orderNumber becomes an empty string, while an absent
					// submit_time or sign leaves the params unchanged.
					String accessKey = "";
					if (jsonObject.has("accessKey")) {
						accessKey = jsonObject.getString("accessKey");
					}
					
					String transNo = "";
					if (jsonObject.has("orderNumber")) {
						transNo = jsonObject.getString("orderNumber");
					}
					
					if (jsonObject.has("submit_time")) {
						payParams.setSubmitTime(jsonObject.getString("submit_time"));
					}
					
					if (jsonObject.has("sign")) {
						payParams.setSign(jsonObject.getString("sign"));
					}
					
					payParams.setAccessKey(accessKey);
					payParams.setTransNo(transNo);
					
					U9SDK.getInstance().runOnMainThread(new Runnable() {
						@Override
						public void run() {
							U9Pay.getInstance().pay(payParams);
						}
					});

				} else {
					U9SDK.getInstance().onResult(U9Code.CODE_PAY_FAIL,"http cp orderId error" + result);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				U9SDK.getInstance().onResult(U9Code.CODE_PAY_FAIL,"http cp orderId error" + result);
			}
		} else {
			U9SDK.getInstance().onResult(U9Code.CODE_PAY_FAIL,"http cp server orderId error");
		}
	}
	
	public void setSavedInstanceState(Bundle savedInstanceState) {
		this.savedInstanceState = savedInstanceState;
	}


}
