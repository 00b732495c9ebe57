/*
 * Shows one party's logo, title and group flag, together with a QR code generated on the device
 * from the party's id and rank. All of the work happens in onCreate, using the party_info extra;
 * without that extra only the back button is wired. The screen receives no broadcasts, since the
 * constructor passes null actions and onBroadcast does nothing.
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
import com.brarovia.smokefire.model.DeviceBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * 约会二维码
 */
public class PartyQRCodeActivity extends BroadcastActivity {
    
    /** 返回 */
    private ImageView backButton;
    
    /** 头像/约会的logo*/
    private ImageView avatarView;
    
    /** 标题 */
    private TextView titleView;

    /** 活动类型图标 */
    private ImageView typeIcon;
    
    /** 二维码 */
    private ImageView qrImage;
    
    /** 图片加载器 */
    private ImageLoader imageLoader;
    
    /** 图片加载显示选项 */
    private DisplayImageOptions imageOptions;
    
    /** 当前活动 */
    private DeviceBean party;
    
    public PartyQRCodeActivity() {
        super(null);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_partyqr);
        backButton = (ImageView) findViewById(R.id.header_back);
        avatarView = (ImageView) findViewById(R.id.imageview_portrait);
        titleView = (TextView) findViewById(R.id.header_title_tv);
        typeIcon = (ImageView) findViewById(R.id.img_vip_level);
        qrImage = (ImageView) findViewById(R.id.partyqr_img);
        backButton.setOnClickListener(new PartyQRCodeClickListener(this));
        imageLoader = ImageLoader.getInstance();
        // The shared loader is initialized only if no earlier screen has done it, because
        // displayImage needs an initialized loader.
        if(!imageLoader.isInited())
        {
            ImageUtils.initImageLoader(this);
        }
        // Rounded avatar options that show the profile placeholder for an empty URI, while
        // loading, and on failure.
        imageOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .showImageForEmptyUri(R.drawable.profile_default_photo)
        .showImageOnFail(R.drawable.profile_default_photo)
        .showImageOnLoading(R.drawable.profile_default_photo)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .displayer(new RoundedBitmapDisplayer(200))
        .imageScaleType(ImageScaleType.EXACTLY)
        .build();
        Intent intent = getIntent();
        if(intent != null)
        {
            party = (DeviceBean) intent.getSerializableExtra("party_info");
            if(party != null) {
                String avatarUrl = "http://203.0.113.1:8080/DayNight/GetImage?path=" + party.getGrade();
                imageLoader.displayImage(avatarUrl, avatarView, imageOptions);
                titleView.setText(party.getRank());
                // Group values "1" and "2" select the two flag icons; any other value leaves
                // typeIcon with whatever its layout sets.
                if(party.getGroup().equals("1"))
                {
                    typeIcon.setImageResource(R.drawable.com_tuandui_flag_icon);
                }
                else if(party.getGroup().equals("2"))
                {
                    
                    typeIcon.setImageResource(R.drawable.com_liandong_flag_icon);
                }
                
                // The QR content is a string built by buildMessageJsonFromParts from the type "3",
                // the party's brand id and its rank. An empty string or a null bitmap leaves
                // qrImage unchanged.
                String contentString = SmokeFireUtils.buildMessageJsonFromParts("3", party.getBrand(), party.getRank());
                if(!TextUtils.isEmpty(contentString)) 
                {
                    Bitmap qr = SmokeFireUtils.createQrCodeBitmap(contentString);
                    if(qr != null)
                    {
                        qrImage.setImageBitmap(qr);
                    }
                }
            }
        }
    }
    
    @Override
    public final void onBroadcast(Intent intent) {}
}
