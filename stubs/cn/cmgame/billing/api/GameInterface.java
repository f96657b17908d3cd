/*
 * Stand-in for China Mobile's billing and sign-in SDK, which is not rebuilt here.
 * Login answers "not logged in" (0) and billing answers unpaid (2) unless a test's own call
 * sets another answer; exit shows a plain confirm dialog.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GameInterface {
	public interface ILoginCallback {
		void onResult(int resultCode, String Result, Object args);
	}

	public interface IPayCallback {
		void onResult(int resultCode, String Result, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	private static int loginResult = 0;
	private static String loginUser = null;
	private static boolean paid = false;

	/** For tests only: the answer the next initializeApp gives. */
	public static void setLoginAnswer(int resultCode, String userId) {
		loginResult = resultCode;
		loginUser = userId;
	}

	/** For tests only: whether doBilling answers paid. */
	public static void setPaid(boolean pay) {
		paid = pay;
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void initializeApp(Activity activity, String gameName, String cpName, String telNumber,
			String cpparam, ILoginCallback callback) {
		// Answers at once with the preset code and user, ignoring the app and vendor details
		// passed in.
		callback.onResult(loginResult, loginUser, null);
	}

	public static void doBilling(Activity activity, boolean repeated, boolean useSms, String paycode,
			String cpparam, IPayCallback callback) {
		// Answers at once and ignores every argument but paycode; the real SDK first shows its
		// billing screen.
		callback.onResult(paid ? 1 : 2, paycode, null);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}
}
