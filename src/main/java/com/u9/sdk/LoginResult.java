/*
 * Mutable holder for an account's sid, channel and expansion strings, whose toJson method writes
 * all three into one JSON object string.
 */
package com.u9.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录后账号的信息
 */
public class LoginResult {
	/**
	 * With the no-arg constructor, sid and channel start null and expansion starts empty.
	 */
	private String sid, channel, expansion = "";
	public LoginResult(){
		
	}
	/**
	 * 登录后账号的信息
	 * @param sid 用户唯一标示
	 * @param channel 渠道
	 * @param expansion 扩展
	 */
	public LoginResult(String sid, String channel, String expansion) {
		this.sid = sid;
		this.channel = channel;
		this.expansion = expansion;
	}
	public String getChannel() {
		return channel;
	}
	public String getExpansion() {
		return expansion;
	}
	public String getSid() {
		return sid;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setExpansion(String expansion) {
		this.expansion = expansion;
	}
	public void setSid(String sid) {
		this.sid = sid;
	}
    /**
     * A null field is left out of the output, since org.json's put removes the key for a null
     * value; e.g. sid "u1", channel null and expansion "" give {"sid":"u1","expansion":""}.
     */
    public String toJson(){
    	JSONObject js = new JSONObject();
		try {
			js.put("sid", sid);
			js.put("channel", channel);
			js.put("expansion", expansion);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	return js.toString();
    }
}
