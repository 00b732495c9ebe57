/*
 * Collects a user's name, gender, ID number and two photos for identity verification, then hands
 * them to IdAuthPresenter. Each row or image tap opens another screen with a request code from
 * 2001 to 2005, and onActivityResult uses that code to copy the returned text or chosen image path
 * into the matching field and view. submit checks every value in a fixed order and stops at the
 * first failure with a toast; it calls the presenter only after a confirm dialog. On success the
 * presenter calls back through IdAuthView, and the activity records an event, updates UserSession,
 * posts EventVeritified and closes.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.config.type.ProfileModifyType;
import com.elnedex.yuebaobao.presenter.view.IdAuthView;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.presenter.IdAuthPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.LineViewNoIcon;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.FileUtils;
import com.elnedex.yuebaobao.util.ImageLoader2;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventVeritified;

import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.EventBus;

public class IDAuthActivity extends BaseActivity implements IdAuthView  {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_name)
    LineViewNoIcon mLayoutName;
    @Bind(R.id.layout_sex)
    LineViewNoIcon mLayoutSex;
    @Bind(R.id.layout_id)
    LineViewNoIcon mLayoutId;
    @Bind(R.id.iv_id_photo)
    ImageView mIvIdPhoto;
    @Bind(R.id.iv_person_photo)
    ImageView mIvPersonPhoto;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;


    /**
     * Local file paths of the chosen photos. They are set only in onActivityResult and stay null
     * until a photo is picked.
     */
    private String idPhotoPath = null;
    private String personPhotoPath = null;
    private String extraPhotoPath = null;
    private String extraInfo = null;

    /**
     * Created and attached in initViews; submit's confirm callback relies on it being set.
     */
    private IdAuthPresenter presenter;

    /**
     * Form values filled from result screens; gender is only ever assigned "1" or "2" through
     * setGender.
     */
    private String name, gender, idNumber;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBaseView();
        setContentView(R.layout.activity_id_auth);
    }

    @Override
    protected void initViews() {
        // Binding must come before any use of an @Bind field, including mLayoutTitle just below.
        ButterKnife.bind(this);

        presenter = new IdAuthPresenter();
        // Attaching gives the presenter this activity as its IdAuthView, so the loading and
        // success callbacks come back here.
        presenter.attachView(this);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finishActivity();
            }
        });

    }

    @Override
    protected void initData() {
        boolean editable = UserSession.isGenderEditable();
        // This local variable hides the field; setGender copies it into the field only if it is
        // "1" or "2".
        String gender = UserSession.getGender();
        setGender(gender);
        // When gender is not editable, taps on the sex row never reach onClick, so
        // SelectGenderActivity cannot be opened.
        if (editable) {
            mLayoutSex.setClickable(true);
        } else {
            mLayoutSex.setClickable(false);
        }

        mLayoutName.setValueHintText("");
        mLayoutId.setValueHintText("");

    }


    @OnClick({R.id.layout_name, R.id.iv_id_photo, R.id.btn_commit, R.id.layout_sex, R.id.layout_id, R.id.iv_person_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_name:
                // The current name is passed as "content" so the input screen starts pre-filled;
                // the result comes back under request code 2003.
                Intent inputNameIn = new Intent(context, InputSingleActivity.class);
                inputNameIn.putExtra("type", ProfileModifyType.USER_NAME);
                inputNameIn.putExtra("content", name);
                startActivityForResult(inputNameIn, 2003);
                break;

            case R.id.layout_sex:
                // Same pattern as the name row, but the value comes from SelectGenderActivity and
                // returns under 2004.
                Intent selectGenderIn = new Intent(context, SelectGenderActivity.class);
                selectGenderIn.putExtra("type", ProfileModifyType.SEX);
                selectGenderIn.putExtra("content", gender);
                startActivityForResult(selectGenderIn, 2004);
                break;


            case R.id.layout_id:
                Intent inputIdIn = new Intent(context, InputSingleActivity.class);
                inputIdIn.putExtra("type", ProfileModifyType.ID_NUMBER);
                inputIdIn.putExtra("content", idNumber);
                startActivityForResult(inputIdIn, 2005);
                break;

            // The photo request codes are 2001 for the ID front photo and 2002 for the personal
            // photo; onActivityResult uses them to pick the view and path to update.
            case R.id.iv_id_photo:
                pickPhoto(2001);
                break;

            case R.id.iv_person_photo:
                pickPhoto(2002);
                break;

            case R.id.btn_commit:
                submit();
                break;
        }
    }


    /**
     * Checks stop at the first failure. For example, with a name set, gender "2" and an empty ID
     * number, only the ID-number toast appears and the photos are not looked at. Both photo paths
     * must be non-empty and also pass FileUtils.isValidImage.
     */
    private void submit() {
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入你的姓名");
        } else if (!TextUtils.equals(gender, "1") && !TextUtils.equals(gender, "2")) {
            ToastUtils.show("请输入你的性别");
        } else if (TextUtils.isEmpty(idNumber)){
            ToastUtils.show("请输入你的身份证号码");
        } else if (TextUtils.isEmpty(idPhotoPath)) {
            ToastUtils.show("请上传身份证正面照");
        } else if (!FileUtils.isValidImage(idPhotoPath)) {
            ToastUtils.show("请上传正确的身份证正面照");
        } else if (TextUtils.isEmpty(personPhotoPath)) {
            ToastUtils.show("请上传本人形象照片");
        } else if (!FileUtils.isValidImage(personPhotoPath)) {
            ToastUtils.show("请上传正确的本人形象照片");
        } else {
            // The first listener sends the current form values to the presenter; the second does
            // nothing, which leaves the form as it is.
            AppCompatDialog dialog = DialogUtils.createConfirmDialog(context, "身份认证通过后不可更改", "为保证账户安全,通过身份认证后,姓名性别不可再修改", "", "", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.submitIdAuth(name, gender, idNumber, idPhotoPath, personPhotoPath);
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            // Touching outside the dialog does not dismiss it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Opens a picker for one image, with a camera option, once both camera and storage-read
     * permissions are held. If either permission is missing, both are requested, and the picker
     * starts only if the result is true; otherwise a toast points the user to settings.
     * requestCode is passed through to the picker, so its result arrives back tagged for the right
     * photo slot.
     */
    private void pickPhoto(final int requestCode) {
        com.permission.request.PermissionRequester permissions = new com.permission.request.PermissionRequester(context);
        boolean cameraGranted = permissions.isGranted("android.permission.CAMERA");
        if (!permissions.isGranted("android.permission.READ_EXTERNAL_STORAGE") || !cameraGranted) {
            // The request runs on the io scheduler, and its result is delivered on the main
            // thread, where the picker is started and toasts are shown.
            permissions.request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE").subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object result) {
                            if ((Boolean) result) {
                                MultiImageSelector selector = MultiImageSelector.create();
                                selector.showCamera(true);
                                selector.count(1);
                                selector.single();
                                selector.start(context, requestCode);
                            } else {
                                ToastUtils.show("请在设置中开启照片权限");
                            }
                        }
                    });

        } else {
            // Both permissions are already granted, so the picker is set up and started without a
            // request.
            MultiImageSelector selector = MultiImageSelector.create();
            selector.showCamera(true);
            selector.count(1);
            selector.single();
            selector.start(context, requestCode);
        }

    }


    /**
     * Only RESULT_OK is handled, so a cancelled screen leaves all state unchanged. The same Intent
     * is read for both the picker's "select_result" list and the input screens' "content" extra,
     * and the request code decides which one applies.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            ArrayList<Image> resultList = data.getParcelableArrayListExtra("select_result");
            String photoPath = null;
            if (!CollectionUtils.isEmpty(resultList)) {
                // Only the first image is used; the picker was started with count(1) and single().
                photoPath = resultList.get(0).path;
            }
            String content = data.getStringExtra("content");

            switch (requestCode) {
                case 2001:
                    // An empty path leaves the earlier photo and its stored path in place.
                    if (!TextUtils.isEmpty(photoPath)) {
                        // The chosen local path is displayed at SIZE_ORIGINAL and kept for submit.
                        ImageLoader2.display(ImageUrlUtils.getImageUrl(photoPath, ImageSize.SIZE_ORIGINAL),
                                mIvIdPhoto);
                        idPhotoPath = photoPath;
                    }
                    break;

                case 2002:
                    if (!TextUtils.isEmpty(photoPath)) {
                        ImageLoader2.display(ImageUrlUtils.getImageUrl(photoPath, ImageSize.SIZE_ORIGINAL), mIvPersonPhoto);
                        personPhotoPath = photoPath;
                    }
                    break;

                case 2003:
                    // Empty content is ignored, so an earlier name is not erased.
                    if (!TextUtils.isEmpty(content)) {
                        name = content;
                        mLayoutName.setValueText(name);
                    }
                    break;

                case 2004:
                    if(!TextUtils.isEmpty(content)) {
                        setGender(content);
                    }
                    break;

                case 2005:
                    if (!TextUtils.isEmpty(content)) {
                        idNumber = content;
                        mLayoutId.setValueText(idNumber);
                    }
                    break;
            }
        }
    }

    /**
     * Accepts only "1" or "2". Any other value, null included, leaves both the field and the row
     * text unchanged, so submit's gender check still fails until a valid value arrives.
     */
    private void setGender(String content) {
        if (TextUtils.equals(content, "1")) {
            mLayoutSex.setValueText("");
            gender = content;
        } else if (TextUtils.equals(content, "2")) {
            mLayoutSex.setValueText("");
            gender = content;
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        hideProgressDialog();
    }

    @Override
    public void onError() {

    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onVerifySuccess(Object result) {

        // In order: record the tracking event, show a toast, update the session's auth status,
        // post EventVeritified to EventBus subscribers, then close the screen.
        EventTracker.track(context, "Income_Withdraw_IdentityCard_ButtonSubmit");

        ToastUtils.show("");

        UserSession.setAuthStatus("");
        EventVeritified eventVeritified = new EventVeritified();
        EventBus.getDefault().post(eventVeritified);
        finishActivity();
    }
}
