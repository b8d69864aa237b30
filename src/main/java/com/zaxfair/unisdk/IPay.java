/*
 * Contract for a payment plugin, to which UniSDK forwards game events and pay requests.
 */
package com.zaxfair.unisdk;

import org.json.JSONObject;

public interface IPay {
	void dispatchEvent(String moduleName, String funName, JSONObject json);

	void pay(PayParams data);
}
