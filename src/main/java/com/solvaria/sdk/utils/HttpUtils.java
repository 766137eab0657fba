/*
 * Runs one HTTP request off the main thread and reports the outcome through a TFHttpCallBack.
 * connect stores the callback and activity, URL-encodes the JSON parameters and calls execute;
 * doInBackground hands the URL and body to beginRequest, which POSTs when there is a body and GETs
 * otherwise; onPostExecute then parses the reply on the main thread and calls onFailure or
 * onSuccess. As an AsyncTask, each instance can be executed only once, so each request needs a new
 * HttpUtils.
 */
package com.solvaria.sdk.utils;

import android.app.Activity;
import android.os.AsyncTask;

import com.solvaria.sdk.callback.TFHttpCallBack;
import com.solvaria.sdk.model.ResponeResult;
import com.solvaria.sdk.model.TFAppInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils extends AsyncTask<String, Integer, ResponeResult> {
	Activity activity;
	TFHttpCallBack tfhttpCallBack;

	@Override
	protected ResponeResult doInBackground(String... params) {
		// params[0] is the URL and params[1] the encoded body or null, as passed by connect.
		return beginRequest(params[0], params[1]);
	}

	/**
	 * 开始网络请求,同步方法，由doInBackground在后台线程调用
	 * 
	 * @param url
	 * @param params
	 * @return
	 */
	ResponeResult beginRequest(String url, String params) {
		// Status starts at -1 and becomes 0 only after the whole body is read; on an IOException,
		// including timeouts and error status codes that make getInputStream throw, the result
		// holds the exception message instead.
		ResponeResult tfResp = new ResponeResult(-1);
		HttpURLConnection conn = null;
		String respStr = "";
		int status = -1;
		try {
			URL httpUrl = new URL(url);
			conn = (HttpURLConnection) httpUrl.openConnection();
			// 连接超时时间
			conn.setConnectTimeout(TFAppInfo.TIME_OUT);
			// 读取超时时间
			conn.setReadTimeout(TFAppInfo.TIME_OUT);
			conn.setRequestMethod(params == null ? "GET" : "POST");
			if (params != null) {
				conn.setDoOutput(true);
				conn.getOutputStream().write(params.getBytes("UTF-8"));
			}
			InputStream is = conn.getInputStream();
			BufferedReader br = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			String line = "";
			while ((line = br.readLine()) != null) {
				// Lines are joined without their line breaks.
				respStr += line;
			}
			is.close();
			br.close();
			status = 0;
			respStr = new String(respStr.getBytes(), "utf-8");
			LogUtil.d("服务器数据:" + respStr);
			tfResp.setStatus(status);
			tfResp.setResult(respStr);
		} catch (IOException e) {
			tfResp.setResult(e.getLocalizedMessage());
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return tfResp;
	}

	/**
	 * 发起请求
	 * 
	 * @param params
	 *            接口参数
	 * @param url
	 *            服务器网址
	 * @param act
	 *            activity
	 * @param hcb
	 *            网络回调
	 */
	public void connect(JSONObject params, String url, Activity act,
			TFHttpCallBack hcb) {
		tfhttpCallBack = hcb;
		this.activity = act;
		String paramsParsed = getParame(params);
		// An empty URL returns before execute, so neither callback method is ever called.
		if (url == null || url.length() == 0) {
			LogUtil.w("url is null");
			return;
		}
		if (params == null) {
			LogUtil.d("最终请求的网址：" + url);
			execute(url, null);
		} else {
			execute(url, paramsParsed);
		}
	}

	String getParame(JSONObject params) {
		if (params == null)
			return null;
		String paramsParsed = params.toString();
		try {
			// The whole JSON text is URL-encoded, so {"a":1} is sent as %7B%22a%22%3A1%7D; if the
			// encoding failed, the raw JSON text would be sent.
			paramsParsed = URLEncoder.encode(params.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return paramsParsed;
	}

	@Override
	protected void onPostExecute(ResponeResult result) {
		super.onPostExecute(result);
		// A transport failure reaches onFailure with the error text under "msg".
		if (result.getStatus() != 0) {
			LogUtil.e("错误，网络请求结果:" + result.getResult());
			try {
				JSONObject object = new JSONObject();
				object.put("msg", "" + result.getResult());
				tfhttpCallBack.onFailure(object);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {

			try {
				JSONObject json = new JSONObject(result.getResult());
				// A non-zero integer "ret" goes to onFailure with the server's "msg"; ret 0 passes
				// the whole object to onSuccess.
				if (json.getInt("ret") != 0) {
					LogUtil.e("请求失败，网络请求结果:" + json.optString("msg"));
					JSONObject object = new JSONObject();
					object.put("msg", "" + json.optString("msg"));
					tfhttpCallBack.onFailure(object);
				} else {
					if (tfhttpCallBack == null) {
						LogUtil.e("回调方法为空");
					} else {
						tfhttpCallBack.onSuccess(json);
					}
				}
			} catch (JSONException e) {
				// A body that isn't a JSON object, or that lacks an integer "ret", lands here and
				// still goes to onSuccess, wrapped so that a plain "OK" reply becomes
				// {"msg":"OK"}.
				LogUtil.w("catch后网络请求结果:" + result.getResult());

				JSONObject json = new JSONObject();
				try {
					json.put("msg", result.getResult());
					tfhttpCallBack.onSuccess(json);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

			}

		}
	}

}
