/*
 * Callback the host activity implements; bar fragments hand it to BarListAdapter.
 */
package com.brarovia.smokefire.fragment;

public interface BarActionListener {
	abstract void onAction(String address, String barId, String barName);
}
