/*
 * Passes the game's payment request to the channel SDK and reports the outcome to QuickSDK's pay
 * notifier. pay stores the order id and OrderInfo in fields, builds a RoleInfo and a
 * CustomPayParam from the order and from role data held by CheckGameRoleInfo, then calls
 * HuosdkManager.showPay. The listener later calls paySuccessed or payFailed, which read those same
 * fields, so a second pay call made before the first finishes changes the order the callbacks
 * report. charge does nothing and getPayParams returns null.
 */
package com.quicksdk.apiadapter.kuyou;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.game.sdk.HuosdkManager;
import com.game.sdk.domain.CustomPayParam;
import com.game.sdk.domain.PaymentCallbackInfo;
import com.game.sdk.domain.PaymentErrorMsg;
import com.game.sdk.domain.RoleInfo;
import com.game.sdk.listener.OnPaymentListener;
import com.quicksdk.QuickSDK;
import com.quicksdk.apiadapter.IPayAdapter;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.ex.ExCollector;
import com.quicksdk.ex.ExNode;
import com.quicksdk.utility.AppConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayAdapter implements IPayAdapter {

    /**
     * Order id given to the latest pay call. paySuccessed reports it next to the cp order id, and
     * getOrderId prefers it when it is non-empty.
     */
    private String payOrderId;
    /**
     * OrderInfo of the latest pay call, read by every result callback and by getGoodsDes. It stays
     * null until pay receives a non-null order.
     */
    private OrderInfo orderInfo;

    String logTag = ActivityAdapter.logTag;

    /**
     * Matches one or more ASCII digits. A null argument throws from matcher().
     */
    private static boolean isNumeric(String str) {
        // matches() needs the whole string to fit, so "42" passes while "4a", "-5" and the empty
        // string fail.
        Pattern pattern = Pattern.compile("[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }

    /**
     * Lazy singleton: the JVM initialises the holder class once, on the first getInstance call,
     * and that builds the instance.
     */
    public static PayAdapter getInstance() {
        return AdapterHolder.instance;
    }

    private static class AdapterHolder {
        static PayAdapter instance = new PayAdapter();
    }

    @Override
    public void charge(Activity activity, OrderInfo orderInfo, GameRoleInfo roleInfo) {
    }

    @Override
    public String getPayParams() {
        return null;
    }

    public String getCallbackURL() {
        StringBuilder url = new StringBuilder();
        url.append("http://callback.sdk.quicksdk.net/callback/").append(AppConfig.getInstance().getChannelType()).append("/").append(AppConfig.getInstance().getProductCode());
        return url.toString();
    }

    public String getGoodsDes() {
        StringBuilder des = new StringBuilder();
        // A count of 1 adds nothing before the name; any other count is put in front of it with no
        // separator. Count 10 and name Gem give 10Gem, and count 1 gives Gem.
        des.append(orderInfo.getCount() == 1 ? "" : orderInfo.getCount()).append(orderInfo.getGoodsName());
        return des.toString();
    }

    public String getOrderId() {
        // Falls back to the game's cp order id when pay got a null or empty order id.
        return TextUtils.isEmpty(payOrderId) ? orderInfo.getCpOrderID() : payOrderId;
    }



    @Override
    public void pay(final Activity activity, String orderID, String roleId, OrderInfo orderInfo,
                    GameRoleInfo roleInfo) {

        Log.d(logTag, "pay");

        // A null order is reported as a failure, and the method returns before payOrderId and
        // orderInfo are overwritten.
        if(orderInfo == null) {
            Log.e(logTag,"pay orderInfo is null error, return");
            payFailed("没有订单信息");
            return;
        }

        payOrderId = orderID;
        this.orderInfo = orderInfo;

        // Any Exception thrown inside, such as one from a null roleInfo or from an unparsable
        // balance, goes to ExCollector and ends in payFailed(Throwable).
        try {

            CheckGameRoleInfo.setGameRoleInfo(roleInfo);

            RoleInfo role=new RoleInfo();
            // The creation time fills both ctime and mtime. A value with any non-digit character,
            // or an empty one, sends "0" for both instead.
            if (isNumeric(roleInfo.getRoleCreateTime())) {
                role.setRolelevel_ctime(roleInfo.getRoleCreateTime());
                role.setRolelevel_mtime(roleInfo.getRoleCreateTime());
            } else {
                Log.e(logTag, "非法的创建时间，需要数字型字符串");
                role.setRolelevel_ctime("0");
                role.setRolelevel_mtime("0");
            }
            Log.d(logTag,"创建时间："+roleInfo.getRoleCreateTime());
            role.setParty_name(CheckGameRoleInfo.getPartyName());
            // Unlike level and VIP, the balance has no digit pre-check. Text that Float.valueOf
            // cannot parse throws, which ends in the catch below.
            role.setRole_balence(Float.valueOf(CheckGameRoleInfo.getGameBalance())); //游戏中用户的余额
            Log.d(logTag,"balance："+Float.valueOf(CheckGameRoleInfo.getGameBalance()));
            role.setRole_id(CheckGameRoleInfo.getGameRoleID());
            // When the level or VIP text is not numeric, that field is simply left unset.
            if (isNumeric(CheckGameRoleInfo.getGameRoleLevel())) {

                role.setRole_level(Integer.valueOf(CheckGameRoleInfo.getGameRoleLevel()));
            } else {
                Log.e(logTag, "RoleLevel 非法： 需要数字型字符串");
            }
            role.setRole_name(CheckGameRoleInfo.getGameRoleName());
            if (isNumeric(CheckGameRoleInfo.getVipLevel())) {

                role.setRole_vip(Integer.valueOf(CheckGameRoleInfo.getVipLevel())); //玩家VIP等级
            } else {
                Log.e(logTag, "vip 非法： 需要数字型字符串");
            }
            role.setServer_id(CheckGameRoleInfo.getServerID());
            role.setServer_name(CheckGameRoleInfo.getServerName());

            CustomPayParam customPayParam = new CustomPayParam();

            customPayParam.setCp_order_id(orderID); //厂商生成的订单号
            customPayParam.setProduct_price((float) orderInfo.getAmount());//游戏内计费点的价格
            Log.d(logTag,"money:"+(float) orderInfo.getAmount());

            customPayParam.setProduct_count(orderInfo.getCount());//游戏内商品数量
            customPayParam.setProduct_id(orderInfo.getGoodsID()); //商品的唯一标识

            customPayParam.setProduct_name(orderInfo.getGoodsName()); //游戏内计费点名称
            customPayParam.setProduct_desc(getGoodsDes());// 游戏内计费点描述
            // The exchange rate is fixed at 1, and the game's order id is reused as the custom ext
            // field.
            customPayParam.setExchange_rate(1); //游戏充值比例
            customPayParam.setCurrency_name("金币");
            customPayParam.setExt(orderID);  //CP可自定义字段
            customPayParam.setRoleinfo(role);

            // Only starts the channel payment. The result arrives later through this listener,
            // which passes success, or the channel's error message, to the QuickSDK notifier.
            HuosdkManager.getInstance().showPay(customPayParam, new OnPaymentListener() {
                //结果回调
                @Override
                public void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo) {
                    PayAdapter.this.paySuccessed();
                    // The money and msg values from the channel are only logged; they are not
                    // forwarded.
                    Log.d(logTag, "充值金额数：" + paymentCallbackInfo.money + " 消息提示：" + paymentCallbackInfo.msg);

                }

                @Override
                public void paymentError(PaymentErrorMsg paymentErrorMsg) {
                    PayAdapter.this.payFailed(paymentErrorMsg.msg);
                }//充值失败回调
            });

        } catch (Exception e) {
            ExCollector.reportError(e, ExNode.PAY);
            payFailed(e);
        }
    }

    public void payCanceled() {
        Log.d(logTag, "pay canceled");

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onCancel(orderInfo.getCpOrderID());
        }
    }

    public void payFailed(String info) {
        Log.e(logTag, "pay failed: " + info);

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), info == null ? "" : info, "");
        }
    }

    public void payFailed(Throwable t) {
        Log.e(logTag, "pay failed");
        SdkAdapter.printThrowableInfo(t);

        if (QuickSDK.getInstance().getPayNotifier() != null) {
            QuickSDK.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), t.getMessage(), "");
        }
    }

    public void paySuccessed() {
        Log.d(logTag, "pay success");
        if (QuickSDK.getInstance().getPayNotifier() != null) {
            // Success carries payOrderId from the pay call, the order's cp order id and its extras
            // parameters.
            QuickSDK.getInstance().getPayNotifier().onSuccess(payOrderId, orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
        }
    }

}
