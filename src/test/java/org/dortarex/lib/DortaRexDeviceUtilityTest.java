/*
 * Tests DortaRexDeviceUtility's static helpers against a MimetiaActivity launched before each
 * test, which supplies the activity and handler those helpers use. Toasts and dialogs appear only
 * after the main looper is idled, so each UI call is followed by idle() before anything is read.
 * ShowConfirmBox blocks its caller until a button is pressed, so answerConfirmBox runs it on its
 * own thread and clicks from the test thread. The file checks cover owner-only directory
 * permissions, copying assets into the data directory, and clearing everything there except lib.
 */
package org.dortarex.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.mimetia.MimetiaActivity;

@RunWith(RobolectricTestRunner.class)
public class DortaRexDeviceUtilityTest {
	private MimetiaActivity activity;

	@Before
	public void launch() {
		// A fresh launch per test gives DortaRexAppUtility and DortaRexDeviceUtility the activity
		// and handler they use.
		activity = Robolectric.buildActivity(MimetiaActivity.class).setup().get();
	}

	private static void idle() {
		// Runs tasks posted to the main looper, which is where the toasts, dialogs and confirm
		// answers are delivered.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog latestDialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void showMessageShowsAToast() {
		DortaRexDeviceUtility.ShowMessage("hello", 1);
		idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showMessageBoxShowsTitleMessageAndButton() {
		DortaRexDeviceUtility.ShowMessageBox("Title", "Body", "Go");
		idle();
		AlertDialog dialog = latestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Title", shadowOf(dialog).getTitle().toString());
		assertEquals("Body", shadowOf(dialog).getMessage().toString());
		assertEquals("Go", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());

		// An empty button label falls back to a default text instead of producing a blank button.
		DortaRexDeviceUtility.ShowMessageBox("Title", "Body", "");
		idle();
		assertEquals("\u786e\u5b9a", latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	private static boolean answerConfirmBox(String yes, String no, int button, String expectedLabel) throws Exception {
		// The answer starts as the opposite of the expected result, so a matching return proves
		// the click set it; for BUTTON_POSITIVE it starts false and must become true.
		final boolean[] answer = { !(button == DialogInterface.BUTTON_POSITIVE) };
		// ShowConfirmBox is run off the main thread because it waits for the answer, and running
		// it here would leave no thread to idle the looper and click.
		Thread game = new Thread(() -> answer[0] = DortaRexDeviceUtility.ShowConfirmBox("Q", "Sure?", yes, no));
		game.start();
		// Polls until the game thread is parked in WAITING, meaning it has posted the dialog and
		// is blocked; the loop also stops if the thread dies early.
		while (game.isAlive() && game.getState() != Thread.State.WAITING) {
			Thread.sleep(5);
		}
		idle();
		AlertDialog dialog = latestDialog();
		assertEquals("Sure?", shadowOf(dialog).getMessage().toString());
		assertEquals(expectedLabel, dialog.getButton(button).getText().toString());
		// The thread must still be blocked before the click, proving the call waits rather than
		// returning a default.
		assertTrue(game.isAlive());
		dialog.getButton(button).performClick();
		idle();
		// The 5 second join turns a thread that never wakes into a failed assertion instead of a
		// hung test.
		game.join(5000);
		assertFalse(game.isAlive());
		return answer[0];
	}

	@Test
	public void showConfirmBoxWaitsForTheAnswer() throws Exception {
		assertTrue(answerConfirmBox("Yes", "No", DialogInterface.BUTTON_POSITIVE, "Yes"));
		assertFalse(answerConfirmBox("Yes", "No", DialogInterface.BUTTON_NEGATIVE, "No"));
		// Empty yes and no labels fall back to default texts, checked on each button.
		assertTrue(answerConfirmBox("", "", DialogInterface.BUTTON_POSITIVE, "\u662f"));
		assertFalse(answerConfirmBox("", "", DialogInterface.BUTTON_NEGATIVE, "\u5426"));
	}

	@Test
	public void resolutionIsLongerAndShorterSideAndIdentifierIsTheDevicesId() {
		int width = DortaRexDeviceUtility.GetDeviceResolutionWidth();
		int height = DortaRexDeviceUtility.GetDeviceResolutionHeight();
		assertTrue(width > height);
		// After the switch to landscape both values are unchanged, so width is always the longer
		// side and height the shorter, whatever the orientation.
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(width, DortaRexDeviceUtility.GetDeviceResolutionWidth());
		assertEquals(height, DortaRexDeviceUtility.GetDeviceResolutionHeight());

		// Reading the device ID needs READ_PHONE_STATE, so the permission is granted before the
		// fake ID is set.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000042");
		assertEquals("860000000000042", DortaRexDeviceUtility.GetDeviceIdentifier());
	}

	private static void assertOwnerOnly(String path) throws Exception {
		Set<PosixFilePermission> ownerOnly = PosixFilePermissions.fromString("rwx------");
		// Polls up to 500 times at 10 ms, about 5 seconds, in case the permission change lands
		// after the call returns, then asserts once more so a timeout fails.
		for (int i = 0; i < 500 && !ownerOnly.equals(Files.getPosixFilePermissions(Paths.get(path))); i++) {
			Thread.sleep(10);
		}
		assertEquals(ownerOnly, Files.getPosixFilePermissions(Paths.get(path)));
	}

	@Test
	public void makeDirAndExistenceChecks() throws Exception {
		// Launch alone must have left the tmp directory owner-only with rwx------.
		assertOwnerOnly(DortaRexAppUtility.GetTempPath());
		String dir = DortaRexAppUtility.GetResourcePath() + "/save/slot/1";
		// MakeDir creates the whole missing chain save/slot/1 in one call and applies the same
		// owner-only permissions.
		assertTrue(DortaRexDeviceUtility.MakeDir(dir));
		assertOwnerOnly(dir);
		File otherDir = Files.createTempDirectory("perm").toFile();
		otherDir.deleteOnExit();
		String other = otherDir.toString();
		// DirPermission applies to an existing directory outside the app's data directory too.
		assertTrue(DortaRexDeviceUtility.DirPermission(other));
		assertOwnerOnly(other);
		assertTrue(new File(dir).isDirectory());
		assertTrue(DortaRexDeviceUtility.DirExist(dir));
		// FileExist also reports true for a directory, not only for regular files.
		assertTrue(DortaRexDeviceUtility.FileExist(dir));
		assertFalse(DortaRexDeviceUtility.DirExist(dir + "/missing"));
		assertFalse(DortaRexDeviceUtility.FileExist(dir + "/missing.dat"));
	}

	private static byte[] asset(String name) throws Exception {
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name)) {
			return in.readAllBytes();
		}
	}

	private static byte[] copied(String name) throws Exception {
		return Files.readAllBytes(new File(DortaRexAppUtility.GetResourcePath(), name).toPath());
	}

	@Test
	public void createResourceCopiesAssetFoldersAndFiles() throws Exception {
		// With an empty first argument, the asset folder "pack" is copied file by file into the
		// data directory under the same relative names.
		DortaRexDeviceUtility.CreateResource("", "pack");
		assertArrayEquals(asset("pack/a.txt"), copied("pack/a.txt"));
		assertArrayEquals(asset("pack/b.dat"), copied("pack/b.dat"));

		// A single asset file is copied too, not only folders.
		DortaRexDeviceUtility.CreateResource("", "one.txt");
		assertArrayEquals(asset("one.txt"), copied("one.txt"));
	}

	@Test
	public void clearResourceSparesLib() throws Exception {
		File root = new File(DortaRexAppUtility.GetResourcePath());
		new File(root, "lib").mkdirs();
		new File(root, "lib/libgame.so").createNewFile();
		new File(root, "data/deep").mkdirs();
		new File(root, "data/deep/x.bin").createNewFile();
		new File(root, "top.txt").createNewFile();

		// Files are created at top level, in a nested tree and under lib, so the clear must remove
		// all but the lib entry.
		DortaRexDeviceUtility.ClearResource();

		// Only lib remains at the top, and the check below shows its contents are kept as well.
		assertArrayEquals(new String[] { "lib" }, root.list());
		assertTrue(new File(root, "lib/libgame.so").exists());
	}

	@Test
	public void openUrlStartsAViewIntent() {
		DortaRexDeviceUtility.OpenUrl("http://example.com/x");
		// OpenUrl launches through the activity, so the shadow records the ACTION_VIEW intent with
		// the URL as its data.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://example.com/x"), started.getData());
	}
}
