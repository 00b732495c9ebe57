/*
 * Background thread that fetches the reverse-geocoding XML for the given location string, parses
 * an address from it and stores that address in activity.searchHint, which MapRouteClickListener
 * uses for "my location". A failure is printed and leaves searchHint unchanged.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class ReverseGeocodeThread extends Thread
{
	private final String location;
	private ShowMapActivity activity;
	
	ReverseGeocodeThread(ShowMapActivity activity,String location) {
		this.activity = activity;
		this.location = location;
	}
	
	public final void run() {
		String reverse = "http://api.map.baidu.com/geocoder?location=" + location
				+ "&output=xml&key=YOUR_BAIDU_MAP_KEY";
		try {
			activity.searchHint = ShowMapActivity.parseAddress(SmokeFireUtils.fetchUrlContent(reverse));
			Logger.error("ParentActivity", "map my position = " + activity.searchHint);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
