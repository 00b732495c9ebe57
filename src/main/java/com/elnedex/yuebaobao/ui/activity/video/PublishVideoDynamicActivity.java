/*
 * Runs the screen for publishing a short video post. A video is recorded or picked, checked to be
 * between 2 and 15 seconds long, and shown as a cover thumbnail with its rounded duration. The
 * user can also add a title, choose one tag and toggle four share targets. All choices collect in
 * one PublishVideoEntity that PublishVideoPresenter submits; this activity acts as the presenter's
 * view for the loading dialog, the tag list and the publish result. Share toggles are saved to
 * per-user preferences on publish and reloaded at start and after the video is cleared. On success
 * it fills in local user fields, posts two EventBus events and closes the page.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.BitmapUtil;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.eventbus.EventGoAttentionList;
import com.elnedex.yuebaobao.eventbus.EventPublishVideoFinish;
import com.elnedex.yuebaobao.model.PublishVideoEntity;
import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.net.bean.resp.RespVideoTag;
import com.elnedex.yuebaobao.nim.session.helper.MediaPicker;
import com.elnedex.yuebaobao.presenter.contract.PublishVideoView;
import com.elnedex.yuebaobao.presenter.PublishVideoPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.flowlayout.TagFlowLayout;
import com.elnedex.yuebaobao.ui.view.flowlayout.CheckableFlowItem;
import com.elnedex.yuebaobao.ui.view.flowlayout.TagAdapter;
import com.elnedex.yuebaobao.ui.view.flowlayout.FlowViewHolder;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.pop.PublishSharePopWindow;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;

import java.io.File;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PublishVideoDynamicActivity extends BaseActivity implements PublishVideoView {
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
    @Bind(R.id.it_time)
    ImageTextView mItTime;
    @Bind(R.id.layout_tag_flow)
    TagFlowLayout mLayoutTagFlow;
    @Bind(R.id.layout_tag_container)
    LinearLayout mLayoutTagContainer;

    /**
     * Created and attached in initView. initData calls loadVideoTags on it, so initView has to run
     * first.
     */
    private PublishVideoPresenter presenter;
    /**
     * The tag list after filtering, kept so that onPublishSuccess can turn the tag id returned by
     * the server back into its colour and text. It stays null until tags load.
     */
    private List<RespVideoTag.VedioTagListEntity> tagList;
    /**
     * Read from the "from" intent extra, with -1 when the extra is absent. A value of 1 makes the
     * success event carry type 2; any other value gives type 0.
     */
    private int fromType;
    PreferenceHelper settings;
    /**
     * Small preview bitmaps keyed by absolute video path. Soft references let the system reclaim
     * them under memory pressure, so every entry can come back empty and has to be checked before
     * use.
     */
    private Map<String, SoftReference<Bitmap>> bitmapCache = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //状态栏
        initStatusBar();
        setContentView(R.layout.activity_publishvideodynamic);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        EventTracker.onEvent(context, "Video_PublishButton");
        // settings is scoped to the current user id, so saved share choices and the first-share
        // flag are kept per account.
        fromType = getIntent().getIntExtra("from", -1);
        settings = PreferenceHelper.getInstance(context, UserSession.getUserId());
        presenter = new PublishVideoPresenter();
        presenter.attachView(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                publish();
            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the raw character count over 20. publish() measures the title with
                // ImageUrlUtils.getCharLength against 40 instead, so the two limits are computed
                // differently.
                mTvCount.setText(s.length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    MediaPicker mediaPicker;
    PublishVideoEntity publishEntity;

    @Override
    protected void initData() {
        // The order matters here. The entity must exist before resetPublishEntity and
        // loadShareSettings write into it, and the first-share override below runs after
        // loadShareSettings so that it is not overwritten by the saved value.
        publishEntity = new PublishVideoEntity();
        resetPublishEntity();
        loadShareSettings();
        initMediaPicker();

        // 获取基本权限
        if (!checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
            requestPermissions();
        }

        // Until a publish has succeeded once for this user, "PUBLISH_FIRST_SHARE" is false, so
        // WeChat Moments sharing is switched on by default. onPublishSuccess sets the flag to
        // true.
        if (!settings.getBoolean("PUBLISH_FIRST_SHARE", false)) {
            publishEntity.wxCircle = true;
            mIvWxCircle.setSelected(publishEntity.wxCircle);
        }

        presenter.loadVideoTags();
    }

    private void initMediaPicker() {
        mediaPicker = new MediaPicker(context, new MediaPicker.MediaPickerCallback() {
            @Override
            public void onMediaPicked(File file, String type) {

                readVideoInfo(file);

                // Durations are in milliseconds. For example, 15400 is rejected as over 15 s,
                // while 14600 passes and is shown as 00:15. Anything under 2000, including the 0
                // left when MediaPlayer could not open the file, is rejected as too short.
                // Rejected clips go through resetPublishEntity, so no path remains to publish.
                if (publishEntity.videoTime > 15 * 1000) {
                    ToastUtils.show("视频长度不能超过15秒");
                    resetPublishEntity();
                    mItTime.setVisibility(View.GONE);
                } else if (publishEntity.videoTime < 2 * 1000) {
                    ToastUtils.show("视频长度不能小于2秒");
                    resetPublishEntity();
                    mItTime.setVisibility(View.GONE);
                } else {

                    // A thumbnail at the video's own size is saved to a file, and that path
                    // becomes the cover image sent with the publish.
                    Bitmap screenImage = BitmapUtil.getVideoThumbnail(publishEntity.videoPath, publishEntity.videoWidth, publishEntity.videoHeight);
                    File screenImageFile = BitmapUtil.saveBitmapToFile(context, screenImage);
                    publishEntity.videoScreenImage = screenImageFile.getPath();

                    // The seconds are rounded half up before display. For example, 9500 ms gives
                    // 9.5, which rounds to 10 and shows as "00:10". Because the clip is at most 15
                    // s, two digits after "00:" always fit.
                    BigDecimal bigDecimal = new BigDecimal(publishEntity.videoTime / 1000d).setScale(0, BigDecimal.ROUND_HALF_UP);
                    mItTime.setText(String.format(Locale.CHINA, "00:%02d", bigDecimal.intValue()));

                    // The preview uses a separate 200x200 thumbnail. It is reused from bitmapCache
                    // when the same path is picked again and its soft reference still holds a
                    // bitmap.
                    SoftReference<Bitmap> bitmapSoftReference = bitmapCache.get(publishEntity.videoPath);


                    // Both a missing entry and a cleared soft reference lead to a fresh decode.
                    // The result is cached and shown only when decoding returned a bitmap.
                    if (bitmapSoftReference == null || bitmapSoftReference.get() == null) {
                        Observable.just(publishEntity.videoPath)
                                .subscribeOn(rx.schedulers.Schedulers.computation())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .map(new Func1<String, Bitmap>() {
                                    @Override
                                    public Bitmap call(String videoPath) {
                                        return BitmapUtil.getVideoThumbnail(videoPath, 200, 200);
                                    }
                                })
                                .subscribe(new Action1<Bitmap>() {

                                    @Override
                                    public void call(Bitmap bitmap) {
                                        if (bitmap != null) {
                                            bitmapCache.put(publishEntity.videoPath, new SoftReference<>(bitmap));
                                            mRvImage.setImageBitmap(bitmap);
                                        }
                                    }
                                });

                    } else {
                        // The bitmap is read again here; the null check above has just confirmed
                        // the reference still holds it.
                        Bitmap bitmap = bitmapSoftReference.get();
                        mRvImage.setImageBitmap(bitmap);
                    }


                    // The duration label and delete button are shown only for an accepted clip.
                    // Both reject branches hide the label, and resetPublishEntity hides the delete
                    // button.
                    mItTime.setVisibility(View.VISIBLE);
                    mIvDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 读取视频属性
     *
     * @param file
     */
    private void readVideoInfo(File file) {
        // Fills the video path, duration and size on publishEntity from a short-lived MediaPlayer.
        // If MediaPlayer.create returns null, duration, width and height are all stored as 0.
        MediaPlayer mp = null;
        try {
            mp = MediaPlayer.create(context, Uri.fromFile(file));
            long duration = mp == null ? 0 : mp.getDuration();
            int videoHeight = mp == null ? 0 : mp.getVideoHeight();
            int videoWidth = mp == null ? 0 : mp.getVideoWidth();
            // The duration is kept in milliseconds and narrowed to int.
            publishEntity.videoTime = (int) duration;
            publishEntity.videoPath = file.getAbsolutePath();
            publishEntity.videoHeight = videoHeight;
            publishEntity.videoWidth = videoWidth;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // The player is released in finally even when reading failed. A RuntimeException from
            // release is only logged, so it cannot escape into the picker callback.
            if (mp != null) {
                try {
                    mp.release();
                } catch (RuntimeException re) {
                    re.printStackTrace();
                }
            }
        }
    }

    /**
     * One handler serves all six clickable views and switches on the view id. The three share
     * toggles log "VideoPublish_Share_Click" after toggling; the QQ zone case logs before
     * toggling.
     */
    @OnClick({R.id.rv_image, R.id.iv_delete, R.id.iv_wx_circle, R.id.iv_wx_friend, R.id.iv_qq_friend, R.id.iv_qq_zone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rv_image:
                onCoverClick();
                break;
            case R.id.iv_delete:
                clearVideo();
                break;
            case R.id.iv_wx_circle:
                toggleWxCircle();
                EventTracker.onEvent(context, "VideoPublish_Share_Click");
                break;
            case R.id.iv_wx_friend:
                toggleWxFriend();
                EventTracker.onEvent(context, "VideoPublish_Share_Click");
                break;
            case R.id.iv_qq_friend:
                toggleQqFriend();
                EventTracker.onEvent(context, "VideoPublish_Share_Click");
                break;
            case R.id.iv_qq_zone:
                EventTracker.onEvent(context, "VideoPublish_Share_Click");
                toggleQqZone();
                break;
            default:
                break;
        }
    }


    private void onCoverClick() {
        // With no video chosen, a tap on the cover opens the picker, provided camera permission is
        // held. Once a video is set, the same tap opens a preview of it instead.
        if (TextUtils.isEmpty(publishEntity.videoPath)) {
            if (checkPermissions(Manifest.permission.CAMERA)) {
                // 2004 and 2003 are the request codes that onActivityResult sends on to
                // onRecordResult and onPickResult, so the two places must use the same values.
                mediaPicker.pickVideo(2004, 2003);
            } else {
                DialogUtils.showTipDialog(context, "请在设置中开启相机权限");
            }
        } else {
            Navigator.openVideoPreview(context, publishEntity.videoPath);
        }
    }

    /**
     * The four toggle methods share one pattern. Turning a target on shows the hint popup first
     * and then sets the flag; turning it off only clears the flag. The icon's selected state
     * always follows the entity flag.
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

    /**
     * Shows a hint popup for the named platform next to the tapped share icon.
     */
    public void showSharePopup(View v, String platform) {
        PublishSharePopWindow sharePopWindow = new PublishSharePopWindow(context, platform);
        // The popup's background drawable is made fully transparent, so only its content is
        // visible.
        sharePopWindow.getBackground().setAlpha(0);
        // The negative offsets of 20 dp and 53 dp move the popup left of and above the anchor,
        // instead of the default position just below it.
        sharePopWindow.showAsDropDown(v, -DensityUtil.dip2px(context, 20), -DensityUtil.dip2px(context, 53));
    }

    /**
     * Drops the chosen video and restores the share toggles to the last published choices. The
     * title text in mEtInput and the chosen tag stay as they are.
     */
    private void clearVideo() {
        resetPublishEntity();
        loadShareSettings();
        mItTime.setText("");
        mItTime.setVisibility(View.GONE);
    }

    /**
     * Clears the video, cover and upload paths, the size and duration, and the title on the
     * entity. It also removes the preview and hides the delete button. Share flags and videoTag
     * are not touched.
     */
    private void resetPublishEntity() {
        publishEntity.videoPath = "";
        publishEntity.videoTime = 0;
        mRvImage.setImageBitmap(null);
        publishEntity.title = "";
        publishEntity.videoScreenImage = "";
        publishEntity.videoWidth = 0;
        publishEntity.videoHeight = 0;
        publishEntity.videoUploadPath = "";
        publishEntity.videoImageUploadPath = "";
        mIvDelete.setVisibility(View.GONE);
    }

    /**
     * Missing preference keys read as false. Each icon's selected state is synced to the flag it
     * just loaded.
     */
    private void loadShareSettings() {
        publishEntity.wxCircle = settings.getBoolean("PUBLISH_WX_CIRCLE_SHARE", false);
        publishEntity.wxFirend = settings.getBoolean("PUBLISH_WX_SHARE", false);
        publishEntity.qqFirend = settings.getBoolean("PUBLISH_QQ", false);
        publishEntity.qqZone = settings.getBoolean("PUBLISH_QQ_ZONE", false);

        mIvWxCircle.setSelected(publishEntity.wxCircle);
        mIvWxFriend.setSelected(publishEntity.wxFirend);
        mIvQqFriend.setSelected(publishEntity.qqFirend);
        mIvQqZone.setSelected(publishEntity.qqZone);
    }

    /**
     * Requires a chosen video first. The title is taken from the trimmed input and is rejected
     * when its getCharLength exceeds 40. Share choices are saved before the request is sent, so
     * they persist even when publishing later fails.
     */
    private void publish() {

        if (TextUtils.isEmpty(publishEntity.videoPath)) {
            ToastUtils.show("请添加视频");
            return;
        }

        String input = mEtInput.getText().toString().trim();
        if (!TextUtils.isEmpty(input) && ImageUrlUtils.getCharLength(input) > 40) {
            ToastUtils.show("你输入的文字超过了规定字数了哦，请重新编辑");
            return;
        }
        // An empty input leaves publishEntity.title unchanged rather than overwriting it with "".
        if (!TextUtils.isEmpty(input)) {
            publishEntity.title = input;
        }

        settings.putBoolean("PUBLISH_WX_SHARE", publishEntity.wxFirend);
        settings.putBoolean("PUBLISH_WX_CIRCLE_SHARE", publishEntity.wxCircle);
        settings.putBoolean("PUBLISH_QQ", publishEntity.qqFirend);
        settings.putBoolean("PUBLISH_QQ_ZONE", publishEntity.qqZone);

        presenter.publishVideo(publishEntity);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results are ignored. Only results with the two picker request codes
        // reach the MediaPicker; any other request code is ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2004) {
                mediaPicker.onRecordResult(intent);
            } else if (requestCode == 2003) {
                mediaPicker.onPickResult(intent);
            }
        }
    }


    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onPublishSuccess(VideoListEntity respPublishVideoDynamic) {
        if (respPublishVideoDynamic != null) {
            // Marks the first publish as done, so later visits no longer preselect WeChat Moments.
            settings.putBoolean("PUBLISH_FIRST_SHARE", true);
            ToastUtils.show("发布成功");
            EventGoAttentionList event = new EventGoAttentionList();
            event.vedioImage = respPublishVideoDynamic.vedioImage;
            event.vedioId = respPublishVideoDynamic.vedioId;
            event.vedioTitle = respPublishVideoDynamic.title;


            if (fromType == 1) {
                event.type = 2;
            } else {
                event.type = 0;
            }

            // The returned entity is filled with the current user's profile from UserSession, so
            // listeners of the finish event can show the new video without another request.
            // costLevel is converted from the user info value with Integer.valueOf.
            respPublishVideoDynamic.age = UserSession.getAge();
            respPublishVideoDynamic.sex = UserSession.getSex();
            respPublishVideoDynamic.headImg = UserSession.getHeadImg();
            respPublishVideoDynamic.nickName = UserSession.getNickName();
            respPublishVideoDynamic.costLevel = Integer.valueOf(UserSession.getUserInfo().costLevel);
            respPublishVideoDynamic.userId = UserSession.getUserId();
            respPublishVideoDynamic.isService = UserSession.getUserInfo().isService;

            // The server returns only a tag id. It is matched against the loaded tagList, and the
            // first tag with the same id becomes the entity's single-item vedioTagInfo. With no
            // id, no loaded tags or no match, vedioTagInfo is left as returned.
            if (!TextUtils.isEmpty(respPublishVideoDynamic.videoTagId) && !CollectionUtils.isEmpty(tagList)) {
                for (RespVideoTag.VedioTagListEntity item : tagList) {
                    if (TextUtils.equals(item.tagId, respPublishVideoDynamic.videoTagId)) {
                        respPublishVideoDynamic.vedioTagInfo = new ArrayList<>();
                        VideoListEntity.VideoTagInfoEntity videoTagInfo = new VideoListEntity.VideoTagInfoEntity();
                        videoTagInfo.tagColor = item.tagColor;
                        videoTagInfo.tagContent = item.tagContent;
                        respPublishVideoDynamic.vedioTagInfo.add(videoTagInfo);
                        break;
                    }
                }
            }

            // The navigation event is posted before the finish event carrying the completed
            // entity, and the page is closed only after both have been posted.
            EventBus.getDefault().post(event);
            EventPublishVideoFinish finishEvent = new EventPublishVideoFinish();
            finishEvent.entity = respPublishVideoDynamic;
            EventBus.getDefault().post(finishEvent);
            finishPage();
        }
    }

    @Override
    public void onTagsLoaded(RespVideoTag resp) {
        // Does nothing when the response or its tag list is null or empty, which leaves the tag
        // area unset and tagList null.
        if (resp != null && !CollectionUtils.isEmpty(resp.vedioTagList)) {
            //过滤无效标签
            for (int i = 0; i < resp.vedioTagList.size(); i++) {
                RespVideoTag.VedioTagListEntity item = resp.vedioTagList.get(i);
                if (item.tagColor <= 0 || TextUtils.isEmpty(item.tagContent) || TextUtils.isEmpty(item.tagId)) {
                    resp.vedioTagList.remove(i);
                    i--;
                }
            }

            // Each tag view stores its entity as the view tag, which the click listener below
            // reads back.
            TagAdapter<RespVideoTag.VedioTagListEntity> tagAdapter = new TagAdapter<RespVideoTag.VedioTagListEntity>(resp.vedioTagList) {
                @Override
                public View getView(FlowViewHolder holder, int position, RespVideoTag.VedioTagListEntity entity) {
                    TextView textView = createTagView(entity.tagColor, entity.tagContent);
                    textView.setTag(entity);
                    return textView;
                }
            };

            mLayoutTagFlow.setAdapter(tagAdapter);
            // The filtered list is the same object the adapter shows, so positions and entities
            // match.
            tagList = resp.vedioTagList;
            mLayoutTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowViewHolder parent) {

                    // The cast relies on TagFlowLayout placing each tag view inside a
                    // CheckableFlowItem. The item's checked state is read after the click has been
                    // handled.
                    CheckableFlowItem flowItem = (CheckableFlowItem) view.getParent();

                    // The container is emptied on every click, so it never shows more than one
                    // selected tag. Unchecking hides it and clears videoTag, so no tag is sent.
                    mLayoutTagContainer.removeAllViews();
                    if (flowItem.isChecked()) {
                        mLayoutTagContainer.setVisibility(View.VISIBLE);

                        RespVideoTag.VedioTagListEntity entity = (RespVideoTag.VedioTagListEntity) view.getTag();
                        TextView child = createTagView(entity.tagColor, entity.tagContent);
                        mLayoutTagContainer.addView(child);
                        publishEntity.videoTag = entity.tagId;
                    } else {
                        mLayoutTagContainer.setVisibility(View.GONE);
                        publishEntity.videoTag = null;
                    }
                    return true;
                }
            });
        }
    }

    @NonNull
    private TextView createTagView(int tagColor, String tagContent) {
        TextView textView = new TextView(context);
        textView.setBackground(DensityUtil.getTagBackground(context, tagColor));
        textView.setTextColor(DensityUtil.getTagTextColor(tagColor));
        textView.setText("#" + tagContent + "#");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The vertical padding is half the horizontal padding, using integer division. For
        // example, a 10 dp value of 30 px gives 15 px top and bottom.
        int paddingH = DensityUtil.dip2px(context, 10);
        textView.setPadding(paddingH, paddingH / 2, paddingH, paddingH / 2);
        return textView;
    }

    /**
     * Asks for camera, storage read/write and audio recording together. It is called from initData
     * only when checkPermissions reports that one of them is missing. The request runs on the io
     * scheduler and the result arrives on the main thread.
     */
    private void requestPermissions() {
        PermissionRequester
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO
                )
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // The granted flag is passed to onPermissionResult, whose body is empty,
                        // so the result changes nothing on this screen.
                        onPermissionResult(granted);
                    }

                    public void onPermissionResult(Boolean success) {
                    }
                });
    }
}
