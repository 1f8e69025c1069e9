// A stand-in for the Unity engine's player activity: the engine is not part of this project, so this bare Activity only lets the launcher start.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity
{
}
