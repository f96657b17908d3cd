/*
 * Holds static state for a login integration with native callbacks for results; SetActivity only
 * calls init inside a catch that swallows any exception, and ServerID starts as "1".
 */
package org.dortarex.platform;

import android.app.Activity;

public class FreeSky{
	static public String UserID="";
	static public String UserName="";
	static public String ServerID="1";
	static public boolean PlugLoaded=true;
	static public String getUserID(){
		return UserID;
	}
	static public String getUserName(){
		return UserName;
	}
	static public void SetActivity(Activity activity) {
		try {
			
			init();
		}
		catch(Exception e)
		{
		}
	}
	static public void init(){
	}

	static public native void freeSkyLoginSuccess(); 
	static public native void freeSkyLoginFailed(); 
	static public void initFreeAccount(){
	}
	static public void gotoFreeSkyLogin(){
	}
	
	static public void gotoFreeSkyPay(){

	}
	static public void onPause() {
	}
	
	static public void onResume() {
	}  
	
	static public void onDestroy() {
	}
	
	
}
