/*
 * Drives the IApPay plugin end to end through Extersion's dispatchEvent under Robolectric, reading
 * the replies from the status-event log. Each test starts a fresh UnityActivity with a fixed
 * device ID. The tests check that Pay builds a signed order and reports failure when no payment is
 * taken, that a paid result counts only when its signature verifies, that ExitSDK answers only
 * after confirmation, and that calls for another module are ignored.
 */
package com.lu.Impl.IApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.AneAndroid.Extersion;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;
import com.iapppay.sdk.main.IAppPayOrderUtils;
import com.zaxfair.unisdk.UnityActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * instrumentedPackages lets Robolectric instrument com.iapppay.sdk.main, so that the PaidSDK
 * shadow can replace IAppPay.startPay, which is not an Android class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.iapppay.sdk.main")
public class IApPayTest {
	/**
	 * Fixed IMEI reported by the telephony shadow; the order's appuserid must equal it.
	 */
	private static final String IMEI = "860000000000001";
	/**
	 * The price 600 is in fen, following PayParams, so the order is expected to carry 6.0.
	 */
	private static final String PAY = "{\"productId\":\"coins500\",\"price\":600}";

	/**
	 * Static so that PaidSDK, a shadow with static methods, can read it; a test sets it between
	 * Pay calls.
	 */
	static boolean tampered;

	// the payment SDK answering a paid order: code 0 and the signed order, changed after signing when tampered
	@Implements(IAppPay.class)
	public static class PaidSDK {
		@Implementation
		protected static void startPay(Activity activity, String transdata, IPayResultCallback callback) {
			// Replacing waresid 2 with 3 in the JSON part keeps the old signature, so the
			// signature no longer matches the signed text.
			callback.onPayResult(0, tampered ? transdata.replace("\"waresid\":2", "\"waresid\":3") : transdata, "paid");
		}
	}

	@Before
	public void startApp() {
		// setup() runs onCreate, so UniSDK.init binds a new plugin to this activity before each
		// test.
		UnityActivity activity = Robolectric.buildActivity(UnityActivity.class).setup().get();
		// Set before any Pay call, so the order reads this IMEI.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
		// Reset because the static flag would otherwise carry over from the previous test.
		tampered = false;
	}

	private static void call(String moduleName, String funName, String json) {
		// Each call builds a new context, which also resets Extersion's static reply target.
		FREContext context = new Extersion().createContext(null);
		FREObject[] args = { FREObject.newObject(moduleName), FREObject.newObject(funName), FREObject.newObject(json) };
		context.getFunctions().get("dispatchEvent").call(context, args);
		// Runs work posted to the main thread, so replies are logged before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Collects every status event logged under FREContext.TAG, in order; Robolectric resets
	 * ShadowLog between tests, so each test sees only its own events.
	 */
	private static List<String> events() {
		List<String> events = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(FREContext.TAG)) {
			events.add(item.msg);
		}
		return events;
	}

	@Test
	public void payBuildsASignedOrderAndReportsTheUnpaidResult() throws Exception {
		call("SDK", "Pay", PAY);

		// The IAppPay stub answers PAY_UNPAID, and the plugin reports that as onFailure.
		assertEquals(List.of("SDK/Pay {\"result\":\"onFailure\"}"), events());
		// The IAppPay log holds the init line and then the startPay line, so entry 1 is startPay.
		// Stripping its prefix leaves the transdata "<json>&sign=<signature>".
		String transdata = ShadowLog.getLogsForTag(IAppPay.TAG).get(1).msg.replace("startPay ", "");
		// Checks, with the plugin's publicKey, that the signature covers the JSON part.
		assertTrue(IAppPayOrderUtils.checkPayResult(transdata, IAppSDK.getInstance().publicKey));
		// Cuts at &sign= so that only the order fields are parsed.
		JSONObject order = new JSONObject(transdata.substring(0, transdata.indexOf("&sign=")));
		assertEquals("3000000001", order.getString("appid"));
		assertEquals(2, order.getInt("waresid"));
		// The 600 fen in PAY becomes 6.0 in the order; a delta of 0 demands exact equality.
		assertEquals(6.0, order.getDouble("price"), 0);
		assertEquals(IMEI, order.getString("appuserid"));
	}

	@Test
	@Config(shadows = PaidSDK.class)
	public void paidOrderSucceedsOnlyWhenItsSignatureHolds() {
		// The untampered first call must give the only onSuccess; the tampered second call must
		// add no event at all.
		call("SDK", "Pay", PAY);
		tampered = true;
		call("SDK", "Pay", PAY);

		assertEquals(List.of("SDK/Pay {\"result\":\"onSuccess\"}"), events());
	}

	private static List<String> exitAnswered(int button) {
		// Each use opens an exit dialog; the click answers the latest one, and idling lets any
		// reply it posts be logged.
		call("SDK", "ExitSDK", "{}");
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return events();
	}

	@Test
	public void exitIsSentBackOnlyWhenConfirmed() {
		// Order matters because events() accumulates: the negative click must log nothing for the
		// positive click's list to hold exactly one event.
		assertEquals(List.of(), exitAnswered(AlertDialog.BUTTON_NEGATIVE));
		assertEquals(List.of("SDK/ExitSDK {\"result\":\"true\"}"), exitAnswered(AlertDialog.BUTTON_POSITIVE));
	}

	@Test
	public void callsForAnotherModuleAreIgnored() {
		// Neither call may open the exit dialog or send a reply, even Pay with a valid request.
		call("Other", "ExitSDK", "{}");
		call("Other", "Pay", PAY);

		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(List.of(), events());
	}
}
