/*
 * Lazily created single instance that loads the login plugin through PluginFactory in init, then
 * forwards initSdk, login, logout and extFunc to it. Each forward is skipped while no plugin is
 * loaded, so calls before init do nothing.
 */
package com.u9.sdk.impl;

import com.u9.sdk.IUser;
import com.u9.sdk.PluginFactory;

public class U9User {
	private static U9User _instance;
	private IUser userComponent;
	public static U9User getInstance(){
		if(_instance==null)
			_instance = new U9User();
		return _instance;
	}
	private U9User(){
		
	}

	public void extFunc(int type, String msg){
		if(userComponent!=null){
			userComponent.extFunc(type, msg);
		}
	}
	public void init() {
		userComponent = (IUser) PluginFactory.getInstance().initPlugin(U9SDK.TYPE_LOGIN);
	}

	public void initSdk(){
		if(userComponent!=null){
			userComponent.initSDK();
		}
	}
	public void login(){
		if(userComponent!=null){
			userComponent.login();
		}
	}
	public void logout(){
		if(userComponent!=null){
			userComponent.logout();
		}
	}
}
