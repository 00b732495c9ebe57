/*
 * Collects a profile photo, nickname, gender and age, checks them, and reacts to server replies
 * that arrive as broadcasts. onCreate binds the views and reads from_where, which sets the title
 * and decides which replies produce toasts. The photo comes back through onActivityResult and the
 * gender is chosen in a dialog. startRegister checks the input, stores nameText and ageText, shows
 * a loading dialog and starts RegisterTask on a new thread. The third-party handlers build
 * requests from a CredentialBean's image paths plus stored settings. onBroadcast dismisses the
 * dialog and handles actions 1026, 1001 and 1038, where a successful 1026 with from_where 101
 * leads to a login request whose 1001 reply opens MainActivity.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.dialog.FullWidthDialog;
import com.brarovia.smokefire.dialog.SexSelectDialog;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.model.LoginResult;
import com.brarovia.smokefire.storage.SettingsStore;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class RegisterSelectPicActivity extends BroadcastActivity {
   
    private ImageView photoView;
    
    // 拍照、相册选择
    String imagePath;
    private ImageView pickPhotoButton;
    Button genderButton;
    
    private EditText ageEdit;
    
    private TextView titleView;
    private ImageView backButton;
    
    private Button submitButton;
    
    /**
     * Value of the from_where extra, -1 when absent; 100 and 101 change the title, and only 101
     * gets toasts and the follow-up login in onBroadcast.
     */
    int fromWhere;
    EditText nameEdit;
    
    /**
     * Assigned only in startRegister as each field is read, before the later checks run; until
     * then they are null, and that is what the third-party handlers would pass on.
     */
    private String nameText;
    private String genderText;
    private String ageText;
    
    /**
     * Assigned in onCreate inside the intent check; onBroadcast reads the stored phone and
     * password from it and writes the login values back.
     */
    SettingsStore prefs;
    /**
     * Replaced by each startRegister call that passes all checks; the third-party handlers and
     * onBroadcast dismiss it only when it exists.
     */
    private FullWidthDialog loadingDialog;
    
    Handler handler = new RegisterHandler(this);
    Context context = this;
    
    public RegisterSelectPicActivity() {
        // The same three action strings that onBroadcast branches on.
        super(new String[] { "1026", "1001", "1038" });
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_select_photo_activity);
        // Reports the app start to the Umeng push SDK.
        PushAgent.getInstance(this).onAppStart();
        Intent intent = getIntent();
        if (intent != null) {
            // -1 when the extra is missing, which falls to the default branch of the switch below.
            fromWhere = intent.getIntExtra("from_where", -1);
            Logger.debug("RegisterSelectPicActivity", "from = " + fromWhere);
            photoView = (ImageView) findViewById(R.id.iv_photo);
            
            nameEdit = (EditText) findViewById(R.id.et_nickname);
            nameEdit.addTextChangedListener(new PhoneTextWatcher(this));
            ageEdit = (EditText) findViewById(R.id.et_age);
            submitButton = (Button) findViewById(R.id.btn_submit);
            backButton = (ImageView) findViewById(R.id.iv_back_button);
            pickPhotoButton = (ImageView) findViewById(R.id.btn_get_photo);
            titleView = (TextView) findViewById(R.id.title_tv);
            genderButton = (Button) findViewById(R.id.btn_gender);
            prefs = SettingsStore.getInstance(this);
            // Focus starts in the nickname field rather than the age field.
            nameEdit.requestFocus();
            ageEdit.clearFocus();
            
            // 100 and 101 both set the registration title and show the back button; any other
            // value keeps the layout's defaults.
            switch (fromWhere) {
                case 100:
                    titleView.setText(getString(R.string.regist_head_name));
                    backButton.setVisibility(View.VISIBLE);
                    break;
                case 101:
                    titleView.setText(getString(R.string.regist_head_name));
                    backButton.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            
            // Each view gets its own RegisterClickListener instance; which action a click runs is
            // decided inside that listener.
            photoView.setOnClickListener(new RegisterClickListener(this, (byte) 0));
            submitButton.setOnClickListener(new RegisterClickListener(this, (byte) 0));
            backButton.setOnClickListener(new RegisterClickListener(this, (byte) 0));
            pickPhotoButton.setOnClickListener(new RegisterClickListener(this, (byte) 0));
          
            ageEdit.setOnClickListener(new RegisterClickListener(this, (byte) 0));
            genderButton.setOnClickListener(new RegisterClickListener(this, (byte) 0));
      
        }
    }
    
    /**
     * A null credential only dismisses the loading dialog. An empty big or small path also shows a
     * fetch-failed toast. Otherwise a profile update is sent with nameText and ageText, which only
     * startRegister sets.
     */
    public final void handleThirdPartyLogin(final CredentialBean info) {
        
        if (info == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        if (TextUtils.isEmpty(info.getBigPath()) || TextUtils.isEmpty(info.getSmallPath())) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), R.string.extra_fetch_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        Logger.debug("RegisterSelectPicActivity", "third_login_from 1 .......... ");
        SettingsStore prefs = SettingsStore.getInstance(this);
        String loginPhone = prefs.getString2("login_phone", "");
        // Sex falls back to "1" when never stored, the same default handleThirdPartyRegister uses
        // for TSEX.
        String SEX= prefs.getString2("sex", "1");
        SmokeFireUtils.sendProfileUpdate((SmokeFireApplication) this.getApplicationContext(),  nameText,  ageText,  "", info.getBigPath(), info.getSmallPath(), loginPhone,SEX);

    }
    
    /**
     * Queues a registration request instead of sending it. A null credential only dismisses the
     * loading dialog; an empty big or small image path also shows the fetch-failed toast.
     * Otherwise a JSON map of the image paths, entered nickname, age and stored password, phone
     * and sex is appended to the application's cached list, and this method leaves the loading
     * dialog open.
     */
    public final void handleThirdPartyRegister(CredentialBean info) {
        
        if (info == null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        // Despite the variable name, this is the trimmed text of the nickname field; it is sent
        // under TNN.
        String phoneNumber = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(info.getBigPath()) || TextUtils.isEmpty(info.getSmallPath())) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), R.string.extra_fetch_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        SmokeFireApplication app = (SmokeFireApplication) this.getApplicationContext();
        
        // ageText comes from startRegister; it feeds both TBTD, through getYearStartDate, and the
        // raw AGE value.
        String age = ageText;
        SettingsStore prefs = SettingsStore.getInstance(app);
        

        Map<String, Object> params = new HashMap<String, Object>();
        
        params.put("TAP", "24");
        params.put("SI", info.getSmallPath());
        params.put("BI", info.getBigPath());
        params.put("TNN", phoneNumber);
        params.put("TBTD", SmokeFireUtils.getYearStartDate(age));
        params.put("TPW", prefs.getString2("password", ""));
        params.put("TPN", prefs.getString2("phone_number", ""));
        params.put("TSEX",prefs.getString2("sex", "1"));

        params.put("AGE",age);
        // The width is a third of the screen width, so a 1080 px screen gives "360"; the height
        // comes from randomImageHeight.
        params.put("IW", String.valueOf(UiUtils.getScreenWidth(app) / 3));
        params.put("IH", String.valueOf(UiUtils.randomImageHeight()));
        // 放入缓存列表
        app.getCachedList().add(SmokeFireUtils.mapToJsonString(params));
        
    }

    /**
     * 选择性别弹窗
     */
    public final void showGenderDialog() {

        // The choice is handed to GenderSelectListener; startRegister later reads the gender from
        // genderButton's text.
        SexSelectDialog sexSelectDialog = new SexSelectDialog(this);
        sexSelectDialog.setSexCallback(new GenderSelectListener(this));
        sexSelectDialog.show();
        // The width is changed after show(): the dialog window's attributes are rewritten with the
        // default display's full width in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = sexSelectDialog.getWindow().getAttributes();
        params.width = display.getWidth();
        sexSelectDialog.getWindow().setAttributes(params);

    }


    /**
     * Checks run in the order photo, nickname, gender, age, network; the first failure shows its
     * toast and returns before any dialog is created. Only when all pass is the loading dialog
     * shown and RegisterTask started on a new thread.
     */
    public final void startRegister() {
        
        if (TextUtils.isEmpty(imagePath)) {
            Toast.makeText(this, R.string.register_photo_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        
        nameText = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nameText)) {
            Toast.makeText(this, R.string.register_user_name_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        
        genderText = genderButton.getText().toString().trim();
        if (TextUtils.isEmpty(genderText)) {
            Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
            return;
        }
        
        ageText = ageEdit.getText().toString().trim();
        if (TextUtils.isEmpty(ageText)) {
            Toast.makeText(this, R.string.register_age_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        else
        {
            // The accepted range is 17 to 90 inclusive: 16 and 91 are rejected, 17 and 90 pass.
            int temp=Integer.parseInt(ageText);
            if(temp<17||temp>90){
            	Toast.makeText(getApplicationContext(), R.string.age_notmatch, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        
        

        if (!SmokeFireUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
            return;
        }
        
        // 显示加载对话框
        loadingDialog = new FullWidthDialog(this, R.style.fullscreen_dialog_style);
        loadingDialog.adjustWidth();
        loadingDialog.setContentView(R.layout.loading_content);
        ImageView rotateView = (ImageView) loadingDialog.findViewById(R.id.rotate_iv);

        // The rotate animation runs on the dialog's rotate_iv image while the task works.
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_animation);
        rotateView.startAnimation(anim);
        loadingDialog.show();
        // Nothing in this method dismisses the dialog; onBroadcast and the third-party handlers
        // do.
        new Thread(new RegisterTask(this)).start();
      
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       
	    // 1004 is the result code that carries result_img_path. imagePath is kept even when
	    // decoding gives null, so startRegister's photo check can pass while the view keeps its
	    // old image.
	    if (resultCode == 1004) {
            imagePath = data.getStringExtra("result_img_path");
            Logger.debug("RegisterSelectPicActivity", "path = " + imagePath);
            
            Bitmap bitmap = ImageUtils.decodeBitmap(this, imagePath);
           
            if (bitmap != null) {
            	  // The decoded bitmap is shown cropped to a circle.
            	  photoView.setImageBitmap(ImageUtils.toRoundBitmap(bitmap));
            }
          
        }
    }
    
    /**
     * Builds a nickname from two entries of the name.txt asset. Lines are appended with no
     * separator and the text is split on single spaces, so only spaces divide entries. The two
     * indices are drawn independently from [0, length), so entries [a, b, c] can give "ca" or
     * "bb". Any exception, such as a missing asset, returns null, and an empty file yields "".
     */
    public final String randomNickname() {
        
        BufferedReader reader = null;
        InputStream in = null;
        String nickName = "";
        try {
            in = this.getResources().getAssets().open("name.txt");
            reader = new BufferedReader(new InputStreamReader(in));
            String line = null;
            while ((line = reader.readLine()) != null) {
                nickName = nickName + line;
            }
            
            String[] nameArr = nickName.split(" ");
            int firstRandom = (int) (Math.random() * nameArr.length);
            int secondRandom = (int) (Math.random() * nameArr.length);
            Logger.error("RegisterSelectPicActivity", nameArr[firstRandom] + nameArr[secondRandom]);
            return nameArr[firstRandom] + nameArr[secondRandom];
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        
    }

    /**
     * receive_json holds the reply body that SmokeFireUtils reads the state and message from.
     */
    @Override
    public final void onBroadcast(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            String data = intent.getStringExtra("receive_json");
            if (action.equals("1026")) {
              
                   // Every 1026 reply closes the loading dialog, whatever its state.
                   if (loadingDialog != null) {
                       loadingDialog.dismiss();
                   }
                   String state = SmokeFireUtils.getState(data);
                   String msg = SmokeFireUtils.getErrorMessage(data);
                   // State "1" is success; only from_where 101 reacts, with a toast and a login
                   // request built from the stored phone_number and password.
                   if (state.equals("1")) {
                           switch (fromWhere) {
                              
                               case 101:
                                   Toast.makeText(this, R.string.edit_success, Toast.LENGTH_SHORT).show();
                                   SmokeFireUtils.sendLoginRequest((SmokeFireApplication) this.getApplicationContext(),
                                           "3", "", prefs.getString2("phone_number",
                                                   ""), prefs.getString2("password", ""));
                                   break;
                               default:
                                   break;
                           }
                       } else {
                           // Message "2" gets its own toast for 101 and returns before the generic
                           // failure toast.
                           if (!TextUtils.isEmpty(msg) && msg.equals("2")) {
                        	   switch (fromWhere) {
                               case 101:
                                   Toast.makeText(this, R.string.image_detected, Toast.LENGTH_SHORT).show();
                                   break;
                               default:
                                   break;
                           }
                               return;
                           }
                           switch (fromWhere) {
                               case 101:
                                   Toast.makeText(this, R.string.edit_failed, Toast.LENGTH_SHORT).show();
                                   break;
                               
                               default:
                                   break;
                           }
                       }

               
            } else if (action.equals("1001")) {
                // The stored phone and password are copied to login_phone and login_pass, the
                // account and token go to SmokeFireApplication's static fields, IOFL is saved, and
                // MainActivity replaces this screen.
                LoginResult result = SmokeFireUtils.parseLoginResult(data);
                prefs.putString("login_phone", prefs.getString2("phone_number", ""));
                prefs.putString("login_pass", prefs.getString2("password", ""));
                SmokeFireApplication.userAccount = result.getUserAccount();
                SmokeFireApplication.loginToken = result.getLoginToken();
                prefs.putString("IOFL", result.getIofl());
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else if (action.equals("1038")) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Logger.debug("RegisterSelectPicActivity", "third_login_from 2 .......... ");
                String state = SmokeFireUtils.getState(data);
                // On success the screen closes after the toast; on failure it stays open.
                if (state.equals("1")) {
                    Logger.debug("RegisterSelectPicActivity", "third_login_from 3 .......... ");
                    Toast.makeText(this, R.string.third_login_success, Toast.LENGTH_SHORT).show();
                    
                    finish();
                } else {
                    Toast.makeText(this, R.string.third_login_failed, Toast.LENGTH_SHORT).show();
                }
            }
        }
        
    }
}
