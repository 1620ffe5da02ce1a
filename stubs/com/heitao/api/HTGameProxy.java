/*
 * Stand-in for the publisher's sign-in and billing SDK, which is not rebuilt here. The lifecycle
 * calls do nothing, and the exit flow, having no screen of its own, confirms at once.
 */
package com.heitao.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public class HTGameProxy {
	public static void init(Activity activity) {}

	public static void exit(Activity activity, Runnable onConfirmed) {
		onConfirmed.run();
	}

	public static void onPause() {}

	public static void onResume() {}

	public static void onStart() {}

	public static void onStop() {}

	public static void onDestroy() {}

	public static void onRestart() {}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {}

	public static void onConfigurationChanged(Configuration newConfig) {}

	public static void onWindowFocusChanged(boolean hasFocus) {}

	public static void onNewIntent(Intent intent) {}
}
