package com.solvaria.sdk.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DialogUtils {

	static ProgressDialog progressDlg = null;
	// Whether the spinner is wanted, so that a dismiss before the posted creation cancels it.
	static volatile boolean wanted = false;

	/**
	 * 关闭loading框
	 */
	public static void dismissDialog() {
		wanted = false;
		if (progressDlg != null) {
			progressDlg.dismiss();
			progressDlg = null;
		}
	}

	/**
	 * 加载框
	 * 
	 * @param message
	 * @param context
	 */
	public static void showDialog(final String message, final Context context) {
		wanted = true;
		// Several calls before the posted Runnable runs each queue one. The check inside the
		// Runnable lets only the first of them create a dialog.
		if (progressDlg == null) {
			// 对话框必须在主线程创建和显示
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					// Dismissed meanwhile, or already made by an earlier call.
					if (!wanted || progressDlg != null) {
						return;
					}
					LogUtil.i("创建progress dialog");
					progressDlg = new ProgressDialog(context);
					progressDlg
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDlg.setMessage(message);
					progressDlg.setIndeterminate(false);
					progressDlg.setCancelable(false);
					progressDlg.getCurrentFocus();
					progressDlg.show();
				}
			});
		}
	}

}
