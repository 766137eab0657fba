/*
 * Carries one payment order's fields in a lazily created, process-wide instance with plain getters
 * and setters, plus an optional JSONObject form of the order. getInstance creates the object on
 * its first call and returns that same object afterwards, so every caller shares one set of
 * fields. Fields start null, and nothing here clears them, so values from an earlier order remain
 * until they are overwritten. Setting the JSON object leaves the string fields unchanged, and
 * setting a string field leaves the JSON object unchanged.
 */
package com.solvaria.sdk.model;

import org.json.JSONObject;

/**
 * 需要支付的订单信息
 */
public class TFPayInfo {
    /**
     * Holds the shared instance; it stays null until getInstance is first called.
     */
    private static TFPayInfo instance=null;
    /**
     * The null check and the creation run under the class lock, so two threads calling this for
     * the first time at once still end up with a single instance.
     */
    public   static TFPayInfo getInstance() {
        synchronized (TFPayInfo.class){
            if (instance==null){
                instance=new TFPayInfo();
            }
        }
        return instance;
    }

    /**
     * These fields have package access, so other classes in this package can read or write them
     * without the accessors.
     */
    String app_id;
    String cp_trade_id;   //CP订单号
    String server_id;     //游戏分区Id
    String pay_type;      //支付类型
    String total_fee;     //商品金额
    String notify_url;    //异步通知Url
    String money_type;    //货币类型
    String role_name;     //角色名
    String role_id;       //角色Id
    String extra;         //透传参数
    /**
     * Named with a capital letter, so its setter assigns it without this because the parameter
     * name differs only in case.
     */
    String ProductName;   //商品名
    String ProductId;     //商品Id
    String vip ; //角色VIP等级
    String roleLevel;  //角色等级
    String serverName; //服务器名称
    JSONObject order_json_object;

    /**
     * Paired with getOrder_json_object despite the different naming.
     */
    public void setOrderJsonObject(JSONObject order_json_object) {
        this.order_json_object = order_json_object;
    }

    public JSONObject getOrder_json_object() {
        return order_json_object;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getCp_trade_id() {
        return cp_trade_id;
    }

    public void setCp_trade_id(String cp_trade_id) {
        this.cp_trade_id = cp_trade_id;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    /**
     * Returns notify_url; it is the getter paired with setNotify_url.
     */
    public String getNotify_urla() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getMoney_type() {
        return money_type;
    }

    public void setMoney_type(String money_type) {
        this.money_type = money_type;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getProductId() {
        return ProductId;
    }

    public void setProductId(String productId) {
        ProductId = productId;
    }

    /**
     * Pairs with setroleLevel; both keep this lower-case spelling.
     */
    public String getroleLevel() {
        return roleLevel;
    }

    public void setroleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * Getter and setter for vip, which, like the other fields, is null until set.
     */
    public String getvip() {
        return vip;
    }

    public void  setvip(String vip) {
         this.vip = vip;
    }


}
