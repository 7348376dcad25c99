/*
 * SDK setup constants, plus the shared user ID that Pay sends.
 */
package com.jaldania.op;

public class Config {
	public static final int appid = 0;
	public static final String appkey = "YOUR_APP_KEY";
	public static String uid = "";
}
