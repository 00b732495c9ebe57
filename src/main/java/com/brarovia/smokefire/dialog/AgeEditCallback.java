/*
 * Signals that an age edit was confirmed; the new value is in UiUtils.editedAge.
 */
package com.brarovia.smokefire.dialog;

public interface AgeEditCallback {
	void onConfirm();
}
