/*
 * Stores the main activity and hands the same activity to each channel class's SetActivity, so
 * every channel works against one shared activity.
 */
package org.dortarex.platform;

import android.app.Activity;

public class Platform {
	static public Activity MainActivity;
	static public void SetActivity(Activity activity) {
		MainActivity=activity;
		AliPay.SetActivity(activity);
		Baidu.SetActivity(activity);
		Cm.SetActivity(activity);
		Dj.SetActivity(activity);
		DownJoy.SetActivity(activity);
		FreeSky.SetActivity(activity);
		Hw123.SetActivity(activity);
	}
}
