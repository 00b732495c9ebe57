/*
 * Shows the logged-in user's card: avatar, name, gender icon and a QR code. All of these come from
 * the ProductBean passed as "my_all_info"; without it, the views stay empty. The QR code encodes a
 * JSON string built from the account and the name, and is drawn only if both the string and the
 * bitmap are produced. The activity registers no broadcast actions, so its onBroadcast does
 * nothing.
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
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

public class MyQRCodeActivity extends BroadcastActivity {
	private ImageView closeButton, avatarImage,genderIcon,qrCodeImage;
	private TextView nameText;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ProductBean myInfo;

	public MyQRCodeActivity() {
		// A null action list is passed, so no broadcast reaches onBroadcast.
		super(null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_qr_code);
		closeButton = (ImageView) findViewById(R.id.title_back);
		avatarImage = (ImageView) findViewById(R.id.account_info_avatar);
		nameText = (TextView) findViewById(R.id.user_name);
		genderIcon = (ImageView) findViewById(R.id.gender_icon);
		
		qrCodeImage = (ImageView) findViewById(R.id.qrcode_image);

		closeButton.setOnClickListener(new MyQRCodeClickListener(this));
		imageLoader=ImageLoader.getInstance();
		if(!imageLoader.isInited()) ImageUtils.initImageLoader(this);
		// The avatar is rounded into a circle, with the default avatar shown while loading, on
		// failure or for an empty URI.
		displayOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.showImageForEmptyUri(R.drawable.avatar_image)
			.showImageOnFail(R.drawable.avatar_image)
			.showImageOnLoading(R.drawable.avatar_image)
			.considerExifParams(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(200))
			.imageScaleType(ImageScaleType.EXACTLY).build();
		
		Intent intent = getIntent();
		if(intent != null)
		{
			myInfo = (ProductBean)intent.getSerializableExtra("my_all_info");
			if(myInfo != null)
			{			
				imageLoader.displayImage("http://203.0.113.1:8080/Server/GetImage?path=" + myInfo.getWeight(), avatarImage, displayOptions);
				nameText.setText(myInfo.getTitle());
				// Brand "1" shows the boy icon and "2" the girl icon; any other value leaves the
				// layout's default image.
				if(myInfo.getBrand().equals("1"))
				genderIcon.setImageResource(R.drawable.boy_icon);
	    		else if(myInfo.getBrand().equals("2")){
	    			genderIcon.setImageResource(R.drawable.girl_icon);
	    		}
				// The QR payload is built from type "1", the logged-in account and getTitle, the same
				// value shown as the name.
				String jsonInfo = SmokeFireUtils.buildMessageJsonFromParts("1", SmokeFireApplication.userAccount, myInfo.getTitle());
				// An empty JSON string skips the QR code, and a null bitmap leaves the image view
				// unchanged.
				if(!TextUtils.isEmpty(jsonInfo))
				{
					Bitmap qr=SmokeFireUtils.createQrCodeBitmap(jsonInfo);
					if(qr!=null){
					qrCodeImage.setImageBitmap(qr);
					}
				}


			}
		}

	}

	/**
	 * Left empty because the constructor registers no actions.
	 */
	@Override
	public final void onBroadcast(Intent intent) {

	}

}
