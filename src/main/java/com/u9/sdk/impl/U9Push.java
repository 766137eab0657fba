/*
 * Lazily created single instance that loads the push plugin through PluginFactory in init and
 * forwards push and cancel strings to it; before init, both calls do nothing.
 */
package com.u9.sdk.impl;

import com.u9.sdk.IPush;
import com.u9.sdk.PluginFactory;

public class U9Push {
	private static U9Push _instance;
	private IPush pushPlugin;
	public static U9Push getInstance(){
		if(_instance==null)
			_instance = new U9Push();
		return _instance;
	}
	private U9Push(){
		
	}
 
	public void cancel(String param){
		if(pushPlugin!=null){
			pushPlugin.cancel(param);
		}
	}
	public void init() {
		pushPlugin = (IPush) PluginFactory.getInstance().initPlugin(U9SDK.TYPE_PUSH);
	}

	public void push(String param){
		if(pushPlugin!=null){
			pushPlugin.push(param);
		}
	}
}
