/*
 * Starts the channel SDK and routes its callbacks into QuickSDK. init reads the isDirectLogin
 * setting, starts HuosdkManager, and registers login and logout listeners that forward results to
 * UserAdapter, so init has to run before any login result can reach the game. Init and exit
 * outcomes go to QuickSDK's init and exit notifiers through the Successed and Failed helpers. Each
 * helper does nothing when no notifier is registered.
 */
package com.quicksdk.apiadapter.kuyou;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.LoginErrorMsg;
import com.game.sdk.domain.LogincallBack;
import com.game.sdk.domain.NotProguard;
import com.game.sdk.listener.OnInitSdkListener;
import com.game.sdk.listener.OnLoginListener;
import com.game.sdk.listener.OnLogoutListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.ISdkAdapter;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public class SdkAdapter implements ISdkAdapter {

    private static String logTag = ActivityAdapter.logTag;

    /**
     * Prints the full stack trace into a StringWriter through a PrintWriter, so it is logged as
     * one entry between begin and end markers. The other adapters call this for their Throwable
     * failures.
     */
    public static void printThrowableInfo(Throwable e) {
        Log.e(logTag, "====printThrowableInfo begin====");
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        e.printStackTrace(printWriter);
        String erroinfo = info.toString();
        Log.e(logTag, erroinfo);
        Log.e(logTag, "====printThrowableInfo end====");
    }

    /**
     * Assigned only here, so isShowExitDialog always returns false.
     */
    private boolean showExitDialog = false;

    /**
     * Same holder pattern as the other adapters: the instance is built once, on the first
     * getInstance call.
     */
    public static SdkAdapter getInstance() {
        return AdapterHolder.instance;
    }

    private static class AdapterHolder {
        static SdkAdapter instance = new SdkAdapter();
    }

    @Override
    public boolean isShowExitDialog() {
        return showExitDialog;
    }

    @Override
    public String getChannelSdkVersion() {
        return "7.2.1";
    }

    @Override
    public String getSdkSubVersion() {
        return "5";
    }

    @Override
    public void init(final Activity activity) {
        Log.d(logTag, "init");
        try {
            String isDirect = AppConfig.getInstance().getConfigValue("isDirectLogin");
            boolean isDirectLogin = false;
            // Only a value equal to true, ignoring case (such as TRUE), turns direct login on; any
            // other value leaves it off.
            if (isDirect.equalsIgnoreCase("true")) {
                isDirectLogin = true;
            }
            Log.d(logTag, "directLogin========" + isDirectLogin);
            HuosdkManager.getInstance().setDirectLogin(isDirectLogin);
            // The init outcome arrives through this listener. Both codes and the success message
            // are dropped, and only the error message is forwarded.
            HuosdkManager.getInstance().initSdk(activity, new OnInitSdkListener() {
                @Override
                public void initError(String code, String msg) {
                    SdkAdapter.this.initFailed(msg);
                }
                @Override
                public void initSuccess(String code, String msg) {
                    SdkAdapter.this.initSuccessed();
                }
            });
            HuosdkManager.getInstance().addLoginListener(new OnLoginListener() {
                @Override
                @NotProguard
                public void loginSuccess(LogincallBack logincallBack) {
                    // mem_id is passed as both the uid and the account name, and user_token as the
                    // session. UserAdapter then hands the user to Connect.
                    UserAdapter.getInstance().loginSuccessed(activity,logincallBack.mem_id,logincallBack.mem_id,logincallBack.user_token);
                }
                @Override
                @NotProguard
                public void loginError(LoginErrorMsg errorMsg) {
                    UserAdapter.getInstance().loginFailed(errorMsg.msg);
                }
            });
            HuosdkManager.getInstance().addLogoutListener(new OnLogoutListener() {
                @Override
                public void logoutSuccess(int type, String code, String msg) {
                    // A logout started from the channel side also reaches the game through here,
                    // which clears UserAdapter's cached user.
                    UserAdapter.getInstance().logoutSuccessed();
                }
                @Override
                public void logoutError(int type, String code, String msg) {
                    // The message of logoutError is forwarded as the failure message.
                    UserAdapter.getInstance().logoutFailed(msg);
                }
            });
        } catch (Exception e) {
            // Any Exception thrown while reading the setting or registering with the SDK is
            // reported and ends as an init failure.
            ExCollector.reportError(e, ExNode.INIT);
            initFailed(e);
        }
    }

    @Override
    public void checkUpdate(final Activity activity) {

    }

    public void initSuccessed() {
        Log.d(logTag, "init successed");
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            QuickSDK.getInstance().getInitNotifier().onSuccess();
        }
    }

    public void initFailed(String info) {
        Log.e(logTag, "init failed:" + info);
        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // A null message is replaced by an empty string; the second argument is always empty.
            QuickSDK.getInstance().getInitNotifier().onFailed(info == null ? "" : info, "");
        }
    }

    public void initFailed(Throwable t) {
        Log.e(logTag, "init failed");
        printThrowableInfo(t);

        if (QuickSDK.getInstance().getInitNotifier() != null) {
            // getMessage() is passed on as it is, and Throwable allows it to be null.
            QuickSDK.getInstance().getInitNotifier().onFailed(t.getMessage(), "");
        }
    }


    @Override
    public void exit(Activity activity) {
        Log.d(logTag, "exit");
        // Reports exit success at once without calling the channel SDK. The catch runs only if the
        // notifier call itself throws.
        try {
            exitSuccessed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.EXIT);
            exitFailed(e);
        }

    }

    public void exitSuccessed() {
        Log.d(logTag, "exit successed");
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onSuccess();
        }
    }

    public void exitFailed(String info) {
        Log.e(logTag, "exit failed :" + info);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(info == null ? "" : info, "");
        }
    }

    public void exitFailed(Throwable t) {
        Log.e(logTag, "exit failed");
        printThrowableInfo(t);
        if (QuickSDK.getInstance().getExitNotifier() != null) {
            QuickSDK.getInstance().getExitNotifier().onFailed(t.getMessage(), "");
        }
    }

}
