package com.jaldania.op;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;

public class InitActivity extends Activity {
	/**
	 * Launch Activity
	 * Init SDK in onCreate method, then jump to LaunchActivity
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Init SDK
		initBDGameSDK();
		Log.i("info", "onCreate");
	}

	/**
	 * Init SDK and check if init succeeded
	 */
	private void initBDGameSDK() {
		// Init SDK settings
		BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
		mBDGameSDKSetting.setAppID(Config.appid); // appID
		mBDGameSDKSetting.setAppKey(Config.appkey); // appKey
		mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE); // RELEASE
		mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE); // LANDSCAPE
		BDGameSDK.init(this, mBDGameSDKSetting,
				new IResponse<Void>() {
					@Override
					public void onResponse(int resultCode, String resultDesc, Void extraData) {
						switch (resultCode) {
						case 0: // success
							// jump to LaunchActivity
							Intent intent = new Intent(InitActivity.this, LaunchActivity.class);
							startActivity(intent);
							finish();
							break;
						default: // failed
							Toast.makeText(InitActivity.this, "启动失败", Toast.LENGTH_LONG).show();
							finish();
							break;
						}

					}
				});
	}

}
