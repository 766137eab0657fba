/*
 * Holds process-wide SDK configuration and session values as mutable public static fields, plus
 * fixed integer codes for SDK operations. Strings start empty, flags start at fixed booleans and
 * numbers at fixed integers; nothing here loads or checks them, so code that reads them sees these
 * defaults until something else assigns them.
 */
package com.solvaria.sdk.model;

/**
 * Every member is static, so callers use the class name and never need an instance.
 */
public class TFAppInfo {

    /**
     * TF游戏SDK调试信息标识Tag
     */
    public static String TAG = "TFSDK";
     /**
     * 用户中心地址
     */
    public static String USER_CENTER_URL="" ;

    /**
     * 游戏支付地址
     */
    public static String PAYMENT_URL  ="";


    /**
     * 游戏分析地址
     */
    public static String ANALYSIS_URL ="";

    /**
     * CP游戏编号 appid
     */
    public static String CP_APPID ="";
    /**
     * These three channel identifiers, like every string field here, stay empty until assigned at
     * runtime.
     */
    public static String CHANNEL_ID ="";
    public static String LOGIC_CHANNEL_ID ="";
    public static String CHANNEL_NAME ="";



    /**
     * 游戏支付密钥
     */
    public static String TF_PAY_KEY ="";


    /**
     * 用户login密钥
     */
    public static String TF_LOGIN_KEY ="";
    public static String TF_ANALYSIS_KEY ="";
    /**
     * 热云ID
     */
    public static String REYUN_ID ="";

    /**
     * 测试模式标志
     */
    public static boolean TEST_MODE = false;

    /**
     * 是否绑定手机标志
     */
    public static boolean BIND_PHONE =false ;

    /**
     * 是否需要实名验证标志
     */
    public static boolean BIND_REAL_NAME = false ;

    /**
     * When true, login goes through the SDK's own user center rather than another one.
     */
    public static boolean IS_OUR_USER_CENTER = false ; //标志位，判断登录是否使用自有的用户中心

    public static boolean USE_GAME_EXIT = true ;    //标识位，是否使用游戏自定义退出面板

    public static boolean USE_TF_LOGIN = false ;   //标识位，是否使用TF用户中心登录

    public  static String LOGIN_USERNAME ="";  //输入显示的账号

    public  static String LOGIN_PASSWORD ="";  //输入显示的密码

    /**
     * Starts at 1; any other code can reassign it because it is not final.
     */
    public static int PAY_TYPE = 1;

    public static int IS_NEW = 2;

    public static int PAY_STUTAS = 100;

    /**
     * Unlike the other fields this one is lower-case, though it is a shared static just the same.
     */
    public static String token = "";

    public static String BILL_NO = "";

    public static int TIME_OUT = 30000;



    /**
     * These codes run from 1 to 17 with no gaps; a new operation needs an unused value so it is
     * not mistaken for an existing one.
     */
    public final static int INIT_TFSDK = 1;
    /**
     * These codes are compile-time constants, so the compiler copies their values into the classes
     * that use them; changing a value here means rebuilding those classes too.
     */
    public final static int LOGIN_TFSDK = 2;
    public final static int PAY_TFSDK = 3;
    public final static int QUERY_TFSDK = 4;
    public final static int LOGOUT_TFSDK = 5;
    public final static int REGISTER_TFSDK = 6;
    public final static int BAND_PHONE_BY_ACCOUNT_NAME_TFSDK = 7;
    public final static int REAL_NAME_AUTH_TFSDK = 8;
    public final static int RESET_PWD_TFSDK = 9;
    public final static int SEND_MSG_TFSDK = 10;
    public final static int MK_ACC_AND_PWD_TFSDK = 11;
    public final static int SHARE_TFSDK = 12;
    public final static int PUSH_TFSDK = 13;
    public final static int AD_VIDEO_TFSDK = 14;
    public final static int AD_OFFER_WALL_TFSDK = 15;
    public final static int SUB_ROLE_INFO = 16;
    public final static int ENTER_GAME = 17;
}
