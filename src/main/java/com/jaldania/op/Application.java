/*
 * Initializes the Baidu game SDK against the application object when the process starts.
 */
package com.jaldania.op;

import com.baidu.gamesdk.BDGameSDK;

/**
 * 初始化SDK运行环境 BDGameSDK.initApplication(this);
 */

public class Application extends android.app.Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		BDGameSDK.initApplication(this);
	}
	
}
