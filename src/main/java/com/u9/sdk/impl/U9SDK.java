/*
 * Central singleton the game calls into. init stores the Activity, prepares PluginFactory, reads
 * its config and loads the login, pay and push plugins, and may also start Baidu push. The game
 * forwards its Activity lifecycle calls here, and they go to the one registered IActivityListener.
 * Once isLogined is set, pause, restart, resume and stop codes are also reported through onResult
 * to the registered IU9SDKListener. A screen wake lock follows the setWakeLock flag; it is
 * released on pause and acquired again on resume.
 */
package com.u9.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.Log;

import com.baidu.android.pushservice.PushManager;
import com.u9.sdk.IActivityListener;
import com.u9.sdk.IU9SDKListener;
import com.u9.sdk.LoginResult;
import com.u9.sdk.PluginFactory;
import com.u9.sdk.SDKConfigData;
import com.u9.sdk.U9Code;
import com.u9.sdk.UpdateAPK;

import org.json.JSONObject;

/**
 * U9SDK功能管理类
 * 
 */
public class U9SDK {

	private static U9SDK _instance;

	/**
	 * Plugin type codes passed to PluginFactory.initPlugin by U9User, U9Pay and U9Push.
	 */
	public static final int TYPE_LOGIN = 1;
	public static final int TYPE_PAY = 2;
	public static final int TYPE_PUSH = 3;

	private U9SDK() {

	}

	public static U9SDK getInstance() {
		if (_instance == null) {
			_instance = new U9SDK();
		}
		return _instance;
	}

	private Activity context;
	private IU9SDKListener listener;
	private IActivityListener activityCallback;
	// 主线程handle
	private Handler mainThreadHandler = new Handler(Looper.getMainLooper());
	private SDKConfigData developInfo;
	private JSONObject extParam;
	private PowerManager.WakeLock mWakeLock = null;

	/**
	 * Requested wake-lock state set by setWakeLock; mWakeLock being non-null tells whether a lock
	 * is actually held.
	 */
	private boolean isWakeLock = false;
	/**
	 * Public and not set in this class; it gates the phoneState reports.
	 */
	public boolean isLogined = false;

	/**
	 * 检测WakeLock，按需保持屏幕常亮
	 */
	public void checkWakeLock() {
		if (context == null)
			return;
		// Acquires only when no lock is held, so repeated calls such as each onResume never stack
		// locks; with the flag off, any held lock is released.
		if (isWakeLock) {
			if (mWakeLock == null) {
				PowerManager pm = (PowerManager) context
						.getSystemService(Context.POWER_SERVICE);
				mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
						"XYTEST");
				mWakeLock.acquire();
			}
		} else {
			if (mWakeLock != null) {
				mWakeLock.release();
				mWakeLock = null;
			}
		}
	}

	/**
	 * 清除WakeLock
	 */
	private void clearWakeLock() {
		// Leaves isWakeLock unchanged, so the next onResume, through checkWakeLock, acquires a
		// fresh lock.
		if (isWakeLock) {
			if (mWakeLock != null) {
				mWakeLock.release();
				mWakeLock = null;
			}
		}
	}

	/**
	 * 更新已下载好的APP
	 * 
	 * @param filepath
	 *            安装包路径
	 */
	public void doUpdateAPK(String filepath) {
		UpdateAPK.getInstance().doUpdateAPK(context, filepath);
	}

	/**
	 * 显示结束对话框
	 */
	public void exitGame() {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		alertDialog.setTitle("提示");
		alertDialog.setMessage("确定要退出吗?");
		// Both buttons share exitListener, which tells them apart by its which argument.
		alertDialog.setButton("确定", exitListener);
		alertDialog.setButton2("取消", exitListener);
		alertDialog.show();
	}

	/**
	 * SDK执行时的上下文
	 */
	public Activity getContext() {
		return context;
	}

	public JSONObject getExtParam() {
		return extParam;
	}

	/**
	 * 获得SDK配置参数
	 */
	public SDKConfigData getSDKParams() {
		return developInfo;
	}

	/**
	 * 获得U9渠道ID
	 */
	public int getU9Channel() {
		// Needs init first, because developInfo is null until then.
		return developInfo.getInt("U9_Channel");
	}

	public void init(Activity activity) {
		// Stored first because the dialog, wake lock and UI posts all use this Activity. The
		// factory init below must come before reading its config and before loading the three
		// plugins, which all go through it.
		context = activity;
		// 初始化插件工厂
		PluginFactory.getInstance().init(activity);
		// 获得配置信息
		developInfo = PluginFactory.getInstance().getSDKConfigData();
		// 初始化插件
		U9User.getInstance().init();
		U9Pay.getInstance().init();
		U9Push.getInstance().init();
		Log.e("U9SDK", "" + developInfo.getBoolean("U9_Push"));
		// When U9_Push is true in the config, Baidu push also starts, separately from the local
		// push plugin loaded above.
		if (developInfo.getBoolean("U9_Push")) {
			// 0: 以API Key方式登录推送服务
			PushManager.startWork(activity.getApplicationContext(), 0,
					"YOUR_BAIDU_PUSH_API_KEY");
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 监听返回点击
	 */
	public void onBackPressed() {
		if (activityCallback != null) {
			activityCallback.onBackPressed();
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (activityCallback != null) {
			activityCallback.onConfigurationChanged(newConfig);
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}

	public void onLoginResult(LoginResult result) {
		if (listener != null) {
			listener.onLoginResult(result);
		}
	}

	public void onNewIntent(Intent intent) {
		if (activityCallback != null) {
			activityCallback.onNewIntent(intent);
		}
	}
	
	public void onPause(){
		if(activityCallback!=null){
			activityCallback.onPause();
		}
		Log.e("U9SDK", "onPause");
		// Releasing here and re-checking in onResume keeps the screen-on lock only while the
		// Activity is in the foreground.
		if(isWakeLock)
			clearWakeLock();
		// phoneState reports the state codes only after login.
		phoneState(U9Code.CODE_ONPAUSE,"onpause");
	}
	
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (activityCallback != null) {
			activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	
	public void onRestart() {
		if (activityCallback != null) {
			activityCallback.onRestart();
		}
		Log.e("U9SDK", "onRestart");
		phoneState(U9Code.CODE_ONRESTART,"onRestart");
	}
	
	/**
	 * Every result is logged, even when no listener is registered.
	 */
	public void onResult(int type, String msg) {
		Log.e("U9SDK Action Result:", "code:" + type + ";msg:" + msg);
		if(listener!=null)
		listener.onResult(type, msg);
	}
	
	public void onResume(){
		if(activityCallback!=null){
			activityCallback.onResume();
		}
		Log.e("U9SDK", "onResume");
		checkWakeLock();
		phoneState(U9Code.CODE_ONRESUME,"onResume");
	}
	

	public void onStart() {
		Log.e("U9SDK", "onStart");
		if (activityCallback != null) {
			activityCallback.onStart();
		}
	}
	
	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
		Log.e("U9SDK", "onStop");
		phoneState(U9Code.CODE_ONSTOP,"onStop");
	}

	/**
	 * Only the positive button acts, and System.exit(0) ends the whole process at once.
	 */
	DialogInterface.OnClickListener exitListener = new DialogInterface.OnClickListener() {

		public void onClick(DialogInterface dialog, int which) {

			switch (which)// 按钮点击后对应的处理逻辑
			{// -1是确定，-2是取消

			case DialogInterface.BUTTON_POSITIVE:

				System.exit(0);
				break;

			default:// 其余情况不做处理
				break;
			}

		}

	};

	/**
	 * 已登录时上报手机状态
	 * 
	 * @param code
	 *            状态值
	 * @param msg
	 *            附加信息
	 */
	public void phoneState(int code, String msg) {
		if (isLogined) {
			onResult(code, msg);
		}
	}

	/**
	 * 主线程运行
	 * 
	 * @param runnable
	 */
	public void runOnMainThread(Runnable runnable) {
		// mainThreadHandler is bound to the main looper at construction and not reassigned here,
		// so the post path is taken. Unlike runOnUIThread, posting always queues the runnable,
		// even when called on the main thread.
		if (mainThreadHandler != null)
			mainThreadHandler.post(runnable);
		else {
			if (context != null)
				context.runOnUiThread(runnable);
		}
	}
	
	/**
	 * 主线程运行
	 * @param runnable
	 */
	public void runOnUIThread(Runnable runnable){
		if (context != null)
			context.runOnUiThread(runnable);
	}

	public void setActivityCallback(IActivityListener callback) {
		this.activityCallback = callback;
	}

	public void setExtParam(JSONObject extParam) {
		this.extParam = extParam;
	}

	public void setSDKListener(IU9SDKListener callback) {
		this.listener = callback;
	}

	/**
	 * 设置WakeLock状态
	 * 
	 * @param enable
	 *            非0开启，0关闭
	 */
	public void setWakeLock(int enable) {
		// Any non-zero value enables the lock; for example, 2 counts as on. The change takes
		// effect at once through checkWakeLock.
		isWakeLock = (enable != 0);
		checkWakeLock();
	}
}
