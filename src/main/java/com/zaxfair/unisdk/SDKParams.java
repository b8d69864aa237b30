/*
 * Wraps the loaded properties for lookup by key. getString gives null for a missing key, and
 * getInt then throws NumberFormatException, as it also does for non-numeric text.
 */
package com.zaxfair.unisdk;

import java.util.Properties;

public class SDKParams {
	private Properties params;

	public SDKParams(Properties params) {
		this.params = params;
	}

	public String getString(String key) {
		return params.getProperty(key);
	}

	public int getInt(String key) {
		return Integer.parseInt(getString(key));
	}
}
