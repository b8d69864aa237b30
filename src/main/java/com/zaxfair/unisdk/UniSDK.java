/*
 * A lazily created singleton. init fills it from the classpath resource /unisdk.properties and
 * from an IApPay plugin bound to the given activity. pay and dispatchEvent only forward to that
 * plugin, so init must run before either of them, or payPlugin is still null.
 */
package com.zaxfair.unisdk;

import android.app.Activity;

import com.lu.Impl.IApp.IApPay;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONObject;

public class UniSDK {
	private static UniSDK instance;

	private static String ParamsFile = "/unisdk.properties";

	private SDKParams sdkParams;
	private IPay payPlugin;

	public static UniSDK getInstance() {
		if (instance == null) {
			instance = new UniSDK();
		}
		return instance;
	}

	public void init(Activity context) {
		Properties props = new Properties();
		try (InputStream in = UniSDK.class.getResourceAsStream(ParamsFile)) {
			props.load(in);
		} catch (IOException e) {
			// An unreadable file stops init with an unchecked exception, before sdkParams or
			// payPlugin are set.
			throw new IllegalStateException("cannot read " + ParamsFile, e);
		}
		sdkParams = new SDKParams(props);
		// A repeated init, which each newly created UnityActivity triggers, reloads the properties
		// and replaces the plugin.
		payPlugin = new IApPay(context);
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public void pay(PayParams data) {
		payPlugin.pay(data);
	}

	public void dispatchEvent(String moduleName, String funName, JSONObject json) {
		payPlugin.dispatchEvent(moduleName, funName, json);
	}
}
