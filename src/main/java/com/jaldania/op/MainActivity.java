/*
 * Unity game screen that remembers its newest instance in a static field and signs the player in
 * through the Baidu game SDK.
 */
package com.jaldania.op;

import android.os.Bundle;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {
	public static MainActivity currentActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set after super.onCreate and never cleared, so it always points at the most recently
		// created instance.
		currentActivity = this;
	}

	public void login() {
		BDGameSDK.login(new IResponse<Void>() {
			@Override
			public void onResponse(int resultCode, String resultDesc, Void extraData) {
				// Only a zero code stores the uid and tells Pay; any other code leaves Config.uid
				// and Pay untouched.
				if (resultCode == 0) {
					Config.uid = BDGameSDK.getLoginUid();
					Pay.loginResult();
				}
			}
		});
	}
}
