/*
 * The Application's onCreate runs once per process, before any of the app's activities are
 * created.
 */
package com.mimetia.dfp.cm;

import android.app.Application;

/**
 * Loads the native library when the application starts.
 */
public class CmgameApplication extends Application {

	@Override
	public void onCreate(){
		System.loadLibrary("megjb");
	}

}
