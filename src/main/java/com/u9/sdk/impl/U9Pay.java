/*
 * Lazily created single instance: init loads the pay plugin through PluginFactory, and pay
 * forwards to it, so init must run before pay.
 */
package com.u9.sdk.impl;

import com.u9.sdk.IPay;
import com.u9.sdk.PayParams;
import com.u9.sdk.PluginFactory;

public class U9Pay {
	private static U9Pay _instance;
	private IPay payPlugin;
	private U9Pay(){
	}
	public static U9Pay getInstance(){
		if(_instance==null)
			_instance = new U9Pay();
		return _instance;
	}
	public void init(){
		payPlugin = (IPay) PluginFactory.getInstance().initPlugin(U9SDK.TYPE_PAY);
	}
	public void pay(PayParams params){
		payPlugin.pay(params);
	}

}
