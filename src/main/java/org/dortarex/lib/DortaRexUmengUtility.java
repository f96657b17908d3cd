/*
 * Passes an activity's pause and resume on to Umeng's MobclickAgent, which marks analytics session
 * end and start; SetActivity only stores the activity.
 */
package org.dortarex.lib;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class DortaRexUmengUtility {
	public static Activity MainActivity;
	public static void SetActivity(Activity activity){
		MainActivity=activity;
	}
	
	public static void onPause(Activity activity){
		MobclickAgent.onPause(activity);
	}
	
	public static void onResume(Activity activity){
		MobclickAgent.onResume(activity);
	}
}
