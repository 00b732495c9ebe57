/*
 * Single-method callback invoked when more content should be loaded.
 */
package com.brarovia.smokefire.view;

public abstract interface OnLoadMoreListener {
	public abstract void onLoadMore();
}
