/*
 * Replacement for the repackaged permission library that no registry serves, with the called
 * members only. It reads each permission's real grant state, asks for the missing ones through
 * Android's runtime permission request (a headless fragment receives the reply) and answers the
 * callback: all granted gives hasPermission(granted, true), a refusal gives noPermission with the
 * refused ones. constantRequest asks again while a refusal is not permanent.
 */
package com.phanta.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
	private final Activity mActivity;
	private final List<String> mPermissions = new ArrayList<>();
	private boolean mConstant;

	private XXPermissions(Activity activity) {
		mActivity = activity;
	}

	public static XXPermissions with(Activity activity) {
		return new XXPermissions(activity);
	}

	public XXPermissions constantRequest() {
		mConstant = true;
		return this;
	}

	public XXPermissions permission(String[]... groups) {
		for (String[] group : groups) {
			mPermissions.addAll(Arrays.asList(group));
		}
		return this;
	}

	public void request(OnPermission callback) {
		List<String> missing = new ArrayList<>();
		for (String permission : mPermissions) {
			if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			callback.hasPermission(mPermissions, true);
			return;
		}
		RequestFragment fragment = new RequestFragment();
		fragment.mRequest = this;
		fragment.mCallback = callback;
		fragment.mMissing = missing.toArray(new String[0]);
		mActivity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
	}

	public static void gotoPermissionSettings(Context context) {
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", context.getPackageName(), null));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Headless fragment that makes the system request and receives its reply. */
	public static final class RequestFragment extends Fragment {
		private XXPermissions mRequest;
		private OnPermission mCallback;
		private String[] mMissing;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestPermissions(mMissing, 1);
		}

		@Override
		public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
			List<String> denied = new ArrayList<>();
			boolean permanent = true;
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
					denied.add(permissions[i]);
					permanent &= !getActivity().shouldShowRequestPermissionRationale(permissions[i]);
				}
			}
			if (!denied.isEmpty() && mRequest.mConstant && !permanent) {
				requestPermissions(denied.toArray(new String[0]), 1);
				return;
			}
			getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
			if (denied.isEmpty()) {
				mCallback.hasPermission(mRequest.mPermissions, true);
			} else {
				mCallback.noPermission(denied, permanent);
			}
		}
	}
}
