/*
 * Singleton that offers an app update. doUpdateAPK reads an apkurl from JSON and shows a prompt;
 * accepting it opens a progress dialog and starts a thread that streams the file into the app's
 * external files directory. The thread reports progress and completion to a Handler, which updates
 * the bar or, at the end, installs only if the archive's signatures equal the running app's. Both
 * decline buttons end the process with System.exit. mContext, apkUrl, progress and interceptFlag
 * are shared between the UI thread and the download thread.
 */
package com.u9.sdk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateAPK {
	private static UpdateAPK _instance;
  private static final int DOWN_UPDATE = 1;
  private static final int DOWN_OVER = 2;
  private ProgressBar mProgress;
  private Dialog downloadDialog;
  private Context mContext;
  /**
   * Percent from 0 to 100, written by the download thread and read in the handler.
   */
  private int progress;
  private Thread downLoadThread;
  /**
   * Checked once per loop pass, after a chunk is written; the cancel button sets it.
   */
  private boolean interceptFlag = false;
  private String updateMsg = "有最新的软件包哦，亲快下载吧~";
  private Dialog noticeDialog;
  // Under the app's own folder of external storage, not the shared one.
  private static final String savePath = "updatejjsmbl/";
  private String apkUrl = "";
  /**
   * Resolves to updatejjsmbl/UpdatejjsmblRelease.apk, taken relative to getExternalFilesDir(null)
   * both when writing and when installing.
   */
  private static final String saveFileName = savePath + "UpdatejjsmblRelease.apk";

  private UpdateAPK() {
  	
  }
  
  public static UpdateAPK getInstance(){
  	if(_instance == null){
  		_instance = new UpdateAPK();
  	}
  	return _instance;
  } 

  
  /**
   * mContext must be able to show dialogs. Invalid JSON returns without any dialog; a missing
   * apkurl leaves an empty URL, so the download later fails with MalformedURLException and the
   * progress dialog stays open.
   */
  public void doUpdateAPK(Context ctx,String updateInfo){
  	mContext = ctx;
  	try {
    	JSONObject json = new JSONObject(updateInfo);
    	apkUrl = json.optString("apkurl");
    	Log.i("U9SDK",apkUrl);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
    showNoticeDialog();
  }
  /**
   * The no-arg Handler binds to the looper of the thread that first calls getInstance, and
   * handleMessage runs on that thread when it updates the views.
   */
  private Handler mHandler = new Handler(){
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
      case DOWN_UPDATE:
          // mProgress is created in showDownloadDialog before the thread starts, so it is already
          // set here.
          mProgress.setProgress(progress);
          break;
      case DOWN_OVER:
          installApk();
          break;
      default:
          break;
      }
    }
  };
  private void showNoticeDialog(){
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setTitle("软件版本更新");
    builder.setMessage(updateMsg);
    builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
        
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            showDownloadDialog();
        }
    });
    builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
        
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Declining the update ends the whole process, not just the dialog.
            System.exit(0);
        }
    });
    noticeDialog = builder.create();
    noticeDialog.show();
}
  private void showDownloadDialog(){
    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
    builder.setTitle("软件版本更新");
    LinearLayout layout = new LinearLayout(mContext);
    layout.setOrientation(LinearLayout.HORIZONTAL);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
    layout.setLayoutParams(params);
    
    // A horizontal bar's default maximum of 100 matches the percent held in progress.
    mProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
    builder.setView(mProgress);
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
        
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            interceptFlag = true;
            System.exit(0);
        }
    });
    downloadDialog = builder.create();
    downloadDialog.show();
    downloadApk();
}

  private Runnable mdownApkRunnable = new Runnable() {	
      @Override
      public void run() {
          HttpURLConnection conn = null;
          InputStream ins = null;
          FileOutputStream fos = null;
          try {
              URL url = new URL(apkUrl);        
              conn = (HttpURLConnection) url.openConnection();
              conn.connect();
              // This is -1 when the server sends no length.
              int length = conn.getContentLength();
              ins = conn.getInputStream();
              File file = new File(mContext.getExternalFilesDir(null), savePath);
              if (!file.exists()) {
                  file.mkdir();
              }
              File apkFile = new File(mContext.getExternalFilesDir(null), saveFileName);
              // Overwrites any earlier download at the same path.
              fos = new FileOutputStream(apkFile);
              int count = 0;
              byte buf[] = new byte[1024];
              do {      
                  int numread = ins.read(buf);
                  // max clamps the -1 returned at end-of-stream; with length 2048, a first full
                  // 1024-byte read gives progress 50.
                  count += Math.max(numread, 0);
                  // With no content length the bar is left as it is.
                  if (length > 0)
                      progress =(int)(((float)count / length) * 100);
                  mHandler.sendEmptyMessage(DOWN_UPDATE);
                  // Only end-of-stream posts DOWN_OVER; an exception or a set interceptFlag leaves
                  // the loop without installing.
                  if (numread <= 0){
                      mHandler.sendEmptyMessage(DOWN_OVER);
                      break;
                  }
                  fos.write(buf, 0, numread);
              } while (!interceptFlag);
          } catch (MalformedURLException e) {
              e.printStackTrace();
          } catch(IOException e){
              e.printStackTrace();
          } finally {
              try {
                  if (fos != null)
                      fos.close();
                  if (ins != null)
                      ins.close();
              } catch (IOException e) {
                  e.printStackTrace();
              }
              if (conn != null)
                  conn.disconnect();
          }
      }
  };
	private void downloadApk(){
	        // Each call starts a new thread on the shared runnable.
	        downLoadThread = new Thread(mdownApkRunnable);
	        downLoadThread.start();
	    }
	    private void installApk(){
	        File apkfile = new File(mContext.getExternalFilesDir(null), saveFileName);
	        if (!apkfile.exists()) {
	            return;
	        }
	        // Only a package signed as this app is handed to the installer.
	        PackageManager pm = mContext.getPackageManager();
	        // A null result means the archive could not be parsed, and that rejects it too;
	        // Arrays.equals compares the two signature arrays element by element, in order.
	        PackageInfo apk = pm.getPackageArchiveInfo(apkfile.getPath(), PackageManager.GET_SIGNATURES);
	        try {
	            if (apk == null || !Arrays.equals(apk.signatures,
	                    pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES).signatures)) {
	                Log.e("U9SDK", "the update is not signed as this app");
	                return;
	            }
	        } catch (PackageManager.NameNotFoundException e) {
	            e.printStackTrace();
	            return;
	        }
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        // ACTION_VIEW on a file URI with the package-archive MIME type hands the file to the
	        // system installer.
	        i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
	        mContext.startActivity(i);
	    }

}
