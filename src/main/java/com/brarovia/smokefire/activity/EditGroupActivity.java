/*
 * Lets the user edit an existing group's name, remark and image. init requests data for the group
 * id taken from the intent, and a 1036 broadcast fills the fields and loads the current image
 * through the image loader. A picked photo returns from AddPhotoActivity with result code 1004 and
 * is handled according to pendingImageType; uploadImage either saves at once without an image or
 * runs a RequestTask on a new thread. A successful 1015 reply passes its image value to saveGroup,
 * which queues the update as JSON, and a 1040 reply closes the screen and broadcasts
 * refresh_group_details.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.brarovia.smokefire.model.OrderBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditGroupActivity extends BroadcastActivity {
    Handler handler = new EditGroupHandler(this);
    /**
     * Chooses what a returned image is for: 0 stores and uploads it as the group avatar, 1 only
     * shows it rounded in the group image view; any other value ignores the result.
     */
    int pendingImageType;
    String photoPath;
    private ImageView backButton;
    private TextView photoLabel;
    private EditText groupNameEdit;
    private EditText groupRemarkEdit;
    private ImageView groupImageView;
    private String avatarPath;
    private String groupId;
    private OrderBean groupInfo;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    public EditGroupActivity() {
        // Lists the three actions onBroadcast branches on; an action outside this list would fall
        // through every branch.
        super(new String[]{"1036", "1015", "1040"});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_group);
        PushAgent.getInstance(this).onAppStart();
        imageLoader = ImageLoader.getInstance();

        // The image loader is a shared singleton; it is initialised here only if no earlier screen
        // did, since displayImage needs an initialised loader.
        if(!imageLoader.isInited()){
            ImageUtils.initImageLoader(EditGroupActivity.this);
        }

        // Images are cached in memory and on disc, the default avatar stands in while loading, on
        // failure and for an empty URI, and the displayer rounds corners with radius 200; RGB_565
        // uses two bytes per pixel instead of four.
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
        backButton = (ImageView) findViewById(R.id.top_back);
        photoLabel = (TextView) findViewById(R.id.top_action_text);
        groupNameEdit = (EditText) findViewById(R.id.edittext_group_name);
        groupRemarkEdit = (EditText) findViewById(R.id.edittext_group_remark);
        groupImageView = (ImageView) findViewById(R.id.imageview_group_icon);

        backButton.setOnClickListener(new EditGroupClickListener(this, (byte) 0));
        photoLabel.setOnClickListener(new EditGroupClickListener(this, (byte) 0));
        groupImageView.setOnClickListener(new EditGroupClickListener(this, (byte) 0));

        Intent intent = getIntent();
        if(intent != null){
            groupId = intent.getStringExtra("group_id");
            // Requests data for the group id with empty second and fourth arguments and "1" as the
            // third; the edit fields stay empty until a 1036 broadcast fills them.
            SmokeFireUtils.sendSearchFilter((SmokeFireApplication)getApplicationContext(),
                    groupId, "", "1", "");
        }
    }

    /**
     * Results from this launch come back to onActivityResult, which switches on the result code
     * only, so the 10000 request code is not checked; overridePendingTransition(0, 0) suppresses
     * the screen animation.
     */
    public final void launchPhotoPicker() {

        Intent intent = new Intent(EditGroupActivity.this, AddPhotoActivity.class);
        startActivityForResult(intent, 10000);
        overridePendingTransition(0, 0);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1004 is acted on, and it reads result_img_path from the returned
        // intent; any other result code, including a cancel, leaves the fields and paths
        // unchanged.
        switch (resultCode) {

            case 1004:
                switch(pendingImageType){
                    case 0:
                        // For type 0 the path is kept in avatarPath and uploaded straight away.
                        avatarPath = data.getStringExtra("result_img_path");
                        uploadImage(avatarPath, pendingImageType);
                        break;
                    case 1:
                        photoPath = data.getStringExtra("result_img_path");
                        // For type 1 the file is decoded and shown rounded but not uploaded here;
                        // the path is kept in photoPath.
                        Bitmap bitmap = ImageUtils.toRoundBitmap(BitmapFactory.decodeFile(photoPath));
                        groupImageView.setImageBitmap(bitmap);
                        break;
                }
                break;
        }
    }

    /**
     * A null or empty path skips the upload and saves with an empty image URL, so the update
     * carries no GI entry; otherwise the upload runs off the main thread, and saving then happens
     * only through the 1015 branch of onBroadcast.
     */
    public final void uploadImage(String path, int type) {

        if (TextUtils.isEmpty(path)) {

            saveGroup("");
        }
        else {
            RequestTask task = new RequestTask(EditGroupActivity.this, path, type);
            new Thread(task).start();
        }
    }

    /**
     * Checks the name first and then the remark, showing a toast for the first empty one and
     * returning without saving; both are trimmed, so a value of only spaces counts as empty. When
     * both are present the map becomes one JSON string that is added to the application's cached
     * list rather than sent from here.
     */
    private void saveGroup(String imageUrl) {

        String name = groupNameEdit.getText().toString().trim();
        String remark = groupRemarkEdit.getText().toString().trim();

        if (TextUtils.isEmpty(name))
            Toast.makeText(getApplicationContext(), R.string.please_input_group_name, Toast.LENGTH_SHORT).show();
        else if (TextUtils.isEmpty(remark))
            Toast.makeText(getApplicationContext(), R.string.please_input_group_remark, Toast.LENGTH_SHORT).show();
        else {
            SmokeFireApplication application = (SmokeFireApplication)getApplicationContext();
            // group update request
            Map<String, String> params = new HashMap<String, String>();
            params.put("TAP", "38");
            params.put("TUID", SmokeFireApplication.userAccount);
            params.put("TUITAG", SmokeFireApplication.loginToken);
            params.put("GPID", groupId);
            params.put("GN", name);
            if (!TextUtils.isEmpty(remark)) {
                params.put("GRK", remark);
            }
            // GI is included only when an upload supplied an image URL.
            if (!TextUtils.isEmpty(imageUrl)) {
                params.put("GI", imageUrl);
            }
            application.getCachedList().add(SmokeFireUtils.mapToJsonString(params));
        }
    }

    @Override
    public final void onBroadcast(Intent intent) {


        if(intent != null) {
            String action = intent.getAction();
            String json = intent.getStringExtra("receive_json");
            String state = SmokeFireUtils.getState(json);
            // Replies whose set value is not "1" are ignored, and only the first parsed group is
            // used.
            if(action.equals("1036")) {
                if(!"1".equals(SmokeFireUtils.getSetValue(json))){
                    return;
                }
                List<OrderBean> groupInfos = SmokeFireUtils.parseGroupRequests(json);
                if(groupInfos != null && groupInfos.size() > 0) {
                    groupInfo = groupInfos.get(0);
                    if (groupInfo != null) {
                        // Name and remark are filled from the bean's address and phone fields, and
                        // the image path comes from its status field.
                        groupNameEdit.setText(groupInfo.getAddress());
                        groupRemarkEdit.setText(groupInfo.getPhone());
                        imageLoader.displayImage("http://203.0.113.1:8080/DayNight/GetImage?path=" + groupInfo.getStatus(), groupImageView, displayOptions);
                    }
                }
            }
            else if(action.equals("1015")) {
                // A 1015 reply is acted on only with state "1"; its image value becomes the GI
                // entry of the saved update.
                if (state.equals("1")) {
                    saveGroup(SmokeFireUtils.getIi(json));
                }
            }else if (action.equals("1040")) {
                // A 1040 reply is handled without checking its state; finish only schedules
                // closing, so the refresh_group_details broadcast after it is still sent.
                Toast.makeText(getApplicationContext(), R.string.edit_group_success, Toast.LENGTH_SHORT).show();
                EditGroupActivity.this.finish();
                Intent requestIntent = new Intent("refresh_group_details");
                sendBroadcast(requestIntent);
            }
        }
    }
}
