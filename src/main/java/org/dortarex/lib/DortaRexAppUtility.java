/*
 * Keeps the main activity and package name in static fields and derives the app's data directory
 * and its tmp subfolder from that activity, so SetActivity must run before either path getter.
 */
package org.dortarex.lib;

import android.app.Activity;

public class DortaRexAppUtility {
	public static Activity MainActivity;
	public static String PackageName="";
	public static void SetActivity(Activity activity){
		MainActivity=activity;
	}
	
	public static void SetPackageName(String packageName){
		PackageName=packageName;
	}
	
	public static String GetResourcePath(){
		return MainActivity.getApplicationInfo().dataDir;
	}
	
	public static String GetTempPath(){
		return GetResourcePath()+"/tmp";
	}
}
