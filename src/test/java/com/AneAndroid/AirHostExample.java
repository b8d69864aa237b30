/*
 * Robolectric runs UnityActivity so that UniSDK is initialized, and a context from Extersion then
 * receives two dispatchEvent calls in the form the game sends them. The exit call opens a dialog.
 * Clicking its positive button and idling the main looper lets the queued replies run before the
 * log is read.
 */
package com.AneAndroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.zaxfair.unisdk.UnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Plays the AIR host: starts the app, makes the game's SDK/Pay and SDK/ExitSDK calls, and prints the status events sent back. */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	@Test
	public void run() {
		// setup() drives onCreate, which runs UniSDK.init; without it, the calls below would meet
		// a null plugin.
		Robolectric.buildActivity(UnityActivity.class).setup();
		// This also sets the static context that Extersion.response writes to; the context type
		// argument is never read.
		FREContext context = new Extersion().createContext(null);
		FREFunction dispatchEvent = context.getFunctions().get("dispatchEvent");
		for (String[] call : new String[][] { { "SDK", "Pay", "{\"productId\":\"coins100\",\"price\":100}" }, { "SDK", "ExitSDK", "{}" } }) {
			dispatchEvent.call(context, new FREObject[] { FREObject.newObject(call[0]), FREObject.newObject(call[1]), FREObject.newObject(call[2]) });
		}
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs anything the click posted to the main thread, so its reply is logged before the
		// loop reads the log.
		shadowOf(Looper.getMainLooper()).idle();
		// The FREContext used here logs each status event under TAG, so this prints what the game
		// would receive.
		for (ShadowLog.LogItem event : ShadowLog.getLogsForTag(FREContext.TAG)) {
			System.out.println("status event: " + event.msg);
		}
	}
}
