/*
 * Screen where a user who qualifies joins an invite campaign by filling six photo-or-video slots
 * and submitting them at most once a day. initView and initData set up the title bar, a
 * three-column grid of six empty slots and a tappable apply link. imageTypes is the one list
 * shared by the adapter, the picker result handler, the delete handler and the presenter. Tapping
 * an empty slot opens the picker with request code 2002 plus the slot index, and onActivityResult
 * writes the choice back into that slot. Submitting checks the slots, enforces the daily limit
 * through a per-user preference, marks the pending slots and hands the list to
 * InviteSharePresenter, whose callbacks redraw rows and close the screen on success.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.model.InviteImageType;
import com.elnedex.yuebaobao.presenter.InviteSharePresenter;
import com.elnedex.yuebaobao.presenter.contract.UploadView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter2;
import com.elnedex.yuebaobao.ui.adapter.InviteShareAdapter;
import com.elnedex.yuebaobao.ui.view.ProtocolClickSpan;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

public class InviteShareActivity extends BaseActivity implements UploadView, InviteShareAdapter.OnItemDeleteListener, BaseRecyclerAdapter2.OnItemClickListener {

    /**
     * These fields stay null until ButterKnife.bind runs in initView.
     */
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.btn_join)
    Button mBtnJoin;
    @Bind(R.id.iv_upload_desc)
    ImageView mIvUploadDesc;
    @Bind(R.id.rv)
    RecyclerView mRv;
    @Bind(R.id.rl_invite_background)
    RelativeLayout mRlInviterBackground;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.rl_upload_data)
    RelativeLayout mRlUploadData;
    @Bind(R.id.sc_view)
    ScrollView mScView;
    @Bind(R.id.iv_apply_baby)
    ImageView mIvApplyBaby;
    @Bind(R.id.tv_apply_desc_a)
    TextView mTvApplyDescA;
    @Bind(R.id.ll_invite_top_a)
    LinearLayout mLlInviteTopA;
    @Bind(R.id.iv_invite_top_c)
    ImageView mIvInviteTopC;


    /**
     * 待上传的6个照片或视频位置
     */
    private List<InviteImageType> imageTypes = new ArrayList<>();
    /**
     * Built in initData over imageTypes itself, so a change to a slot object only shows after
     * notifyItemChanged is called for that index.
     */
    private InviteShareAdapter adapter;
    /**
     * Created and attached in initView. submitImages starts uploads through it, and markUploading
     * sets its uploadCount.
     */
    private InviteSharePresenter presenter;
    /**
     * Scoped to the current user id, so the last upload date is kept separately for each account.
     */
    private PreferenceHelper preferenceHelper;


    /**
     * Views are not bound here. initView calls ButterKnife.bind, which needs this layout to be set
     * first.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_invite_share);

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {

            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finishActivity();
            }
        });
        // Three columns lay the six slots out as two rows.
        GridLayoutManager manager = new GridLayoutManager(mContext, 3);

        mRv.setLayoutManager(manager);

        presenter = new InviteSharePresenter();
        presenter.attachView(this);
        preferenceHelper = PreferenceHelper.getInstance(mContext, UserSession.getUserId());
    }

    @Override
    protected void initData() {

        // Creates exactly six slots, each starting with imageType 0, which is neither a photo nor
        // a video. Indexes 0 to 5 match request codes 2002 to 2007 in onActivityResult.
        for (int i = 0; i < 6; i++) {
            InviteImageType inviteImageType = new InviteImageType();
            inviteImageType.imageType = 0;
            imageTypes.add(inviteImageType);
        }

        adapter = new InviteShareAdapter(mContext, imageTypes);
        mRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemDeleteListener(this);

        SpannableString applyDesc = new SpannableString("如果你现在还不是宝宝，但也向上首页怎么办？炒鸡简单，来来来，点开\"我\"-\"成为宝宝\"，申请一个就可以啦～申请成功后就赶快来参加海选吧～申请成为宝宝");
        // The span's start offset, length minus 6, only lines up because the link phrase is six
        // characters long. Editing either string means keeping the two in step.
        ProtocolClickSpan clickSpan = new ProtocolClickSpan("申请成为宝宝", getResources().getColor(R.color.invite_apply_baby_t));
        clickSpan.setContext(mContext);
        // 只给末尾的“申请成为宝宝”加点击
        applyDesc.setSpan(clickSpan, applyDesc.length() - 6, applyDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the text view does not pass taps on to clickable spans, so
        // the link would not respond.
        mTvApplyDescA.setMovementMethod(LinkMovementMethod.getInstance());
        mTvApplyDescA.setText(applyDesc);
    }

    @OnClick({R.id.btn_join, R.id.btn_confirm})
    public void onUpload(View view) {
        switch (view.getId()) {
            case R.id.btn_join:
                joinApply();
                break;
            case R.id.btn_confirm:
                submitImages();
                break;
        }
    }

    /**
     * 加入
     */
    private void joinApply() {
        // Only users whose isService is exactly the string "1" can join. For them the upload area
        // replaces the join button. Any other value, including null, shows a dialog whose second
        // button opens the become-baby screen.
        if (TextUtils.equals(UserSession.getUserInfo().isService, "1")) {
            mRlUploadData.setVisibility(View.VISIBLE);
            mBtnJoin.setVisibility(View.GONE);
            // The scroll is posted so that it runs after the newly visible upload area has been
            // laid out. Scrolling immediately would stop at the old bottom.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mScView.fullScroll(ScrollView.FOCUS_DOWN);

                }
            });
        } else {
            DialogUtils.createDialog(mContext, "身份不符合要求呦~", "亲爱的你现在还不是宝宝哟,如果也想参加,先去展示一下自己的特长再来吧~", "放弃机会", "成为宝宝", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Navigator.toBecomeBaby(mContext);
                }
            }).show();
        }
    }

    /**
     * Main-thread handler, used only to post the scroll in joinApply.
     */
    Handler handler = new Handler();

    /**
     * 提交
     */
    private void submitImages() {
        EventTracker.onEvent(mContext, "Index_PopupVideo_SubmitInformation_Resubmit");
        // Counts the slots that hold a path, have type 1 or 2, and whose uploadStatus is not 5.
        // uploadPhoto becomes true only if at least one of those slots is a photo. Example: one
        // pending video plus one photo already at status 5 gives uploadNum 1 but uploadPhoto
        // false, so the photo-required toast is shown.
        boolean uploadPhoto = false;
        int uploadNum = 0;
        for (InviteImageType imageType : imageTypes) {
            if (!TextUtils.isEmpty(imageType.imagePath) && (imageType.imageType == 1 || imageType.imageType == 2)) {
                if (imageType.uploadStatus != 5) {
                    if (imageType.imageType == 1) uploadPhoto = true;
                    uploadNum++;
                }
            }
        }
        if (!uploadPhoto) {
            ToastUtils.show("请至少上传一张照片");
        } else if (uploadNum > 0) {
            DialogUtils.createConfirmDialog(mContext, "每日只可上传一次呦，是否选择了你最美的照片和视频提交呢？", "是", "否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // The date written here is compared as a string with DateUtils.getCurrentDate
                    // on the next attempt. It is stored as soon as the upload starts, so an upload
                    // that later fails still uses up that day.
                    String lastUploadDate = preferenceHelper.getString("recommend_upload_time", "");
                    String date = DateUtils.getCurrentDate();
                    if (!TextUtils.equals(date, lastUploadDate)) {
                        // The button is disabled before uploading so a second tap cannot start a
                        // parallel upload. onUploadResult enables it again whatever the result.
                        mBtnConfirm.setEnabled(false);
                        // markUploading runs before presenter.upload so the adapter already shows
                        // the pending state and the presenter's uploadCount is set before the
                        // upload starts.
                        markUploading();
                        presenter.upload(imageTypes);
                        preferenceHelper.putString("recommend_upload_time", date);
                    } else {
                        ToastUtils.show("每日仅可提交一次，明天再来吧");
                    }

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }).show();
        } else {
            ToastUtils.show("请先选择照片或视频");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2002:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2007:
                int position = requestCode - 2002;
                if (resultCode == RESULT_OK) {
                    // Only the first selected item is used, matching the single-item picker. An
                    // empty or absent list leaves the slot unchanged.
                    ArrayList<Image> resultList = data.getParcelableArrayListExtra("select_result");
                    if (!CollectionUtils.isEmpty(resultList)) {
                        Image image = resultList.get(0);
                        if (image.isVideo) {
                            // A video's length is read by creating a MediaPlayer. If creation
                            // fails, duration stays 0 and the video is accepted. A duration of
                            // 16000 ms or more is rejected with a toast, and the slot keeps its
                            // previous content.
                            MediaPlayer mediaPlayer = null;
                            try {
                                mediaPlayer = MediaPlayer.create(this, Uri.fromFile(new File(image.path)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            long duration = 0L;
                            //去获取视频的时长
                            if (mediaPlayer != null)
                                duration = mediaPlayer.getDuration();
                            if (duration >= 16000L) {
                                ToastUtils.show("视频长度不能超过15秒");
                                return;
                            }
                        }
                        InviteImageType imageType = imageTypes.get(position);
                        // Type 2 marks a video and type 1 a photo. submitImages, onItemClick and
                        // markUploading all test for exactly these two values.
                        imageType.imageType = image.isVideo ? 2 : 1;
                        imageType.imagePath = image.path;
                        adapter.notifyItemChanged(position);
                    }
                }
                break;
        }
    }

    /**
     * Opens the picker for the slot at position, with request code position + 2002. Without
     * read-storage permission it asks first and opens the picker only once permission is granted.
     */
    private void pickImage(int position) {
        if (hasPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})) {
            // The picker allows one item of any media type and shows the camera. position + 2002
            // is the only link back to the slot, so onActivityResult must use the same offset.
            me.nereo.multi_image_selector.MultiImageSelector selector = me.nereo.multi_image_selector.MultiImageSelector.create();
            selector.showCamera(true);
            selector.mediaType(me.nereo.multi_image_selector.MultiImageSelector.MediaType.ALL);
            selector.count(1);
            selector.single();
            selector.start(mContext, position + 2002);
        } else {
            // The permission request is subscribed on the io scheduler and its result is delivered
            // on the main thread, where the picker is started.
            PermissionRequester.request(new String[]{"android.permission.READ_EXTERNAL_STORAGE"})
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object isGranted) {
                            if ((boolean) isGranted) {
                                me.nereo.multi_image_selector.MultiImageSelector selector = me.nereo.multi_image_selector.MultiImageSelector.create();
                                selector.showCamera(true);
                                selector.mediaType(me.nereo.multi_image_selector.MultiImageSelector.MediaType.ALL);
                                selector.count(1);
                                selector.single();
                                selector.start(mContext, position + 2002);
                            } else {
                                ToastUtils.show("请在设置中开启读取相册权限");
                            }
                        }
                    });
        }
    }

    @Override
    public void onItemClick(View view, int position, int viewType) {
        // 是否已经选择了照片或视频
        InviteImageType inviteImageType = imageTypes.get(position);
        if (TextUtils.isEmpty(inviteImageType.imagePath) || (inviteImageType.imageType != 1 && inviteImageType.imageType != 2)) {
            pickImage(position);
        } else {
            EventTracker.onEvent(mContext, "Index_PopupVideo_SubmitInformation_Submit");
            if (inviteImageType.imageType == 1) {
                ArrayList<String> photos = new ArrayList<>();
                photos.add(inviteImageType.imagePath);
                Navigator.toPhotoPreview(mContext, photos, false);
            } else {
                Navigator.toVideoPlay(mContext, inviteImageType.imagePath);
            }
        }
    }

    @Override
    public void onItemDelete(InviteImageType item) {
        if (item.uploadStatus == 3
                || item.uploadStatus == 4) {
            ToastUtils.show("文件上传中，请勿操作");
        } else {
            int indexOf = imageTypes.indexOf(item);
            item.imageType = 0;
            item.imagePath = "";
            adapter.notifyItemChanged(indexOf);
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public Context getContext() {
        return null;
    }

    @Override
    public void onUploadResult(Object result) {
        if (result != null) {
            ToastUtils.show("上传成功");
            finishActivity();
        }
        mBtnConfirm.setEnabled(true);
    }

    @Override
    public void refreshItemAt(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void refreshItemAtPosition(int position) {
        adapter.notifyItemChanged(position);

    }

    @Override
    public void updateItemAt(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * 提交一次标记正在提交
     */
    public void markUploading() {
        int uploadNum = 0;
        for (InviteImageType imageType : imageTypes) {
            if (!TextUtils.isEmpty(imageType.imagePath) && (imageType.imageType == 1 || imageType.imageType == 2)) {
                if (imageType.uploadStatus != 5) {
                    imageType.uploadStatus = 3;
                    uploadNum++;
                }
            }
        }
        if (uploadNum > 0) {
            adapter.notifyDataSetChanged();
            presenter.uploadCount = uploadNum;
        } else {
            ToastUtils.show("请先选择照片或视频");
        }
    }

}
