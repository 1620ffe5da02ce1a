/*
 * The game's side of the publisher's SDK: starts HTGameProxy with the activity, hands the back key
 * to its exit flow, switches the accelerometer on and off for the game and passes results back to
 * the game's native code.
 */
package org.cocos2dx.TerransForce;

import android.app.Activity;
import android.util.Log;

import com.heitao.api.HTGameProxy;

public class HeitaoSdkManager {
	private static Activity mActivity = null;
	private static boolean mOpenAccelerometer = false;

	public static void init(Activity activity) {
		mActivity = activity;
		HTGameProxy.init(activity);
	}

	public static void loginExit() {
		HTGameProxy.exit(mActivity, new Runnable() {
			@Override
			public void run() {
				mActivity.finish();
			}
		});
	}

	/** Called by the game: switches the tilt readings on or off. */
	public static void openAccelerometer(final boolean open) {
		mOpenAccelerometer = open;
		TerransForce.mNotificationObj.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (open) {
					TerransForce.mNotificationObj.enable();
				} else {
					TerransForce.mNotificationObj.disable();
				}
			}
		});
	}

	public static boolean isOpenAccelerometer() {
		return mOpenAccelerometer;
	}

	public static void resultCallback(int code, String msg) {
		Log.v("HeitaoSdkManager", "resultCallback " + code + " " + msg);
		nativeResultCallback(code, msg);
	}

	private static native void nativeResultCallback(int code, String msg);
}
