/*
 * Single-method callback invoked when a refresh is requested.
 */
package com.brarovia.smokefire.view;

public abstract interface OnRefreshListener {
	public abstract void onRefresh();
}
