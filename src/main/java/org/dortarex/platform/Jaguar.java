/*
 * Holds the Jaguar user ID as a static string, empty at start, and declares jaguarLoginSuccess as
 * a native method implemented outside Java.
 */
package org.dortarex.platform;

import android.content.Intent;

public class Jaguar{
	static public String UserID="";
	static public native void jaguarLoginSuccess(); 
	static public void OnResume(){
	}
	static public void onDestroy(){
	}
    static public void onActivityResult(int requestCode, int resultCode, Intent data){
    }
}
