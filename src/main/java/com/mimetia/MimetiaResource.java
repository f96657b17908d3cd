/*
 * Holds layout and view ids from the generated R class, which MimetiaActivity reads.
 */
package com.mimetia;

import com.mimetia.dfp.cm.R;

public class MimetiaResource {
	public static int GameDemo 				= R.layout.game_demo;
	public static int GameGLSurfaceView 		= R.id.game_gl_surfaceview;
	public static int TextField 				= R.id.textField;
}
