/*
 * Shows a QR card for the group passed as an OrderBean in the group_info extra. It loads the group
 * image by its getStatus value and shows the name from getAddress. It also draws a QR bitmap
 * encoding the content built from type "2", the getTotal id and the name. It handles no
 * broadcasts: null is passed as the action list and onBroadcast is empty.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

public class GroupQRCodeActivity extends BroadcastActivity {
	private ImageView backButton;
	private ImageView qrImage;
	private TextView nameText;
	private ImageView codeImage;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private OrderBean groupInfo;

	public GroupQRCodeActivity() {
		super(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_qrcode);
		backButton = (ImageView) findViewById(R.id.top_bar_back);
		qrImage = (ImageView) findViewById(R.id.group_qr_icon);
		nameText = (TextView) findViewById(R.id.group_qr_name);
		codeImage = (ImageView) findViewById(R.id.code_image);
		backButton.setOnClickListener(new GroupQRCodeClickListener(this));
		imageLoader = ImageLoader.getInstance();
		if (!imageLoader.isInited()) {
			ImageUtils.initImageLoader(this);
		}
		// Same caching and placeholder settings as the other group screens, with corner radius 200
		// for the group image.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(R.drawable.person)
				.showImageOnFail(R.drawable.person)
				.showImageOnLoading(R.drawable.person)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(200))
				.imageScaleType(ImageScaleType.EXACTLY).build();
		Intent intent = getIntent();
		if (null != intent) {
			groupInfo = (OrderBean) intent.getSerializableExtra("group_info");
			// Without a group_info extra every view keeps its layout default.
			if (null != groupInfo) {
				imageLoader.displayImage(
						"http://203.0.113.1:8080/DayNight/GetImage?path="
								+ groupInfo.getStatus(), qrImage,
						displayOptions);
				nameText.setText(groupInfo.getAddress());
				String codeContent = SmokeFireUtils.buildMessageJsonFromParts(
						"2", groupInfo.getTotal(), groupInfo.getAddress());
				// The bitmap is set only when the built content is non-empty and
				// createQrCodeBitmap returns non-null; otherwise codeImage keeps its layout
				// default.
				if (!TextUtils.isEmpty(codeContent)) {
					Bitmap bitmap = SmokeFireUtils
							.createQrCodeBitmap(codeContent);
					if (bitmap != null)
						codeImage.setImageBitmap(bitmap);
				}
			}
		}
	}

	/**
	 * Empty because no action names were registered in the constructor.
	 */
	@Override
	public final void onBroadcast(Intent intent) {
	}
}
