/*
 * Shows one zoomable image, whose URL comes from the arguments, and can let the user save it to
 * the gallery. loadData asks the image loader for the original-size URL and keeps the progress bar
 * visible from the start of loading until it completes, fails or is cancelled. A tap on the photo
 * finishes the host activity. When "showSave" is true, a long press opens a one-item dialog, and
 * choosing its item copies the loader's disk-cache file for that URL into the gallery.
 */
package com.elnedex.yuebaobao.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.widget.dialog.ListDialog;
import com.elnedex.yuebaobao.ui.widget.dialog.OnDialogItemClickListener;
import com.elnedex.yuebaobao.util.BitmapUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageShowFragment extends BaseFragment2 {

    @Bind(R.id.iv_show)
    PhotoView mIvShow;
    @Bind(R.id.v_progress)
    ContentLoadingProgressBar mVProgress;

    @Override
    protected View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_image_show, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void loadData() {
        Bundle arguments = getArguments();
        String url = arguments.getString("image");
        // Bundle.getBoolean returns false when the key is absent, so saving is off unless it is
        // requested.
        boolean showSave = arguments.getBoolean("showSave");
        //展示图片
        final String sizedUrl = ImageUrlUtils.getSizedUrl(url, ImageSize.SIZE_ORIGINAL);
        imageLoader.displayImage(sizedUrl, mIvShow, ImageOptions.getDefaultOptions(), new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                // Loader callbacks can arrive after the fragment is detached; isAdded guards the
                // view access.
                if(isAdded()) {
                    mVProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
                if(isAdded()) {
                    mVProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if(isAdded()) {
                    mVProgress.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if(isAdded()) {
                    mVProgress.setVisibility(View.GONE);
                }
            }
        });
        mIvShow.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                //finish
                getActivity().finish();
            }

            // Not an override; it is never called by the listener interface shown.
            public void onOutsidePhotoTap() {

            }
        });
        if(showSave) {
            mIvShow.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    saveImage(sizedUrl);
                    // Returning false leaves the long click unconsumed.
                    return false;
                }
            });
        }
    }

    private void saveImage(final String url) {
        //提示框: 保存到手机
        final ListDialog dialog = new ListDialog();
        // With a single item, any click means "save", so the index is not checked.
        dialog.setItems(new String[]{"保存到手机"});
        dialog.setOnItemClickListener(new OnDialogItemClickListener<Integer>() {
            @Override
            public void onClick(Integer item) {
                File file = imageLoader.getDiskCache().get(url);
                // The file is readable only after the loader has written the image to its disk
                // cache; otherwise saving is reported as failed.
                if (file.exists() && file.canRead()){
                    BitmapUtil.saveToGallery(getActivity(), file);
                    ToastUtils.show("已保存至图库");
                }else{
                    ToastUtils.show("保存失败");
                }

            }
        });
        // The child fragment manager ties the dialog's lifetime to this fragment.
        dialog.show(getChildFragmentManager(), "saveImage");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑
        ButterKnife.unbind(this);
    }
}
