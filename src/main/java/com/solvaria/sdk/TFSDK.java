/*
 * Acts as the single entry point a game calls for setup, login, registration, payment and
 * lifecycle forwarding, with its results going to server calls or reflectively loaded platform
 * classes. init loads tfsetting.properties from assets into static TFAppInfo fields and reports
 * success. It then initialises the platform and pay classes by reflection and runs appActive,
 * which posts an activation request and sends a one-time analytics report on the first launch.
 * Payment runs from orderinfo, which fills the shared TFPayInfo singleton, into switchPayType,
 * which asks the server for a route and either calls the platform's pay method or starts the pay
 * activity. getContext returns null until init runs, and getLogicChannel needs onAppCreate to have
 * stored the Application first.
 */
package com.solvaria.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.solvaria.sdk.callback.IActivityCallback;
import com.solvaria.sdk.callback.IApplicationListener;
import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.TFAppInfo;
import com.solvaria.sdk.model.TFPayInfo;
import com.solvaria.sdk.service.SdkToServerService;
import com.solvaria.sdk.utils.AES;
import com.solvaria.sdk.utils.AndroidTools;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one instance per process, reached through getInstance. Lifecycle forwarding goes to the
 * registered IActivityCallback and IApplicationListener lists.
 */
public class TFSDK {
    /**
     * Prepended by newApplicationInstance to listener class names that start with a dot.
     */
    private static final String DEFAULT_PKG_NAME = "com.solvaria.sdk";
    /**
     * Passed as the prefix to AndroidTools.getLogicChannel when getLogicChannel resolves the
     * numeric channel.
     */
    private static final String LOGIC_CHANNEL_PREFIX = "tfchannel_";
    /**
     * Created lazily by getInstance with no locking.
     */
    private static TFSDK instance;
    /**
     * Set only by init. getContext returns it, so every method that calls getContext needs init to
     * have run first.
     */
    private Activity context;
    /**
     * Filled only by setActivityCallback, which skips null and duplicate entries. Each activity
     * lifecycle method calls these in insertion order.
     */
    private List<IActivityCallback> activityCallbacks = new ArrayList<>(1);
    /**
     * Cleared and rebuilt on each onAppAttachBaseContext from the TF_APPLICATION_PROXY_NAME
     * meta-data list.
     */
    private List<IApplicationListener> applicationListeners = new ArrayList<>(2);
    /**
     * Read from the application's manifest meta-data in onAppAttachBaseContext. It stays null if
     * that lookup fails on the first attach.
     */
    private Bundle metaData;
    private Application application;
    /**
     * Caches the value from getLogicChannel. Zero means unresolved, so a channel that resolves to
     * zero is looked up again on every call.
     */
    private int channel;
    /**
     * Static callback stored by setCallBack. intentThirdPlatformLogin hands it to the platform
     * login, and init and setPackageID pass it to appActive.
     */
    static TFHttpCallBack tfsdkCallBack;

    /**
     * Returns the shared instance, building it on the first call.
     */
    public static TFSDK getInstance() {
        if (instance == null) {
            instance = new TFSDK();
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private TFSDK() {

    }


    /**
     * A name starting with "." gets the default package prepended. For example, ".Foo" becomes
     * "com.solvaria.sdk.Foo". Any reflection failure returns null.
     */
    private IApplicationListener newApplicationInstance(Application application, String className) {
        // Stays null unless the class loads and instantiates, so the caller can skip a name that
        // failed.
        IApplicationListener applicationListener = null;

        // The explicit null check runs first, so isNullOrEmpty is never reached with null.
        if (className != null && !AndroidTools.isNullOrEmpty(className)) {
            /**
             * 以"."开头的类名,自动为其加上默认包名前缀
             */
            if (className.startsWith(".")) {
                className = DEFAULT_PKG_NAME + className;
            }
            Class<?> aClass = null;

            try {
                /** 反射创建实例 **/
                aClass = Class.forName(className);
                // newInstance needs an accessible no-argument constructor. A class that does not
                // implement IApplicationListener fails the cast with a ClassCastException, which
                // none of the catches below handle.
                applicationListener = (IApplicationListener) aClass.newInstance();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return applicationListener;
    }

    /**
     * Stores the callback statically, then pushes it into a new ThirdPlatform instance and a new
     * LoginActivity instance by reflection. The first reflective failure jumps to the catches, so
     * if ThirdPlatform cannot be loaded, LoginActivity never receives the callback.
     */
    public static void setCallBack(TFHttpCallBack sdkCallBack) {
        tfsdkCallBack = sdkCallBack;
        try {
            Class c = Class.forName("com.lormetra.platform.ThirdPlatform");
            Object platform = c.newInstance();
            Method setCallBack = c.getMethod("setCallBack", TFHttpCallBack.class);
            setCallBack.invoke(platform, tfsdkCallBack);
            Class c1 = Class.forName("com.lormetra.sdk.LoginActivity");
            Object loginActivity = c1.newInstance();
            Method setCallBack1 = c1.getMethod("setCallBack", TFHttpCallBack.class);
            setCallBack1.invoke(loginActivity, tfsdkCallBack);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the app id and the current Unix time in seconds to SdkToServerService.Init. For
     * example, 12,345 ms becomes 12. The success handler copies the server's values into TFAppInfo
     * and may send the first-launch report.
     */
    public void appActive(TFHttpCallBack tfHttpCallBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", TFAppInfo.CP_APPID);
            jsonObject.put("time", System.currentTimeMillis() / 1000);
            SdkToServerService.Init(getContext(), jsonObject, new TFHttpCallBack() {
                @Override
                public void onFailure(JSONObject data) {
                }

                @Override
                public void onSuccess(JSONObject s) {
                    Log.d("TFSDK", s.toString());
                    // Both values come from the nested msg object of the reply. single_url
                    // replaces the ANALYSIS_URL that init read from the properties file.
                    JSONObject jsonObject = s.optJSONObject("msg");
                    String reyun_id = jsonObject.optString("reyun_id");
                    TFAppInfo.ANALYSIS_URL = jsonObject.optString("single_url");
                    Log.d("TFSDK", TFAppInfo.ANALYSIS_URL);
                    TFAppInfo.REYUN_ID = reyun_id;
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("open_first_time", Context.MODE_PRIVATE);//存入数据
                    // Defaults to true, so a fresh install, or one with cleared data, counts as
                    // the first launch.
                    boolean firstTime = sharedPreferences.getBoolean("FIRST", true);
                    if (firstTime) {
                        // The flag is cleared with a synchronous commit before the report is sent.
                        // The report is therefore attempted once per install even if it then
                        // fails, because onFailure only logs.
                        sharedPreferences.edit().putBoolean("FIRST", false).commit();
                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.put("app_id", TFAppInfo.CP_APPID);
                            // Carries the id set by setPackageID, which init sets to "0".
                            jsonObject1.put("package_id", TFAppInfo.LOGIC_CHANNEL_ID);
                            jsonObject1.put("os", "2");
                            jsonObject1.put("device_id", AndroidTools.getAndroidID(getContext()));
                            jsonObject1.put("time", System.currentTimeMillis() / 1000);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The result goes only to the log. No callback of the game's is told of
                        // this report.
                        SdkToServerService.analysisAppActive(getContext(), jsonObject1, new TFHttpCallBack() {
                            @Override
                            public void onFailure(JSONObject data) {
                                Log.d(TFAppInfo.TAG, "上报失败:" + data.toString());
                            }

                            @Override
                            public void onSuccess(JSONObject s) {
                                Log.d(TFAppInfo.TAG, "上报成功:" + s.toString());
                            }
                        });

                    }

                }

            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Has an empty body, so the callback is never invoked.
     */
    public void bandPhoneByAccountName(Activity context, JSONObject jsonObject, TFHttpCallBack callBack) {

    }

    public Activity getContext() {
        return context;
    }

    /**
     * Resolves the channel once and caches it in channel. It reads through the Application stored
     * by onAppCreate, so calling it before onAppCreate passes a null application.
     */
    public int getLogicChannel() {
        if (channel > 0)
            return channel;
        String channelStr = AndroidTools.getLogicChannel(application, LOGIC_CHANNEL_PREFIX);
        if (!TextUtils.isEmpty(channelStr)) {
            // A string of digits such as "15" gives 15. Non-numeric text makes Integer.valueOf
            // throw NumberFormatException, which is not caught here.
            channel = Integer.valueOf(channelStr);
        } else {
            channel = 0;
        }

        return channel;
    }

    public Bundle getMetaData() {
        return metaData;
    }


    /**
     * Logs the order data, then forwards it and the callback unchanged to
     * SdkToServerService.PayOrder.
     */
    public void getPayOrder(Activity context, JSONObject jsonObject, TFHttpCallBack callBack) {
        Log.i(TFAppInfo.TAG,"最终请求的pay数据"+jsonObject.toString());
        SdkToServerService.PayOrder(context, jsonObject, callBack);
    }


    /**
     * Success is reported to callBack before the reflective platform setup runs. A missing or
     * failing platform class is therefore only printed to the log after the game has been told
     * init succeeded.
     */
    public void init(Activity context, final TFHttpCallBack callBack) {
        /**
         * 初始化上下文
         */
        this.context = context;
        Properties p = new Properties(); // 创建Properties对象
        JSONObject jsonObject = new JSONObject();
        try {
            // Any IOException from the assets file skips every later step in this block, so the
            // URLs, keys and app id stay unset and the callback hears of a failed init (type 1).
            p.load(getContext().getAssets().open("tfsetting.properties"));
            TFAppInfo.USER_CENTER_URL = p.getProperty("user_center_url"); // 取数据
            TFAppInfo.PAYMENT_URL = p.getProperty("pay_url"); // 取数据
            TFAppInfo.ANALYSIS_URL = p.getProperty("analysis_url"); // 取数据
            TFAppInfo.CP_APPID = p.getProperty("cp_appid"); // 取数据
            TFAppInfo.CHANNEL_ID = p.getProperty("channelId"); // 取数据
            TFAppInfo.CHANNEL_NAME = p.getProperty("channelname"); // 取数据
            TFAppInfo.USE_GAME_EXIT = Boolean.parseBoolean(p.getProperty("sdkexit")); // 取数据
            TFAppInfo.USE_TF_LOGIN = Boolean.parseBoolean(p.getProperty("tf_login")); // 取数据
            Log.i("TFSDK","退出方式"+TFAppInfo.USE_GAME_EXIT+"|登录方式："+TFAppInfo.USE_TF_LOGIN);
            // The three keys are stored encrypted in the properties file and decrypted with a
            // fixed key before being kept in TFAppInfo.
            TFAppInfo.TF_PAY_KEY = AES.decrypt(p.getProperty("tf_pay_key"), "YOUR_AES_KEY");
            TFAppInfo.TF_LOGIN_KEY = AES.decrypt(p.getProperty("tf_login_key"), "YOUR_AES_KEY");
            TFAppInfo.TF_ANALYSIS_KEY = AES.decrypt(p.getProperty("tf_analysis_key"), "YOUR_AES_KEY");

            // The type field lets the game tell this init result apart from other callback
            // payloads.
            jsonObject.put("type", TFAppInfo.INIT_TFSDK);
            jsonObject.put("tf_appid", TFAppInfo.CP_APPID);
            jsonObject.put("tf_package_name", context.getPackageName());
            jsonObject.put("tf_channel_id", TFAppInfo.CHANNEL_ID);
            Log.e(TFAppInfo.TAG, jsonObject.toString());
            callBack.onSuccess(jsonObject);

            Class c = Class.forName("com.lormetra.platform.ThirdPlatform");
            Object platform = c.newInstance();
            // 获取所调用方法的Method实例
            Method platformInit = c.getMethod("init", Activity.class);
            platformInit.invoke(platform, getContext());
            // Runs only when the ThirdPlatform init above succeeds. It sets the logic channel id
            // to "0" and, through setPackageID, calls appActive.
            setPackageID("0");

            // PayActivity is only instantiated here and given the Activity through its init
            // method. It is not started as an activity.
            Class c1 = Class.forName("com.lormetra.sdk.PayActivity");
            Object payActivity = c1.newInstance();
            Method payInit = c1.getMethod("init",Activity.class);
            payInit.invoke(payActivity,getContext());

        } catch (IOException e) {
            Log.e(TFAppInfo.TAG, "请配置好tfsetting.properties");
            e.printStackTrace();
            try {
                callBack.onFailure(jsonObject.put("type", TFAppInfo.INIT_TFSDK).put("msg", "请配置好tfsetting.properties"));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        } catch (JSONException e) {
            // These failures are only printed. By this point callBack may already have received
            // onSuccess, and it gets no second call.
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // Runs whatever happened in the try block. A non-null channel with an empty prefix
        // triggers appActive, so a full, successful init can post the activation request twice.
        if (AndroidTools.getLogicChannel(getContext(), "") == null) {
            Log.d(TFAppInfo.TAG, "META-INF/channel里面没有对应文件夹，改用CP传来的包ID");
        } else {
            appActive(tfsdkCallBack);
        }

    }


    /**
     * 始终以setCallBack设置的回调调用三方登录
     */
    public void intentThirdPlatformLogin(JSONObject jsonObject, TFHttpCallBack callBack) {
        // Makes a new ThirdPlatform instance on every call. Reflective failures are only printed,
        // so no callback fires for them.
        try {
            Class c = Class.forName("com.lormetra.platform.ThirdPlatform");
            Object platform = c.newInstance();
            // 获取所调用方法的Method实例
            Method thirdLogin = c.getMethod("login", JSONObject.class, TFHttpCallBack.class);
            thirdLogin.invoke(platform, jsonObject, tfsdkCallBack);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the platform's no-argument pay method on a new instance. switchPayType uses it for
     * route type 1.
     */
    public void intentThirdPlatformPay() {
        try {
            Class c = Class.forName("com.lormetra.platform.ThirdPlatform");
            Object platform = c.newInstance();
            // 获取所调用方法的Method实例
            Method thirdPay = c.getMethod("pay");
            thirdPay.invoke(platform);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * USE_TF_LOGIN, read from the properties in init, selects the route. When true, the SDK's own
     * LoginActivity is started from the init Activity. Otherwise, the platform's login receives
     * the game's JSON and callback.
     */
    public void login(Activity context, JSONObject jsonobject, final TFHttpCallBack callBack) {
        Log.i(TFAppInfo.TAG,"游戏传来的数据"+jsonobject.toString());
        if (TFAppInfo.USE_TF_LOGIN)
        {
            Intent intent = new Intent();
            try {
                // If the class cannot be found, the intent is left without a target class before
                // startActivity runs.
                intent.setClass(getContext(), Class.forName("com.lormetra.sdk.LoginActivity"));
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
            getContext().startActivity(intent);
        }else
        {
            try {
                Class c = Class.forName("com.lormetra.platform.ThirdPlatform");
                Object platform = c.newInstance();
                Method thirdLogin = c.getMethod("login", JSONObject.class, TFHttpCallBack.class);
                thirdLogin.invoke(platform, jsonobject, callBack);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Logs the game's data and forwards it with the callback to SdkToServerService.Login.
     */
    public void logout(Activity context, JSONObject jsonObject, TFHttpCallBack callBack) {
        Log.i(TFAppInfo.TAG,"游戏传来的数据"+jsonObject.toString());
        SdkToServerService.Login(context, jsonObject, callBack);
    }


    /**
     * Has an empty body, so the callback is never invoked.
     */
    public void mkAccAndPwd(Activity context, JSONObject jsonObject, TFHttpCallBack callBack) {

    }

    /**
     * Forwards the result to every registered activity callback in registration order.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TFAppInfo.TAG, "onActivityResult");
        if (activityCallbacks != null) {
            for (IActivityCallback activityListener : activityCallbacks) {
                activityListener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        // Clears listeners on every attach, then creates those that the meta-data entry
        // TF_APPLICATION_PROXY_NAME names, comma-separated.
        applicationListeners.clear();
        try {
            metaData = base.getPackageManager().getApplicationInfo(base.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // For example, ".A, com.x.B" splits into ".A" and " com.x.B". After trimming, the first
        // becomes com.solvaria.sdk.A. Each listener that loads is added and attached in that
        // order, and a name that fails to load is skipped.
        String names = metaData == null ? null : metaData.getString("TF_APPLICATION_PROXY_NAME");
        for (String name : names == null ? new String[0] : names.split(",")) {
            IApplicationListener listener = newApplicationInstance(application, name.trim());
            if (listener != null) {
                applicationListeners.add(listener);
                listener.onProxyAttachBaseContext(base);
            }
        }
    }

    /**
     * Forwards to the listeners created by the last onAppAttachBaseContext.
     */
    public void onAppConfigurationChanged(Application application, Configuration newConfig) {
        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyConfigurationChanged(newConfig);
        }
    }

    /**
     * Storing the Application here is what lets getLogicChannel work later.
     */
    public void onAppCreate(Application application) {
        this.application = application;
        for (IApplicationListener applicationListener : applicationListeners) {
            applicationListener.onProxyCreate();
        }
    }

    /**
     * Each lifecycle method from here on logs, then forwards the event to every registered
     * activity callback in order.
     */
    public void onBackPressed() {
        Log.d(TFAppInfo.TAG, "onBackPressed");
        if (activityCallbacks != null) {
            for (IActivityCallback activityListener : activityCallbacks) {
                activityListener.onBackPressed();
            }
        }
    }


    /**
     * Only logs. The activity callbacks are not told of configuration changes.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("TFSDK", "onConfigurationChanged");
    }

    public void onCreate() {
        Log.d(TFAppInfo.TAG, "onCreate");
        if (activityCallbacks != null) {
            for (IActivityCallback activityListener : activityCallbacks) {
                activityListener.onCreate();
            }
        }
    }

    public void onDestroy() {
        Log.d(TFAppInfo.TAG, "onDestroy");
        if (activityCallbacks != null) {
            for (IActivityCallback activityListener : activityCallbacks) {
                activityListener.onDestroy();
            }
        }
    }

    public void onNewIntent(Intent intent) {
        Log.d(TFAppInfo.TAG, "onNewIntent");
        if (activityCallbacks != null) {
            for (IActivityCallback activityListener : activityCallbacks) {
                activityListener.onNewIntent(intent);
            }
        }
    }

    public void onPause() {
        Log.d(TFAppInfo.TAG, "onPause");
        if (activityCallbacks != null) {
            for (IActivityCallback activityListener : activityCallbacks) {
                activityListener.onPause();
            }
        }
    }


    /**
     * Only logs. The permission results are not forwarded to any callback.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("TFSDK", "onRequestPermissionsResult");
    }

    public void onRestart() {
        Log.d(TFAppInfo.TAG, "onRestart");
        if (activityCallbacks != null) {
            for (IActivityCallback activityListener : activityCallbacks) {
                activityListener.onRestart();
            }
        }
    }

    public void onResume() {
        Log.d(TFAppInfo.TAG, "onResume");
        if (activityCallbacks != null) {
            for (IActivityCallback activityListener : activityCallbacks) {
                activityListener.onResume();
            }
        }
    }

    public void onStart() {
        Log.d(TFAppInfo.TAG, "onStart");
        if (activityCallbacks != null) {
            for (IActivityCallback activityListener : activityCallbacks) {
                activityListener.onStart();
            }
        }
    }

    public void onStop() {
        Log.d(TFAppInfo.TAG, "onStop");
        if (activityCallbacks != null) {
            for (IActivityCallback activityListener : activityCallbacks) {
                activityListener.onStop();
            }
        }
    }

    /**
     * Copies the game's nested order object into the shared TFPayInfo singleton, then asks
     * switchPayType for a route. The game gets a type 3 result either way.
     */
    public void orderinfo(final Activity activity, JSONObject object, final TFHttpCallBack callBack) {
        Log.i(TFAppInfo.TAG,"游戏传来的数据"+object.toString());
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObject1 = new JSONObject();
        try {
            // If order is missing, this throws, and jsonObject stays the empty object from above.
            // Every optString below then yields an empty string, which later fails the total_fee
            // parse in switchPayType.
            jsonObject = object.getJSONObject("order");
            // Also skipped if the line above throws, leaving jsonObject1 empty for the success
            // callback.
            jsonObject1.put("type", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // These setters overwrite the previous order's values in the singleton. switchPayType
        // reads total_fee back from it.
        TFPayInfo.getInstance().setProductId(jsonObject.optString("ProductId"));
        TFPayInfo.getInstance().setProductName(jsonObject.optString("ProductName"));
        TFPayInfo.getInstance().setTotal_fee(jsonObject.optString("total_fee"));
        TFPayInfo.getInstance().setServerName(jsonObject.optString("serverName"));
        TFPayInfo.getInstance().setServer_id(jsonObject.optString("server_id"));
        TFPayInfo.getInstance().setRole_name(jsonObject.optString("role_name"));
        TFPayInfo.getInstance().setExtra(jsonObject.optString("extra"));
        TFPayInfo.getInstance().setRole_id(jsonObject.optString("role_id"));
        TFPayInfo.getInstance().setCp_trade_id(jsonObject.optString("cp_trade_id"));
        TFPayInfo.getInstance().setExtra(jsonObject.optString("extra"));
        TFPayInfo.getInstance().setNotify_url(jsonObject.optString("notify_url"));
        // A missing money_type is only logged and leaves the previous order's value in place,
        // unlike roleLevel and vip below.
        if (jsonObject.has("money_type")) {
            TFPayInfo.getInstance().setMoney_type(jsonObject.optString("money_type"));
        } else {
            Log.e(TFAppInfo.TAG,"缺少货币类型");
        }
        // roleLevel and vip are cleared when absent, so no value is left from an earlier order.
        if (jsonObject.has("roleLevel")) {
            TFPayInfo.getInstance().setroleLevel(jsonObject.optString("roleLevel"));
        } else {
            TFPayInfo.getInstance().setroleLevel("");
        }
        if (jsonObject.has("vip")) {
            TFPayInfo.getInstance().setvip(jsonObject.optString("vip"));
        } else {
            TFPayInfo.getInstance().setvip("");
        }

        // A failed route check reaches the caller as a failed payment (type 3).
        switchPayType(new TFHttpCallBack() {
            @Override
            public void onFailure(JSONObject data) {
                try {
                    callBack.onFailure(data.put("type", "3"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(JSONObject s) {
                // Success returns the small {"type":"3"} object rather than the server reply s.
                callBack.onSuccess(jsonObject1);
            }
        });
    }

    /**
     * Logs the game's data, then forwards it and the callback unchanged to SdkToServerService.Pay.
     */
    public void pay(Activity context, JSONObject jsonObject, TFHttpCallBack callBack) {
        Log.i(TFAppInfo.TAG,"游戏传来的数据"+jsonObject.toString());
        SdkToServerService.Pay(context, jsonObject, callBack);
    }


    /**
     * Has an empty body, so the callback is never invoked.
     */
    public void query(Activity context, JSONObject jsonObject, TFHttpCallBack callBack) {

    }


    /**
     * Has an empty body, so the callback is never invoked.
     */
    public void realNameAuth(Activity context, JSONObject jsonObject, TFHttpCallBack callBack) {

    }

    public void register(Activity context, JSONObject jsonObject, final TFHttpCallBack callBack) {
        Log.i(TFAppInfo.TAG,"游戏传来的数据"+jsonObject.toString());
        // Register results are logged, then handed to the caller's callBack.
        SdkToServerService.Register(context, jsonObject, new TFHttpCallBack() {
            @Override
            public void onFailure(JSONObject data) {
                Log.d("TFSDK", "注册失败:" + data);
                callBack.onFailure(data);
            }

            @Override
            public void onSuccess(JSONObject s) {
                Log.d("TFSDK", "注册成功:" + s);
                callBack.onSuccess(s);
            }
        });
    }


    /**
     * Has an empty body, so the callback is never invoked.
     */
    public void resetPwd(Activity context, JSONObject jsonObject, TFHttpCallBack callBack) {

    }


    /**
     * Has an empty body, so the callback is never invoked.
     */
    public void sendPhoneMsg(Activity context, JSONObject jsonObject, TFHttpCallBack callBack) {

    }

    /**
     * Duplicates are detected with contains, which uses equals. Null is ignored.
     */
    public void setActivityCallback(IActivityCallback activityListener) {
        if (!activityCallbacks.contains(activityListener)) {
            if (activityListener != null) {
                activityCallbacks.add(activityListener);
            }
        }
    }


    /**
     * Every call also re-runs appActive, so changing the package id sends another activation
     * request.
     */
    public void setPackageID(String packageStr) {
        TFAppInfo.LOGIC_CHANNEL_ID = packageStr;
        appActive(tfsdkCallBack);
    }


    /**
     * A null argument throws NullPointerException when testMode is unboxed.
     */
    public void setTestMode(Boolean testMode) {
        if (testMode) {
            TFAppInfo.TEST_MODE = true;
        } else {
            TFAppInfo.TEST_MODE = false;
        }

    }

    /**
     * 切换支付方式
     */
    public void switchPayType(final TFHttpCallBack tfHttpCallBack) {
        // Sends the app id, a fixed SDK version, the time in seconds and the app's versionName. If
        // the package lookup fails, version_id is left out and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", TFAppInfo.CP_APPID);
            jsonObject.put("sdk_v_id", "1.0.0");
            jsonObject.put("time", System.currentTimeMillis() / 1000);
            try {
                String packageName = getContext().getPackageName();
                jsonObject.put("version_id", getContext().getPackageManager().getPackageInfo(packageName,0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SdkToServerService.SwitchPayType(getContext(), jsonObject, new TFHttpCallBack() {
            @Override
            public void onFailure(JSONObject data) {
                tfHttpCallBack.onFailure(data);
            }

            @Override
            public void onSuccess(JSONObject s) {
                // t picks the route and m is a fee threshold. optInt gives 0 when either is
                // absent, so a missing t selects no route.
                JSONObject jsonObject = s.optJSONObject("msg");
               int t = jsonObject.optInt("t");
                int m = jsonObject.optInt("m");
                // total_fee must be a plain integer string. An empty or decimal value fails the
                // route check here, before any route is taken.
                int fee;
                try {
                    fee = Integer.parseInt(TFPayInfo.getInstance().getTotal_fee());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    tfHttpCallBack.onFailure(s);
                    return;
                }
                Log.i(TFAppInfo.TAG,"三方类入口，后台："+m+"游戏："+fee);
                // For example, with t=2 and m=600, a total_fee of 1000 satisfies 600 <= 1000, so
                // PAY_TYPE becomes 2 and PayActivity starts. A total_fee of 500 falls back to the
                // platform pay with PAY_TYPE 1. With t=1, the platform pay is used whatever the
                // fee.
                if (t == 1) {
                    Log.i(TFAppInfo.TAG,"走11");
                    TFAppInfo.PAY_TYPE = 1;
                    intentThirdPlatformPay();

                } else if (t == 2) {
                    if(m <= fee)
                    {
                        TFAppInfo.PAY_TYPE = 2;
                        Log.i(TFAppInfo.TAG,"走2");
                        Intent intent = new Intent();
                        try {
                            intent.setClass(getContext(), Class.forName("com.lormetra.sdk.PayActivity"));
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        }
                        getContext().startActivity(intent);
                    }else
                    {
                        Log.i(TFAppInfo.TAG,"走1");
                        TFAppInfo.PAY_TYPE = 1;
                        intentThirdPlatformPay();
                    }

                }
                // Reached for every parsed fee, including a t other than 1 or 2 where nothing was
                // launched. The caller hears of success in that case too.
                tfHttpCallBack.onSuccess(s);
            }
        });
    }
}
