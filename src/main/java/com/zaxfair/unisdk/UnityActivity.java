/*
 * Host activity that records itself in Instance and initializes UniSDK in onCreate. The SDK is
 * therefore ready before pay wraps a JSON request in PayParams and forwards it.
 */
package com.zaxfair.unisdk;

import android.app.Activity;
import android.os.Bundle;

import org.json.JSONObject;

public class UnityActivity extends Activity {
	public static UnityActivity Instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Instance = this;
		UniSDK.getInstance().init(this);
	}

	public void pay(JSONObject json) {
		UniSDK.getInstance().pay(new PayParams(json));
	}
}
