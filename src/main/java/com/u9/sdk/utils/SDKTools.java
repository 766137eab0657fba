/*
 * Helpers that read an asset file into one string, run a GET or form POST on an AsyncTask while
 * the calling thread waits for the reply, and check whether any network is connected. The number
 * of arguments passed to HttpTask picks the HTTP method. Errors are logged under the "U9SDK" tag
 * and come back as a null or empty result rather than as exceptions.
 */
package com.u9.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class SDKTools {

	public static String getAssetConfigs( Activity context, String fileName){
		StringBuilder sb = new StringBuilder();
		try {
			// If the asset is missing or a read fails, the exception is logged and the text
			// appended so far, possibly an empty string, is returned.
			InputStreamReader isr = new InputStreamReader(context.getAssets().open(fileName));
			BufferedReader br = new BufferedReader(isr);
			String line = br.readLine();
			while(line != null){
				// Line breaks are dropped, so an asset with the lines "a" and "b" yields "ab".
				sb.append(line);
				line = br.readLine();
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("U9SDK", "err", e);
		}
		return sb.toString();
	}
	public static String httpGet(String url)
	{
		String result = null;
		try {
			HttpTask task = new HttpTask();  
			task.execute(url);
			// get() holds this thread until doInBackground returns; any failure, interruption
			// included, leaves the result null.
			result = task.get();
		} catch (Exception e) {
			Log.e("U9SDK", "err", e);
		}
		return result;
	}
	public static String httpPost(String url, String contents)
	{
		String result = null;
		try {
			HttpTask task = new HttpTask();  
			task.execute(url, contents);
			result = task.get();
		} catch (Exception e) {
			Log.e("U9SDK", "err", e);
		}
		return result;
	}
	public static  class HttpTask extends AsyncTask<String, Void, String> {  
		@Override  
		protected String doInBackground(String... params) {  
			String result = null;
			HttpClient httpclient = null;
			HttpPost httpPost = null;
			HttpUriRequest request = null;
			HttpResponse httpResponse = null;
			try {
				// Two params mean a POST of params[1] as a form to params[0]; any other count is
				// sent as a GET of params[0].
				if(params.length == 2){
					httpPost = new HttpPost(params[0]);
					List<NameValuePair> nvps = new ArrayList<NameValuePair>();
					String[] contents = params[1].split("&");
					for(String content : contents){
						String[] keyValue = content.split("=");
						// Only pairs that split into exactly two parts are sent: "a=b" is kept,
						// while "a=" splits to ["a"] and "a=b=c" to three parts, so both are
						// skipped.
						if(keyValue.length != 2)
							continue;
						nvps.add(new BasicNameValuePair(keyValue[0], keyValue[1]));
					}
					httpPost.setEntity(new UrlEncodedFormEntity(nvps, HTTP.UTF_8));
					request = httpPost;
				}
				else{
					request = new HttpGet(params[0]);
				}
				httpclient  = new DefaultHttpClient();
				httpResponse = httpclient.execute(request);
				if(httpResponse != null){
					// Only status 200 returns the body; any other code, a null response or an
					// exception gives null.
					if(httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
						result = EntityUtils.toString(httpResponse.getEntity());
					else
						return result;
				}
				else{
					return result;
				}

			} catch (Exception e) {
				Log.e("U9SDK", "err", e);
			}
			return result;  

		}  
	}
	public static boolean isNetworkAvailable(Activity context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
		} else {
			// True as soon as any reported network is CONNECTED; a missing ConnectivityManager or
			// info array gives false.
			NetworkInfo[] info = cm.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
}
