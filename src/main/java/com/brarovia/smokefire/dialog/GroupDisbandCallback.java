/*
 * Lets the owner of a GroupDisbandDialog act when the user confirms disbanding.
 */
package com.brarovia.smokefire.dialog;

public interface GroupDisbandCallback {
	void onDisband();
}
