/*
 * Stores the activity, party, price and WeChat order given to the constructor. On pay() it logs
 * them, with the order shown by its prepay id (title), and shows a short toast. Nothing is sent
 * and pay() gives no result back.
 */
package com.brarovia.smokefire.util;

import android.app.Activity;
import android.widget.Toast;

import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.model.SummaryBean;

/**
 * Pays a party's sign-up through WeChat. No payment service is available here: pay() makes no
 * payment and tells the user so; the sign-up stays unpaid.
 */
public final class WeixinPay {

	private final Activity activity;
	private final DeviceBean party;
	private final String price;
	private final SummaryBean order;

	public WeixinPay(Activity activity, DeviceBean party, String price, SummaryBean order) {
		this.activity = activity;
		this.party = party;
		this.price = price;
		this.order = order;
	}

	public void pay() {
		// A null party or order is logged as empty text; price appears as it is.
		Logger.info("WeixinPay", "not paid: party " + (party == null ? "" : party.getBrand())
				+ ", " + price + ", order " + (order == null ? "" : order.getTitle()));
		// Toast.makeText needs a looper thread, so pay() must be called on the main thread while
		// the activity is alive.
		Toast.makeText(activity, "微信支付不可用，未支付", Toast.LENGTH_SHORT).show();
	}
}
