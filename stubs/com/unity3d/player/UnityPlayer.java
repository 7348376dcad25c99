/*
 * Stand-in for the Unity engine's message bridge; the engine can't be had here.
 * Each message the game would receive is written to Android's log under the tag "Unity".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
	}
}
