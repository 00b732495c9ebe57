/*
 * Shows a map of a bar found by name, with a draggable destination marker and an info window, plus
 * zoom, locate, back and search controls. onCreate wires the point-of-interest, route-plan and
 * suggestion searches to listener objects that hold this activity. It then starts a search for the
 * intent's bar name in the stored city and starts a reverse-geocode thread with the stored
 * latitude and longitude. parseAddress turns an XML reply into an address string. The map view
 * follows the activity's resume, pause and destroy; the base class gets null instead of an action
 * list, and onBroadcast is empty.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.OverlayManager;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.storage.SettingsStore;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ShowMapActivity extends BroadcastActivity {

	LinearLayout searchLayout;
	AutoCompleteTextView searchInput;

	ImageView zoomOutButton;
	ImageView zoomInButton;
	private ImageView searchButton;

	private ImageView backButton;
	private ImageView locateButton;

	/**
	 * Name of the bar from the intent. It is both the search keyword and the info window title.
	 */
	String barName;
	/**
	 * Address text from the intent, shown under the name in the info window.
	 */
	private String barPosition;
	/**
	 * City from the my_city setting, empty when unset; it scopes the bar search.
	 */
	String city;
	String searchHint;

	private SettingsStore preferences;

	InputMethodManager inputMethodManager;

	/**
	 * The single destination marker on the map; addMarker replaces it.
	 */
	private Marker destinationMarker;
	private MapView mapView = null;
	/**
	 * Map controller taken from mapView in onCreate; markers and info windows are added through
	 * it.
	 */
	BaiduMap baiduMap = null;

	private PoiSearch poiSearch = null;
	RoutePlanSearch routePlanSearch = null;
	SuggestionSearch suggestionSearch = null;
	boolean isActive = true;
	boolean isBusy = false;
	/** Whether the route overlays use their own start and end markers. */
	boolean hadHit = false;
	/** The route drawn last and its overlay. */
	RouteLine routeLine;
	OverlayManager routeOverlay;

	/**
	 * Suggestion list for the search box, built on the map_sug row layout and its text view.
	 */
	ArrayAdapter suggestionAdapter = null;
	private int retryCount = 0;
	private boolean isSearching = false;

	public ShowMapActivity() {
		super(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);

		backButton = (ImageView) findViewById(R.id.toolbar_back_arrow_button);
		locateButton = (ImageView) findViewById(R.id.map_locate_button);

		backButton.setOnClickListener(new MapRouteClickListener(this));
		locateButton.setOnClickListener(new MapRouteClickListener(this));
		mapView = (MapView) findViewById(R.id.map_show_view);

		preferences = SettingsStore.getInstance(getApplicationContext());

		findViewById(R.id.clear_text_edit_layout);

		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		suggestionAdapter = new ArrayAdapter<String>(this, R.layout.map_sug,
				R.id.id_sug_text);

		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		// The map starts at zoom level 12.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(12.0f));
		poiSearch = PoiSearch.newInstance();
		poiSearch
				.setOnGetPoiSearchResultListener(new PoiSearchResultListener(this));
		routePlanSearch = RoutePlanSearch.newInstance();
		routePlanSearch
				.setOnGetRoutePlanResultListener(new ShowMapRoutePlanListener(this));
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch
				.setOnGetSuggestionResultListener(new ShowMapSuggestionListener(this));

		Intent intent = this.getIntent();
		if (intent != null) {
			barName = intent.getStringExtra("bar_name");
			barPosition = intent.getStringExtra("bar_position");
			city = preferences.getString2("my_city", "");

			// With no bar name, no search is started.
			if (!TextUtils.isEmpty(barName)) {
				poiSearch.searchInCity((new PoiCitySearchOption()).city(city)
						.keyword(barName).pageNum(0));
			}
		}

		String latitude = preferences.getString2("latitude", "");
		String longitude = preferences.getString2("longitude", "");
		// Joins the stored coordinates as latitude,longitude; with both settings unset the string
		// is only a comma.
		String location = latitude + "," + longitude;
		new ReverseGeocodeThread(this, location).start();

		searchLayout = (LinearLayout) findViewById(R.id.map_search_layout);
		zoomOutButton = (ImageView) findViewById(R.id.zoom_out_button);
		zoomInButton = (ImageView) findViewById(R.id.zoom_in_button);
		searchButton = (ImageView) findViewById(R.id.map_search_button);
		zoomOutButton.setOnClickListener(new MapRouteClickListener(this));
		zoomInButton.setOnClickListener(new MapRouteClickListener(this));
		searchButton.setOnClickListener(new MapRouteClickListener(this));
		searchInput = (AutoCompleteTextView) findViewById(R.id.map_search_text);
		searchInput.setAdapter(suggestionAdapter);
		searchInput.addTextChangedListener(new MapSearchWatcher(this));
	}

	/**
	 * Places the destination marker at the given point with the amap_end icon, at z-index 9 and
	 * draggable. It then shows an info window with the bar name and position at a y offset of -35
	 * from that point.
	 */
	public final void addMarker(LatLng latLng) {
		BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
				.fromBitmap(BitmapFactory.decodeResource(getResources(),
						R.drawable.amap_end));

		MarkerOptions overlayOptions = new MarkerOptions().position(latLng)
				.icon(bitmapDescriptor).zIndex(9).draggable(true);

		// Removing the old marker first keeps at most one destination marker on the map.
		if (destinationMarker != null) {
			destinationMarker.remove();
		}

		destinationMarker = (Marker) baiduMap.addOverlay(overlayOptions);
		
		View infoView = LayoutInflater.from(this).inflate(R.layout.info_window, null);
		TextView title = (TextView) infoView.findViewById(R.id.info_window_title);
		TextView address = (TextView) infoView.findViewById(R.id.info_window_address);
		title.setText(barName);
		address.setText(barPosition);
		
		
		InfoWindow mInfoWindow = new InfoWindow(infoView, latLng, -35);
		baiduMap.showInfoWindow(mInfoWindow);
	}

	@Override
	public final void onBroadcast(Intent intent) {

	}

	/**
	 * Walks the XML events and returns the text of the last formatted_address element; status, lat
	 * and lng tags are matched but ignored. With no such element, or when parsing fails before
	 * one, it returns an empty string. A failure after one keeps the value found so far, so
	 * <r><formatted_address>X</formatted_address></r> gives X.
	 */
	static String parseAddress(String xml) {
		String location = "";

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser pullParser = factory.newPullParser();
			StringReader strReader = new StringReader(xml);
			pullParser.setInput(strReader);
			int event = pullParser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String nodeName = pullParser.getName();

					if (nodeName.equals("status")) {

					} else if (nodeName.equals("formatted_address")) {
						// nextText reads the element's text and leaves the parser on its end tag,
						// so the following next call moves past it.
						location = pullParser.nextText();
					} else if (nodeName.equals("lat")) {

					} else if (nodeName.equals("lng")) {

					}
					break;
				}
				// Advances one event at a time until END_DOCUMENT; events other than start tags
				// fall through the switch.
				event = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return location;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();
		// Releases the point-of-interest search created in onCreate.
		poiSearch.destroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
		mapView.onPause();
	}

}
