/*
 * Bridges the U9 framework to the TFSDK and ThirdPlatform SDKs through one lazily created shared
 * instance. initSDK stores the config and Activity, hooks the host Activity's lifecycle so each
 * event also reaches both SDKs, and starts TFSDK init. Login, pay, logout, exit and role-data
 * reports then go out as JSON requests. Every request passes the single callBack object, which
 * switches on the reply's "type" field, updates the state field and reports to U9SDK through
 * onResult or onLoginResult. initSDK must run first, because login and pay use the Activity it
 * stores, and the pay and login-success paths read its config.
 */
package com.u9.sdk.plugin.tf;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.game.GameSdkHelper;
import com.solvaria.sdk.TFSDK;
import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.TFAppInfo;
import com.lormetra.platform.ThirdPlatform;
import com.u9.sdk.ActivityCallbackAdapter;
import com.u9.sdk.LoginResult;
import com.u9.sdk.PayParams;
import com.u9.sdk.SDKConfigData;
import com.u9.sdk.U9Code;
import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.utils.SDKState;
import com.u9.sdk.utils.SDKTools;

import org.json.JSONException;
import org.json.JSONObject;

public class PKQSDK {
	/**
	 * Activity stored by initSDK; the network check, the login request and the order request all
	 * use it.
	 */
	private Activity _context;
	protected boolean mIsLandscape;
	protected String mAccessToken = null;
	private static PKQSDK _instance;
	/**
	 * Channel config from initSDK; its "U9_Channel" value goes into the order's extra string and
	 * into the LoginResult, and "UC_GameId" also goes into the LoginResult.
	 */
	private SDKConfigData sdkParams;
	/**
	 * Progress through init and login: Default, then Initing while init runs, Inited after init
	 * success or logout, Login while a login request is out, and Logined after login success; an
	 * init failure returns to Default and a login failure to Inited.
	 */
	private SDKState state;

	private PKQSDK() {
		state = SDKState.StateDefault;
	}
	
	/**
	 * Creates the instance on the first call and returns that same one afterwards, so PKQUser and
	 * PKQPay share state, config and callBack.
	 */
	public static PKQSDK getInstance() {
		if (_instance == null) {
			_instance = new PKQSDK();
		}
		return _instance;
	}
	
	public void initSDK(Activity activity, SDKConfigData sdkParams) {
		this.sdkParams = sdkParams;
		Log.e("U9SDK", "the init sdk ");
		_context = activity;
		doSdkInit(_context);
	}
	
	public void login(Activity context, SDKConfigData sdkParams) {
		doSdkLogin(false);
	}
	
	private void doSdkInit(Activity activity){
		// Registers a U9SDK activity callback that relays host Activity events to TFSDK and then
		// ThirdPlatform before the adapter's own handling; onConfigurationChanged and
		// onRequestPermissionsResult run the adapter's handling first instead.
		U9SDK.getInstance().setActivityCallback(new ActivityCallbackAdapter() {

			@Override
			public void onActivityResult(int requestCode, int resultCode, Intent data) {
				Log.d("TFSDK","主activity==>onActivityResult");
				TFSDK.getInstance().onActivityResult(requestCode,resultCode,data);
				ThirdPlatform.getInstance().onActivityResult(requestCode,resultCode,data);
				super.onActivityResult(requestCode, resultCode, data);
			}

			@Override
			public void onBackPressed() {
				Log.e("U9SDK","主activity==>onBackPressed");
				TFSDK.getInstance().onBackPressed();
				ThirdPlatform.getInstance().onBackPressed();
				super.onBackPressed();
			}

			@Override
			public void onConfigurationChanged(Configuration newConfig) {
				super.onConfigurationChanged(newConfig);
				TFSDK.getInstance().onConfigurationChanged(newConfig);
				ThirdPlatform.getInstance().onConfigurationChanged(newConfig);
			}



			@Override
			public void onDestroy() {
				TFSDK.getInstance().onDestroy();
				ThirdPlatform.getInstance().onDestroy();
				super.onDestroy();
			}

			@Override
			public void onNewIntent(Intent intent) {
				Log.d("TFSDK","主activity==>onNewIntent");
				TFSDK.getInstance().onNewIntent(intent);
				ThirdPlatform.getInstance().onNewIntent(intent);
				super.onNewIntent(intent);
			}

			@Override
			public void onPause() {
				Log.d("TFSDK","主activity==>onPause");
				TFSDK.getInstance().onPause();
				ThirdPlatform.getInstance().onPause();
				super.onPause();
			}

			@SuppressLint("NewApi")
			@Override
			public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				TFSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
				ThirdPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
			}

			@Override
			public void onRestart() {
				Log.d("TFSDK","主activity==>onRestart");
				TFSDK.getInstance().onRestart();
				ThirdPlatform.getInstance().onRestart();
				super.onRestart();
			}

			@Override
			public void onResume() {
				Log.d("TFSDK","主activity==>onResume");
				TFSDK.getInstance().onResume();
				ThirdPlatform.getInstance().onResume();
				super.onResume();
			}

			@Override
			public void onStart() {
				Log.d("TFSDK","主activity==>onStart");
				TFSDK.getInstance().onStart();
				ThirdPlatform.getInstance().onStart();
				super.onStart();
			}


			@Override
			public void onStop() {
				Log.d("TFSDK","主activity==>onStop");
				TFSDK.getInstance().onStop();
				ThirdPlatform.getInstance().onStop();
				super.onStop();
			}
		});
		// State moves to StateIniting before init is called, so an init reply delivered during the
		// call is not overwritten afterwards; it also makes doSdkLogin do nothing until init
		// replies.
		state = SDKState.StateIniting;
		// 设置callback
		TFSDK.setCallBack(callBack);
		// 设置sdk日志输出模式
		TFSDK.getInstance().setTestMode(false);
		// sdk初始化
		TFSDK.getInstance().init(_context, callBack);
		// onCreate is not relayed by the adapter above, so it is called on both SDKs here, with
		// ThirdPlatform given the saved instance state kept by GameSdkHelper.
		TFSDK.getInstance().onCreate();
		Log.e("TFSDK","主activity==>onCreate");
		ThirdPlatform.getInstance().onCreate(GameSdkHelper.getInstance().getSavedInstanceState());
	}
	
	protected void doSdkLogin(boolean isSwitch) {
		// While init has not replied, a login call returns without sending anything or reporting
		// any result to the game.
		if (state == SDKState.StateIniting){
		}
		else{
			// Without network the U9 layer gets CODE_NO_NETWORK and state is left unchanged, so a
			// later call can try again.
			if (!SDKTools.isNetworkAvailable(_context)) {
				U9SDK.getInstance().onResult(U9Code.CODE_NO_NETWORK,"the network now is unavailable");
			} else {
				// StateLogin marks a request in flight; the login reply in callBack moves it to
				// Logined, or back to Inited on failure.
				state = SDKState.StateLogin;
				Log.e("U9SDK", "login sdk");
				JSONObject jsonObject = new JSONObject();
				// If a put fails, the request is still sent with whatever fields were added before
				// the failure.
				try {
					jsonObject.put("app_id", TFAppInfo.CP_APPID);
					jsonObject.put("loginType", "0");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				TFSDK.getInstance().login(_context,jsonObject,callBack);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	public void extFunc(int infoid, String extString) {

		// Infoids other than the three handled cases are ignored.
		switch (infoid) {

		// logout
		case U9Code.CODE_SWITCH_ACCOUNT:
			this.ucSdkLogout();
			break;
		// submit role data
		case U9Code.CODE_INFO_SUBMIT:
			// The outer catch covers parsing extString and reading "type", and the inner catch
			// covers building the report, so a malformed string or any missing field means subData
			// is never called.
			try {
				JSONObject jsonObject=new JSONObject(extString);
				int dataType=jsonObject.getInt("type");

				JSONObject jsonObjectRet=new JSONObject();
				try {
					// Each getString throws when its key is absent, so all ten source fields must
					// be present; Android's org.json coerces numbers to strings, so a numeric
					// roleLevel is accepted.
					jsonObjectRet.put("serverID",jsonObject.getString("serverId"));
					jsonObjectRet.put("CP_ServerName",jsonObject.getString("serverName"));
					jsonObjectRet.put("CP_ServerID",jsonObject.getString("serverId"));
					jsonObjectRet.put("roleID",jsonObject.getString("roleId"));
					jsonObjectRet.put("roleName",jsonObject.getString("roleName"));
					jsonObjectRet.put("roleLevel",jsonObject.getString("roleLevel"));
					jsonObjectRet.put("moneyNum",jsonObject.getString("roleLeftMoney"));
					jsonObjectRet.put("roleCreateTime",jsonObject.getString("createRoleTime"));
					jsonObjectRet.put("roleLevelUpTime",jsonObject.getString("serverTime"));
					jsonObjectRet.put("vip",jsonObject.getString("roleVip"));
					// 3001: enter game, 3002: role created, otherwise level up
					if(dataType==U9Code.SUBMIT_TYPE_LOGIN){
						jsonObjectRet.put("dataType","3");
					}else if(dataType==U9Code.SUBMIT_TYPE_CREATE){
						jsonObjectRet.put("dataType","2");
					}else {
						jsonObjectRet.put("dataType","4");
					}
					ThirdPlatform.getInstance().subData(jsonObjectRet);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		// exit game
		case U9Code.EXIT_SDK:
			// The exit request is tagged "18", the same type that onSuccess below answers with
			// System.exit(0).
			JSONObject jsonObject=new JSONObject();
			try {
				jsonObject.put("type","18");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ThirdPlatform.getInstance().exit(jsonObject,callBack);
			break;
		}
	}

	@SuppressWarnings("unused")
	public void pay(Activity context, PayParams u9OrderParams) {
		// The request holds two objects: "order" with the trade fields and "extra" with only a
		// version. For order 1001 on server 7 with channel tf, the order's own "extra" field reads
		// 1001_7_tf.
		JSONObject jsonObject=new JSONObject();
		JSONObject extra=new JSONObject();
		JSONObject order=new JSONObject();
		try {
			order.put("extra",u9OrderParams.getOrderId()+"_"+u9OrderParams.getServerId()+"_"+sdkParams.getStr("U9_Channel"));
		    order.put("notify_url","http://pay-notify.example/channel");
			// Amount is rounded to whole cents: 6.0 gives 600, and 0.53f*100 (52.999...) gives 53.
			payMoney = u9OrderParams.getAmount();
			int amount = Math.round(u9OrderParams.getAmount()*100);
			long totalFee = amount;
			order.put("total_fee",totalFee);
			order.put("serverName",u9OrderParams.getServerName());
			order.put("server_id",u9OrderParams.getServerId());
			order.put("role_name",u9OrderParams.getRoleName());
			order.put("cp_trade_id",u9OrderParams.getOrderId());
			order.put("ProductId",u9OrderParams.getWaresid());
			order.put("ProductName",u9OrderParams.getProductName());
			order.put("role_id",u9OrderParams.getRoleId());
			order.put("money_type","1");
			order.put("roleLevel",u9OrderParams.getRoleLevel());
			order.put("vip",u9OrderParams.getRoleVip());
			extra.put("version","1");
			jsonObject.put("extra",extra);
			jsonObject.put("order",order);
			TFSDK.getInstance().orderinfo(_context,jsonObject,callBack);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The amount of the latest order, reported in the payment success message.
	 */
	private float payMoney=0;
	/**
	 * Shared by the init, login, pay, logout and exit requests; both handlers tell the replies
	 * apart only by the "type" field.
	 */
	TFHttpCallBack callBack = new TFHttpCallBack() {
		@Override
		public void onFailure(JSONObject data) {
			Log.i("TFSDK", "=================主activity获取SDK失败回调"+data.toString());
			// A failed init (type 1), login (2) or payment (3) reaches the game as 1, 5 or 402.
			switch(data.optInt("type")){
				case TFAppInfo.INIT_TFSDK:
					// Init is over, so a login is no longer held back as pending.
					state = SDKState.StateDefault;
					U9SDK.getInstance().onResult(U9Code.CODE_INIT_FAIL,data.toString());
					break;
				case TFAppInfo.LOGIN_TFSDK:
					// A failed login returns state to Inited, so doSdkLogin will send the next
					// attempt.
					state = SDKState.StateInited;
					U9SDK.getInstance().onResult(U9Code.CODE_LOGIN_FAIL,data.toString());
					break;
				case TFAppInfo.PAY_TFSDK:
					U9SDK.getInstance().onResult(U9Code.CODE_PAY_FAIL,data.toString());
					break;
			}
		}

		@Override
		public void onSuccess(JSONObject data) {
			try {
				// getInt throws when "type" is missing or not numeric; the catch below then drops
				// the reply without any report.
				switch(data.getInt("type")){
					// init finished
					case TFAppInfo.INIT_TFSDK:
						Log.i("TFSDK", "====INIT_TFSDK=======onSuccess==="+data.toString());
						state = SDKState.StateInited;
						break;
					// login finished
					case TFAppInfo.LOGIN_TFSDK:
                        // The token reaches the U9 layer as the fragment "&token=" plus the token,
                        // so token abc gives "&token=abc", together with the channel and UC_GameId
                        // values from sdkParams.
                        String token = data.optString("token");//sid为登录之后的
                        state = SDKState.StateLogined;
                        Log.d("U9SDK", "sId-->>:" + token);
                            String sidValue="&token=" + token;
                            LoginResult lr = new LoginResult(sidValue,
                                    sdkParams.getStr("U9_Channel"),
                                    sdkParams.getStr("UC_GameId"));
                            U9SDK.getInstance().onLoginResult(lr);
						Log.i("TFSDK", "=================主activity获取SDK成功回调"+data.toString()+"--------------"+sidValue);
						break;
					// logout finished
					case TFAppInfo.LOGOUT_TFSDK:
						if(data.optBoolean("result")){
							// The CODE_CHANGE report and the state reset run on the UI thread
							// through U9SDK; a reply with result false only logs and leaves state
							// as ucSdkLogout set it.
							U9SDK.getInstance().runOnUIThread(new Runnable() {
								@Override
								public void run() {
									U9SDK.getInstance().onResult(U9Code.CODE_CHANGE,"change");
									state=SDKState.StateInited;
								}
							});
						}else{
							Log.i("TFSDK", "=LOGOUT_TFSDK=="+"失败");
						}
						break;
					// payment callback
					case TFAppInfo.PAY_TFSDK:
						// The message is the stored float amount followed by a fixed text, so an
						// amount of 6.0 gives "6.0,支付成功".
						U9SDK.getInstance().onResult(U9Code.CODE_PAY_SUCCESS,payMoney+",支付成功");
						break;
					// exit confirmed
					case 18:
						// Ends the process directly, so the onDestroy relays registered in
						// doSdkInit do not run.
						System.exit(0);
						break;
					// exit cancelled
					case 19:
						// Hands the exit back to U9SDK instead of ending the process here.
						U9SDK.getInstance().exitGame();
						break;
					default:
						Log.i("TFSDK", "====default=======SDK==="+data.toString());
						break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * State goes to Inited before the logout request, so a new login can be sent at once; success
	 * is reported later through callBack's logout case as CODE_CHANGE.
	 */
	public void ucSdkLogout() {
		state=SDKState.StateInited;
		ThirdPlatform.getInstance().logout(callBack);
	}
}
