/*
 * Keeps payment configuration in a lazily created singleton. initSDK copies appId, both keys and
 * acid from SDKParams, then initializes the payment library. IApPay reads appId and the keys from
 * this instance.
 */
package com.lu.Impl.IApp;

import android.app.Activity;
import android.util.Log;

import com.iapppay.sdk.main.IAppPay;
import com.zaxfair.unisdk.SDKParams;

public class IAppSDK {

	public String acid;

	private static IAppSDK instance;

	public static String ModuleName = "SDK";

	public static IAppSDK getInstance() {

		if (instance == null) {
			instance = new IAppSDK();
		}

		return instance;
	}

	public void initSDK(Activity context, SDKParams params) {
		// 初始化sdk

		parseSDKParams(params);

		// Parsing must come first, because this call passes the parsed appId and acid.
		initSDK(context);

	}

	public String appId;
	public String privateKey;
	public String publicKey;

	private void parseSDKParams(SDKParams params) {

		appId = params.getString("appId");
		privateKey = params.getString("privateKey");
		publicKey = params.getString("publicKey");
		acid = params.getString("acid");
	}

	private void initSDK(Activity context) {
		Log.v("IAppSDK", "==============" + acid);
		IAppPay.init(context, 0, appId, acid);
	}
}
