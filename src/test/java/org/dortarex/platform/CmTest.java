/*
 * Drives the Cm channel through MimetiaActivity launches while the billing stub's static answers
 * decide the outcome. The login answer set before a launch decides Cm.UserID, isCmUserLogin and
 * the toast shown. gotoCmPay picks a paycode from the cash amount, stores the role, server and
 * cpparam, and toasts the result reported by the stub. A ExitGame event opens the stub's exit
 * dialog. Stub answers and Cm.UserID are static, so @After resets them to keep tests independent.
 */
package org.dortarex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.mimetia.MimetiaActivity;

import cn.cmgame.billing.api.GameInterface;

@RunWith(RobolectricTestRunner.class)
public class CmTest {

	@After
	public void reset() {
		// Without this reset, a login answer, paid flag or user ID set by one test would carry
		// over into the next launch.
		GameInterface.setLoginAnswer(0, null);
		GameInterface.setPaid(false);
		Cm.UserID = "";
	}

	private static MimetiaActivity launch() {
		return Robolectric.buildActivity(MimetiaActivity.class).setup().get();
	}

	@Test
	public void loginAnswerDecidesTheUser() {
		launch();
		// The default answer 0 leaves the player logged out and shows the same toast checked in
		// MimetiaActivityTest.
		assertFalse(Cm.isCmUserLogin());
		assertEquals("\u6ca1\u6709\u767b\u5f55", ShadowToast.getTextOfLatestToast());

		// Result code 2 with a user ID counts as a successful login and sets Cm.UserID to that ID.
		GameInterface.setLoginAnswer(2, "u1");
		launch();
		assertEquals("u1", Cm.UserID);
		assertTrue(Cm.isCmUserLogin());
		assertEquals("\u7528\u6237\u767b\u5f55\u6210\u529f", ShadowToast.getTextOfLatestToast());
	}

	private static String pay(int cash) {
		Cm.gotoCmPay(cash, "7", "1");
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void payPicksThePaycodeAndReportsTheResult() {
		launch();
		// With the stub unpaid, 1 cash maps to paycode 001 and the failure toast.
		assertEquals("\u8d2d\u4e70\u9053\u5177\uff1a[001] \u5931\u8d25\uff01", pay(1));
		assertEquals("7", Cm.RoleID);
		assertEquals("1", Cm.ServerID);
		// The role ID "7" is appended at the end of the cpparam sent with the bill.
		assertTrue(Cm.Paycpar.endsWith("7"));
		// 3 cash still maps to paycode 001, so small amounts share one code.
		assertEquals("\u8d2d\u4e70\u9053\u5177\uff1a[001] \u5931\u8d25\uff01", pay(3));

		GameInterface.setPaid(true);
		// 100 cash maps to paycode 009, and the paid answer gives the success toast.
		assertEquals("\u8d2d\u4e70\u9053\u5177\uff1a[009] \u6210\u529f\uff01", pay(100));
	}

	@Test
	public void exitEventShowsTheExitDialog() {
		MimetiaActivity activity = launch();
		Cm.SendCmEvent("Other", "");
		// Any event other than ExitGame opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		Cm.SendCmEvent("ExitGame", "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling shows a toast and leaves the activity open rather than finishing it.
		assertEquals("\u53d6\u6d88", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
