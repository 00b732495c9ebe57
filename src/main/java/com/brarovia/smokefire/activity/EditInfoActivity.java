/*
 * Shows and edits the signed-in user's profile: head image, name, age, label, gender icon, badge,
 * photo list and tag labels. init requests the profile and the tag list; 1023 replies fill the
 * views and the picture layout, and 1069 replies with set value "2" rebuild the label flow. Picked
 * images return through onActivityResult and are uploaded by DataFetchTask on new threads, while
 * edited name or label results send a full profile update. Successful 1038 and 1015 replies repeat
 * the profile request that init makes.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.model.BaseInfo;
import com.brarovia.smokefire.model.KeyedBean;
import com.brarovia.smokefire.model.ProductBean;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;
import com.brarovia.smokefire.view.FlowLayout;
import com.brarovia.smokefire.view.PictureViewerLayout;

import java.util.ArrayList;
import java.util.List;

public class EditInfoActivity extends BroadcastActivity {
    Handler handler = new EditInfoHandler(this);
    TextView nameView;
    TextView ageView;
    TextView labelView;
    String nameText;
    String ageText;
    ProductBean userInfo;
    private ImageView backIcon;
    private TextView titleView;
    private ImageView headImageView;
    private LinearLayout nameRow;
    private ImageView genderIcon;
    private ImageView badgeView;
    private PictureViewerLayout pictureLayout;
    private FlowLayout labelFlowLayout;
    private SettingsStore prefs;
    private String headIconUrl;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    /**
     * Starts empty, so 1023 replies load the head image from the network until a local pick sets a
     * path.
     */
    private String localHeadPath = "";
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    /**
     * Raw list of KeyedBean labels from the last used 1069 reply; it stays null until then, and
     * renderLabels does nothing while it is null.
     */
    private List labelList;

    public EditInfoActivity() {
        // Lists the four actions onBroadcast branches on.
        super(new String[]{"1023", "1038", "1015", "1069"});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        PushAgent.getInstance(this).onAppStart();
        imageLoader = ImageLoader.getInstance();
        // Initialised only if no earlier screen did, since displayImage needs an initialised
        // loader.
        if(!imageLoader.isInited()){
            ImageUtils.initImageLoader(EditInfoActivity.this);
        }

        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .showImageForEmptyUri(R.drawable.default_avatar)
                .showImageOnFail(R.drawable.default_avatar)
                .showImageOnLoading(R.drawable.default_avatar)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(200))
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        init();
    }

    private void init() {
        backIcon = (ImageView) findViewById(R.id.top_back);
        titleView = (TextView)findViewById(R.id.top_action_text);
        headImageView = (ImageView)findViewById(R.id.imageview_profile_head);
        nameRow = (LinearLayout)findViewById(R.id.relative_name);
        labelView = (TextView)findViewById(R.id.user_label);
        genderIcon = (ImageView)findViewById(R.id.imageview_gender);
        ageView = (TextView) findViewById(R.id.textview_age);
        badgeView = (ImageView) findViewById(R.id.help_point);
        pictureLayout = (PictureViewerLayout)findViewById(R.id.privite_photo_layout);
        labelFlowLayout = (FlowLayout)findViewById(R.id.user_label_flow);

        nameView = (TextView) findViewById(R.id.user_province);
        prefs = SettingsStore.getInstance(getApplicationContext());
        // Stored head icon URL, used later as the first entry of the photo list; empty when none
        // is stored.
        headIconUrl = prefs.getString2("head_icon", "");

        firstRow = (LinearLayout) findViewById(R.id.first_relative);
        secondRow = (LinearLayout) findViewById(R.id.second_relative);

        backIcon.setOnClickListener(new EditInfoClickListener(this, (byte) 0));
        headImageView.setOnClickListener(new EditInfoClickListener(this, (byte) 0));
        titleView.setOnClickListener(new EditInfoClickListener(this, (byte) 0));
        nameRow.setOnClickListener(new EditInfoClickListener(this, (byte) 0));
        firstRow.setOnClickListener(new EditInfoClickListener(this, (byte) 0));
        secondRow.setOnClickListener(new EditInfoClickListener(this, (byte) 0));
        // The same profile request is repeated after successful 1038 and 1015 replies.
        SmokeFireUtils.sendFriendRequest((SmokeFireApplication)getApplicationContext(), SmokeFireApplication.userAccount);

        //个人标签获取
        SmokeFireUtils.sendTsgSet((SmokeFireApplication)getApplicationContext(), SmokeFireApplication.userAccount, "", "", "2");
        String editTips = prefs.getString2("is_edit_tips", "0");
        // The tip flag defaults to "0", so the first visit stores "1" and sends hidden_edit_point
        // once; later visits skip it.
        if (!TextUtils.isEmpty(editTips) && editTips.equals("0")) {
            prefs.putString("is_edit_tips", "1");
            Intent requestIntent = new Intent("hidden_edit_point");
            sendBroadcast(requestIntent);
        }
    }

    private void renderLabels() {
        if(labelList == null)
            return;
        // Old views are removed before rebuilding so repeated 1069 replies do not stack duplicate
        // labels.
        if(labelFlowLayout != null)
            labelFlowLayout.removeAllViews();
        // one extra view after the labels serves as the add button
        for(int i=0; i<=labelList.size(); i++){
            TextView textView = new TextView(EditInfoActivity.this);
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(20, 10, 20, 10);
            textView.setLayoutParams(layoutParams);
            textView.setPadding(10, 0, 25, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(getResources().getColor(R.color.tg_f55));
            Logger.error("EditInfoActivity", "i = " + i + ",labelList size = " + labelList.size());
            // With 3 labels the loop makes 4 views: indexes 0 to 2 show each KeyedBean key on the
            // label background, and index 3 gets the add background and an EditLabelClickListener;
            // an empty list yields only the add view.
            if(i == labelList.size()){
                textView.setBackgroundResource(R.drawable.add_label_selector);
                textView.setOnClickListener(new EditLabelClickListener(this));
            } else {
                textView.setBackgroundResource(R.drawable.biaoqian_bkg);
                textView.setText(((KeyedBean)labelList.get(i)).getKey());
            }
            labelFlowLayout.addView(textView);
        }
    }

    public final void launchPhotoPicker()
    {
        Intent intent = new Intent(EditInfoActivity.this, AddPhotoActivity.class);
        // Results from this launch take the 10000 branch of onActivityResult, which uploads with
        // code 1001.
        startActivityForResult(intent, 10000);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are tested first, so result codes 320 and 325 are reached only for request
        // codes other than 0 and 10000; a null result intent is ignored entirely.
        if (data != null){
            if (requestCode == 0) {
                Logger.error("EditInfoActivity", "onSelectfinish 0 ..... ");
                localHeadPath = data.getStringExtra("result_img_path");
                if (!TextUtils.isEmpty(localHeadPath)) {
                    Bitmap bitmap = ImageUtils.decodeBitmap(EditInfoActivity.this, localHeadPath);
                    headImageView.setImageBitmap(ImageUtils.toRoundBitmap(bitmap));
                    // The head is shown locally at once and uploaded with code 1000; since
                    // localHeadPath is now set, later 1023 replies keep showing this local file
                    // instead of the network image.
                    new Thread(new DataFetchTask(EditInfoActivity.this, localHeadPath, 1000)).start();
                }
            } else if (requestCode == 10000) {
                Logger.error("EditInfoActivity", "onSelectfinish 1 ..... ");
                // Unlike the head branch, the image is not shown locally; the path goes straight
                // to DataFetchTask with code 1001.
                String result = data.getStringExtra("result_img_path");
                DataFetchTask task = new DataFetchTask(EditInfoActivity.this, result, 1001);
                new Thread(task).start();
            } else if (resultCode == 320){
                Log.i("db", "进来的");
                // The new name is shown and stored in UiUtils.returnedName; age and label are
                // re-read from the views so the update carries what is on screen.
                String resultName = data.getStringExtra("name").toString();
                nameView.setText(resultName);
                UiUtils.returnedName = resultName;
                ageText = ageView.getText().toString();
                String resultLabel = labelView.getText().toString();
                // Sends the whole profile. Category and brand come from userInfo, which only a
                // successful 1023 reply sets, so nothing is sent before that reply arrives.
                if (userInfo != null)
                    SmokeFireUtils.sendProfileUpdate((SmokeFireApplication)getApplicationContext(), resultName,
                            ageText, resultLabel, "", "", userInfo.getCategory(), userInfo.getBrand());
            } else if (resultCode == 325){
                // Mirrors the 320 branch for the label: the new label goes into labelView, and
                // name and age are re-read from their views.
                String labelText = data.getStringExtra("nameLabel").toString();
                labelView.setText(labelText);
                nameText = nameView.getText().toString();
                ageText = ageView.getText().toString();
                String personalLabel = labelView.getText().toString();
                if (userInfo != null)
                    SmokeFireUtils.sendProfileUpdate((SmokeFireApplication)getApplicationContext(), nameText, ageText,
                            personalLabel, "", "", userInfo.getCategory(), userInfo.getBrand());
            }
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {

        if (intent != null) {

            String action = intent.getAction();
            String receiveJson = intent.getStringExtra("receive_json");
            // State is read once and shared by every action branch below.
            String state = SmokeFireUtils.getState(receiveJson);

            if (action.equals("1038")) {

                // On a 1038 success a toast confirms the change and the profile is requested
                // again; any other state is silent.
                if (state.equals("1")){

                    Toast.makeText(getApplicationContext(), R.string.edit_change_success, Toast.LENGTH_SHORT).show();
                    SmokeFireUtils.sendFriendRequest((SmokeFireApplication)getApplicationContext(), SmokeFireApplication.userAccount);
                }
            }
            else if (action.equals("1023")) {
                if (state.equals("1")) {
                    // userInfo is replaced on each successful 1023 reply, which is also what lets
                    // the 320 and 325 branches send updates.
                    userInfo = SmokeFireUtils.parseReceiverInfo(receiveJson);
                    if(userInfo != null) {
                        if(!TextUtils.isEmpty(localHeadPath)){
                            Bitmap bitmap = ImageUtils.decodeBitmap(EditInfoActivity.this, localHeadPath);
                            headImageView.setImageBitmap(ImageUtils.toRoundBitmap(bitmap));
                        } else {
                            imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path=" + userInfo.getWeight(), headImageView, displayOptions);
                        }
                        nameView.setText(userInfo.getTitle());
                        // The label field may hold the literal text "null", which is shown as an
                        // empty label.
                        labelView.setText(userInfo.getPrice().equals("null") ? "" : userInfo.getPrice());
                        ageView.setText(SmokeFireUtils.calculateAge(userInfo.getBirthday()));
                        // Brand "1" shows the man icon and "2" the woman icon; any other value
                        // leaves the previous icon in place.
                        if (userInfo.getBrand().equals("1")) {
                            genderIcon.setImageResource(R.drawable.edit_man);
                        } else if (userInfo.getBrand().equals("2")) {
                            genderIcon.setImageResource(R.drawable.edit_woman);
                        }

                        if (userInfo.getColor().equals("1"))
                            badgeView.setVisibility(View.VISIBLE);
                        else
                            badgeView.setVisibility(View.GONE);

                        // The label, name and age are copied into UiUtils static fields only after
                        // the views are set, so the copies match the screen.
                        UiUtils.editedLabel = labelView.getText().toString();
                        UiUtils.editedName = nameView.getText().toString();
                        UiUtils.editedAge = ageView.getText().toString();
                        if (userInfo != null) {
                            List<BaseInfo> picList = new ArrayList<BaseInfo>();
                            // The empty ArrayList is replaced by the list from getReviews, so the
                            // inserts below go into that list: a head entry built from getSize and
                            // the stored head icon URL goes first, and an entry with an empty
                            // first value goes last.
                            picList =  userInfo.getReviews();
                            Logger.error("EditInfoActivity", "TIID = " + userInfo.getSize());
                            picList.add(0, new BaseInfo(userInfo.getSize(), headIconUrl));
                            picList.add(new BaseInfo("", "2130838101"));
                            pictureLayout.setImageList(picList);
                            pictureLayout.setIsEditImage(true);
                            pictureLayout.setFromWhere(1);
                            // The picture layout is put in edit mode with source 1 and gets an
                            // EditInfoActivityCallback for picture edits.
                            pictureLayout.setEditPicListener(new EditInfoActivityCallback(this));
                        }
                    }
                }
            } else if(action.equals("1015")) {
                // A 1015 success repeats the profile request so the views are refilled.
                if (state.equals("1")) {
                    SmokeFireUtils.sendFriendRequest((SmokeFireApplication)getApplicationContext(), SmokeFireApplication.userAccount);
                }
            } else if(action.equals("1069")) {
                if (state.equals("1")) {
                    String currentTag = SmokeFireUtils.getSetValue(receiveJson);
                    // Only set value "2" replies are used; the old list is cleared and then
                    // replaced by the newly parsed one before the labels are rebuilt.
                    if(currentTag.equals("2")) {
                        if (null != labelList) {
                            labelList.clear();
                        }
                        labelList = SmokeFireUtils.parseTags(receiveJson);
                        renderLabels();
                    }
                } else {
                    // Any state other than "1" is only logged, and the current labels stay as they
                    // are.
                    Logger.error("EditInfoActivity", "get label 2 error .... ");
                }
            }
        }
    }
}
