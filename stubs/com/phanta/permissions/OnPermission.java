/*
 * Replacement for the repackaged permission library that no registry serves: the answer to a
 * request.
 */
package com.phanta.permissions;

import java.util.List;

public interface OnPermission {
	void hasPermission(List<String> granted, boolean isAll);

	/** quick: the refusal is permanent, so asking again would show no prompt. */
	void noPermission(List<String> denied, boolean quick);
}
