/*
 * Receives location fixes from the Baidu location SDK. It keeps the latest coordinates in the
 * NetworkService fields and stores them, along with city and address, in SettingsStore under
 * my_city, my_position, longitude and latitude.
 */
package com.brarovia.smokefire.service;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.UiUtils;

	//用于接受位置回调的类
	public final class LocationCallback implements BDLocationListener
	{
		private NetworkService service;
		public LocationCallback(NetworkService service) {
			this.service = service;
		}

		//接收到定位信息后,留存最后一次定位的城市、地址和经纬度
		@Override
		public void onReceiveLocation(BDLocation location) 
		{
			if(location!=null)
			{
				// Coordinates are kept as strings by concatenating with "", so 39.9 becomes
				// "39.9".
				service.latitude=location.getLatitude()+"";
				service.longitude=location.getLongitude()+"";
				UiUtils.traceInfo(service.longitude);
				UiUtils.traceError(service.latitude);
				String addr=location.getAddrStr();
				String city=location.getCity();
				SettingsStore.getInstance(service).putString("my_city", city);
				SettingsStore.getInstance(service).putString("my_position", addr);
				SettingsStore.getInstance(service).putString("longitude", service.longitude);
				SettingsStore.getInstance(service).putString("latitude", service.latitude);
			}
		}
		
		/**
		 * POI callbacks are ignored.
		 */
		@Override
		public void onReceivePoi(BDLocation poiLocation) {
			
		}
		
		
	}
