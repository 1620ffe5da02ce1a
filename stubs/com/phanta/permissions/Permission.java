/*
 * Replacement for the repackaged permission library that no registry serves: the permission
 * groups that the game asks for.
 */
package com.phanta.permissions;

import android.Manifest;

public final class Permission {
	public static final class Group {
		public static final String[] STORAGE = {
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	}
}
