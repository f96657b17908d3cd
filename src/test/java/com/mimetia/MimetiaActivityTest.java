/*
 * Launches MimetiaActivity under Robolectric and checks what its startup wires up: the engine
 * views, the app data and tmp directories, the keep-screen-on flag, the device handler and the
 * login toast. It also drives the full lifecycle, feeds login deep links into Jaguar.UserID, and
 * checks that setBrightness and SetPausable reach the window and Cocos2dxGLSurfaceView. Every
 * launch goes through setup(), so the static fields it sets stay readable afterwards in the same
 * test.
 */
package com.mimetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.WindowManager;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxEditText;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.dortarex.lib.DortaRexAppUtility;
import org.dortarex.lib.DortaRexDeviceUtility;
import org.dortarex.platform.Jaguar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.mimetia.dfp.cm.CmgameApplication;

@RunWith(RobolectricTestRunner.class)
public class MimetiaActivityTest {

	@Test
	public void launchesThroughTheApplication() {
		// The test manifest must name CmgameApplication as the application class, or the
		// activity's platform setup would run against a different application.
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		ActivityController<MimetiaActivity> controller = Robolectric.buildActivity(MimetiaActivity.class).setup();
		MimetiaActivity activity = controller.get();
		// Runs anything the startup posted to the main looper, such as the toast checked below,
		// before the assertions read it.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(activity.findViewById(MimetiaResource.GameGLSurfaceView) instanceof Cocos2dxGLSurfaceView);
		assertTrue(activity.findViewById(MimetiaResource.TextField) instanceof Cocos2dxEditText);
		// Both directories exist only if startup created them, which also proves
		// DortaRexAppUtility received the activity.
		assertTrue(new File(DortaRexAppUtility.GetResourcePath()).isDirectory());
		assertTrue(new File(DortaRexAppUtility.GetTempPath()).isDirectory());
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertNotNull(DortaRexDeviceUtility.handler);
		// This is the toast shown when the billing stub's login answers its default code 0,
		// matching the not-logged-in case in CmTest.
		assertEquals("\u6ca1\u6709\u767b\u5f55", ShadowToast.getTextOfLatestToast());

		// The extra pause and resume round shows the lifecycle hooks can run more than once before
		// teardown without throwing.
		controller.pause().resume().pause().stop().destroy();
		assertTrue(activity.isDestroyed());
	}

	@Test
	public void deepLinkSetsTheJaguarUser() {
		Robolectric.buildActivity(MimetiaActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("dfp://login?id=42"))).setup();
		assertEquals("42", Jaguar.UserID);

		Robolectric.buildActivity(MimetiaActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("dfp://login?id="))).setup();
		assertEquals("", Jaguar.UserID);
	}

	@Test
	public void brightnessAndPausableReachWindowAndEngine() {
		MimetiaActivity activity = Robolectric.buildActivity(MimetiaActivity.class).setup().get();
		activity.setBrightness(255);
		// The endpoints show the 0..255 input mapped onto the window's 0..1 range: 255 gives 1f
		// and 0 gives 0f.
		assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
		activity.setBrightness(0);
		assertEquals(0f, activity.getWindow().getAttributes().screenBrightness, 0f);

		MimetiaActivity.SetPausable(false);
		assertFalse(Cocos2dxGLSurfaceView.Pausable);
		// Cocos2dxGLSurfaceView.Pausable is static, so the default is restored for any later code
		// that reads it.
		MimetiaActivity.SetPausable(true);
	}
}
