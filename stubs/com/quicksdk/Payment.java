// Stand-in for QuickSDK's Payment class (outside code): hands the order to the channel's
// PayAdapter, under the game's order id.
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.apiadapter.kuyou.PayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public class Payment {
    private static final Payment instance = new Payment();

    public static Payment getInstance() {
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
        PayAdapter.getInstance().pay(activity, orderInfo.getCpOrderID(), roleInfo.getGameRoleID(), orderInfo, roleInfo);
    }
}
