/*
 * Bridges the TF game SDK to the QuickSDK channel SDK. The game's Activity forwards its lifecycle
 * calls here, and they are passed on to Sdk with TFSDK's Activity. Login, pay, role-data, logout
 * and exit requests are turned into QuickSDK calls. Results come back asynchronously through the
 * notifiers registered in onCreate; a channel login is relayed to the TF server by thirdLogin, and
 * outcomes reach the game through the static tfsdkCallBack. setCallBack and onCreate must run
 * before these flows, since the notifiers call tfsdkCallBack without a null check and Sdk.init is
 * called only in onCreate.
 */
package com.lormetra.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.solvaria.sdk.TFAnalysis;
import com.solvaria.sdk.TFSDK;
import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.TFAppInfo;
import com.solvaria.sdk.model.TFPayInfo;
import com.solvaria.sdk.service.SdkToServerService;
import com.solvaria.sdk.utils.AndroidTools;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatform{
	/**
	 * Lazily created single instance: getInstance creates it on the first call and returns the
	 * same object afterwards.
	 */
	private static ThirdPlatform instance=null;
	/**
	 * Static so the anonymous notifiers and server callbacks can reach it. It is set through
	 * setCallBack and read without a null check, so it must be set before logout, switch-account,
	 * exit or login results arrive.
	 */
	static TFHttpCallBack tfsdkCallBack;
	/**
	 * Set by init and returned by getContext; the SDK calls below pass TFSDK's Activity instead.
	 */
	private Activity context;
	private int TIME=1000;
	Application mApplication;
	boolean isLandscape= false;
//	是否为横屏游戏:false竖屏

	public static ThirdPlatform getInstance() {
		if(instance==null){
			instance=new ThirdPlatform();
		}
		return instance;
	}
	public static void setCallBack(TFHttpCallBack sdkCallBack) {
		tfsdkCallBack = sdkCallBack;
	}

	Timer timer=new Timer();
	//初始化完成后停止计时并重新发起登录
	TimerTask task=new TimerTask() {
		@Override
		public void run() {
			// Switches to the UI thread before checking isInit. While init has not succeeded, it
			// only logs and leaves the timer running; the first tick that sees isInit true cancels
			// the timer and starts a login.
			TFSDK.getInstance().getContext().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Log.d("TFSDK", "SDK初始化失败，重新尝试登录"+isInit);
					if (isInit) {
						timer.cancel();
						User.getInstance().login(TFSDK.getInstance().getContext());
					}
				}
			});
		}
	};
	/**
	 * Credentials passed to Sdk.init in onCreate.
	 */
	String ProductCode="YOUR_PRODUCT_CODE";
	String ProductKey="YOUR_PRODUCT_KEY";

	String goodsName="钻石";//商品名称
	String OutPayNo;

	String evenType;//游戏事件类型
	String ServerNo;//服务器编号
	/**
	 * Filled by subData on each call and kept until the next call overwrites them.
	 */
	String CP_ServerID;//区服ID
	String CP_ServerName;//区服名称
	String RoleID;//角色ID
	String RoleName;//角色名称
	String Level;//等级




	public Activity getContext() {return context;}


	public void appOnCreate(Application application) {
		Log.d("TFSDK", "渠道类APPonCreate");
		mApplication=application;
	}

	public void init(Activity context) {
		Log.d("TFSDK", "渠道类init");
		this.context = context;
	}


	/**
	 * 游戏SDK的onCreate方法中调用
	 */
	public void onCreate(Bundle savedInstanceState) {
		Log.d("TFSDK", "渠道类onCreate");
		// Orientation is set before the notifiers and init.
		QuickSDK.getInstance().setIsLandScape(isLandscape);//设置横竖屏
		// Notifiers are registered before Sdk.init, so listeners for init, login and later results
		// are in place when QuickSDK reports them.
		initQkNotifiers();//QuickSDK设置监听
		Sdk.getInstance().init(TFSDK.getInstance().getContext(), ProductCode,ProductKey);
		Sdk.getInstance().onCreate(TFSDK.getInstance().getContext());
	}

	/**
	 * 游戏Activity的onStart方法中调用
	 */
	public void onStart() {
		Log.d("TFSDK", "渠道类onStart");
		// Like the other forwarded lifecycle hooks, this passes TFSDK's Activity rather than the
		// context field set by init.
		Sdk.getInstance().onStart(TFSDK.getInstance().getContext());
	}

	/**
	 * 游戏Activity的onPause方法中调用
	 */
	public void onPause() {
		Log.d("TFSDK", "渠道类onPause");
		Sdk.getInstance().onPause(TFSDK.getInstance().getContext());
	}

	/**
	 * 游戏Activity的onResume方法中调用
	 */
	public void onResume() {
		Log.d("TFSDK", "渠道类onResume");
		Sdk.getInstance().onResume(TFSDK.getInstance().getContext());
	}

	/**
	 * 游戏Activity的onNewIntent方法中调用
	 */
	public void onNewIntent(Intent newIntent) {
		Log.d("TFSDK", "渠道类onNewIntent");
		Sdk.getInstance().onNewIntent( newIntent );
	}

	/**
	 * 游戏Activity的onStop方法中调用
	 */
	public void onStop() {
		Log.d("TFSDK", "渠道类onStop");
		Sdk.getInstance().onStop(TFSDK.getInstance().getContext());
	}

	/**
	 * 游戏Activity的onDestroy方法中调用
	 */
	public void onDestroy() {
		Log.d("TFSDK", "渠道类onDestroy");
		Sdk.getInstance().onDestroy(TFSDK.getInstance().getContext());
	}

	/**
	 * 游戏Activity的onRestart方法中调用
	 */
	public void onRestart() {
		Log.d("TFSDK", "渠道类onRestart");
		Sdk.getInstance().onRestart(TFSDK.getInstance().getContext());
	}

	/**
	 * 游戏Activity的onBackPressed方法中调用
	 */
	public void onBackPressed() {
		// Only logged and not forwarded to Sdk; onConfigurationChanged and
		// onRequestPermissionsResult behave the same way.
		Log.d("TFSDK", "渠道类onBackPressed");
	}

	/**
	 * 游戏Activity的onActivityResult方法中调用
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("TFSDK", "渠道类onActivityResult");
		Sdk.getInstance().onActivityResult(TFSDK.getInstance().getContext(),requestCode,resultCode,data);
	}

	/**
	 * 游戏Activity的onConfigurationChanged方法中调用
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("TFSDK", "渠道类onConfigurationChanged");
	}

	/**
	 * 游戏Activity的onRequestPermissionsResult方法中调用
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Log.d("TFSDK", "渠道类onRequestPermissionsResult");
	}

	/**
	 * Both arguments are ignored. The result arrives through the LoginNotifier, which hands a
	 * successful user to thirdLogin.
	 */
	public final void login(JSONObject logininfo, TFHttpCallBack loginCallBack) {
		Log.d("TFSDK", "点击登录");
		User.getInstance().login(TFSDK.getInstance().getContext());
	}
	//获取下单接口返回的订单号
	public void pay() {
		// pay_type is set to the channel id here and then read back into the request below.
		TFPayInfo.getInstance().setPay_type(TFAppInfo.CHANNEL_ID);	//渠道标识
		// Builds the order request from the TFPayInfo singleton, which must already be filled:
		// top-level app, platform and time fields, the nested order, and device extras.
		JSONObject jsonObject = new JSONObject();
		JSONObject order = new JSONObject();
		JSONObject extra_data = new JSONObject();
		try {
			jsonObject.put("app_id", TFAppInfo.CP_APPID);
			jsonObject.put("platform", TFAppInfo.CHANNEL_ID);
			// Seconds since the epoch, not milliseconds.
			jsonObject.put("time", System.currentTimeMillis() / 1000);

			order.put("extra", TFPayInfo.getInstance().getExtra());	//cp自定义参数
			order.put("notify_url", TFPayInfo.getInstance().getNotify_urla());//支付通知url
			order.put("total_fee", TFPayInfo.getInstance().getTotal_fee());//总价格
			order.put("server_id",TFPayInfo.getInstance().getServer_id());//服id
			// serverName and role_name go into the server order only on API 21 and above. The
			// QuickSDK payment below sends them on every version.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Log.i("TFSDK", "系统版本21或以上:" + Build.VERSION.SDK_INT);
				order.put("serverName", TFPayInfo.getInstance().getServerName());//服名
				order.put("role_name", TFPayInfo.getInstance().getRole_name());//角色名
			} else {
				Log.i("TFSDK", "系统版本20或以下:" + Build.VERSION.SDK_INT);
			}
			order.put("cp_trade_id", TFPayInfo.getInstance().getCp_trade_id());//外部订单号
			order.put("role_id", TFPayInfo.getInstance().getRole_id());//角色id
			jsonObject.put("pay_type", TFPayInfo.getInstance().getPay_type());//渠道id

			extra_data.put("system", AndroidTools.getAndroidSDKVersion());//系统版本
			extra_data.put("os", "2");//设备类型，1为IOS，2为ANDROID
			extra_data.put("device_id", AndroidTools.getAndroidID(TFSDK.getInstance().getContext()));
			extra_data.put("version", "1");//渠道版本号

			jsonObject.put("extra", extra_data);

			// 数据合并
			jsonObject.put("order", order);
			// The server assigns the bill number. Payment.pay is started only in onSuccess, with
			// that number as the CP order id.
			TFSDK.getInstance().getPayOrder(TFSDK.getInstance().getContext(), jsonObject, new TFHttpCallBack() {
				@Override
				public void onSuccess(JSONObject data) {
					Log.i("TFSDK", "下单成功" + data.toString());
					TFAppInfo.BILL_NO = data.optString("msg");
					Log.i("TFSDK", "订单号：" + TFAppInfo.BILL_NO);

					//sdk实例化商品信息/用户信息类
					GameRoleInfo gameRoleInfo = new GameRoleInfo(); //游戏角色信息
					gameRoleInfo.setServerID(TFPayInfo.getInstance().getServer_id()); //游戏区服ID
					gameRoleInfo.setServerName(TFPayInfo.getInstance().getServerName()); //游戏区服名称
					gameRoleInfo.setGameRoleName(TFPayInfo.getInstance().getRole_name()); //游戏角色名
					gameRoleInfo.setGameRoleID(TFPayInfo.getInstance().getRole_id()); //游戏角色ID
					gameRoleInfo.setGameUserLevel(TFPayInfo.getInstance().getroleLevel()); //游戏用户等级
					gameRoleInfo.setVipLevel(TFPayInfo.getInstance().getvip()); //vip等级
					gameRoleInfo.setGameBalance("0"); //用户余额
					gameRoleInfo.setPartyName("无");
					//商品信息
					OrderInfo orderInfo = new OrderInfo(); //商品信息
					orderInfo.setCpOrderID(TFAppInfo.BILL_NO); //订单号
					orderInfo.setGoodsName(goodsName); //商品名称
					// total_fee is parsed as an integer, and integer division is used for both
					// count (total_fee/10) and amount (total_fee/100). For example, 600 gives
					// count 60 and amount 6, and 1250 gives count 125 and amount 12. A non-integer
					// total_fee throws NumberFormatException here, inside the callback.
					orderInfo.setCount(Integer.parseInt(TFPayInfo.getInstance().getTotal_fee())/10); //商品数量
					orderInfo.setAmount(Integer.parseInt(TFPayInfo.getInstance().getTotal_fee())/100); //金额（元）
					orderInfo.setGoodsID(TFPayInfo.getInstance().getProductId()); //商品ID
					// Passthrough string that joins the app id, the bill number and the literal 2
					// with underscores.
					orderInfo.setExtrasParams(TFAppInfo.CP_APPID+"_"+TFAppInfo.BILL_NO+"_"+"2"); //透传字段
					Payment.getInstance().pay(TFSDK.getInstance().getContext(), orderInfo, gameRoleInfo);
				}

				@Override
				public void onFailure(JSONObject data) {
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The callback argument is ignored; the outcome arrives through the LogoutNotifier and is
	 * reported through tfsdkCallBack.
	 */
	public void logout(TFHttpCallBack  loginCallBack){
		User.getInstance().logout(TFSDK.getInstance().getContext());
	}

	/**
	 * Does nothing.
	 */
	public void userCenter(JSONObject msg) {
	}

	/**
	 * Builds a GameRoleInfo from the game's role data and reports it to QuickSDK only for dataType
	 * 2 (role created, passed as true), 3 (entering the game) and 4 (level up). Any other value
	 * uploads nothing, including a missing dataType, which optInt reads as 0. Missing string keys
	 * become empty strings through optString.
	 */
	public void subData(JSONObject msg) {
		int dataType=msg.optInt("dataType");
		CP_ServerID=msg.optString("CP_ServerID");
		CP_ServerName=msg.optString("CP_ServerName");
		RoleID=msg.optString("roleID");
		RoleName=msg.optString("roleName");
		Level=msg.optString("roleLevel");
		String moneyNum=msg.optString("moneyNum");
		String roleCreateTime=msg.optString("roleCreateTime");
		String vip=msg.optString("vip");

		GameRoleInfo gameRoleInfo = new GameRoleInfo(); //游戏角色信息
		gameRoleInfo.setServerID(CP_ServerID); //游戏区服ID
		gameRoleInfo.setServerName(CP_ServerName); //游戏区服名称
		gameRoleInfo.setGameRoleName(RoleName); //游戏角色名
		gameRoleInfo.setGameRoleID(RoleID); //游戏角色ID
		gameRoleInfo.setGameBalance(moneyNum); //用户余额
		gameRoleInfo.setVipLevel(vip); //vip等级
		gameRoleInfo.setGameUserLevel(Level); //游戏用户等级
		gameRoleInfo.setPartyName("无");
		gameRoleInfo.setRoleCreateTime(roleCreateTime);


//                以下参数使用默认值
		gameRoleInfo.setPartyId("0");
		gameRoleInfo.setGameRoleGender("男");
		gameRoleInfo.setGameRolePower("0");
		// The party role id and name reuse the role's own id and name.
		gameRoleInfo.setPartyRoleId(RoleID);
		gameRoleInfo.setPartyRoleName(RoleName);
		gameRoleInfo.setProfessionId("0");
		gameRoleInfo.setProfession("无");
		gameRoleInfo.setFriendlist("无");
		switch (dataType){
			case 2:
				Log.i("TFSDK", "渠道上传数据-创建角色"+msg);
				User.getInstance().setGameRoleInfo(TFSDK.getInstance().getContext(), gameRoleInfo,true);
				break;
			case 3:
				Log.i("TFSDK", "渠道上传数据-进入游戏"+msg);
				User.getInstance().setGameRoleInfo(TFSDK.getInstance().getContext(), gameRoleInfo,false);
				break;
			case 4:
				Log.i("TFSDK", "渠道上传数据-升级"+msg);
				User.getInstance().setGameRoleInfo(TFSDK.getInstance().getContext(), gameRoleInfo,false);
				break;
		}
	}

	/**
	 * If QuickSDK's exit dialog is in use, Sdk.exit is called and the ExitNotifier later sends
	 * type 18 when USE_GAME_EXIT is set. Otherwise, if USE_GAME_EXIT is set, type 19 is sent to
	 * the game at once. When neither holds, nothing happens.
	 */
	public void exit(JSONObject msg,TFHttpCallBack tfHttpCallBack) {
		if (QuickSDK.getInstance().isShowExitDialog()) {
			Sdk.getInstance().exit(TFSDK.getInstance().getContext());
		}else if (TFAppInfo.USE_GAME_EXIT) {
			JSONObject exit = new JSONObject();
			try {
				exit.put("type","19");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			tfsdkCallBack.onSuccess(exit);
		}
	}

	/*监听器部分整理*/
	static boolean isInit=false;
	/**
	 * The setters are chained on their return value; this runs from onCreate before Sdk.init.
	 */
	private void initQkNotifiers() {
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
					@Override
					public void onSuccess() {
						isInit=true;
						Log.i("TFSDK", "初始化成功"+isInit);
					}

					@Override
					public void onFailed(String msg, String trace) {
						Log.e("TFSDK", "初始化失败"+msg+"-----"+trace);
						isInit=false;
					}
				}).setLoginNotifier(new LoginNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						// A null user is ignored, so no server login is attempted.
						if (userInfo != null) {
							Log.i("TFSDK", "登陆成功"
									+ "\n\rUserID:  "
									+ userInfo.getUID()
									+ "\n\rUserName:  "
									+ userInfo.getUserName()
							);

							thirdLogin(userInfo);
						}
					}

					@Override
					public void onFailed(String msg, String trace) {
						// Login failure and cancel are only logged; the game is not called back.
						Log.i("TFSDK", "登陆失败:"+msg);
					}

					@Override
					public void onCancel() {
						Log.i("TFSDK", "取消登录");
					}
				}).setLogoutNotifier(new LogoutNotifier() {
					@Override
					public void onSuccess() {
						Log.i("TFSDK", "注销成功");
						// Logout success and failure both go through tfsdkCallBack.onSuccess with
						// type LOGOUT_TFSDK; only the result string, true or false, tells them
						// apart.
						JSONObject result=new JSONObject();
						try {
							result.put("type",TFAppInfo.LOGOUT_TFSDK);
							result.put("result","true");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						tfsdkCallBack.onSuccess(result);
					}

					@Override
					public void onFailed(String msg, String trace) {
						Log.i("TFSDK", "注销失败:"+msg);
						JSONObject result=new JSONObject();
						try {
							result.put("type",TFAppInfo.LOGOUT_TFSDK);
							result.put("result","false");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						tfsdkCallBack.onSuccess(result);
					}
				}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						if (userInfo != null) {
							// The game is told about a logout first and the new account is logged
							// in afterwards, so the old session's end is reported before the new
							// login result.
							JSONObject result=new JSONObject();
							try {
								result.put("type",TFAppInfo.LOGOUT_TFSDK);
								result.put("result","true");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							tfsdkCallBack.onSuccess(result);
							Log.i("TFSDK", "切换账号成功"
									+ "\n\rUserID:  "
									+ userInfo.getUID()
									+ "\n\rUserName:  "
									+ userInfo.getUserName()
							);
							// The same server login, so the game receives a fresh token for the switched
							// account.
							thirdLogin(userInfo);
						}
					}

					@Override
					public void onFailed(String msg, String trace) {
						Log.i("TFSDK", "切换账号失败:"+msg);
					}

					@Override
					public void onCancel() {
						Log.i("TFSDK", "取消切换账号");
					}
				}).setPayNotifier(new PayNotifier() {
					@Override
					public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
						// Payment results are only logged; this listener does not notify the game.
						Log.i("TFSDK", "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
					}

					@Override
					public void onCancel(String cpOrderID) {
						Log.e("TFSDK", "支付取消，cpOrderID:" + cpOrderID);
					}

					@Override
					public void onFailed(String cpOrderID, String msg, String trace) {
						Log.e("TFSDK", "支付失败:pay failed,cpOrderID:" + cpOrderID+",message:" + msg);
					}

				}).setExitNotifier(new ExitNotifier() {
				@Override
				public void onSuccess() {//退出成功回调
					Log.e("TFSDK", "退出成功");
					// Type 18 confirms the exit that exit() started through QuickSDK's dialog.
					if (TFAppInfo.USE_GAME_EXIT){
						JSONObject exit = new JSONObject();
						try {
							exit.put("type","18");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						tfsdkCallBack.onSuccess(exit);
					}
				}

				@Override
				public void onFailed(String msg, String trace) { //退出失败回调
					Log.e("TFSDK","退出失败："+msg);
				}
			});
	}

	/**
	 * Logs the channel's user in at the TF server; the reply reaches the game through tfsdkCallBack.
	 */
	private void thirdLogin(UserInfo userInfo) {
		// QuickSDK's numeric channel type is sent as channel_id, alongside TFAppInfo.CHANNEL_ID
		// under channelId.
		int channel_id=Extend.getInstance().getChannelType();
		Log.d("TFSDK","channel_id:"+channel_id);
		JSONObject logininfo=new JSONObject();
		try {
			logininfo.put("app_id",TFAppInfo.CP_APPID);
			logininfo.put("channelId",TFAppInfo.CHANNEL_ID);
			logininfo.put("os","2");
			logininfo.put("uid",userInfo.getUID());
			logininfo.put("token",userInfo.getToken());
			logininfo.put("channel_id",channel_id);
			logininfo.put("channel_code",userInfo.getChannelToken());

			SdkToServerService.ThirdLogin(TFSDK.getInstance().getContext(),logininfo, new TFHttpCallBack() {
				@Override
				public void onSuccess(JSONObject data) {
					JSONObject user= new JSONObject();
					// A reply whose "msg" is not an object fails like a refusal.
					JSONObject msg=data.optJSONObject("msg");
					if (msg == null) {
						onFailure(data);
						return;
					}
					// The server token is stored in TFAppInfo.token and also passed to the game.
					TFAppInfo.token = msg.optString("token");
					try {
						// Type 2 marks a login result for the game; the failure path uses the same
						// type.
						user.put("type","2");
						user.put("nick_name",msg.optString("nick_name"));
						user.put("time",msg.optString("time"));
						user.put("token",TFAppInfo.token);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Login analytics are recorded before the game is called back.
					TFAnalysis.analysidLogin(TFSDK.getInstance().getContext());
					tfsdkCallBack.onSuccess(user);
				}

				@Override
				public void onFailure(JSONObject data) {
					// org.json's put returns the same object, so the server's reply itself is
					// forwarded with type added.
					try {
						// Type 2: the login failed.
						tfsdkCallBack.onFailure(data.put("type","2"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void wPay(JSONObject wpayinfo) {
	}

	public void TFShare(JSONObject msg,TFHttpCallBack tfHttpCallBack) {}

	/**
	 * 对sdk透传自定义命令处理
	 * @param msg
	 */
	public void doSpecial(JSONObject msg,TFHttpCallBack tfHttpCallBack) {
		// Reads the command type, but the switch has only a default branch, so every command is
		// ignored.
		int type = msg.optInt("type");
		switch (type){
			default:
				break;
		}
		return;
	}



}
