/*
 * Stand-in for Cocos2d-x's Cocos2dxActivity: the engine is not rebuilt here.
 * A plain Activity that keeps the package name the game hands it.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	protected String packageName;

	protected void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
