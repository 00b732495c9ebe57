/*
 * Shows a list of images as full-screen pages in a swipeable pager. initViews builds one
 * ImageShowFragment for each entry of the ImageList extra and passes it the URL and the
 * showImageSave flag. loadData then hands that list to the pager adapter, so the list must be
 * filled before loadData runs.
 */
package com.elnedex.yuebaobao.ui.activity.image;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentTabAdapter;
import com.elnedex.yuebaobao.ui.fragment.ImageShowFragment;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.view.viewpager.TouchViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：图片列表展示
 */

public class ImageListShowActivity extends BaseActivity {

    @Bind(R.id.vp)
    TouchViewPager mVp;

    private FragmentTabAdapter<BaseFragment2> adapter;
    private List<BaseFragment2> fragments = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFitsSystemWindows = false;
        setStatusBarColor(R.color.transparent);
        setContentView(R.layout.activity_image_list);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);

        // Defaults to false, which hides the save option on every page unless the caller asks for
        // it.
        boolean showImageSave = getIntent().getBooleanExtra("showImageSave", false);
        List<String> imageUrlList = getIntent().getStringArrayListExtra("ImageList");

        // Page order follows list order; an empty list gives a pager with no pages.
        for (String image : imageUrlList) {
            ImageShowFragment imageShowFragment = new ImageShowFragment();
            Bundle bundle = new Bundle();
            bundle.putString("image", image);
            bundle.putBoolean("showSave", showImageSave);
            imageShowFragment.setArguments(bundle);
            fragments.add(imageShowFragment);
        }
    }

    @Override
    protected void loadData() {
        adapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments);
        mVp.setAdapter(adapter);
    }
}
