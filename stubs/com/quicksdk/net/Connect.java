// Stand-in for QuickSDK's sign-in check (outside code): a user with a channel token is handed on
// to the notifier as signed in, one without is refused.
package com.quicksdk.net;

import android.app.Activity;

import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.LoginNotifier;

public class Connect {
    private static final Connect instance = new Connect();

    public static Connect getInstance() {
        return instance;
    }

    public void login(Activity activity, UserInfo userInfo, LoginNotifier notifier) {
        if (userInfo.getToken().isEmpty()) {
            notifier.onFailed("no channel token", "");
        } else {
            notifier.onSuccess(userInfo);
        }
    }
}
