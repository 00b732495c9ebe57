package com.brarovia.smokefire.model;

import java.io.Serializable;
import java.util.List;

/**
 * A list of pictures (TitleBean) with the reply state, count and ST.
 */
public class ItemListBean implements Serializable {

	private String state = "";
	private String error = "";
	private String count = "";
	private String status = "";
	private List items;

	public ItemListBean() {
	}

	public ItemListBean(String state, String error, String count, String status, List items) {
		this.state = state;
		this.error = error;
		this.count = count;
		this.status = status;
		this.items = items;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List getItems() {
		return items;
	}

	public void setItems(List items) {
		this.items = items;
	}
}
