/*
 * Stand-in for Cocos2d-x's Cocos2dxActivity: the engine is not rebuilt here.
 * A plain Activity; with no engine to hand it to, the package name is not used.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
	protected void setPackageName(String packageName) {
	}
}
