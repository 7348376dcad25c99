/*
 * Stand-in for the Unity engine's game screen; the engine can't be had here.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
