/*
 * Stand-in for the Baidu game SDK, a sign-in and billing service that can't be had here.
 * It signs in a local account, keeps each order it is handed and answers it unpaid.
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	private static final int PAY_FAILED = -31;

	private static Application application;
	private static String loginUid;
	private static PayOrderInfo order;
	private static int payResultCode = PAY_FAILED;

	public static void initApplication(Application app) {
		application = app;
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		if (application == activity.getApplication() && setting.appKey != null && !setting.appKey.isEmpty()) {
			response.onResponse(0, "init success", null);
		} else {
			response.onResponse(-1, "init failed", null);
		}
	}

	public static void login(IResponse<Void> response) {
		loginUid = UUID.randomUUID().toString();
		response.onResponse(0, "login success", null);
	}

	public static String getLoginUid() {
		return loginUid;
	}

	public static void pay(PayOrderInfo payOrderInfo, String notifyUrl, IResponse<PayOrderInfo> response) {
		order = payOrderInfo;
		response.onResponse(payResultCode, payResultCode == 0 ? "paid" : "unpaid", payOrderInfo);
	}

	public static void gameExit(Context context, OnGameExitListener listener) {
		listener.onGameExit();
	}
}
