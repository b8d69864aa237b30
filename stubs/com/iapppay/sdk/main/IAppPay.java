// Stand-in for the IAppPay payment SDK, which no registry serves: billing is not rebuilt, so no payment is ever taken.
package com.iapppay.sdk.main;

import android.app.Activity;
import android.util.Log;

import com.iapppay.interfaces.callback.IPayResultCallback;

public class IAppPay {
	public static final String TAG = "IAppPay";
	public static final int PAY_UNPAID = 1;

	public static void init(Activity activity, int screenType, String appId, String acid) {
		Log.i(TAG, "init appId=" + appId + " acid=" + acid);
	}

	/**
	 * The real SDK opens its payment screen; this stub logs and answers at once with PAY_UNPAID
	 * and no signed data.
	 */
	public static void startPay(Activity activity, String transdata, IPayResultCallback callback) {
		Log.i(TAG, "startPay " + transdata);
		callback.onPayResult(PAY_UNPAID, null, "unpaid: stand-in takes no payment");
	}
}
