/*
 * Returns the device ID that the telephony service reports; reading it needs the READ_PHONE_STATE
 * permission.
 */
package com.zaxfair.unisdk;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SDKTools {
	public static String getDeviceIMEI(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getDeviceId();
	}
}
