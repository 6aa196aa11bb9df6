package com.zh.pocket.utils;

import android.app.Activity;

/** The test app's launcher activity. */
public class LauncherActivity extends Activity {
}
