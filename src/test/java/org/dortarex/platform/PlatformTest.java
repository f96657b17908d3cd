/*
 * Checks that launching MimetiaActivity loads each channel's keys from the application's manifest
 * metadata into the static fields of Baidu, DownJoy and Hw123. With no metadata every field must
 * come out as "" rather than null. Metadata is then installed in the package manager before a
 * second launch, and each value must appear in its field.
 */
package org.dortarex.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.mimetia.MimetiaActivity;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {

	@Test
	public void channelsReadTheirManifestKeys() {
		// The fields are static and earlier launches may have filled them, so they are cleared
		// before the no-metadata check.
		Baidu.ApiKey = Baidu.ApiSecret = DownJoy.AppID = DownJoy.AppKey = Hw123.GameID = Hw123.Channel = "";
		Robolectric.buildActivity(MimetiaActivity.class).setup();
		// Concatenating all six equals "" only if every field is "", so none may be null or left
		// over.
		assertEquals("", Baidu.ApiKey + Baidu.ApiSecret + DownJoy.AppID + DownJoy.AppKey + Hw123.GameID + Hw123.Channel);

		Application app = RuntimeEnvironment.getApplication();
		Bundle keys = new Bundle();
		keys.putString("BAIDU_APIKEY", "bk");
		keys.putString("BAIDU_APISECRET", "bs");
		// DOWNJOY_APPID and HW123_GAME_ID are stored as ints, and the reads below expect "321" and
		// "55", so numeric metadata is turned into text.
		keys.putInt("DOWNJOY_APPID", 321);
		keys.putString("DOWNJOY_APPKEY", "dk");
		keys.putInt("HW123_GAME_ID", 55);
		keys.putString("HW123_CHANNEL", "ch");
		// The metadata must be in the package manager before the next launch, because the keys are
		// read during setup.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = keys;
		Robolectric.buildActivity(MimetiaActivity.class).setup();
		assertEquals("bk", Baidu.ApiKey);
		assertEquals("bs", Baidu.ApiSecret);
		assertEquals("321", DownJoy.AppID);
		assertEquals("dk", DownJoy.AppKey);
		assertEquals("55", Hw123.GameID);
		assertEquals("ch", Hw123.Channel);
	}
}
