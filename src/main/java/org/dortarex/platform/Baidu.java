/*
 * Bridges a login integration to native code: SetActivity reads the API key and secret from
 * manifest meta-data into static fields, and the login result methods hop onto the UI thread
 * before calling the native callbacks.
 */
package org.dortarex.platform;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Baidu{
	static public String UserID="";
	static public String ApiKey="";
	static public String ApiSecret="";
	static public String getUserID(){
		return UserID;
	}
	static public void SetActivity(Activity activity) {
		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			// If the manifest has no meta-data block, the resulting exception is swallowed and
			// ApiKey and ApiSecret stay empty.
			String apiKey=appInfo.metaData.getString("BAIDU_APIKEY");
			String apiSecret=appInfo.metaData.getString("BAIDU_APISECRET");
			init(apiKey, apiSecret);
		}
		catch(Exception e)
		{
		}
	}
	
	static public void init(String apiKey,String apiSecret){
		ApiKey=apiKey;
		ApiSecret=apiSecret;
		// Platform.MainActivity must already be set, since init and every goto and result method
		// post to its UI thread.
		Platform.MainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	
	static public native void baiduLoginSuccess(); 
	static public native void baiduLoginFailed(); 
	static public void gotoBaiduLogin(){
		Platform.MainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	/**
	 * Public entry point that moves the report onto the UI thread before invoking the native
	 * baiduLoginSuccess.
	 */
	static public void BaiduLoginSuccess(){
		Platform.MainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				baiduLoginSuccess();	
			}
		});
	}
	static public void BaiduLoginFailed(){
		Platform.MainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				baiduLoginFailed();	
			}
		});
	}
}
