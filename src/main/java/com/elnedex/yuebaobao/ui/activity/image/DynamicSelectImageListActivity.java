/*
 * Previews the first image of a passed list and offers two ways out: keep it as is, or crop it.
 * The title bar's extra action returns the unchanged path with result code 1001. The crop row
 * hands the file to CropImageActivity in crop mode and closes this screen, so the cropped path
 * arrives through that activity's EventBus event rather than through this one.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/**
 * 描述：动态选择图片列表
 */

public class DynamicSelectImageListActivity extends BaseActivity {

    @Bind(R.id.iv_show)
    PhotoView mIvShow;
    @Bind(R.id.v_progress)
    ContentLoadingProgressBar mVProgress;
    @Bind(R.id.rl_tailor)
    RelativeLayout mRlTailor;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatusBar();
        setContentView(R.layout.activity_dynamic_selectimage);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // Only the first entry of the ImageList extra is used; the list is expected to hold at
        // least one path.
        final ArrayList<String> imageUrlList = getIntent().getStringArrayListExtra("ImageList");
        final String path = imageUrlList.get(0);

        //图片
        mImageLoader.displayImage(ImageUrlUtils.getImageUrl(path, ImageSize.SIZE_ORIGINAL), mIvShow);

        //剪裁
        mRlTailor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCropActivity(path);
            }
        });

        //返回点击事件
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("crop_image_path", path);
                // Result code 1001 carries the uncropped path under the same key that
                // CropImageActivity uses for its cropped path.
                setResult(1001, intent);
                closeActivity();
            }

            @Override
            public void onBackClick(View view) {
                closeActivity();
            }
        });
    }




    @Override
    protected void loadData() {

    }

    private void startCropActivity(String path) {
        File file = new File(path);

        // Files that are missing or smaller than 10 bytes are ignored, so the tap does nothing and
        // this screen stays open.
        if (file.exists() && file.length() >= 10) {
            int screenWidth = DensityUtil.getScreenSize((Context) mContext).width();
            Intent intent = new Intent(DynamicSelectImageListActivity.this, CropImageActivity.class);
            intent.putExtra("path", path);
            // Screen width is passed for both sides, which makes the crop frame square; for
            // example, a 1080-pixel-wide screen gives a 1080 by 1080 frame.
            intent.putExtra("width", screenWidth);
            intent.putExtra("height", screenWidth);
            // Setting from to 1 switches CropImageActivity to its crop title and button text.
            intent.putExtra("from", 1);
            startActivity(intent);

            closeActivity();
        }
    }
}
