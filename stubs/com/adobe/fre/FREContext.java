// Stand-in for Adobe AIR's native extension API: a status event, which AIR would hand to the game, is written to the log under TAG.
package com.adobe.fre;

import android.util.Log;

import java.util.Map;

public abstract class FREContext {
	public static final String TAG = "AIR";

	public abstract Map<String, FREFunction> getFunctions();

	/**
	 * AIR would deliver this to ActionScript as a StatusEvent; this stub only logs it.
	 */
	public void dispatchStatusEventAsync(String code, String level) {
		Log.i(TAG, code + " " + level);
	}
}
