/*
 * Screen for publishing a paid or free post with one image, a caption and share-target toggles,
 * collected into a shared PublishDynamicEntity. An image arrives from the selector with request
 * code 2002, which is compressed and handed to a crop/preview screen; the chosen path comes back
 * through onActivityResult or an EventDynamicCropImage bus event. publish validates image, price
 * and text, saves the share toggles to per-user preferences, then hands the entity to
 * PublishDynamicPresenter. On success the activity posts two bus events, leaves, and resets the
 * form; initView must run before initData because initData uses the preferences and views it sets
 * up.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.eventbus.EventDynamicCropImage;
import com.elnedex.yuebaobao.eventbus.EventGoAttentionList;
import com.elnedex.yuebaobao.eventbus.EventPublishDynamic;
import com.elnedex.yuebaobao.model.PublishDynamicEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespPublishDynamic;
import com.elnedex.yuebaobao.presenter.PublishDynamicPresenter;
import com.elnedex.yuebaobao.presenter.contract.PublishDynamicView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.activity.image.DynamicSelectImageListActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.IosLikeToggleButton;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.pop.PublishSharePopWindow;
import com.elnedex.yuebaobao.util.BitmapUtil;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.FileUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;

import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublishDynamicActivity extends BaseActivity implements PublishDynamicView {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.rv_image)
    RoundAngleImageView mRvImage;
    @Bind(R.id.iv_delete)
    ImageView mIvDelete;
    @Bind(R.id.iv_wx_circle)
    ImageView mIvWxCircle;
    @Bind(R.id.iv_wx_friend)
    ImageView mIvWxFriend;
    @Bind(R.id.iv_qq_friend)
    ImageView mIvQqFriend;
    @Bind(R.id.iv_qq_zone)
    ImageView mIvQqZone;
    @Bind(R.id.btn_is_show)
    IosLikeToggleButton mBtnIsShow;
    @Bind(R.id.et_money)
    EditText mEtMoney;
    @Bind(R.id.v_line_money)
    View mVLineMoney;
    @Bind(R.id.rl_money)
    RelativeLayout mRlMoney;
    @Bind(R.id.tv_auto_money)
    TextView mTvAutoMoney;

    @Bind(R.id.tv_charge_dynamic_agree)
    ImageTextView mChargeDynamicAgree;

    /**
     * Tracks which mode the price label is in; it is flipped only by taps on mTvAutoMoney and does
     * not itself enter the validation in publish.
     */
    private boolean autoMoneyEnabled = false;

    private PublishDynamicPresenter presenter;

    /**
     * Per-user store opened in initView with the current user id, so the saved share toggles are
     * kept separately for each account.
     */
    PreferenceHelper preferences;
    /**
     * Single draft shared by every handler on this screen; the toggles, image handlers and publish
     * all read and write it in place.
     */
    PublishDynamicEntity publishEntity;

    /**
     * Working list of the picked image path, kept across process death under the "image" key;
     * onActivityResult clears it before adding the new pick, so it holds at most one path.
     */
    private ArrayList<String> selectedImagePaths = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_publishdynamic);
    }

    @Override
    protected void initView() {
        // Binding comes first because every listener set below uses the bound fields, and the bus
        // registration here is undone in onDestroy.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        EventTracker.onEvent(context, "Video_PublishButton");
        preferences = PreferenceHelper.getInstance(context, UserSession.getUserId());
        presenter = new PublishDynamicPresenter();
        presenter.attachView(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                publish();
            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows the raw character count against 50, while publish checks
                // ImageUrlUtils.getTextLength against 100.
                mTvCount.setText(s.length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Price entry starts hidden; the toggle listener then shows or hides the price row and its
        // divider together.
        mBtnIsShow.setChecked(false);
        setMoneyVisible(false);
        mBtnIsShow.setOnCheckedChangeListener(new IosLikeToggleButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(IosLikeToggleButton button, boolean isChecked) {
                setMoneyVisible(isChecked);
            }
        });

        // Default state: price field prefilled with 10, and the label offers switching to a custom
        // amount.
        mTvAutoMoney.setText("自定义钻石数量");
        mEtMoney.setText("10");
    }


    /**
     * Row and divider are always switched together so no stray divider line shows when pricing is
     * off.
     */
    private void setMoneyVisible(boolean visible) {
        if (visible) {
            mRlMoney.setVisibility(View.VISIBLE);
            mVLineMoney.setVisibility(View.VISIBLE);
        } else {
            mRlMoney.setVisibility(View.GONE);
            mVLineMoney.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("image", selectedImagePaths);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            ArrayList<String> imgList = savedInstanceState.getStringArrayList("image");
            if (imgList != null) {
                selectedImagePaths.clear();
                selectedImagePaths.addAll(imgList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        publishEntity = new PublishDynamicEntity();
        resetForm();
        loadShareSettings();//加载保存的设置
        // Asks for camera and storage access up front; pickImage checks the same two permissions
        // again and shows a tip dialog instead of the selector if they are still missing.
        if (!hasPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestPermissions();
        }

        // Overrides the wxCircle value just loaded from preferences: while the
        // PUBLISH_DYNAMIC_FIRST_SHARE flag is false or absent, that share target is forced on.
        if (!preferences.getBoolean("PUBLISH_DYNAMIC_FIRST_SHARE", false)) {
            publishEntity.wxCircle = true;
        } else {
            publishEntity.wxCircle = false;
        }
        mIvWxCircle.setSelected(publishEntity.wxCircle);
    }

    @OnClick({R.id.rv_image, R.id.tv_charge_dynamic_agree, R.id.tv_auto_money, R.id.iv_wx_circle, R.id.iv_wx_friend, R.id.iv_qq_friend, R.id.iv_qq_zone, R.id.iv_delete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rv_image:
                pickImage();
                break;
            case R.id.iv_delete:
                clearImage();
                break;
            case R.id.tv_charge_dynamic_agree:
                Navigator.openWebPage(context, "http://web.app.example/agreementAdaption/payForPicture/170820" + getString(R.string.app_name), "");
                break;
            case R.id.tv_auto_money:
                // Two-state switch: enabling clears the field for the user's own amount, disabling
                // restores the default 10; the label always names the other mode.
                if (autoMoneyEnabled) {
                    autoMoneyEnabled = false;
                    mTvAutoMoney.setText("自定义钻石数量");
                    mEtMoney.setText("10");
                } else {
                    autoMoneyEnabled = true;
                    mTvAutoMoney.setText("默认付费10钻石");
                    mEtMoney.setText("");
                }
                break;
            case R.id.iv_wx_circle:
                toggleWxCircle();
                break;
            case R.id.iv_wx_friend:
                toggleWxFriend();
                break;
            case R.id.iv_qq_friend:
                toggleQqFriend();
                break;
            case R.id.iv_qq_zone:
                toggleQqZone();
                break;
        }
    }


    /**
     * Each toggle follows the same pattern: turning a target on also shows a short popup anchored
     * to its icon, turning it off does not, and the icon's selected state mirrors the entity flag
     * afterwards.
     */
    private void toggleWxCircle() {
        if (publishEntity.wxCircle) {
            publishEntity.wxCircle = false;
        } else {
            showSharePopup(mIvWxCircle, "朋友圈");
            publishEntity.wxCircle = true;
        }
        mIvWxCircle.setSelected(publishEntity.wxCircle);
    }

    private void toggleWxFriend() {
        if (publishEntity.wxFirend) {
            publishEntity.wxFirend = false;
        } else {
            showSharePopup(mIvWxFriend, "微信好友");
            publishEntity.wxFirend = true;
        }
        mIvWxFriend.setSelected(publishEntity.wxFirend);
    }

    private void toggleQqFriend() {
        if (publishEntity.qqFirend) {
            publishEntity.qqFirend = false;
        } else {
            showSharePopup(mIvQqFriend, "QQ好友");
            publishEntity.qqFirend = true;
        }
        mIvQqFriend.setSelected(publishEntity.qqFirend);
    }

    private void toggleQqZone() {
        if (publishEntity.qqZone) {
            publishEntity.qqZone = false;
        } else {
            showSharePopup(mIvQqZone, "QQ空间");
            publishEntity.qqZone = true;
        }
        mIvQqZone.setSelected(publishEntity.qqZone);
    }

    public void showSharePopup(View v, String content) {
        PublishSharePopWindow popWindow = new PublishSharePopWindow(context, content);
        // Background alpha 0 makes the popup window backdrop fully transparent; the offsets move
        // it 20dp left and 53dp up from the icon's drop-down position.
        popWindow.getBackground().setAlpha(0);
        popWindow.showAsDropDown(v, -DensityUtil.dip2px(context, 20), -DensityUtil.dip2px(context, 53));
    }

    /**
     * 清除图片
     */
    private void clearImage() {
        // Both the local and the upload path are emptied, so publish will reject with the
        // add-image prompt until a new image is chosen.
        publishEntity.imageUploadPath = "";
        publishEntity.imagePath = "";
        mRvImage.setImageBitmap(null);
        mIvDelete.setVisibility(View.GONE);
    }

    /**
     * 重置表单状态
     */
    private void resetForm() {
        // Does not touch the share flags or the text fields; on success the share flags live on in
        // preferences instead.
        mRvImage.setImageBitmap(null);
        publishEntity.content = "";
        publishEntity.imageUploadPath = "";
        publishEntity.imagePath = "";
        publishEntity.money = 0;
        mIvDelete.setVisibility(View.GONE);
    }


    /**
     * 分享设置
     */
    private void loadShareSettings() {
        // Missing keys default to false, so a new user starts with every share target off, apart
        // from the wxCircle override in initData.
        publishEntity.wxCircle = preferences.getBoolean("PUBLISH_DYNAMIC_WX_CIRCLE_SHARE", false);
        publishEntity.wxFirend = preferences.getBoolean("PUBLISH_DYNAMIC_WX_SHARE", false);
        publishEntity.qqFirend = preferences.getBoolean("PUBLISH_DYNAMIC_QQ_SHARE", false);
        publishEntity.qqZone = preferences.getBoolean("PUBLISH_DYNAMIC_QQ_ZONE_SHARE", false);

        mIvWxCircle.setSelected(publishEntity.wxCircle);
        mIvWxFriend.setSelected(publishEntity.wxFirend);
        mIvQqFriend.setSelected(publishEntity.qqFirend);
        mIvQqZone.setSelected(publishEntity.qqZone);
    }

    private void publish() {

        // Checks run in order image, price, text; the first failure shows a toast and returns
        // before anything is saved or sent.
        if (TextUtils.isEmpty(publishEntity.imagePath)) {
            ToastUtils.show("请添加图片");
            return;
        }

        if (mBtnIsShow.isChecked()) {
            String strMoney = mEtMoney.getText().toString().trim();
            if (TextUtils.isEmpty(strMoney)) {
                ToastUtils.show("输入钻石数量");
                return;
            }
            // The price is read only when the price toggle is on; otherwise money keeps its reset
            // value 0. Example: "10" and "9990" pass, "5" or "10000" stop with the range toast.
            int money = Integer.valueOf(strMoney);
            if (money < 10 || money > 9990) {
                ToastUtils.show("请输入10~9990的钻石数量");
                return;
            } else {
                publishEntity.money = money;
            }
        }

        String inputText = mEtInput.getText().toString().trim();
        // Empty text is allowed and leaves content as the empty string set by resetForm.
        if (!TextUtils.isEmpty(inputText) && ImageUrlUtils.getTextLength(inputText) > 100) {
            ToastUtils.show("你输入的文字超过了规定字数了哦，请重新编辑");
            return;
        } else if (!TextUtils.isEmpty(inputText)) {
            publishEntity.content = inputText;
        }
        // Share choices are persisted only after validation passes, so a rejected attempt does not
        // change the stored defaults.
        preferences.putBoolean("PUBLISH_DYNAMIC_WX_SHARE", publishEntity.wxFirend);
        preferences.putBoolean("PUBLISH_DYNAMIC_WX_CIRCLE_SHARE", publishEntity.wxCircle);
        preferences.putBoolean("PUBLISH_DYNAMIC_QQ_SHARE", publishEntity.qqFirend);
        preferences.putBoolean("PUBLISH_DYNAMIC_QQ_ZONE_SHARE", publishEntity.qqZone);
        //发布
        presenter.publish(publishEntity);
    }

    private void pickImage() {
        // With no image yet a tap opens the single-pick selector with camera; with an image
        // already set it opens a preview of that image instead.
        if (TextUtils.isEmpty(publishEntity.imagePath)) {
            if (hasPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                me.nereo.multi_image_selector.MultiImageSelector selector = me.nereo.multi_image_selector.MultiImageSelector.create();
                selector.showCamera(true);
                selector.count(1);
                selector.single();
                // Request code 2002 is matched in onActivityResult to route the selector's result.
                selector.start(context, 2002);
            } else {
                DialogUtils.showTipDialog(context, "请在设置中开启相机权限");
            }
        } else {
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(publishEntity.imagePath);
            Navigator.openImagePreview(context, imageList, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 2002) {
                ArrayList<Image> imageList = data.getParcelableArrayListExtra("select_result");
                if (!CollectionUtils.isEmpty(imageList)) {
                    selectedImagePaths.clear();
                    // Timestamped name in the app's image directory gives each pick its own file;
                    // if compression fails, the original path is used unchanged.
                    String fileName = FileUtils.getAppDir() + "/image/" + System.currentTimeMillis() + ".jpg";
                    String oldImage = imageList.get(0).path;
                    if (BitmapUtil.compressImage(oldImage, fileName)) {
                        selectedImagePaths.add(fileName);
                    } else {
                        selectedImagePaths.add(oldImage);
                    }
                    ArrayList<String> previewPaths = new ArrayList<>();
                    previewPaths.add(selectedImagePaths.get(0));
                    Intent intent = new Intent(this, DynamicSelectImageListActivity.class);
                    intent.putStringArrayListExtra("ImageList", previewPaths);
                    // The compressed path goes to the list screen with request code 1000; its
                    // result lands in the non-2002 branch below, which reads the final path from
                    // "crop_image_path".
                    startActivityForResult(intent, 1000);
                }
            } else {
                if (data != null) {
                    publishEntity.imagePath = data.getStringExtra("crop_image_path");
                    imageLoader.displayImage(ImageUrlUtils.toFileUrl(publishEntity.imagePath), mRvImage);
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        } else if (resultCode == 1001) {
            publishEntity.imagePath = data.getStringExtra("crop_image_path");
            imageLoader.displayImage(ImageUrlUtils.toFileUrl(publishEntity.imagePath), mRvImage);
            mIvDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onPublishSuccess(RespPublishDynamic publishModel) {
        // Publish event carries the server's image name and id together with the local content and
        // price, so listeners can show the new post without refetching.
        ToastUtils.show("发布成功");
        EventPublishDynamic data = new EventPublishDynamic();
        data.content = publishEntity.content;
        data.imagePath = publishModel.dynamicImageName;
        data.dynamicId = publishModel.dynamicId;
        data.money = publishEntity.money;
        EventBus.getDefault().post(data);
        // notifyAttentionList calls goBack, and resetForm still runs afterwards on the departing
        // screen.
        notifyAttentionList(publishModel);
        resetForm();
    }

    private void notifyAttentionList(RespPublishDynamic publishModel) {
        EventGoAttentionList data = new EventGoAttentionList();
        data.vedioImage = publishModel.dynamicImageName;
        data.vedioId = publishModel.dynamicId;
        data.vedioTitle = publishEntity.content;
        // Type 3 is the value this screen puts in the attention-list event; the image and id
        // fields are filled from the server response.
        data.type = 3;
        EventBus.getDefault().post(data);
        goBack();
    }


    /**
     * 主动询问权限
     */
    private void requestPermissions() {
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    @Override
                    public void call(Object granted) {
                        onPermissionResult((Boolean) granted);
                    }

                    public void onPermissionResult(Boolean granted) {
                    }
                });
    }


    @Subscribe
    public void onEventMainThread(EventDynamicCropImage event) {
        // Alternative way to receive a cropped image path; it updates the entity, preview and
        // delete button the same way onActivityResult does.
        if (event == null) return;
        publishEntity.imagePath = event.imagePath;
        imageLoader.displayImage(ImageUrlUtils.toFileUrl(publishEntity.imagePath), mRvImage);
        mIvDelete.setVisibility(View.VISIBLE);
    }
}
