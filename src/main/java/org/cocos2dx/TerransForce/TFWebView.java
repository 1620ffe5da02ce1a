/*
 * Keeps the activity that hosts the game's web views.
 */
package org.cocos2dx.TerransForce;

import android.app.Activity;

public class TFWebView {
	private static Activity mActivity = null;

	public static void setActivity(Activity activity) {
		mActivity = activity;
	}
}
