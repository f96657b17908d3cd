/*
 * Stand-in for Cocos2d-x's Cocos2dxGLSurfaceView: a plain view with no renderer,
 * since the engine and its OpenGL drawing are not rebuilt here.
 */
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Cocos2dxGLSurfaceView extends View {
	public static boolean Pausable = true;

	public Cocos2dxGLSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextField(Cocos2dxEditText view) {
	}

	/**
	 * Empty here; Cocos2d-x's view pauses its GL renderer.
	 */
	public void onPause() {
	}

	public void onResume() {
	}
}
