/*
 * Receives the chosen sex code, "1" or "2", from SexSelectDialog.
 */
package com.brarovia.smokefire.dialog;

public interface SexSelectCallback {
	void onSelected(String sex);
}
