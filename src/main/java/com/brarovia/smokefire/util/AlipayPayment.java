/*
 * Stores the activity, party, price and order given to the constructor. On pay() it writes them to
 * the log and shows a short toast. Nothing is sent and pay() gives no result back.
 */
package com.brarovia.smokefire.util;

import android.app.Activity;
import android.widget.Toast;

import com.brarovia.smokefire.model.DeviceBean;

/**
 * Pays a party's sign-up through Alipay. No payment service is available here: pay() makes no
 * payment and tells the user so; the sign-up stays unpaid.
 */
public final class AlipayPayment {

	private final Activity activity;
	private final DeviceBean party;
	private final String price;
	private final String order;

	public AlipayPayment(Activity activity, DeviceBean party, String price, String order) {
		this.activity = activity;
		this.party = party;
		this.price = price;
		this.order = order;
	}

	public void pay() {
		// A null party is logged as an empty brand. Price and order are logged as they are, null
		// included.
		Logger.info("AlipayPayment", "not paid: party " + (party == null ? "" : party.getBrand())
				+ ", " + price + ", order " + order);
		// Toast.makeText needs a looper thread, so pay() must be called on the main thread while
		// the activity is alive.
		Toast.makeText(activity, "支付宝支付不可用，未支付", Toast.LENGTH_SHORT).show();
	}
}
