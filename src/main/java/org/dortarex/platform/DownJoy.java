/*
 * Holds static state for a login and payment integration: SetActivity reads the app ID and key
 * from manifest meta-data and stores them through init, swallowing any exception, while
 * gotoDownJoyPay only records the server ID.
 */
package org.dortarex.platform;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.text.SimpleDateFormat;

public class DownJoy{
	static public String UserID="";
	static public String UserName="";
	static public String ServerID="1";
	/**
	 * Formats timestamps as 14 digits, year through second, with no separators.
	 */
	static public final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	static public String getUserID(){
		return UserID;
	}
	static public String getUserName(){
		return UserName;
	}
	static public void SetActivity(Activity activity) {
		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			// The app ID is read as an int and stored as its decimal string; a missing key gives
			// 0, so AppID becomes "0".
			int iAppID=appInfo.metaData.getInt("DOWNJOY_APPID");
			String appID=String.valueOf(iAppID);
			String appKey=appInfo.metaData.getString("DOWNJOY_APPKEY");
			init(appID, appKey);
		}
		catch(Exception e)
		{
			
		}
	}
	
	static public String AppID="";
	static public String AppKey="";
	static public void init(String appID,String appKey){
		AppID=appID;
		AppKey=appKey;
	}
	
	static public native void downjoyLoginSuccess(); 
	static public native void downjoyLoginFailed(); 
	static public void gotoDownJoyLogin(){

	}
	static public void gotoDownJoyPay(String serverID){
		ServerID=serverID;
	}
}
