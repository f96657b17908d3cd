/*
 * Holds static state for a login and payment integration, with getters for the user fields and
 * native callbacks for login and pay results. isDjUserLogin always returns false, and the other
 * entry points, including onActivityResult, take their arguments without changing any field.
 */
package org.dortarex.platform;

import android.app.Activity;
import android.content.Intent;

public class Dj{
	static public String UserID=""; 
	static public String UserName="";
	static public String RoleID="";
	static public String ServerID="";
	static public String GameID="";
	static public String Channel="";
	static public boolean isLoginRequestComplete=false;
	static public boolean isUserLogin=false;
	static public Object lockObject = new Object();
	static public boolean isGotoPay=false;
	static public String getUserID(){
		return UserID;
	}
	static public String getUserName(){
		return UserName;
	}
	static public void SetActivity(Activity activity) {
	}
	
	static public void LoadLib(){
	}
	static public void onDestroy(){
	}
	static public void init(String gameID,String channel){
	}
	
	/**
	 * Implemented in native code; calling one before its library is loaded throws
	 * UnsatisfiedLinkError.
	 */
	static public native void djLoginSuccess(); 
	static public native void djLoginFailed(); 
	static public native void djPaySuccess(); 
	static public native void djPayFailed(); 
	
	static public boolean isDjUserLogin(){
		return false;
	}
	static public void isDjLoginDetail(){
		
	}
    static public void onActivityResult(int requestCode, int resultCode, Intent data){
    }
	
	
	static public void gotoDjLogin(){
    }
	
	static public void gotoDjAccountCenter(String roleID,String serverID){
	}
	
	static public void gotoDjPay(String roleID,String serverID)
    {
	}

	static public void SendDjEvent(String name,String key){
		
	}
}
