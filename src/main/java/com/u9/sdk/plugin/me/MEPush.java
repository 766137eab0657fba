/*
 * Push plugin that schedules local notifications with AlarmManager. push parses a JSON string into
 * a broadcast Intent with action game_receiver that carries the notification fields, and sets an
 * alarm keyed by the JSON id. cancel removes the shown notification with that id and its matching
 * alarm. The id is both the PendingIntent request code and the notification id, so push and cancel
 * must agree on it.
 */
package com.u9.sdk.plugin.me;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.u9.sdk.IPush;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基于本地推送实现Android推送，可在用户APP内发送
 * 
 */
public class MEPush implements IPush {
	private Activity context;

	public MEPush(Activity context) {
		this.context = context;
	}

	public void cancel(String param) {
		try {
			JSONObject json = new JSONObject(param);

			// A missing id falls back to 0, the same default push uses.
			int id = json.optInt("id", 0);
			NotificationManager manager = (NotificationManager) context
					.getSystemService(Activity.NOTIFICATION_SERVICE);
			manager.cancel(id);
			AlarmManager am = (AlarmManager) context
					.getSystemService(Activity.ALARM_SERVICE);
			// FLAG_NO_CREATE returns null when no PendingIntent with this action and request code
			// exists; extras are not compared, so this matches the one push created.
			PendingIntent saveintent = PendingIntent.getBroadcast(context, id,
					new Intent("game_receiver"),
					PendingIntent.FLAG_NO_CREATE);
			if (saveintent != null) {
				am.cancel(saveintent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 推送
	 * 
	 * @param param
	 *            JSON格式的推送内容
	 */
	public void push(String param) {
		AlarmManager am = (AlarmManager) context
				.getSystemService(Activity.ALARM_SERVICE);
		long now = System.currentTimeMillis() / 1000;
		try {
			JSONObject json = new JSONObject(param);
			String packageName = json.optString("packageName",
					context.getPackageName());

			String ticker = json.optString("ticker", "null");
			String title = json.optString("title", "null");
			String text = json.optString("text", "null");
			String tag = json.optString("tag", "noonce");
			long time = json.optLong("triggerAtMillis", System
					.currentTimeMillis() / 1000);
			long inittime = json.optLong("triggerOffset", 0);

			long intervaltime = json.optLong("intervalAtMillis", 0);
			// The time fields are read in seconds and scaled here: for triggerAtMillis 1000 and
			// triggerOffset 60, time becomes 1000000 + 60000 = 1060000 ms.
			time = time * 1000;
			inittime = inittime * 1000;
			intervaltime = intervaltime * 1000;
			int id = json.optInt("id", 0);

			if (inittime > 0)
				time += inittime;

			Intent intent = new Intent("game_receiver");

			Bundle b = new Bundle();
			b.putInt("flag", id);
			b.putInt("id", id);
			b.putString("packageName", packageName);
			b.putString("ticker", ticker);
			b.putString("title", title);
			b.putString("text", text);
			intent.putExtras(b);
			// FLAG_UPDATE_CURRENT replaces the extras of an earlier alarm with the same id, so a
			// second push with one id overwrites the first rather than adding another.
			PendingIntent sender = PendingIntent.getBroadcast(context, id,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			if (!tag.equals("once")) {
				am.set(AlarmManager.RTC, time, sender);
			} else {
				am.setRepeating(AlarmManager.RTC, time, intervaltime,
						sender);
			}

			Log.v("U9SDK", "PushAlarmManager "
					+ (System.currentTimeMillis() - time) + "推迟时间" + time + "_"
					+ id);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
