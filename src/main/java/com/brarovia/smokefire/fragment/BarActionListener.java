package com.brarovia.smokefire.fragment;

public interface BarActionListener {
	abstract void onAction(String room_number, String fromUid, String toUid);
}
