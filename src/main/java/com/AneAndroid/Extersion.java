/*
 * Bridges the AIR runtime and UniSDK. createContext builds a context whose only function,
 * dispatchEvent, takes a module name, a function name and a JSON string from the game and passes
 * them to UniSDK. Replies go back through the static response method, which sends a status event
 * coded "module/function" with the map as JSON. The context is held statically, so response needs
 * createContext to have run first, and each later createContext becomes the new target of replies.
 */
package com.AneAndroid;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.zaxfair.unisdk.UniSDK;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Extersion implements FREExtension {
	private static FREContext context;

	@Override
	public FREContext createContext(String contextType) {
		context = new FREContext() {
			@Override
			public Map<String, FREFunction> getFunctions() {
				Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
				// dispatchEvent(moduleName, funName, json)
				functions.put("dispatchEvent", new FREFunction() {
					@Override
					public FREObject call(FREContext ctx, FREObject[] args) {
						try {
							// args must hold at least three values, or an
							// ArrayIndexOutOfBoundsException is thrown. Only bad JSON is caught:
							// it is logged with its raw text and the call is dropped; the function
							// returns null in every case.
							UniSDK.getInstance().dispatchEvent(args[0].getAsString(), args[1].getAsString(), new JSONObject(args[2].getAsString()));
						} catch (JSONException e) {
							Log.e("Extersion", "bad json: " + args[2].getAsString(), e);
						}
						return null;
					}
				});
				return functions;
			}
		};
		return context;
	}

	public static void response(String moduleName, String funName, Map<String, String> map) {
		// Example: response("SDK", "Pay", {result=onFailure}) sends code "SDK/Pay" with level
		// {"result":"onFailure"}. A NullPointerException is thrown if createContext never ran.
		context.dispatchStatusEventAsync(moduleName + "/" + funName, new JSONObject(map).toString());
	}
}
