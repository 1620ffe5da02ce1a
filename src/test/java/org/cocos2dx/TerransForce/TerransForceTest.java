/*
 * Drives the launcher activity through Robolectric: the permission request at start, the dialog on
 * refusal, the back key and the static calls the game makes. The helpers start the activity in one
 * of two ways. With every manifest permission granted first, the request finds nothing missing.
 * Without them, the test plays the user's answer to the system prompt.
 */
package org.cocos2dx.TerransForce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class TerransForceTest {
	/**
	 * Only these three system UI bits are compared, so any other bits the window sets are masked
	 * out.
	 */
	private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	/** The activity that the manifest names as launcher, not yet created. */
	static ActivityController<TerransForce> launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The launcher class comes from the manifest's launch intent. asSubclass fails unless that
		// class is TerransForce or a subclass, so the tests run whatever class the manifest
		// starts.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<?> launcher = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(launcher.asSubclass(TerransForce.class), intent);
	}

	/** Starts the launcher with the manifest's permissions already granted. */
	static TerransForce startGranted() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// With every requested permission granted before setup, XXPermissions.request finds none
		// missing and calls hasPermission at once, with no system prompt.
		shadowOf(app).grantPermissions(app.getPackageManager()
				.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
		return launch().setup().get();
	}

	/** Answers the system's permission request as the user would: every permission asked gets result. */
	static void answerPermissionRequest(Activity activity, int result) {
		// Robolectric records a runtime permission request as an activity started for result.
		// receiveResult answers that same intent, so the reply reaches the fragment that asked.
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		String[] names = request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
		int[] results = new int[names.length];
		Arrays.fill(results, result);
		shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent()
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
				.putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
	}

	@Test
	public void startsTheGameWhenThePermissionsAreGranted() throws Exception {
		TerransForce activity = launch().setup().get();
		View decor = activity.getWindow().getDecorView();
		// The immersive bits are clear before the answer, so the game is not set up until
		// permission is given.
		assertEquals(0, decor.getSystemUiVisibility() & IMMERSIVE);

		answerPermissionRequest(activity, PackageManager.PERMISSION_GRANTED);

		assertFalse(decor.getKeepScreenOn());
		assertEquals(IMMERSIVE, decor.getSystemUiVisibility() & IMMERSIVE);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
	}

	@Test
	public void refusedPermissionsShowADialogThatCannotBeCancelled() throws Exception {
		TerransForce activity = launch().setup().get();
		// Robolectric reports no rationale by default, so this refusal counts as permanent and the
		// dialog comes at once.
		answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		// Only the positive button shows, and because the dialog is not cancelable, the back key
		// cannot dismiss it.
		assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		// The game does not start after a refusal, so the immersive bits stay clear.
		assertEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & IMMERSIVE);
	}

	@Test
	public void aRefusalThatIsNotPermanentIsAskedAgain() throws Exception {
		TerransForce activity = launch().setup().get();
		// The fragment ANDs the no-rationale flag over every refused permission. One permission
		// that still shows a rationale is enough to make the refusal not permanent, and under
		// constantRequest that means a second request instead of the dialog.
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
				android.Manifest.permission.READ_PHONE_STATE, true);
		answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(
				android.Manifest.permission.READ_PHONE_STATE, false);
		// This answer goes to the repeated request, and with no rationale left the refusal is
		// permanent and the dialog appears.
		answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED);
		assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void backKeyExitsThroughTheSdk() throws Exception {
		TerransForce activity = startGranted();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		// HTGameProxy.exit runs its confirm callback at once, so finish has already been called by
		// the time onKeyDown returns.
		assertTrue(activity.isFinishing());
	}

	@Test
	@Config(qualifiers = "w2340dp-h1080dp-land-mdpi")
	public void staticCallsFromTheGame() throws Exception {
		// The qualifiers give a 2340×1080 screen, which getScreenWidth and getScreenHeight read
		// back below.
		TerransForce activity = startGranted();
		View decor = activity.getWindow().getDecorView();
		TerransForce.disableDeviceSleep(true);
		assertTrue(decor.getKeepScreenOn());
		TerransForce.disableDeviceSleep(false);
		assertFalse(decor.getKeepScreenOn());

		TerransForce.enableScreenAutoRotate(true);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, activity.getRequestedOrientation());
		TerransForce.enableScreenAutoRotate(false);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR, activity.getRequestedOrientation());
		TerransForce.setScreenOrientation(1);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		TerransForce.setScreenOrientation(2);
		// Both 1 and 2 give portrait, while 0.7 gives landscape.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		TerransForce.setScreenOrientation(0.7f);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

		assertEquals(2340, TerransForce.getScreenWidth(null));
		assertEquals(1080, TerransForce.getScreenHeight(null));

		ShadowBuild.setBrand("huawei");
		// The brand matches the argument regardless of case, and any other brand gives an empty
		// string.
		assertEquals("HUAWEI", TerransForce.getDeviceInfo("HUAWEI"));
		ShadowBuild.setBrand("Xiaomi");
		assertEquals("", TerransForce.getDeviceInfo("HUAWEI"));
	}
}
