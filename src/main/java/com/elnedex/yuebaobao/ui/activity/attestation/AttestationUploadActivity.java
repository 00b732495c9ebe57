/*
 * Screen for applying for a skill certification with an image, a short video, a voice recording, a
 * description and, on a first application, a bound phone number. After the presenter is attached,
 * showApplyInfo receives which media are required and whether this is a first application. For an
 * existing application it asks for the earlier submission, which fills the form through
 * onApplyResult(RespApplyServicerInfo). Each medium is tracked as a local path plus a server url,
 * and picking new media sets the path and clears the url. On submit, every local file without a
 * url is uploaded, onUploadResult collects the results and then calls presenter.submit, and
 * onApplyResult(RespApplyServicer) handles the final response.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.permission.request.PermissionRequester;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.config.type.ProfileModifyType;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.eventbus.EventApplyState;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicer;
import com.elnedex.yuebaobao.net.bean.resp.RespApplyServicerInfo;
import com.elnedex.yuebaobao.net.bean.resp.RespLogin;
import com.elnedex.yuebaobao.net.bean.resp.RespServiceApplyItem;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.nim.session.helper.MediaPicker;
import com.elnedex.yuebaobao.presenter.AttestationPresenter;
import com.elnedex.yuebaobao.presenter.contract.AttestationView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.activity.image.CropImageActivity;
import com.elnedex.yuebaobao.ui.view.RichTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.dialog.PromptDialog;
import com.elnedex.yuebaobao.ui.widget.pop.ItemMenuPopWindow;
import com.elnedex.yuebaobao.ui.widget.pop.OnMenuItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.bean.Image;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements AttestationView so the presenter can call back into the screen, and RecordCallback so
 * the recording dialog can report through onRecordSaved.
 */
public class AttestationUploadActivity extends BaseActivity implements AttestationView,
        CircleTimerView.RecordCallback {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.iv_empty_image)
    RoundAngleImageView mIvImage;
    @Bind(R.id.tv_desc)
    TextView mTvDesc;
    @Bind(R.id.btn_submit)
    Button mBtnSubmit;
    @Bind(R.id.rl_audio)
    RelativeLayout mRlAudio;
    @Bind(R.id.tv_title_text)
    TextView mTvTitleText;
    @Bind(R.id.iv_arrow)
    ImageView mIvArrow;
    @Bind(R.id.tv_chat_name)
    TextView mTvChatName;
    @Bind(R.id.rl_skill_desc)
    RelativeLayout mRlSkillDesc;
    @Bind(R.id.tv_image_desc)
    RichTextView mTvImageDesc;
    @Bind(R.id.tv_image_display)
    TextView mTvImageDisplay;
    @Bind(R.id.tv_video_display)
    TextView mTvVideoDisplay;
    @Bind(R.id.iv_video)
    RoundAngleImageView mIvVideo;
    @Bind(R.id.tv_voice_diplay)
    TextView mTvVoiceDiplay;
    @Bind(R.id.iv_play)
    ImageView ivPlay;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.iv_audio_icon)
    ImageView ivAudioIcon;
    @Bind(R.id.iv_video_tag)
    ImageView mIvVideoTag;
    @Bind(R.id.layout_video)
    RelativeLayout mLayoutVideo;
    @Bind(R.id.tv_phone)
    TextView mTvPhone;
    @Bind(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @Bind(R.id.iv_phone_arrow)
    ImageView mIvPhoneArrow;
    @Bind(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @Bind(R.id.iv_chat_icon)
    ImageView mIvChatIcon;
    @Bind(R.id.ll_remind)
    LinearLayout mLlRemind;
    @Bind(R.id.layout_bind_phone)
    LinearLayout mLayoutBindPhone;

    /**
     * A new dialog replaces this one each time a recording is started.
     */
    protected PromptDialog audioDialog;
    /**
     * Set from SkillExplainActivity or from an earlier application. It is sent on submit, and when
     * it is non-empty, back asks for confirmation.
     */
    private String skillDescription;
    protected String skillId;
    /**
     * When this equals "1", showApplyInfo loads the existing application and relabels the submit
     * button.
     */
    private String attestationState;

    /** 上传结果 */
    private boolean imageUploaded, audioUploaded, videoUploaded;
    /**
     * An empty value means no server copy exists. When it is empty and localImagePath is set, the
     * image is still waiting to be uploaded. The same pairing holds for audioUrl/localAudioPath
     * and videoUrl/localVideoPath.
     */
    private String imageUrl;
    private String audioUrl;
    private String videoUrl;
    /**
     * Sent as a string with the submission and shown as 00:NN'' on the audio row.
     */
    private int audioDuration;
    private String localVideoPath;
    private String localAudioPath;

    protected AttestationPresenter presenter;

    private PreferenceHelper spHelper;
    private String localImagePath;
    MediaPicker mediaHelper;// 照片拍摄工具类
    /**
     * The three service flags come from the apply info. A value of "1" makes that medium required
     * on submit and shows the must-have hint. A value of "2" counts the medium as satisfied
     * without any file.
     */
    private String serviceAudio;
    private String serviceImage;
    private String serviceVideo;
    private String serviceRemark;
    /**
     * When this equals "1", the phone row is shown and a phone number is required on submit. A
     * successful result then also updates the user's service state.
     */
    private String isFirstApply;
    private String phone;
    /**
     * Comes back from BindPhoneActivity together with the phone number and is passed unchanged to
     * presenter.submit.
     */
    private String bindCode;
    private String authPhone;
    /**
     * Set only in showApplyInfo. Tapping the chat name opens a session only when both the chat id
     * and the chat name are present.
     */
    private String chatId;
    private String chatName;
    private String chatIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        setContentView(R.layout.activity_service_upload);
    }

    @Override
    protected void initViews() {
        // Must run before any bound field is used, including mLayoutTitle on the next line.
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                onBackPressed();
            }
        });
        // The preferences are scoped to the current user id, so the flag cleared in onApplyResult
        // affects only this user.
        spHelper = PreferenceHelper.getInstance(context, UserSession.getUserId());
    }

    @Override
    protected void initData() {
        PermissionRequester = new PermissionRequester(context);
        // 获取技能id
        skillId = getIntent().getStringExtra("skill");
        String skillName = getIntent().getStringExtra("SKILL_NAME");
        attestationState = getIntent().getStringExtra("ATTESTATION_STATE");
        // The view is attached before loadInfo so the presenter has a target for its callbacks.
        presenter = new AttestationPresenter();
        presenter.attachView(this);
        presenter.setSkillId(skillId);
        presenter.loadInfo();
        mLayoutTitle.setTitleText(skillName);
        // 拍照工具
        initMediaHelper();
        // Missing permissions are requested once here. Each feature still checks its own
        // permission when tapped, because this request may be denied.
        if (!checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
            requestPermissions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void requestPermissions() {
        // The request is made on the io scheduler and its result is delivered on the main thread.
        // The value is cast to Boolean before being passed on.
        PermissionRequester.request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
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

    /**
     * Returns null if creation throws. MediaPlayer.create also returns null when it cannot open
     * the file, so callers must handle both cases.
     */
    private MediaPlayer createPlayer(File file) {
        MediaPlayer mp = null;
        try {
            mp = MediaPlayer.create(this, Uri.fromFile(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mp;
    }

    private void initMediaHelper() {
        mediaHelper = new MediaPicker(context, new MediaPicker.MediaPickerCallback() {
            @Override
            public void onMediaPicked(File file, String type) {
                // A file the player cannot open gives a duration of 0 and is therefore accepted.
                MediaPlayer mp = createPlayer(file);
                long duration = (mp == null) ? 0 : mp.getDuration();
                int height = (mp == null) ? 0 : mp.getVideoHeight();
                int width = (mp == null) ? 0 : mp.getVideoWidth();

                // Duration is in milliseconds: 15999 is accepted and 16000 is rejected with a
                // toast, leaving the previous video selection unchanged.
                if (duration >= 16000) {
                    ToastUtils.show("视频长度不能超过15秒");
                } else {
                    localVideoPath = file.getAbsolutePath();
                    // Clearing the url marks the new file as pending, so submit will upload it.
                    videoUrl = "";
                    // showVideoThumbnail clears the selection again if it is given a null bitmap.
                    presenter.loadVideoThumbnail(localVideoPath);
                }
            }
        });
    }

    @OnClick({R.id.rl_skill_desc, R.id.btn_submit, R.id.tv_chat_name, R.id.iv_empty_image,
            R.id.layout_video, R.id.rl_audio, R.id.rl_phone})
    public void onClick(View v) {
        Intent intent;
        // The result codes used here come back to onActivityResult: 200 returns the edited
        // description and 2005 returns the bound phone number and code.
        switch (v.getId()) {
            case R.id.rl_skill_desc:
                intent = new Intent(context, SkillExplainActivity.class);
                intent.putExtra("SKILL_EXPLAIN", skillDescription);
                startActivityForResult(intent, 200);
                break;
            case R.id.btn_submit:
                submitAttestation();
                break;
            case R.id.tv_chat_name:
                if (!TextUtils.isEmpty(chatId) && !TextUtils.isEmpty(chatName)) {
                    Navigator.openSession(context, chatId, chatName, chatIcon, null);
                }
                break;
            case R.id.iv_empty_image:
                // A server image loaded by onApplyResult leaves localImagePath empty, so tapping
                // the image then goes straight to the picker instead of the preview menu.
                if (TextUtils.isEmpty(localImagePath)) {
                    openImagePicker();
                } else {
                    showImageMenu();
                }
                break;
            case R.id.layout_video:
                // The camera permission is checked here because showVideoMenu may launch the
                // capture directly.
                if (checkPermissions(Manifest.permission.CAMERA)) {
                    showVideoMenu();
                } else {
                    DialogUtils.show(context, "请在设置中开启相机权限");
                }
                break;
            case R.id.rl_audio:
                showAudioMenu();
                break;
            case R.id.rl_phone:
                intent = new Intent(context, BindPhoneActivity.class);
                intent.putExtra("bind_phone", phone);
                startActivityForResult(intent, 2005);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Image flow: 2002 returns the selector result, startCrop launches the cropper, and 1003
        // returns the cropped path.
        if (requestCode == 2002) {
            if (resultCode == RESULT_OK) {
                // Get the result list of select image paths
                ArrayList<Image> paths = data
                        .getParcelableArrayListExtra("select_result");
                if (!CollectionUtils.isEmpty(paths)) {
                    // Only the first entry is used, since openImagePicker limits the selector to a
                    // single image.
                    String selectImage = paths.get(0).path;
                    startCrop(selectImage);
                }
            }

        } else if (requestCode == 1003) {
            if (data != null) {
                localImagePath = data.getStringExtra("crop_image_path");
                // Clearing the url marks the cropped file as pending upload.
                imageUrl = "";
                imageLoader.displayImage(ImageUrlUtils.getImageUrl(localImagePath), mIvImage, ImageOptions.getDefault());
            }
        } else if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                skillDescription = data.getStringExtra("SKILL_EXPLAIN");
                mTvDesc.setText(skillDescription);
            }
        } else if (requestCode == 2004) {// 拍摄照片
            mediaHelper.handleCameraResult(data);

        } else if (requestCode == 2003) {// 录制视频
            mediaHelper.handleVideoResult(data);

        } else if (requestCode == 2005) {
            if (data != null) {
                // The new phone and code replace any earlier values, including the auth phone
                // prefilled by showApplyInfo.
                phone = data.getStringExtra("bind_phone");
                bindCode = data.getStringExtra("bind_code");
                mTvPhoneNum.setText(phone);
            }
        }
    }

    @Override
    public void showLoading() {
        showProgress();
    }

    @Override
    public void hideLoading() {
        hideProgress();
    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void showApplyInfo(RespServiceApplyItem result) {
        if (result == null) return;
        if (!TextUtils.isEmpty(result.applyInfo.chatName)) {
            mTvChatName.setVisibility(View.VISIBLE);
            mTvChatName.setSelected(true);
            // setFlags replaces all paint flags with underline alone, so anti-aliasing has to be
            // turned back on afterwards. The underline marks the name as a link to the chat.
            TextPaint paint = mTvChatName.getPaint();
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            paint.setAntiAlias(true);
            mTvChatName.setText(result.applyInfo.chatName);
            chatId = result.applyInfo.chatId;
            chatName = result.applyInfo.chatName;
            chatIcon = result.applyInfo.chatIcon;
        }

        // The reminder row is hidden when no chat id is supplied, whether or not a chat name was
        // present.
        if (TextUtils.isEmpty(result.applyInfo.chatId)) {
            mLlRemind.setVisibility(View.GONE);
        }

        // 添加特色样式
        mTvImageDesc.setText(result.applyInfo.serviceImageRemark);
        // The suffix is five characters long, so the span covers its last five. For example, a
        // 12-character remark is colored from index 7 to 12.
        if (result.applyInfo.serviceImageRemark.endsWith("专属声鉴图")) {
            int start = result.applyInfo.serviceImageRemark.length() - 5;
            int end = result.applyInfo.serviceImageRemark.length();
            int color = getResources().getColor(R.color.app_theme_color);
            mTvImageDesc.setColorSpan(start, end, color);
        }

        serviceAudio = result.applyInfo.serviceAudio;
        serviceImage = result.applyInfo.serviceImage;
        serviceVideo = result.applyInfo.serviceVedio;
        serviceRemark = result.applyInfo.serviceImageRemark;
        // This must run after the three service flags are assigned, because it reads them.
        updateRequiredHints();
        // For an existing application the earlier data is loaded and the submit button's label is
        // changed.
        if (TextUtils.equals(attestationState, "1")) {
            presenter.loadServiceApply(skillId);
            mBtnSubmit.setText("修改");
        }

        isFirstApply = result.applyInfo.isFirstApply;
        // On a first application the phone row is shown and prefilled with the auth phone, and
        // submit then requires a phone number.
        if (TextUtils.equals(isFirstApply, "1")) {// 显示
            mRlPhone.setVisibility(View.VISIBLE);
            mLayoutBindPhone.setVisibility(View.VISIBLE);
            authPhone = result.applyInfo.authPhone;
            phone = authPhone;
            mTvPhoneNum.setText(phone);
        } else {
            mRlPhone.setVisibility(View.GONE);
            mLayoutBindPhone.setVisibility(View.GONE);
        }
    }

    private void submitAttestation() {
        boolean image = false, audio = false, video = false;

        // Checks run in the order image, video, audio, phone, and only the first failure is shown.
        // A required medium is satisfied by either a local file or a server url.
        if (serviceImage.equals("1") && TextUtils.isEmpty(localImagePath) && TextUtils.isEmpty(imageUrl)) {
            ToastUtils.show("请选择图片");
        } else if (serviceVideo.equals("1") && TextUtils.isEmpty(localVideoPath) && TextUtils.isEmpty(videoUrl)) {
            ToastUtils.show("请选择视频");
        } else if (serviceAudio.equals("1") && TextUtils.isEmpty(localAudioPath) && TextUtils.isEmpty(audioUrl)) {
            ToastUtils.show("请选择语音");
        } else if (TextUtils.equals(isFirstApply, "1") && TextUtils.isEmpty(phone)) {
            ToastUtils.show("手机号未输入");
        } else {
            // Only media that start an upload in this round must report back to onUploadResult.
            imageUploaded = TextUtils.isEmpty(localImagePath) || !TextUtils.isEmpty(imageUrl);
            // A flag is true when there is no local file or its url is already known. For example,
            // a new local audio with an empty url leaves audioUploaded false until onUploadResult
            // reports type 2.
            audioUploaded = TextUtils.isEmpty(localAudioPath) || !TextUtils.isEmpty(audioUrl);
            videoUploaded = TextUtils.isEmpty(localVideoPath) || !TextUtils.isEmpty(videoUrl);
            // An upload starts only for a local file with no url. The image then stays false here,
            // so the final submit is left to onUploadResult.
            if (!TextUtils.isEmpty(localImagePath) && TextUtils.isEmpty(imageUrl)) {
                presenter.uploadImage(localImagePath);
            } else {
                // Without an upload, a medium counts as ready when it is required and has a url,
                // or when its flag is "2". Any other flag value leaves it false, and nothing is
                // submitted from this method.
                if (TextUtils.equals(serviceImage, "1") && !TextUtils.isEmpty(imageUrl)) {
                    image = true;
                } else if (TextUtils.equals(serviceImage, "2")) {
                    image = true;
                }
            }

            if (!TextUtils.isEmpty(localAudioPath) && TextUtils.isEmpty(audioUrl)) {
                presenter.uploadAudio(localAudioPath);
            } else {
                if (TextUtils.equals(serviceAudio, "1") && !TextUtils.isEmpty(audioUrl)) {
                    audio = true;
                } else if (TextUtils.equals(serviceAudio, "2")) {
                    audio = true;
                }
            }

            if (!TextUtils.isEmpty(localVideoPath) && TextUtils.isEmpty(videoUrl)) {
                presenter.uploadVideo(localVideoPath);
            } else {
                if (TextUtils.equals(serviceVideo, "1") && !TextUtils.isEmpty(videoUrl)) {
                    video = true;
                } else if (TextUtils.equals(serviceVideo, "2")) {
                    video = true;
                }
            }
            // Direct submission happens only when no upload was started. For example, a required
            // image with a server url plus audio and video flags of "2" submits at once. The
            // button stays disabled until the apply result re-enables it.
            if (image && audio && video) {
                mBtnSubmit.setEnabled(false);
                presenter.submit(skillId, imageUrl, videoUrl, audioUrl, audioDuration + "", skillDescription, isFirstApply, bindCode, phone);
            }
        }
    }

    /**
     * Fills the form from an existing application. The urls are set without local paths, so submit
     * reuses them, and onUploadResult counts those media as already done.
     */
    @Override
    public void onApplyResult(RespApplyServicerInfo result) {
        skillDescription = result.description;
        mTvDesc.setText(skillDescription);
        if (!TextUtils.isEmpty(result.image)) {
            imageUrl = result.image;
            String url = ImageUrlUtils.getImageUrl(result.image, ImageSize.SIZE_270);
            imageLoader.displayImage(url, mIvImage);
        }
        if (!TextUtils.isEmpty(result.vedio)) {
            videoUrl = result.vedio;
            String netUrl = ImageUrlUtils.getVideoUrl(result.vedio);
            // The thumbnail is fetched from the network url. If it fails, showVideoThumbnail(null)
            // clears both the video path and the url.
            presenter.loadVideoThumbnail(netUrl);
        }
        if (!TextUtils.isEmpty(result.audio)) {
            audioUrl = result.audio;
            audioDuration = result.audioTime;
            ivPlay.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            // The duration is zero-padded to two digits, so 7 shows as 00:07''.
            tvTime.setText(String.format(Locale.CHINA, "00:%02d''", audioDuration));
            ivAudioIcon.setVisibility(View.GONE);
            mRlAudio.setBackgroundResource(R.drawable.shape_skill_audio_bg);
        }
    }

    private void updateRequiredHints() {
        // Only "1" shows the must-have hint. Every other value, including "2", shows the empty
        // string.
        if (serviceImage.equals("1")) {
            mTvImageDisplay.setText(R.string.attestation_must);
        } else {
            mTvImageDisplay.setText(R.string.empty);
        }

        if (serviceVideo.equals("1")) {
            mTvVideoDisplay.setText(R.string.attestation_must);
        } else {
            mTvVideoDisplay.setText(R.string.empty);
        }

        if (serviceAudio.equals("1")) {
            mTvVoiceDiplay.setText(R.string.attestation_must);
        } else {
            mTvVoiceDiplay.setText(R.string.empty);
        }

    }

    @Override
    public void onApplyResult(RespApplyServicer result) {
        // The button is re-enabled before the null check, so a null response still lets the user
        // retry.
        mBtnSubmit.setEnabled(true);
        if (result == null) return;
        EventApplyState eventApplyState = new EventApplyState();
        eventApplyState.serviceId = skillId;
        // The event carries the skill id so other screens can update the apply state for that
        // skill.
        EventBus.getDefault().post(eventApplyState);
        if (TextUtils.equals(isFirstApply, "1")) {
            // On a first application the session's service flag is set to "1". If the cached login
            // user's isService still differs from "1" afterwards, it is set to "3".
            UserSession.setIsService("1");
            RespLogin respLogin = UserSession.getLoginUser();
            if (!TextUtils.equals(respLogin.isService, "1")) {
                respLogin.isService = "3";
            }

            EventModifyProfile eventModifyProfile = new EventModifyProfile();
            eventModifyProfile.type = ProfileModifyType.IS_BIND_PHONE;
            EventBus.getDefault().post(eventModifyProfile);
            // Clears this user's bind-phone flag and posts a profile event of type IS_BIND_PHONE.
            spHelper.putBoolean("mine_bind_phone", false);
        }
        // If the login user's isService is "1", the screen shows a toast and closes. Otherwise a
        // dialog appears whose buttons both close the screen, and one of them opens profile
        // editing first.
        if (TextUtils.equals(UserSession.getLoginUser().isService, "1")) {
            ToastUtils.show("认证申请中");
            goBack();
        } else {
            DialogUtils.show(context, "资料已经提交,请等待人工审核", "请务必确保账户所用头像为本人真实头像,才可最终通过审核哟~", "去修改", "知道了", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Navigator.openProfileEdit(context);
                    goBack();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    goBack();
                }
            }).show();
        }
    }

    @Override
    public void onUploadResult(int type, String url) {
        // Type 1 is image, 2 is audio and 3 is video. An unknown type changes no flag but still
        // runs the checks below.
        switch (type) {
            case 1:
                imageUploaded = true;
                imageUrl = url;
                break;
            case 2:
                audioUploaded = true;
                audioUrl = url;
                break;
            case 3:
                videoUploaded = true;
                videoUrl = url;
                break;
        }

        // Media with no local file never start an upload, so they are marked done here, which
        // keeps the all-done check from waiting on them.
        if (TextUtils.isEmpty(localImagePath)) {
            imageUploaded = true;
        }
        if (TextUtils.isEmpty(localAudioPath)) {
            audioUploaded = true;
        }
        if (TextUtils.isEmpty(localVideoPath)) {
            videoUploaded = true;
        }

        // Nothing happens until every pending upload has reported. For example, with an image and
        // a video pending, the image result alone leaves videoUploaded false and returns.
        if (imageUploaded && audioUploaded && videoUploaded) {
            hideLoading();
            // A finished upload that reported an empty url counts as failed. Only the first
            // failure, in image, audio, video order, is toasted, and the button is re-enabled for
            // a retry.
            if (!TextUtils.isEmpty(localImagePath) && TextUtils.isEmpty(imageUrl)) {
                ToastUtils.show("图片上传失败");
                mBtnSubmit.setEnabled(true);
            } else if (!TextUtils.isEmpty(localAudioPath) && TextUtils.isEmpty(audioUrl)) {
                ToastUtils.show("语音上传失败");
                mBtnSubmit.setEnabled(true);
            } else if (!TextUtils.isEmpty(localVideoPath) && TextUtils.isEmpty(videoUrl)) {
                ToastUtils.show("视频上传失败");
                mBtnSubmit.setEnabled(true);
            } else if (TextUtils.equals(isFirstApply, "1") && TextUtils.isEmpty(phone)) {
                ToastUtils.show("请输入手机号");
                mBtnSubmit.setEnabled(true);
            } else {
                presenter.submit(skillId, imageUrl, videoUrl, audioUrl, audioDuration + "", skillDescription, isFirstApply, bindCode, phone);
            }
        }
    }

    @Override
    public void showVideoThumbnail(Bitmap bitmap) {
        // A null bitmap clears the video selection and its url and restores the placeholder. Both
        // the delete menu item and a failed thumbnail load reach this branch.
        if (bitmap != null) {
            mIvVideo.setImageBitmap(bitmap);
            mIvVideoTag.setVisibility(View.VISIBLE);
        } else {
            localVideoPath = "";
            mIvVideoTag.setVisibility(View.GONE);
            mIvVideo.setImageResource(R.drawable.selector_service_image);
            videoUrl = "";
        }
    }

    @Override
    public void onRecordSaved(String audioPath, int duration) {
        // An empty path resets the audio row. The delete menu item calls this with "" and 0.
        if (!TextUtils.isEmpty(audioPath)) {
            localAudioPath = audioPath;
            audioDuration = duration;
            ivPlay.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(String.format(Locale.CHINA, "00:%02d''", audioDuration));
            ivAudioIcon.setVisibility(View.GONE);
            mRlAudio.setBackgroundResource(R.drawable.shape_skill_audio_bg);
        } else {
            localAudioPath = "";
            audioDuration = 0;
            ivPlay.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            tvTime.setText("");
            ivAudioIcon.setVisibility(View.VISIBLE);
            mRlAudio.setBackgroundResource(R.drawable.selector_service_upload_audio_none);
        }
        // The url is cleared in both branches, so a new recording is uploaded on submit and a
        // deleted one drops any server copy.
        audioUrl = "";
    }

    private void openImagePicker() {
        // The camera and read-storage permissions are both required, since the selector shows a
        // camera entry. Its result returns on 2002.
        if (checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            MultiImageSelector selector = MultiImageSelector.create();
            selector.showCamera(true);
            selector.count(1);
            selector.single();
            selector.start(context, 2002);
        } else {
            DialogUtils.show(context, "请在设置中开启相机权限");
        }
    }

    private void startCrop(String path) {
        File file = new File(path);
        // A missing file, or one shorter than 10 bytes, is ignored without any message.
        if (file.exists() && file.length() >= 10) {
            Rect rect = DensityUtil.getScreenRect((Context) context);
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("path", path);
            // Width and height are both the screen width, which gives a square crop. A
            // 1080-pixel-wide screen, for example, asks for 1080x1080.
            intent.putExtra("width", rect.width());
            intent.putExtra("height", rect.width());
            startActivityForResult(intent, 1003);
        }
    }

    private void showAudioMenu() {
        // The menu appears only for a local recording. A server audio with no local path goes
        // straight to recording.
        if (!TextUtils.isEmpty(localAudioPath)) {
            ItemMenuPopWindow itemMenuPopWindow = new ItemMenuPopWindow(context, R.array.menu_audio_record);
            itemMenuPopWindow.getBackground().setAlpha(0);
            itemMenuPopWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
                @Override
                public void onClick(Integer item) {
                    switch (item) {
                        // Item 0 deletes the recording and item 1 records again.
                        case 0:
                            onRecordSaved("", 0);
                            break;
                        case 1:
                            audioDialog = new PromptDialog();
                            audioDialog.show(getSupportFragmentManager(), "aa");
                            // The listener is set after show, and the dialog reports the finished
                            // recording through onRecordSaved.
                            audioDialog.setTimerListener(AttestationUploadActivity.this);
                            break;
                    }
                }
            });
            itemMenuPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popWindow = itemMenuPopWindow;
        } else {
            if (checkPermissions(Manifest.permission.RECORD_AUDIO)) {
                audioDialog = new PromptDialog();
                audioDialog.show(getSupportFragmentManager(), "aa");
                audioDialog.setTimerListener(AttestationUploadActivity.this);
            } else {
                DialogUtils.show(context, "请在设置中开启录音权限");
            }
        }
    }

    private void showImageMenu() {
        ItemMenuPopWindow itemMenuPopWindow = new ItemMenuPopWindow(context, new String[]{"预览大图", "修改图片"});
        itemMenuPopWindow.getBackground().setAlpha(0);
        itemMenuPopWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                // This menu is reached only when localImagePath is set. Item 0 previews that file
                // and item 1 picks a replacement.
                switch (item) {
                    case 0:
                        ArrayList<String> photos = new ArrayList<>();
                        photos.add(localImagePath);
                        Navigator.previewImages(context, photos, false);
                        break;
                    case 1:
                        openImagePicker();
                        break;
                }
            }
        });
        itemMenuPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popWindow = itemMenuPopWindow;
    }

    private void showVideoMenu() {
        // With no local video, capture starts at once, using 2004 for photo and 2003 for video
        // results. A loaded server video also takes this path.
        if (TextUtils.isEmpty(localVideoPath)) {
            mediaHelper.startCapture(2004, 2003);
        } else {
            ItemMenuPopWindow itemMenuPopWindow = new ItemMenuPopWindow(context, R.array.menu_video_record);
            itemMenuPopWindow.getBackground().setAlpha(0);
            itemMenuPopWindow.setOnItemSelectListener(new OnMenuItemClickListener<Integer>() {
                @Override
                public void onClick(Integer item) {
                    switch (item) {
                        // Item 0 deletes the video, item 1 captures again and item 2 plays the
                        // local file.
                        case 0:
                            showVideoThumbnail(null);
                            break;
                        case 1:
                            mediaHelper.startCapture(2004, 2003);
                            break;
                        case 2:
                            Navigator.playVideo(context, localVideoPath);
                            break;
                    }
                }
            });
            itemMenuPopWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popWindow = itemMenuPopWindow;
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes directly only when no media, urls or description are present. Data
        // loaded from an earlier application counts as well, so editing an existing application
        // always asks for confirmation.
        if (TextUtils.isEmpty(localImagePath) && TextUtils.isEmpty(localVideoPath) && TextUtils.isEmpty(localAudioPath)
                && TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(videoUrl) && TextUtils.isEmpty(audioUrl) && TextUtils.isEmpty(skillDescription)) {
            super.onBackPressed();
        } else {
            confirmExit();
        }
    }

    private void confirmExit() {
        // The cancel button gets a null listener. The confirm button dismisses the dialog before
        // calling goBack.
        DialogUtils.show(context, getResources().getString(R.string.to_back_message), "取消", "确认", null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                goBack();
            }
        }).show();
    }
}
