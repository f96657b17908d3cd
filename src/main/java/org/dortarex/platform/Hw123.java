/*
 * Holds static state for a login and payment integration: SetActivity reads a numeric game ID and
 * a channel string from manifest meta-data and stores them through init as GameID and Channel. Any
 * exception, such as missing meta-data, is swallowed and both fields stay empty. Login and pay
 * results go to native code through the declared callbacks.
 */
package org.dortarex.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class Hw123{
	static public String UserID="";
	static public String UserName="";
	static public String RoleID="";
	static public String ServerID="";
	static public String SID="";
	static public String GameID="";
	static public String Channel="";
	static public boolean isLoginRequestComplete=false;
	static public boolean isUserLogin=false;
	static public boolean isGotoPay=false;
	static public String getUserID(){
		return UserID;
	}
	static public String getUserName(){
		return UserName;
	}
	static public void SetActivity(Activity activity) {
		try {
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			// A missing game ID key reads as 0, so GameID becomes "0" rather than staying empty.
			int iGameID=appInfo.metaData.getInt("HW123_GAME_ID");
			String gameID=String.valueOf(iGameID);
			String channel=appInfo.metaData.getString("HW123_CHANNEL");
			init(gameID, channel);
		}
		catch(Exception e)
		{
		}
	}
	static public void init(String gameID,String channel){
		GameID=gameID;
		Channel=channel;
	}
	static public native void hw123LoginSuccess(); 
	static public native void hw123LoginFailed(); 
	static public native void hw123PaySuccess(); 
	static public native void hw123PayFailed(); 
	static public void gotoHw123Login(){

	}
	
	static public int hw_RequestCode=9988;
    static public void onActivityResult(int requestCode, int resultCode, Intent data){
    }
	/**
	 * Takes role and server IDs but leaves RoleID and ServerID unchanged.
	 */
	static public void gotoHw123Pay(String roleID,String serverID){
	}
}
