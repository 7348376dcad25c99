/*
 * Bridges Unity and the Baidu game SDK for login reporting, payment and exit. onInit stores the
 * Unity object and callback method names in static fields, which loginResult, changeAccount and
 * the pay callback use. onPay records extra order info, then runs pay on the UI thread, which
 * builds an order and returns the SDK result to Unity as SUCCESS or FAIL.
 * MainActivity.currentActivity must be set before these methods run.
 */
package com.jaldania.op;

import android.text.TextUtils;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;
import com.unity3d.player.UnityPlayer;

import java.util.UUID;

public class Pay {
	String _extInfo;

	private void sendToUnity(String msg) {
		UnityPlayer.UnitySendMessage(objName, function, msg);
	}

	public void onExit() {
		BDGameSDK.gameExit(MainActivity.currentActivity,
				new OnGameExitListener() {
					@Override
					public void onGameExit() {
						MainActivity.currentActivity.finish();
					}
				});
	}

	public void onInit(String _objName, String _function) {
		objName = _objName;
		function = _function;

		loginResult();
	}

	public void onLogin() {
		MainActivity.currentActivity.login();
	}

	/**
	 * Static so other code can push the current Config.uid to Unity; skipped until onInit has
	 * stored an object name.
	 */
	public static void loginResult() {
		if (!objName.equals("")) {
			UnityPlayer.UnitySendMessage(objName, "OnLoginResult", Config.uid);
		}
	}

	public static void changeAccount() {
		if (!objName.equals("")) {
			UnityPlayer.UnitySendMessage(objName, "OnChangeAccount", Config.uid);
		}
	}

	public void onPay(final int _goodsID, final String _goodsName,
			final int _amount, final String _cpOrderID,
			final String _extrasParams, int _sex, String _name) {
		// For extras "vip" and goods 7 this stores "vip_7"; buildOrderInfo reads the field later
		// on the UI thread.
		_extInfo = _extrasParams + "_" + _goodsID;
		MainActivity.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Pay.this.pay(_goodsName, _amount);
			}
		});
	}

	private void pay(String goodsName, int amount) {
		PayOrderInfo payOrderInfo = buildOrderInfo(goodsName,
				String.valueOf(amount));
		if (payOrderInfo == null) {
			return;
		}
		if (!objName.equals("")) {
			UnityPlayer.UnitySendMessage(objName, "setPay", "1");
		}
		BDGameSDK.pay(payOrderInfo, null, new IResponse<PayOrderInfo>() {
			public void onResponse(int resultCode, String resultDesc,
					PayOrderInfo extraData) {
				String resultStr = "";
				switch (resultCode) {
				case 0:
					resultStr = "支付成功:" + resultDesc;
					sendToUnity(SUCCESS);
					break;
				// A cancel (-30) only shows a toast and sends Unity nothing; other non-zero codes
				// send FAIL.
				case -30:
					resultStr = "取消支付";
					break;
				case -31:
					resultStr = "支付失败：" + resultDesc;
					sendToUnity(FAIL);
					break;
				case -32:
					resultStr = "订单已经提交，支付结果未知";
					sendToUnity(FAIL);
					break;
				default:
					resultStr = "订单已经提交，支付结果未知";
					sendToUnity(FAIL);
					break;
				}
				Toast.makeText(
						MainActivity.currentActivity.getApplicationContext(),
						resultStr, Toast.LENGTH_LONG).show();
			}
		});
	}

	private PayOrderInfo buildOrderInfo(String goodsName, String amount) {
		// A fresh random UUID is the order serial, so each call creates a distinct order.
		String cpOrderId = UUID.randomUUID().toString();
		String totalAmount = amount;
		int ratio = 1;

		if (TextUtils.isEmpty(totalAmount)) {
			totalAmount = "0";
		}
		PayOrderInfo payOrderInfo = new PayOrderInfo();
		payOrderInfo.setCooperatorOrderSerial(cpOrderId);
		payOrderInfo.setProductName(goodsName);
		// The integer amount is sent as cents with a ratio of 1, so 600 means 600 cents.
		payOrderInfo.setTotalPriceCent(Long.parseLong(totalAmount));
		payOrderInfo.setRatio(ratio);
		payOrderInfo.setExtInfo(_extInfo);
		payOrderInfo.setCpUid(Config.uid);
		return payOrderInfo;
	}

	private static String objName = "";
	private static String function = "";
	private static final String SUCCESS = "0";
	private static final String FAIL = "1";
}
