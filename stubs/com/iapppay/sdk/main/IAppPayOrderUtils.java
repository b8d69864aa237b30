// Stand-in for the IAppPay payment SDK, which no registry serves: an order is "<its fields as JSON>&sign=<base64 RSA signature of that JSON>".
package com.iapppay.sdk.main;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class IAppPayOrderUtils {
	private static final String ALGORITHM = "SHA256withRSA";
	private static final String SIGN = "&sign=";

	private final Map<String, Object> order = new LinkedHashMap<String, Object>();

	public void setAppid(String appid) {
		order.put("appid", appid);
	}

	public void setWaresid(int waresid) {
		order.put("waresid", waresid);
	}

	public void setCporderid(String cporderid) {
		order.put("cporderid", cporderid);
	}

	public void setAppuserid(String appuserid) {
		order.put("appuserid", appuserid);
	}

	public void setCpprivateinfo(String cpprivateinfo) {
		order.put("cpprivateinfo", cpprivateinfo);
	}

	public void setPrice(Double price) {
		order.put("price", price);
	}

	public String getTransdata(String privateKey) {
		String data = new JSONObject(order).toString();
		try {
			Signature signature = Signature.getInstance(ALGORITHM);
			signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
			signature.update(data.getBytes(StandardCharsets.UTF_8));
			return data + SIGN + Base64.getEncoder().encodeToString(signature.sign());
		} catch (GeneralSecurityException e) {
			throw new IllegalArgumentException("cannot sign the order", e);
		}
	}

	public static boolean checkPayResult(String signvalue, String publicKey) {
		int at = signvalue == null ? -1 : signvalue.lastIndexOf(SIGN);
		if (at < 0) {
			return false;
		}
		try {
			Signature signature = Signature.getInstance(ALGORITHM);
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
			signature.update(signvalue.substring(0, at).getBytes(StandardCharsets.UTF_8));
			return signature.verify(Base64.getDecoder().decode(signvalue.substring(at + SIGN.length())));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return false;
		}
	}
}
