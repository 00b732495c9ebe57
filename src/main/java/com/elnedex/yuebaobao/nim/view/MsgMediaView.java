/*
 * An inline chat panel for picking and sending recent photos and videos. It inflates its body from
 * a ViewStub the first time it is made visible, and loads up to 30 recent images and 30 recent
 * videos from the MediaStore into one list, newest first. A horizontal RecyclerView shows that
 * list. Items the user selects are sent as NIM image or video messages through the SessionContext
 * set with setContainer. Camera, video capture and the multi-image gallery are started on the
 * container's activity. Their results reach this view only when that activity forwards them to
 * onActivityResult.
 */
package com.elnedex.yuebaobao.nim.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.nim.common.util.file.FileStore;
import com.elnedex.yuebaobao.nim.common.util.file.FileUtil;
import com.elnedex.yuebaobao.nim.common.util.storage.StorageType;
import com.elnedex.yuebaobao.nim.common.util.storage.StorageUtil;
import com.elnedex.yuebaobao.nim.common.util.string.FileKeyUtil;
import com.elnedex.yuebaobao.nim.common.util.string.StringUtil;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.nim.session.activity.CaptureVideoActivity;
import com.elnedex.yuebaobao.nim.session.module.SessionContext;
import com.elnedex.yuebaobao.nim.view.adapter.MsgImageAdapter;
import com.elnedex.yuebaobao.ui.adapter.BaseRecyclerAdapter2;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.widget.dialog.ListDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.OnDialogItemClickListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

/**
 * Desc: 图片
 */
public class MsgMediaView extends LinearLayout implements View.OnClickListener, BaseRecyclerAdapter2.OnItemClickListener {
    /**
     * This is the same list object passed to MsgImageAdapter, so getRecentPhoto's clear and add
     * calls change what the adapter shows once it is notified.
     */
    private List<Image> mediaList = new ArrayList<>();
    /**
     * Stays null until setupViews runs on the first VISIBLE call.
     */
    private MsgImageAdapter imageAdapter;

    private int mediaType = 1;

    /**
     * Null until the stub is inflated. Being non-null also marks that setupViews has already run.
     */
    private ViewHolder viewHolder = null;

    @Bind(R.id.view_stub)
    ViewStub mViewStub;

    /**
     * Holds the widgets of the layout inflated from mViewStub. The views do not exist until that
     * inflation, so the class cannot bind them directly.
     */
    protected class ViewHolder {
        @Bind(R.id.tv_original_image)
        ImageTextView mTvOriginalImage;
        @Bind(R.id.tv_send_image)
        TextView mTvSendImage;
        @Bind(R.id.layout_bottom)
        RelativeLayout mLayoutBottom;
        @Bind(R.id.iv_msg_media_camera)
        ImageView mIvMsgMediaCamera;
        @Bind(R.id.iv_msg_media_gallery)
        ImageView mIvMsgMediaGallery;
        @Bind(R.id.rv)
        RecyclerView mRv;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Supplies the activity, account, session type and message proxy. It must be set before the
     * camera, gallery or send paths run, because each of them dereferences it.
     */
    private SessionContext container;
    /**
     * Queries read columns by index. 0 is the file path, 1 the display name, 2 the date added
     * (used for sorting), 3 the MIME type and 4 the size.
     */
    final private String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media._ID
    };

    /**
     * The first five entries follow the same index order as IMAGE_PROJECTION, so the video loops
     * use the same indices.
     */
    final private String[] VIDEO_PROJECTION = {
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.MINI_THUMB_MAGIC,
            MediaStore.Video.Media.ALBUM,
            MediaStore.Video.Media.DURATION,
    };

    public MsgMediaView(Context context) {
        super(context);
        initView();
    }

    public MsgMediaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MsgMediaView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only the outer layout and mViewStub exist after this call. The panel body is deferred to
     * setVisibility.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_msg_media, this);
        ButterKnife.bind(this);
    }

    /**
     * Requires viewHolder to be set. It wires the list, the adapter and the click handlers, then
     * loads media into mediaList.
     */
    private void setupViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        viewHolder.mRv.setLayoutManager(layoutManager);
        viewHolder.mRv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(rect, view, parent, state);
                // Gives every item, including the first, a left gap of half the base margin.
                rect.left = getResources().getDimensionPixelSize(R.dimen.view_base_margin_half);
            }
        });
        imageAdapter = new MsgImageAdapter(getContext(), mediaList);
        viewHolder.mRv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(this);
        viewHolder.mTvOriginalImage.setOnClickListener(this);
        viewHolder.mTvSendImage.setOnClickListener(this);
        viewHolder.mIvMsgMediaCamera.setOnClickListener(this);
        viewHolder.mIvMsgMediaGallery.setOnClickListener(this);
        // Selection is capped at 9 items, matching the gallery selector's count of 9.
        imageAdapter.setMaxCount(9);
        getRecentPhoto();
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setContainer(SessionContext container) {
        this.container = container;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {

            // A ViewStub can be inflated only once, so this guard ensures inflation and setup
            // happen on the first VISIBLE call only.
            if (viewHolder == null) {
                View view = mViewStub.inflate();
                viewHolder = new ViewHolder(view);
                setupViews();
            }

            // When the list is empty, for example because no media matched, the MediaStore is
            // queried again. Otherwise the existing list is only redrawn.
            if (imageAdapter == null || mediaList.isEmpty()) {
                getRecentPhoto();
                imageAdapter.notifyDataSetChanged();
            } else {
                imageAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Flips the openGallery flag and swaps the button icon between its normal and pressed
            // images.
            case R.id.tv_original_image:
                if (openGallery) {
                    viewHolder.mTvOriginalImage.setImage(R.mipmap.icon_original_image_normal);
                    openGallery = false;
                } else {
                    viewHolder.mTvOriginalImage.setImage(R.mipmap.icon_original_image_pressed);
                    openGallery = true;
                }
                break;
            case R.id.tv_send_image:
                // Items go out in selection order, each to sendVideo or sendImage according to isVideo.
                // The selection is cleared only after every item is handed off. With nothing
                // selected, only a toast appears.
                ArrayList<Image> selectedImages = imageAdapter.getSelectedImages();
                if (selectedImages.isEmpty()) {
                    ToastUtils.show("请选择图片");
                } else {

                    for(Image image : selectedImages) {
                        if(image.isVideo) {
                            sendVideo(image.path);
                        } else {
                            sendImage(new File(image.path));
                        }
                    }

                    imageAdapter.clearSelection();
                }

                break;
            case R.id.iv_msg_media_gallery:
                openGallery();
                break;
            case R.id.iv_msg_media_camera:
                showPickDialog();
                break;
        }
    }

    /**
     * Position 0 takes a photo and position 1 records a video. Any other position does nothing.
     */
    private void showPickDialog() {
        ListDialog listDialog = new ListDialog();
        listDialog.setItems(new String[]{"拍照", "拍摄视频"});
        listDialog.setOnItemClickListener(new OnDialogItemClickListener<Integer>() {
            @Override
            public void onClick(Integer position) {
                switch (position) {
                    case 0:
                        takePhoto();
                        break;
                    case 1:
                        recordVideo();
                        break;
                }
            }
        });
        listDialog.show(container.activity.getSupportFragmentManager(), "camera");
    }

    /**
     * Rebuilds mediaList from the MediaStore. It adds images first, then videos with their
     * durations, then sorts the merged list by date added, newest first. The result holds at most
     * 60 entries.
     */
    private void getRecentPhoto() {
        // The limit is appended to the sort-order string, so each query returns at most 30 rows,
        // newest first. The MIME values are bound from the selection arguments.
        Cursor imageCursor = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                IMAGE_PROJECTION[4] + ">0 AND " + IMAGE_PROJECTION[3] + "=? OR " + IMAGE_PROJECTION[3] + "=? ",
                new String[]{"image/jpeg", "image/jpg"}, IMAGE_PROJECTION[2] + " DESC LIMIT 30");

        Cursor videoCursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION,
                VIDEO_PROJECTION[4] + ">0 AND " + VIDEO_PROJECTION[3] + "=? OR " + VIDEO_PROJECTION[3] + "=? ",
                new String[]{"video/mp4"}, VIDEO_PROJECTION[2] + " DESC LIMIT 30 ");
        try {
            if (imageCursor != null) {
                // The list is cleared only when the image query returned a cursor. With a null
                // image cursor, videos are added to the old contents.
                mediaList.clear();
                if (imageCursor.moveToFirst()) {
                    do {
                        String path = imageCursor.getString(imageCursor.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String name = imageCursor.getString(imageCursor.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        long dateTime = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                        long size = imageCursor.getLong(imageCursor.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                        // Rows are skipped when the file is gone from disk or has no display name,
                        // because the MediaStore can list entries whose files were deleted.
                        if (isFileExists(path) && !TextUtils.isEmpty(name)) {
                            Image image = new Image(path, name, dateTime, size);
                            mediaList.add(image);
                        }
                    } while (imageCursor.moveToNext());
                }
            }

            if(videoCursor != null && videoCursor.moveToFirst()) {
                do {
                    String path = videoCursor.getString(videoCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                    String name = videoCursor.getString(videoCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                    long dateTime = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));
                    long size = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[4]));
                    if (isFileExists(path) && !TextUtils.isEmpty(name)) {
                        Image image = new Image(path, name, dateTime, size, true);
                        File videoFile = new File(path);

                        // The duration comes from a short-lived MediaPlayer, in milliseconds. It
                        // is 0 when no player could be created, and the player is released right
                        // after.
                        MediaPlayer player = createPlayer(videoFile);
                        long duration = player == null ? 0 : player.getDuration();
                        if (player != null) {
                            player.release();
                        }
                        image.duration = duration;
                        mediaList.add(image);
                    }
                } while (videoCursor.moveToNext());
            }

            // 排序
            Collections.sort(mediaList, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    return compareByDateDesc((Image) o1, (Image) o2);
                }

                public int compareByDateDesc(Image p1, Image p2) {
                    // Descending by time: the larger value comes first, e.g. 200 sorts before 100.
                    return p1.time > p2.time ? -1 : 1;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Both cursors are closed here on every path, including after an exception.
            if (imageCursor != null) {
                imageCursor.close();
            }

            if (videoCursor != null) {
                videoCursor.close();
            }
        }

    }

    /**
     * Replaces mediaList with all matching videos, newest first, with no row limit. On an
     * exception it returns with the list as far as it was filled, and the cursor is still closed
     * by the finally block.
     */
    private void getRecentVideo() {
        Cursor videoCursor = getContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_PROJECTION,
                VIDEO_PROJECTION[4] + ">0 AND " + VIDEO_PROJECTION[3] + "=? OR " + VIDEO_PROJECTION[3] + "=? ",
                new String[]{"video/mp4"}, VIDEO_PROJECTION[2] + " DESC");
        if (videoCursor != null) {
            try {
                mediaList.clear();
                videoCursor.moveToFirst();
                do {
                    String path = videoCursor.getString(videoCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[0]));
                    String name = videoCursor.getString(videoCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[1]));
                    long dateTime = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[2]));
                    long size = videoCursor.getLong(videoCursor.getColumnIndexOrThrow(VIDEO_PROJECTION[4]));
                    if (isFileExists(path) && !TextUtils.isEmpty(name)) {
                        Image image = new Image(path, name, dateTime, size, true);
                        File videoFile = new File(path);

                        MediaPlayer player = createPlayer(videoFile);
                        long duration = player == null ? 0 : player.getDuration();
                        image.duration = duration;
                        mediaList.add(image);
                    }
                } while (videoCursor.moveToNext());
            } catch (Exception e) {
                return;
            } finally {
                if (videoCursor != null) {
                    videoCursor.close();
                }
            }
        }
    }

    /**
     * An empty or null path counts as missing, without touching the file system.
     */
    private boolean isFileExists(String imagePath) {
        return !TextUtils.isEmpty(imagePath) ? new File(imagePath).exists() : false;
    }

    /**
     * A tap toggles the item's selection in the adapter and redraws only that row. The 9-item cap
     * set in setupViews applies to this toggle.
     */
    @Override
    public void onItemClick(View view, int position, int viewId) {
        Image data = (Image) imageAdapter.getItem(position);
        imageAdapter.toggleSelect(data);
        imageAdapter.notifyItemChanged(position);
    }

    /**
     * Set by the original-image button. It records only which icon that button currently shows.
     */
    private boolean openGallery;

    /**
     * 打开图库
     */
    private void openGallery() {
        // Both CAMERA and READ_EXTERNAL_STORAGE must be granted before the selector opens. If
        // either is missing, both are requested.
        com.permission.request.PermissionRequester permissionHelper = new com.permission.request.PermissionRequester(container.activity);
        boolean hasCameraPermission = permissionHelper.isGranted(Manifest.permission.CAMERA);
        boolean hasSDCardPermission = permissionHelper.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);

        if (hasSDCardPermission && hasCameraPermission) {
            // Opens the selector for images and videos, without a camera tile, allowing up to 9
            // picks. The result returns to the activity under request code toRequestCode(4).
            me.nereo.multi_image_selector.MultiImageSelector selector = me.nereo.multi_image_selector.MultiImageSelector.create();
            selector.mediaType(me.nereo.multi_image_selector.MultiImageSelector.MediaType.ALL);
            selector.showCamera(false);
            selector.count(9);
            // 跳转
            selector.start(container.activity, toRequestCode(4));
        } else {
            // The request runs on the io scheduler and its result is handled on the main thread,
            // because the handler starts an activity or shows a toast.
            permissionHelper.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.functions.Action1() {
                        @Override
                        public void call(Object o) {
                            handlePermissionResult((Boolean) o);
                        }

                        private void handlePermissionResult(Boolean granted) {
                            // The granted branch repeats the same selector setup as the direct
                            // path above. A denial only shows a toast asking the user to enable
                            // the permission in settings.
                            if (granted) {
                                me.nereo.multi_image_selector.MultiImageSelector selector = me.nereo.multi_image_selector.MultiImageSelector.create();
                                selector.mediaType(me.nereo.multi_image_selector.MultiImageSelector.MediaType.ALL);
                                selector.showCamera(false);
                                selector.count(9);
                                // 跳转
                                selector.start(container.activity, toRequestCode(4));
                            } else {
                                ToastUtils.show("请在设置中开启照片权限");
                            }
                        }
                    });

        }
    }

    /**
     * Returns the code unchanged here. onActivityResult matches the literal 4, so an override that
     * changes the value would stop gallery results from reaching the gallery branch.
     */
    protected int toRequestCode(int requestCode) {
        return requestCode;
    }

    // 拍照
    private void takePhoto() {
        // The target file is kept in a field because the camera result for code 100 carries no
        // path. If creating it throws, the exception is printed, the field is cleared and the
        // camera is not opened.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            cameraImageFile = me.nereo.multi_image_selector.utils.FileUtils.createTmpFile(container.activity);
        } catch (IOException e) {
            e.printStackTrace();
            cameraImageFile = null;
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(container.activity, "com.elnedex.yuebaobao.provider", cameraImageFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraImageFile));
        }
        // The photo is written to cameraImageFile, and onActivityResult sends that file when code
        // 100 returns RESULT_OK.
        container.activity.startActivityForResult(intent, 100);
    }

    /**
     * Set by takePhoto and read when the camera result arrives.
     */
    private File cameraImageFile;

    // 录制视频
    protected void recordVideo() {
        // Nothing happens unless video storage is writable. The recording target is a uniquely
        // named .mp4 file in temp storage.
        if (StorageUtil.canWrite(container.activity, StorageType.TYPE_VIDEO, true)) {
            videoPath = StorageUtil.getWritePath(container.activity,
                    StringUtil.generateUniqueName() + ".mp4", StorageType.TYPE_TEMP);
            videoFile = new File(videoPath);
            // videoPath and videoFile are kept in fields so that onVideoCaptured, run for request
            // code 1, can find the recorded file.
            CaptureVideoActivity.start(container.activity, videoPath, 1);
        }
    }

    /**
     * Dispatches by request code. 100 is the camera photo, 4 the gallery selection, 1 the recorded
     * video and 2 a single video choice. Codes 100 and 4 act only on RESULT_OK, while 1 and 2 are
     * handled for any result code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100://相机
                if (resultCode == Activity.RESULT_OK) {
                    sendImage(cameraImageFile);
                }
                break;
            case 4://相册
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<Image> list = new ArrayList<>();
                    // Each picked item is sent by its isVideo flag, the same as the panel's send
                    // button.
                    List<Image> images = data.getParcelableArrayListExtra("select_result");
                    if(!CollectionUtils.isEmpty(images)) {
                        for(Image image : images) {
                            if(image.isVideo) {
                                sendVideo(image.path);
                            } else {
                                sendImage(new File(image.path));
                            }
                        }
                    }
                }
                break;
            case 1://发送视频
                onVideoCaptured(data);
                break;
            case 2:
                handleGalleryResult(data);
                break;
        }
    }

    /**
     * Sends only the first selected item, and sends it as a video. A null intent or an empty
     * selection does nothing.
     */
    public void handleGalleryResult(Intent data) {
        if (data != null) {
            List<Image> images = data.getParcelableArrayListExtra("select_result");
            if(!CollectionUtils.isEmpty(images)) {
                sendVideo(images.get(0).path);
            }
        }
    }

    /**
     * The source file is copied, not moved, into video storage. The copy is named by the key of
     * the source path plus the source extension. A failed check or a copy result of -1 stops the
     * send.
     */
    private void sendVideo(String videoPath) {
        if (StringUtil.isEmpty(videoPath)) {
            return;
        }

        // check size and format
        if (!isValidVideo(videoPath)) {
            return;
        }
        // For example, a source ending in ".mp4" becomes the key followed by ".mp4" in video
        // storage.
        String displayName = FileKeyUtil.getKey(videoPath);
        String targetPath = StorageUtil.getFilePath(displayName + "." + FileUtil.getExtension(videoPath),
                StorageType.TYPE_VIDEO);
        if (FileStore.copy(videoPath, targetPath) != -1) {
            sendVideoMessage(new File(targetPath), displayName);
        }
    }

    private String videoPath;
    private File videoFile;

    /**
     * Does nothing unless recordVideo has set a path and the file exists. An empty recording
     * (length 0) is deleted rather than sent.
     */
    public void onVideoCaptured(Intent data) {
        if (videoFile == null || !videoFile.exists() || TextUtils.isEmpty(videoPath)) {
            return;
        }
        if (videoFile == null) {
            videoFile = new File(videoPath);
        }
        if (videoFile.length() <= 0) {
            videoFile.delete();
        } else {
            // The recording is moved out of temp storage into video storage under its key plus
            // ".mp4", and is sent only if the move succeeds.
            String path = videoFile.getPath();
            String displayName = FileKeyUtil.getKey(path);
            String targetPath = StorageUtil.getFilePath(displayName + ".mp4",
                    StorageType.TYPE_VIDEO);
            if (FileStore.move(path, targetPath)) {
                sendVideoMessage(new File(targetPath), displayName);
            }
        }
    }

    // 用于读取视频时长和尺寸
    private MediaPlayer createPlayer(File videoFile) {
        // Returns null when the player cannot be created, and a thrown exception also yields null.
        // Callers must release a non-null player.
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = MediaPlayer.create(container.activity, Uri.fromFile(videoFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaPlayer;
    }

    /**
     * 发送视频消息
     *
     * @param videoFile   video file
     * @param displayName video display name
     */
    public void sendVideoMessage(final File videoFile, String displayName) {
        // Duration, height and width come from one player, which is released before sending. When
        // the player cannot be created, all three values are sent as 0.
        MediaPlayer mp = createPlayer(videoFile);
        long duration = mp == null ? 0 : mp.getDuration();
        final int height = mp == null ? 0 : mp.getVideoHeight();
        final int width = mp == null ? 0 : mp.getVideoWidth();
        if (mp != null) {
            mp.release();
        }
        // The message goes to the container's account and session type, and the container's proxy
        // sends it.
        IMMessage message = MessageBuilder.createVideoMessage(container.account, container.sessionType, videoFile, duration, width, height, displayName);
        container.proxy.sendMessage(message);
    }

    private void sendImage(File imageFile) {
        // The file's own name is used as the display name of the image message.
        IMMessage message = MessageBuilder.createImageMessage(container.account, container.sessionType, imageFile, imageFile.getName());
        container.proxy.sendMessage(message);
    }

    /**
     * Rejects a missing file, a file over 10 × 1024 × 1024 = 10,485,760 bytes, and a format
     * StorageUtil does not accept. The last two rejections show a toast first, so an 11 MB file
     * stops at the size check.
     */
    private boolean isValidVideo(String path) {
        if (!FileStore.exists(path)) {
            return false;
        }

        // check size
        if (new File(path).length() > 10 * 1024 * 1024) {
            ToastUtils.showRes(R.string.im_choose_video_file_size_too_large);
            return false;
        }

        // check format
        if (!StorageUtil.isValidVideoFile(path)) {
            ToastUtils.showRes(R.string.im_choose_video);
            return false;
        }

        return true;
    }

}
