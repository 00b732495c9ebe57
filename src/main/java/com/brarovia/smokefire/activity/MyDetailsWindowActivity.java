/*
 * Activity that reads a ProductBean from its intent and fills a name text and an avatar image. The
 * avatar is loaded through the universal image loader from a server path built from the bean's
 * share data.
 */
package com.brarovia.smokefire.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.util.ImageUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The viewed profile's large avatar and nickname ("party_info", a ProductBean from the "1023"
 * details); a tap anywhere closes it.
 */
public class MyDetailsWindowActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_details_window);
		ProductBean info = (ProductBean) getIntent().getSerializableExtra("party_info");
		View root = findViewById(R.id.details_window_root);
		// The close listener is set before the null check, so a tap closes the window even when no
		// data came.
		root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		if (info == null) {
			return;
		}
		((TextView) findViewById(R.id.details_window_name)).setText(info.getTitle());
		ImageLoader imageLoader = ImageLoader.getInstance();
		// The loader must be initialised before displayImage; this covers the case where nothing
		// else has initialised it yet.
		if (!imageLoader.isInited()) {
			ImageUtils.initImageLoader(this);
		}
		// getShareData supplies the image path, appended as the query value.
		imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path=" + info.getShareData(),
				(ImageView) findViewById(R.id.details_window_avatar));
	}
}
