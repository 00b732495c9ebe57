/*
 * Shows a share card for one recommended user, described by a ShareMoreEntity: a profile image, a
 * nickname, today's day and month, and video-only controls. bindShareEntity may be called before
 * or after the view exists. It stores the entity in a field and as JSON in the arguments, and
 * onViewCreated binds whatever was stored, so the card is filled in either order and after
 * recreation. Taps open the user's detail page or the video player. Save either downloads the
 * video into the download directory or captures the card with a QR overlay into the album. Share
 * captures the card once and hands the file to a dialog that routes it to the WeChat, Weibo or QQ
 * helpers. The back button dismisses the parent dialog fragment.
 */
package com.elnedex.yuebaobao.ui.fragment.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import okhttp3.ResponseBody;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.net.api.ApiService;
import com.elnedex.yuebaobao.net.bean.resp.RespRecommendConfig;
import com.elnedex.yuebaobao.net.util.JsonUtils;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.util.BitmapUtil;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.FileUtils;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import rx.functions.Func1;
import rx.Subscriber;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 分享 推荐宝宝
 */
public class RecommendBaobaoFragment extends BaseFragment2 {
    /**
     * Injected by ButterKnife in createView and nulled again in onDestroyView; mTvDay being null
     * is how bindShareEntity tells that no view exists yet.
     */
    @Bind(R.id.iv_recommend_baobao)
    ImageView mIvRecommendBaobao;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_day)
    TextView mTvDay;
    @Bind(R.id.tv_date_bottom)
    TextView mTvDateBottom;
    @Bind(R.id.tv_save)
    LinearLayout mTvSave;
    @Bind(R.id.tv_share)
    LinearLayout mTvShare;
    @Bind(R.id.tv_make_order)
    LinearLayout mTvMakeOrder;
    @Bind(R.id.iv_recommend_baobao_cover)
    ImageView mIvRecommendBaobaoCover;
    @Bind(R.id.iv_video_play)
    ImageView mIvVideoPlay;
    @Bind(R.id.layout_recommend_image)
    RatioRelativeLayout mLayoutRecommendImage;
    @Bind(R.id.layout_image_layer)
    RelativeLayout mLayoutImageLayer;
    @Bind(R.id.rl_normal_image)
    RelativeLayout mRlNormalImage;
    @Bind(R.id.iv_default_image)
    ImageView mIvDefaultImage;
    /**
     * Each share helper is created and initialised on the first matching share choice, then reused
     * for later shares from this fragment.
     */
    private ShareToWechat wechatShare;
    /**
     * Holds the last captured card image; share reuses it instead of capturing again, and an image
     * save also refreshes it.
     */
    private File shareImage;
    private ShareToWeibo weiboShare;
    private ShareToTencent tencentShare;
    /**
     * This is kept even while no view exists, so onViewCreated can bind an entity that was handed
     * in earlier. It is kept in the arguments too, from which a recreated page reads it back.
     */
    private RespRecommendConfig.ShareMoreEntity shareEntity;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_recommend_baobao, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onContentViewCreated(View view) {

    }

    @Override
    protected void setupClickListeners() {
        // The back tap only closes something when this fragment is added and its parent is a
        // still-added AppCompatDialogFragment; in any other setup it does nothing.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RecommendBaobaoFragment.this.isAdded()) {
                    Fragment fragmentParent = RecommendBaobaoFragment.this.getParentFragment();
                    if (fragmentParent != null && fragmentParent instanceof AppCompatDialogFragment) {
                        AppCompatDialogFragment dialogFragment = (AppCompatDialogFragment) fragmentParent;
                        if (dialogFragment.isAdded()) {
                            dialogFragment.dismiss();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read only when the field is empty, so an entity set directly on this
        // instance takes precedence over the saved JSON.
        if (shareEntity == null && getArguments() != null) {
            shareEntity = JsonUtils.fromJson(getArguments().getString("shareEntity"), RespRecommendConfig.ShareMoreEntity.class);
        }
        if (shareEntity != null) {
            bindShareEntity(shareEntity);
        }
    }

    /**
     * 截取可视范围内的图片，加上二维码后保存为分享图片
     */
    private void captureShareImage() {
        // The drawing cache has to be enabled before getDrawingCache returns the layer's rendered
        // bitmap.
        mLayoutImageLayer.setDrawingCacheEnabled(true);
        Bitmap drawImage = mLayoutImageLayer.getDrawingCache();

        Bitmap qrImage = ((BitmapDrawable) getResources().getDrawable(R.mipmap.icon_download_qr)).getBitmap();
        // The QR position is 60dp in from the right and bottom of the capture, and its size is
        // 50dp. At density 3 on a 1080px-wide capture, qrLeft is 1080 - 180 = 900 and qrImgSize is
        // 150.
        int qrLeft = drawImage.getWidth() - DensityUtil.dip2px(getContext(), 60);
        int qrTop = drawImage.getHeight() - DensityUtil.dip2px(getContext(), 60);
        // 设置二维码图片大小
        int qrImgSize = DensityUtil.dip2px(getContext(), 50);


        Bitmap newBitmap = BitmapUtil.mergeBitmap(drawImage, qrImage, qrLeft, qrTop
                , qrImgSize);
        // Disabling the cache destroys the cached bitmap, so this must come after the merged
        // bitmap has been built from it.
        mLayoutImageLayer.setDrawingCacheEnabled(false);
        // The saved file becomes the image used by later shares.
        shareImage = BitmapUtil.saveToAlbum(getContext(), newBitmap);
    }

    /**
     * Safe to call before the view exists: the entity is stored and serialised into fresh
     * arguments first, and the views are only updated when mTvDay is bound.
     */
    public void bindShareEntity(RespRecommendConfig.ShareMoreEntity entity) {
        this.shareEntity = entity;
        Bundle args = new Bundle();
        args.putString("shareEntity", JsonUtils.toJson(entity));
        setArguments(args);
        if (mTvDay != null) {
            // The day of the month is shown as a number and the month as its English abbreviation
            // with a trailing period; the 5th shows "5".
            Calendar calendar = Calendar.getInstance(Locale.CHINA);
            int day = calendar.get(Calendar.DATE);
            String month = new SimpleDateFormat("MMM.", Locale.ENGLISH).format(calendar.getTime());
            mTvDay.setText(String.valueOf(day));
            mTvDateBottom.setText(month);
            ImageLoader.getInstance().displayImage(ImageUrlUtils.getImageUrl(entity.image, ImageSize.SIZE_ORIGINAL), mIvRecommendBaobao,
                    ImageOptions.defaultOptions());
            mTvNickname.setText("美音ID: " + entity.nickName);
            // The cover, play icon and order button are shown or hidden together, depending only
            // on whether the entity has a video value.
            if (BitmapUtil.isNotEmpty(entity.vedio)) {
                mIvRecommendBaobaoCover.setVisibility(View.VISIBLE);
                mIvVideoPlay.setVisibility(View.VISIBLE);
                mTvMakeOrder.setVisibility(View.VISIBLE);
            } else {
                mIvRecommendBaobaoCover.setVisibility(View.GONE);
                mIvVideoPlay.setVisibility(View.GONE);
                mTvMakeOrder.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_recommend_baobao, R.id.iv_video_play, R.id.tv_save, R.id.tv_share, R.id.tv_make_order})
    public void onClick(View view) {
        // The profile image and the order button both open the user's detail page but log
        // different events; the other cases act on the entity, so they do nothing until one is
        // bound.
        switch (view.getId()) {
            case R.id.iv_recommend_baobao:
                if (shareEntity != null) {
                    EventTracker.onEvent(getContext(), "Index_PopupView_Picture_Click");
                    Navigator.toUserDetail(getContext(), shareEntity.userId);
                }
                break;
            case R.id.iv_video_play:
                if (shareEntity != null) {
                    EventTracker.onEvent(getActivity(), "Index_PopupView_Video_Click");
                    Navigator.toVideoPlayer(getContext(), shareEntity.vedio);
                }
                break;
            case R.id.tv_save:
                EventTracker.onEvent(getActivity(), "Index_PopupView_Saved_Click");
                // 保存本地
                if (shareEntity != null && BitmapUtil.isNotEmpty(shareEntity.vedio)) {
                    saveVideo(shareEntity.vedio);
                } else {
                    captureShareImage();
                    ToastUtils.show("已保存至相册");
                }
                break;
            case R.id.tv_share:
                // The share event is only logged for entities that carry a video.
                if (BitmapUtil.isNotEmpty(shareEntity.vedio)) {
                    EventTracker.onEvent(getActivity(), "Index_PopupView_Share_Click");
                }
                // 分享
                if (shareImage == null) {
                    captureShareImage();
                }

                showShareDialog(getChildFragmentManager(), shareImage);
                break;
            case R.id.tv_make_order:
                if (shareEntity != null) {
                    EventTracker.onEvent(getActivity(), "Index_PopupView_Order_Click");
                    Navigator.toUserDetail(getContext(), shareEntity.userId);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // After unbinding, the view fields are null, so bindShareEntity only updates the field and
        // the arguments until a new view is created.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void showShareDialog(FragmentManager fragmentManager, final File shareFile) {
        ShareDialog dialog = new ShareDialog();
        dialog.setShareParams(3, 0, null);
        dialog.show(fragmentManager, "share");
        dialog.setListener(new ShareDialog.ShareListener() {

            @Override
            public void onShare(String platformType) {
                // The WeChat helper is shared by both WeChat choices and initialised with the
                // context, while the Weibo and QQ helpers are initialised with the activity.
                switch (platformType) {
                    case "SHARE_WX_CIRCLE":
                        EventTracker.onEvent(getContext(), "Index_PopupView_Share_Moments");
                        if (wechatShare == null) {
                            wechatShare = ShareToWechat.getInstance();
                            wechatShare.init(getContext());
                        }
                        wechatShare.shareToTimeLineImage(shareFile);
                        break;
                    case "SHARE_WX_FIREND":
                        EventTracker.onEvent(getContext(), "Index_PopupView_Share_WeChat");
                        if (wechatShare == null) {
                            wechatShare = ShareToWechat.getInstance();
                            wechatShare.init(getContext());
                        }
                        wechatShare.shareToSceneSessionImage(shareFile);
                        break;
                    case "SHARE_QQ_ZONE":
                    case "SHARE_WB":
                        EventTracker.onEvent(getContext(), "Index_PopupView_Share_Weibo");
                        if (weiboShare == null) {
                            weiboShare = ShareToWeibo.getInstance();
                            weiboShare.init(getActivity());
                        }
                        weiboShare.share("@示例应用", shareFile);
                        break;
                    case "SHARE_QQ":
                        EventTracker.onEvent(getContext(), "Index_PopupView_Share_QQ");
                        if (tencentShare == null) {
                            tencentShare = ShareToTencent.getInstance();
                            tencentShare.init(getActivity());
                        }
                        // All three callback methods are empty, so the QQ share result is ignored.
                        tencentShare.shareToQQImage(shareFile.getAbsolutePath(), new IUiListener() {
                            @Override
                            public void onComplete(Object o) {

                            }

                            @Override
                            public void onError(UiError uiError) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * The destination file name is the video value itself, and the temp name replaces every "mp4"
     * in it with "temp", so "v/a.mp4" becomes "v/a.temp" in the download directory.
     */
    public void saveVideo(String videoUrl) {
        String fileString = videoUrl;
        String tempFileString = videoUrl.replace("mp4", "temp");
        String downloadDir = FileUtils.getDownloadDir(getContext());
        final File desFile = new File(downloadDir, fileString);
        final File tempFile = new File(downloadDir, tempFileString);
        // If either name resolves outside the download directory, the method returns without a
        // message or download.
        if (!isInsideDir(downloadDir, desFile) || !isInsideDir(downloadDir, tempFile)) {
            return;
        }
        // A non-empty destination file counts as already saved, so no download starts.
        if (desFile.exists() && desFile.length() > 0) {
            ToastUtils.show("视频已保存");
            return;
        } else {
            showLoading();
            String downloadUrl = ImageUrlUtils.getFileUrl(videoUrl);
            // The download and the file write run on the computation scheduler, and the result is
            // delivered on the main thread.
            ApiService.download(downloadUrl)
                    .subscribeOn(rx.schedulers.Schedulers.computation())
                    .map(new Func1<ResponseBody, File>() {
                        public File toFile(ResponseBody res) {
                            // The stream is written to the temp file first and then renamed, so
                            // the destination file only appears once the whole body has been
                            // written.
                            FileUtils.writeStream(tempFile, res.byteStream());
                            if (tempFile.exists() && tempFile.length() > 0) {
                                if (tempFile.renameTo(desFile)) {
                                    return desFile;
                                }
                            }
                            // A null result means the temp file was empty, missing or could not be
                            // renamed; onDownloaded then just hides the loading state.
                            return null;
                        }

                        @Override
                        public File call(ResponseBody body) {
                            return toFile(body);
                        }
                    })
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed download only hides the loading state and shows no message.
                            hideLoading();
                        }

                        @Override
                        public void onNext(File file) {
                            onDownloaded(file);
                        }

                        public void onDownloaded(File file) {
                            // Results that arrive after the fragment has been detached are dropped
                            // before any context is used.
                            if (!isAdded() || getContext() == null) {
                                return;
                            }
                            hideLoading();
                            if (file != null) {
                                ToastUtils.show("视频已保存");
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Uri uriForFile = Uri.fromFile(file);
                                    // The scan broadcast makes the new file visible to gallery
                                    // apps.
                                    getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uriForFile));
                                } else {
                                    getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Canonical paths resolve "..", "." and symlinks before the prefix test. Appending the
     * separator stops "/sd/dl" from matching "/sd/dl2/x". A null dir is treated as an empty path,
     * and any IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, File file) {
        try {
            String base = new File(dir == null ? "" : dir).getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }
}
