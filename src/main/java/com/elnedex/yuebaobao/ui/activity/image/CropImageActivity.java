/*
 * Lets the user preview an image, or crop it to a fixed frame and save the result as a JPEG.
 * onCreate reads the intent extras and decodes the bitmap, then sets up the views, then shows the
 * frame and image. That order matters because initViews and loadData read the fields that
 * readIntentData fills. Tapping the tools label crops the image, writes the file under the cache
 * directory, reports its absolute path as both the activity result and an EventBus event, and
 * closes the screen. The back button just finishes.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventDynamicCropImage;
import com.elnedex.yuebaobao.net.cache.CacheDirUtils;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.ClipImageView;
import com.elnedex.yuebaobao.ui.view.ClipView;
import com.elnedex.yuebaobao.util.BitmapUtil;
import com.elnedex.yuebaobao.util.FileUtils;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.io.File;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class CropImageActivity extends BaseActivity implements View.OnClickListener {
    
        private String imagePath;
        private TextView titleText;
        private ClipView clipView;
        private ClipImageView clipImageView;
        private Bitmap bitmap;
        /**
         * Crop frame size in pixels, taken from the width and height extras; each defaults to 640
         * when absent.
         */
        private int borderWidth, borderHeight;
        /**
         * Value of the from extra: 1 selects the crop wording for the title and button, and
         * anything else, including the default 0, selects the preview wording.
         */
        private int fromSource;
    
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mFitsSystemWindows = false;
            setTranslucentStatusBar();
            setContentView(R.layout.activity_cropimage);
            readIntentData();
            initViews();
            loadData();
        }
    
        private void readIntentData() {
            imagePath = getIntent().getStringExtra("path");
            borderWidth = getIntent().getIntExtra("width", 640);
            borderHeight = getIntent().getIntExtra("height", 640);
            fromSource = getIntent().getIntExtra("from", 0);
            // Decoded once here; if the result is null, the image view stays empty because
            // showBitmap skips it.
            bitmap = BitmapUtil.decodeBitmap(imagePath);
        }
    
        @Override
        public void initViews() {
            findViewById(R.id.iv_back).setOnClickListener(this);
            titleText = (TextView) findViewById(R.id.tv_title);
            TextView toolsTextView = (TextView) findViewById(R.id.tv_tools);
            if (fromSource == 1) {
                toolsTextView.setText("剪裁");
            } else {
                toolsTextView.setText(R.string.complete);
            }
            toolsTextView.setVisibility(View.VISIBLE);
    
            clipImageView = (ClipImageView) findViewById(R.id.src_pic);
            clipView = (ClipView) findViewById(R.id.clipview);
            toolsTextView.setOnClickListener(this);
        }
    
        @Override
        public void loadData() {
            if (fromSource == 1) {
                titleText.setText("剪裁图片");
            } else {
                titleText.setText("预览");
            }
            clipView.setBorderHeight(borderHeight);
            clipView.setBorderWidth(borderWidth);
            clipImageView.setBorderSize(borderHeight, borderWidth);
            showBitmap();
        }
    
        private void showBitmap() {
            // Other exceptions while setting the image are ignored, and running out of memory
            // clears the image instead of crashing.
            if (bitmap != null) {
                try {
                    clipImageView.setImageBitmap(bitmap);
                } catch (Exception e) {
                } catch (OutOfMemoryError e) {
                    clipImageView.setImageBitmap(null);
                }
            }
        }
    
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.tv_tools:
                    saveCroppedImage();
                    break;
            }
        }
    
        /**
         * 判断 图片是否 存储
         */
        private void saveCroppedImage() {
            try {
                Bitmap bmp = clipImageView.getClippedBitmap();
                String path = buildOutputPath();
                // When no output path could be built, the cropped image is written to the source
                // image path itself.
                String imagePath = TextUtils.isEmpty(path) ? this.imagePath : path;
                File file = new File(imagePath);
                // If the file cannot be created, the method returns quietly, with no toast and the
                // activity left open.
                if (!FileUtils.createFile(file)) {
                    return;
                }
                // Quality 100 is the highest JPEG setting. If saving reports false, no result is
                // set and the screen stays open.
                boolean saved = BitmapUtil.saveBitmap(bmp, Bitmap.CompressFormat.JPEG, 100, file);
                if (saved) {
                    Intent intent = new Intent();
                    intent.putExtra("crop_image_path", file.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                    EventDynamicCropImage event =new EventDynamicCropImage();
                    event.imagePath =file.getAbsolutePath();
                    EventBus.getDefault().post(event);
                    finish();
                }
            } catch (IOException e1) {
                ToastUtils.showToast("图片保存失败");
            } catch (IllegalArgumentException e2) {
                // An IllegalArgumentException from the crop is reported as a wrongly chosen
                // selection area.
                ToastUtils.showToast("请正确选择图片区域");
            } catch (OutOfMemoryError e) {
                ToastUtils.showToast("选择图片太大了");
                System.gc();
            }
        }
    
        /**
         * 获取存储路径
         */
        private String buildOutputPath() {
            // Stays null when reading the cache directory throws. Otherwise the file name is the
            // current time in milliseconds, with no extension, inside an images folder of the
            // cache directory.
            String path = null;
            try {
                path = CacheDirUtils.getCacheDirPath(mContext) + "/images/" + System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return path;
        }
    }
