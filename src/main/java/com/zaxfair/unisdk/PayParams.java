/*
 * Reads a pay request's productId and price from JSON; because optString and optInt don't throw,
 * missing keys give an empty string and 0.
 */
package com.zaxfair.unisdk;

import org.json.JSONObject;

public class PayParams {
	private String productId;
	// 价格，单位：分
	private int price;

	public PayParams(JSONObject json) {
		productId = json.optString("productId");
		price = json.optInt("price");
	}

	public String getProductId() {
		return productId;
	}

	public int getPrice() {
		return price;
	}
}
