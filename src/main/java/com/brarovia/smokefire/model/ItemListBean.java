/*
 * Keeps only the picture list from a reply; the list is held by reference, not copied, and is null
 * if the parser passes null.
 */
package com.brarovia.smokefire.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list of pictures (TitleBean). The reply's state, error, count and ST the parser passes are
 * not kept: the app reads only the pictures.
 */
public class ItemListBean implements Serializable {

	private List items;

	public ItemListBean(String state, String error, String count, String status, List items) {
		this.items = items;
	}

	public List getItems() {
		return items;
	}
}
