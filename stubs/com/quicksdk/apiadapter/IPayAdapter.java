// Stand-in for QuickSDK's channel adapter interface (outside code): the members the adapters implement.
package com.quicksdk.apiadapter;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

public interface IPayAdapter {
    void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo);

    String getPayParams();

    void pay(Activity activity, String orderID, String roleId, OrderInfo orderInfo, GameRoleInfo roleInfo);
}
