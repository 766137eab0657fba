/*
 * Holds no state, only static int codes grouped by their comments: SDK lifecycle and login codes 1
 * to 20 plus 999, payment results in the 400s, channel extensions from 1001 to 1099, a
 * channel-change code at 2001, and game-info submit types from 3001 to 3004.
 */
package com.u9.sdk;

/**
 * 渠道SDK回调码
 */
public final class U9Code{


	/**
	 * The public constructor has nothing to set, since every member is a static constant.
	 */
	public U9Code() {
	}

	/* sdk初始化失败 */
	public static final int CODE_INIT_FAIL = 1;
	
	/* sdk初始化成功 */
	public static final int CODE_INIT_SUCCESS = 2;
	
	/* SDK无网络 */
	public static final int CODE_NO_NETWORK = 3;
	
	/* 登录成功 */
	public static final int CODE_LOGIN_SUCCESS = 4;
	
	/* 登录失败 */
	public static final int CODE_LOGIN_FAIL = 5;
	
	/* 登录结果 */
	public static final int CODE_LOGIN_RESULT = 6;
	
	/* CP SDK登录界面退出游戏 */
	public static final int CODE_LOGIN_EXIT = 7;
	
	/* 注销成功，返回游戏登录界面 */
	public static final int CODE_LOGOUT_SUCCESS = 8;
	
	/* 注销失败，回到游戏登录界面 */
	public static final int CODE_LOGOUT_FAIL = 9;
	
	/* 退出当前账号，游戏接入方应该跳转到游戏登录界面。 */
	public static final int CODE_CHANGE = 10;
	
	/* CP游戏信息提交完成 */
	public static final int CODE_INFO_SUBMIT = 11;
	
	/* 游戏OnPause */
	public static final int CODE_ONPAUSE = 12;
	
	/* 游戏onStop */
	public static final int CODE_ONSTOP = 13;
	
	/* 游戏onResume */
	public static final int CODE_ONRESUME = 14;
	
	/* 游戏onReStart */
	public static final int CODE_ONRESTART = 15;
	
	/* 按下返回键 */
	public static final int CODE_PRESS_BACK = 16;
	
	/* 切换账号 */
	public static final int CODE_SWITCH_ACCOUNT = 17;
	
	/* 游戏侧的登录 */
    public static final int CPLOGIN=18;
    	
	/* 恢复游戏音效 */
	public static final int CODE_GAMESOUND = 19;
	
	/* 登录成功后的结果回调 */
	public static final int CODE_LOGIN_CALLBACK = 20;
	
	/* SDK关闭 */
	public static final int CODE_SDK_EXIT = 999;
	

	/**
	 * 以下是支付渠道回调码
	 * 
	 * 它是渠道对cp支付后给出结果的回调码
	 * 
	 */
	/* 支付成功 */
	public static final int CODE_PAY_SUCCESS = 402;
	/* 支付失败 */
	public static final int CODE_PAY_FAIL = 402;
	/* 支付渠道关闭或取消支付 */
	public static final int CODE_PAY_USER_EXIT = 403;
	/* 游戏信息提交结果 */
	public static final int CODE_TP_INFO = 404;






	/**
	 * 以下是不同渠道的回调码扩展
	 * 
	 * 
	 */
	
	//FaceBook 分享回调
	public static final int FACEBOOK_THUMB = 1002;
	
	//FaceBook 分享结果回调
	public static final int FACEBOOK_SHARE = 1003;
	
	//用户中心
	public static final int USER_CENTER = 1004;
	
	/* 游戏信息提交方法参数 */
	public static final int SUBMIT_TYPE_LOGIN = 3001;
	/**
	 * Submit types run one apart from SUBMIT_TYPE_LOGIN at 3001, above every other code here.
	 */
	public static final int SUBMIT_TYPE_CREATE = 3002;
	/**
	 * The level-up type follows creation; no other group here uses the 3000s.
	 */
	public static final int SUBMIT_TYPE_LEVELUP = 3003;
	/**
	 * Last of the four submit types, at 3004.
	 */
	public static final int SUBMIT_TYPE_CHANGENAME = 3004;
    
	//退出SDK
	public static final int EXIT_SDK = 1001;

	/**
	 * 以下是其它自定义
	 */
	
	//用户同意更新应用
	public static final int UPDATE_APK = 1099;

	//奇虎
	public static final int QH_CODE_CHANGE = 2001;
	

	
}
