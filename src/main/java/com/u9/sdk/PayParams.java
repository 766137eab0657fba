/*
 * Bean of payment order fields, filled through setters or by create, which reads a fixed set of
 * keys from a JSON string. Only the role, server, product, amount, VIP, guild, wares, area and H5
 * fields come from create; accessKey, customInfo, orderId, sign, submit_time, transNo and
 * jsonObject stay unset until their setters run. getString reads from the JSONObject given to
 * setJsonObject, not from the string passed to create.
 */
package com.u9.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class PayParams {
	private String accessKey;
	private float amount;
	private String areaId;
	private String customInfo;
	private int isH5;
	/**
	 * Set only by setJsonObject; getString reads from it, so it must be set first.
	 */
	private JSONObject jsonObject;
	private String orderId;
	private String productDesc;
	private String productName;
	private String roleGuild;
	private String roleId;
	private float roleLeftMoney;
	private String roleLevel;
	private String roleName;
	private int roleVip;
	private String serverId;
	private String serverIp;
	private String serverName;
	private String serverPort;
	private String sign;
	private String submit_time;
	private String transNo;
	private int waresid;

	/**
	 * Invalid JSON makes the JSONObject constructor throw before any setter runs, so after the
	 * exception is caught the object keeps every field at its default: null strings and zero
	 * numbers.
	 */
	public static PayParams create(String paramJSON) {
		PayParams params = new PayParams();
		try {
			JSONObject js = new JSONObject(paramJSON);
            // optString turns a missing key into an empty string rather than null, so each string
            // field set in this block ends up non-null.
            params.setRoleId(js.optString("roleId"));
			params.setRoleName(js.optString("roleName"));
			params.setRoleLevel(js.optString("roleLevel"));
			params.setServerId(js.optString("serverId"));
			params.setServerIp(js.optString("serverIp"));
			params.setServerPort(js.optString("serverPort"));
			params.setProductName(js.optString("productName"));
			params.setProductDesc(js.optString("productDesc"));
			
			// The JSON key is money, not amount. optDouble yields NaN for a missing or non-numeric
			// value, and the float cast keeps it NaN; a numeric string such as "6" is coerced to
			// 6.0.
			params.setAmount((float)js.optDouble("money"));
			params.setRoleLeftMoney((float)js.optDouble("roleLeftMoney"));
			// The int cast truncates toward zero and turns NaN into 0, so a missing roleVip gives
			// 0 and 2.9 gives 2.
			params.setRoleVip((int)js.optDouble("roleVip"));
			params.setRoleGuild(js.optString("roleGuild"));
			
			// optInt returns 0 when the key is absent.
			params.setWaresid(js.optInt("waresid"));
			params.setServerName(js.optString("serverName"));
			// Read from the snake_case key area_id.
			params.setAreaId(js.optString("area_id"));
			params.setIsH5((int)js.optDouble("isH5"));	
		} catch (JSONException e) {
			
			e.printStackTrace();
		}
		return params;
	}
	public String getAccessKey() {
		return accessKey;
	}
	public float getAmount() {
		return amount;
	}
	public String getAreaId() {
		return areaId;
	}
	public String getCustomInfo() {
		return customInfo;
	}
	public int getIsH5() {
		return isH5;
	}
	public JSONObject getJsonObject() {
		return jsonObject;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getProductDesc() {
		return productDesc;
	}
	public String getProductName() {
		return productName;
	}
	public String getRoleGuild() {
		return roleGuild;
	}
	public String getRoleId() {
		return roleId;
	}
	public float getRoleLeftMoney() {
		return roleLeftMoney;
	}
	public String getRoleLevel() {
		return roleLevel;
	}
	public String getRoleName() {
		return roleName;
	}
	public int getRoleVip() {
		return roleVip;
	}
	public String getServerId() {
		return serverId;
	}
	public String getServerIp() {
		return serverIp;
	}
	public String getServerName() {
		return serverName;
	}
    public String getServerPort() {
		return serverPort;
	}
	public String getSign() {
		return sign;
	}

	/**
	 * Needs setJsonObject first. A missing key makes getString throw; the exception is caught,
	 * printed and turned into an empty string.
	 */
	public String getString(String key) {
		try {
			return jsonObject.getString(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
	public String getSubmitTime() {
		return submit_time;
	}

	public String getTransNo() {
		return transNo;
	}

	public int getWaresid() {
		return waresid;
	}

    public void setAccessKey(String accessKey) {
		this.accessKey = accessKey;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setCustomInfo(String customInfo) {
		this.customInfo = customInfo;
	}

	public void setIsH5(int isH5) {
		this.isH5 = isH5;
	}

	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRoleGuild(String roleGuild) {
		this.roleGuild = roleGuild;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLeftMoney(float roleLeftMoney) {
		this.roleLeftMoney = roleLeftMoney;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setRoleVip(int roleVip) {
		this.roleVip = roleVip;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setSubmitTime(String submit_time) {
		this.submit_time = submit_time;
	}

	public void setTransNo(String transNo) {
		this.transNo = transNo;
	}

	public void setWaresid(int waresid) {
		this.waresid = waresid;
	}
}
