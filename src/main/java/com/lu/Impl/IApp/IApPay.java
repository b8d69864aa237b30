/*
 * Connects a payment SDK to the IPay interface. Constructing it initializes the shared IAppSDK
 * singleton from UniSDK parameters, and pay later reads appId and the keys from that singleton, so
 * construction must come first. dispatchEvent handles calls for the "SDK" module: a "Pay" call
 * goes to UnityActivity, and an "ExitSDK" call opens the exit dialog. pay builds a signed order
 * and starts the payment. The callback then checks the signature and reports the outcome through
 * Extersion.response, under the same module and function names.
 */
package com.lu.Impl.IApp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.AneAndroid.Extersion;
import com.iapppay.interfaces.callback.IPayResultCallback;
import com.iapppay.sdk.main.IAppPay;
import com.iapppay.sdk.main.IAppPayOrderUtils;
import com.zaxfair.unisdk.IPay;
import com.zaxfair.unisdk.PayParams;
import com.zaxfair.unisdk.SDKTools;
import com.zaxfair.unisdk.UniSDK;
import com.zaxfair.unisdk.UnityActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IApPay implements IPay {
	private Activity context;

	public IApPay(Activity context) {
		this.context = context;
		IAppSDK.getInstance().initSDK(context, UniSDK.getInstance().getSDKParams());

	}

	@Override
	public void dispatchEvent(String moduleName, String funName, JSONObject json) {
		if (moduleName.equals(IAppSDK.ModuleName)) {
			if (funName.equals(FunName)) {
				UnityActivity.Instance.pay(json);
			} else if (funName.equals("ExitSDK")) {
				exit();
			}

		}
	}

	@Override
	public void pay(PayParams data) {
		// The price arrives in hundredths, so dividing by 100.00 turns 1990 into 19.9.
		Double amount = data.getPrice() / 100.00;
		IAppPayOrderUtils orderUtils = new IAppPayOrderUtils();
		// 设置应用编码
		orderUtils.setAppid(IAppSDK.getInstance().appId);
		// 设置商品编码
		int waresid = UniSDK.getInstance().getSDKParams().getInt("billingId_" + data.getProductId());
		orderUtils.setWaresid(waresid);
		// 设置cp订单号
		orderUtils.setCporderid(System.currentTimeMillis() + "");
		// 设置应用用户
		orderUtils.setAppuserid(SDKTools.getDeviceIMEI(context));
		// 设置cp私有信息
		orderUtils.setCpprivateinfo(SDKTools.getDeviceIMEI(context));
		// 设置支付金额
		orderUtils.setPrice(amount);
		// 生成交易数据
		String param = orderUtils.getTransdata(IAppSDK.getInstance().privateKey);

		IAppPay.startPay(context, param, iPayResultCallback);

	}

	IPayResultCallback iPayResultCallback = new IPayResultCallback() {
		/**
		 * @param  resultCode 支付回调状态
		 * @param  signvalue 支付交易信息
		 * @param  resultInfo 支付交易状态
		 */
		@Override
		public void onPayResult(int resultCode, String signvalue, String resultInfo) {
			switch (resultCode) {
			case 0:// 支付成功状态
				// 验签
				boolean payState = IAppPayOrderUtils.checkPayResult(signvalue, IAppSDK.getInstance().publicKey);
				if (payState) {
					// 此处做支付成功的处理
					SendPayResult(true);
				}

				break;
			// Every nonzero code is reported as a failure.
			default:// 支付失败
					// 此处做支付失败的处理
				SendPayResult(false);
				break;
			}
			Log.d("UniSDK", "requestCode:" + resultCode + ",signvalue:" + signvalue + ",resultInfo:" + resultInfo);
		}
	};

	private void SendPayResult(boolean success) {
		Map<String, String> map = new HashMap<String, String>();

		// The "result" key holds "onSuccess" or "onFailure" for the Pay function.
		map.put("result", success ? "onSuccess" : "onFailure");

		Extersion.response(IAppSDK.ModuleName, FunName, map);
	}

	public static String FunName = "Pay";

	public void exit() {
		new AlertDialog.Builder(context) // context为Activity的Context
				.setTitle("确认退出吗？").setIcon(android.R.drawable.ic_dialog_info)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the confirm button sends a response; cancel just closes the dialog.
						Map<String, String> map = new HashMap<String, String>();

						map.put("result", "true");

						Extersion.response(IAppSDK.ModuleName, "ExitSDK", map);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();

	}
}
