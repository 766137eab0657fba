/*
 * Lazily created singleton that loads a plugin table from the sdk_config.json asset, mapping each
 * integer type to a class name, and builds plugins by reflection. init must run first: until then
 * the table is empty, initPlugin logs and returns null, and getSDKConfigData wraps an empty
 * object.
 */
package com.u9.sdk;

import android.app.Activity;
import android.util.Log;

import com.u9.sdk.impl.U9SDK;
import com.u9.sdk.utils.SDKTools;

import java.lang.reflect.Constructor;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PluginFactory {
	private JSONObject sdkConfData = new JSONObject();
	private HashMap<Integer, String> supportedComponents;
	private static PluginFactory _instance;

	private PluginFactory() {

		supportedComponents = new HashMap<Integer, String>();
	}

	private String getComponentName(int type) {
		return supportedComponents.get(type);
	}

	public static PluginFactory getInstance() {
		if (_instance == null) {
			_instance = new PluginFactory();
		}
		return _instance;
	}

	private boolean isSupportComponent(int type) {
		if (this.supportedComponents.containsKey(type)) {
			return true;
		}

		return false;
	}

	/**
	 * Entries are read in array order, so a repeated type keeps the last class name; an exception
	 * partway, such as a missing key, keeps the entries already stored.
	 */
	private void loadComponentInfo() {
		
		String assetConfData = SDKTools.getAssetConfigs(U9SDK.getInstance().getContext(), "sdk_config.json");
		try {
			sdkConfData = new JSONObject(assetConfData);
			
			JSONArray sdkArray = sdkConfData.getJSONArray("plugins");
			for (int i = 0; i < sdkArray.length(); i++) {

				this.supportedComponents.put(
						sdkArray.getJSONObject(i).getInt("type"),
						sdkArray.getJSONObject(i).getString("clazz_name"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns a new wrapper on each call, built over the whole parsed config.
	 */
	public SDKConfigData getSDKConfigData(){
		return new SDKConfigData(sdkConfData); 
	}

	public void init(Activity act) {
		loadComponentInfo();
	}

	public Object initPlugin(int type) {
		Object componentObj = null;
		if (!isSupportComponent(type)) {
			Log.e("U9SDK",
					"The config of the U9Sdk is not support plugin type:" + type);
		} else {
			String componentClassName = getComponentName(type);
			try {
				// The class needs a constructor declared with a single Activity parameter; any
				// lookup or construction failure is printed and null is returned.
				Class<?> componentClass = Class.forName(componentClassName);
				Constructor<?> cons = componentClass
						.getDeclaredConstructor(Activity.class);
				componentObj = cons.newInstance(U9SDK.getInstance().getContext());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return componentObj;
	}
}
