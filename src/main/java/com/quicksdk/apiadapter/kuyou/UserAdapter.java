/*
 * Handles login, logout, account switching and role reporting between the game and the channel
 * SDK. login only opens the channel's login screen; the result comes back through the listeners
 * that SdkAdapter.init registers, which call loginSuccessed or loginFailed here. loginSuccessed
 * and switchAccountSuccessed cache a UserInfo and hand it to Connect with the matching notifier,
 * and logoutSuccessed clears it, so getUserInfo returns null before a login and after a logout.
 * setGameRoleInfo copies role data into a channel RoleInfo and uploads it, tracking whether an
 * upload is the first.
 */
package com.quicksdk.apiadapter.kuyou;

import android.app.Activity;
import android.util.Log;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.domain.SubmitRoleInfoCallBack;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IUserAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.net.Connect;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserAdapter implements IUserAdapter {

    /**
     * User built on login or account switch. getUserInfo returns it as it is, and it is reset to
     * null on logout.
     */
    private UserInfo userInfo = null;
    String logTag = ActivityAdapter.logTag;
    /**
     * Stays true until the first upload made with gameRoleTag false; tagged uploads leave it
     * alone.
     */
    public boolean firstRoleUpload = true;

    /**
     * Same whole-string digit check as in PayAdapter: 7 passes, 7.5 or an empty string fails, and
     * null throws.
     */
    private static boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    public static UserAdapter getInstance() {
        return AdapterHolder.instance;
    }

    private static class AdapterHolder {
        static UserAdapter instance = new UserAdapter();
    }

    @Override
    public UserInfo getUserInfo(Activity activity) {
        return userInfo;
    }

    @Override
    public void login(final Activity activity) {
        Log.d(logTag, "login");
        try {
            // Only shows the channel login. Success or failure comes later through the listener
            // registered in SdkAdapter.init, so init must already have run.
            HuosdkManager.getInstance().showLogin(true);
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGIN);
            loginFailed(e);
        }
    }

    public void loginCanceled() {
        Log.d(logTag, "login canceled");
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onCancel();
        }
    }

    public void loginFailed(String info) {
        Log.e(logTag, "login failed content：" + info);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(info == null ? "" : info, "");
        }
    }


    public void loginFailed(Throwable t) {
        Log.e(logTag, "login failed");
        SdkAdapter.printThrowableInfo(t);
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onFailed(t.getMessage(), "");
        }
    }

    /**
     * The UserInfo fields come straight from the channel callback. The login notifier is not
     * called here; it goes to Connect.login along with the user.
     */
    public void loginSuccessed(final Activity activity,final String uid,final String account,final String session) {
        Log.d(logTag, "login successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(account);
        userInfo.setToken(session);
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getLoginNotifier());
    }

    public void switchAccountCanceled() {
        Log.d(logTag, "switchAccount canceled");
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        }
    }

    public void switchAccountFailed(String info) {
        Log.e(logTag, "switchAccount failed content：" + info);
        if (QuickSDK.getInstance().getSwitchAccountNotifier() != null) {
            QuickSDK.getInstance().getSwitchAccountNotifier().onFailed(info == null ? "" : info, "");
        }
    }

    /**
     * Mirrors loginSuccessed but hands Connect the switch-account notifier, so the result is
     * reported as an account switch.
     */
    public void switchAccountSuccessed(final Activity activity,final String uid,final String account,final String session) {
        Log.d(logTag, "switchAccount successed");
        userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setUserName(account);
        userInfo.setToken(session);
        Connect.getInstance().login(activity, userInfo, QuickSDK.getInstance().getSwitchAccountNotifier());
    }

    public void logoutSuccessed() {
        Log.d(logTag, "logout successed");
        // Cleared before notifying, so getUserInfo already returns null when the notifier runs.
        userInfo = null;
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    public void logoutFailed(String info) {
        Log.e(logTag, "logout failed content：" + info);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(info == null ? "" : info, "");
        }
    }

    public void logoutFailed(Throwable t) {
        Log.e(logTag, "logout failed");
        SdkAdapter.printThrowableInfo(t);
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onFailed(t.getMessage(), "");
        }
    }

    @Override
    public void logout(Activity activity) {
        Log.d(logTag, "logout");
        try {
            // Success is reported as soon as the channel logout call returns. Only an exception
            // from that call leads to logoutFailed.
            HuosdkManager.getInstance().logout();
            logoutSuccessed();
        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.LOGOUT);
            logoutFailed(e);
        }

    }

    @Override
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleinfo, boolean gameRoleTag) {
        Log.d(logTag, "setGameRoleInfo");
        // Stored first, because every role field below except the creation time is read back
        // through CheckGameRoleInfo's getters.
        CheckGameRoleInfo.setGameRoleInfo(roleinfo);

        RoleInfo role=new RoleInfo();
                    // The creation time goes through without the digit check that pay applies, so
                    // a non-numeric value is sent as it is.
                    role.setRolelevel_ctime(roleinfo.getRoleCreateTime());
                    role.setRolelevel_mtime(roleinfo.getRoleCreateTime());
                    role.setParty_name(CheckGameRoleInfo.getPartyName());
                    // Unlike in pay, a balance that cannot be parsed is caught here. It is logged,
                    // the balance stays unset, and the upload continues.
                    try {
                        role.setRole_balence(Float.valueOf(CheckGameRoleInfo.getGameBalance())); //游戏中用户的余额
                    } catch (NumberFormatException e) {
                        Log.e(logTag,"上传角色 ：非法的余额 需要数字型字符串");
                    }
                    role.setRole_id(CheckGameRoleInfo.getGameRoleID());
                    // A non-numeric level, and likewise a non-numeric VIP level below, is logged
                    // and left unset rather than stopping the upload.
                    if(isNumeric(CheckGameRoleInfo.getGameRoleLevel())) {
                        role.setRole_level(Integer.valueOf(CheckGameRoleInfo.getGameRoleLevel()));
                    } else {
                        Log.e(logTag,"上传角色 ：非法的RoleLevi 需要数字型字符串");
                    }
                    role.setRole_name(CheckGameRoleInfo.getGameRoleName());

                if(isNumeric(CheckGameRoleInfo.getVipLevel())) {
                    role.setRole_vip(Integer.valueOf(CheckGameRoleInfo.getVipLevel())); //玩家VIP等级
                } else {
                    Log.e(logTag,"上传角色 ：非法的vip 需要数字型字符串");
                }
        role.setServer_id(CheckGameRoleInfo.getServerID());
        role.setServer_name(CheckGameRoleInfo.getServerName());
        // role type: 2 when flagged, 1 for the first upload, 3 afterwards
        if(gameRoleTag){
            role.setRole_type(2);
        } else {
            // Example: calls with gameRoleTag true, false, false send types 2, 1, 3, because only
            // the untagged path clears the flag.
            if (firstRoleUpload) {
                role.setRole_type(1);
                firstRoleUpload = false;
            } else {
                role.setRole_type(3);
            }
        }
                // The submit result is only logged; nothing is reported to the game either way.
                HuosdkManager.getInstance().setRoleInfo(role, new SubmitRoleInfoCallBack() {
            @Override
            public void submitSuccess() {
                Log.d(logTag,"上传角色成功");
            }

            @Override
            public void submitFail(String s) {
                Log.e(logTag,"上传角色失败:"+s);
            }
        });
        
    }

}
