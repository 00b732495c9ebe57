/*
 * Feeds a ViewPager one VideoDetailsFragment per entry of a video list. The pager asks getItem for
 * a page only when it needs one, and getItem packs the entry, its index and the current listType
 * and userNickName into the fragment's arguments under the keys videoEntity, position, from and
 * userNickName. The two setters must therefore run before the pages are first built, because pages
 * already made keep the values they were given.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elnedex.yuebaobao.net.bean.entity.VideoListEntity;
import com.elnedex.yuebaobao.ui.fragment.video.VideoDetailsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per video of a list, each a VideoDetailsFragment given the video, its position, the
 * list it came from and the list owner's nick name.
 */
public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The caller's list itself, not a copy; a null list becomes an empty one, so getCount is 0.
     */
    private final List<VideoListEntity> videos;
    private int listType;
    private String userNickName;

    public VideoPagerAdapter(FragmentManager fm, List<VideoListEntity> videos) {
        super(fm);
        this.videos = videos != null ? videos : new ArrayList<VideoListEntity>();
    }

    /** The list the videos come from (the pages' "from"). */
    public void setListType(int listType) {
        this.listType = listType;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /** The page for position; none (null) past the list, as for an empty one. */
    @Override
    public Fragment getItem(int position) {
        if (position < 0 || position >= videos.size()) {
            return null;
        }
        VideoDetailsFragment fragment = new VideoDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("videoEntity", videos.get(position));
        args.putInt("position", position);
        args.putInt("from", listType);
        args.putString("userNickName", userNickName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return videos.size();
    }
}
