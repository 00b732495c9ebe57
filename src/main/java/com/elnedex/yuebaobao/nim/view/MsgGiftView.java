/*
 * Gift panel for a chat session: a vertical list of gift package type names beside a vertical
 * pager with one page per package. Both are created lazily the first time the view is made
 * visible. The list and pager stay in step both ways: picking a type moves the pager without
 * animation, and a page change marks the matching type as selected. Package data comes from
 * UserSession, and setIndicatorById jumps to the package holding a given gift id. setContainer
 * must be called before the first showing, because the pager adapter needs the container's
 * activity.
 */
package com.elnedex.yuebaobao.nim.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.session.module.SessionContext;
import com.elnedex.yuebaobao.ui.adapter.GiftPagerAdapter;
import com.elnedex.yuebaobao.ui.adapter.GiftTypeAdapter;
import com.elnedex.yuebaobao.ui.view.viewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class MsgGiftView extends LinearLayout implements ViewPager.OnPageChangeListener {

    /**
     * Placeholder for the panel's content, inflated once in setVisibility; after that the content
     * is reached through holder.
     */
    @Bind(R.id.view_stub) ViewStub mViewStub;

    /**
     * Names shown in the type list. While this list is empty, setVisibility still fills the list
     * and pager.
     */
    private List<String> typeNames = new ArrayList<>();
    private GiftPagerAdapter pagerAdapter;
    private SessionContext container;
    private GiftTypeAdapter typeAdapter;

    /**
     * Null until the stub is first inflated; setupTypeList, the type listener and setIndicatorById
     * all use it through mVp or mRcvGiftType.
     */
    private ViewHolder holder = null;

    public MsgGiftView(Context context) {
        super(context);
        init();
    }

    public MsgGiftView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MsgGiftView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor runs this, so mViewStub is bound before any later setVisibility call.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_msg_gift, this);
        ButterKnife.bind(this);
    }

    /**
     * The listener highlights the type directly and moves the pager with smooth scrolling off, so
     * the highlight does not wait for onPageSelected.
     */
    private void setupTypeList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.mRcvGiftType.setLayoutManager(layoutManager);
        typeAdapter = new GiftTypeAdapter(getContext(), typeNames);
        holder.mRcvGiftType.setAdapter(typeAdapter);

        typeAdapter.setListener(new GiftTypeAdapter.OnGiftTypeSelectListener() {
            @Override public void onGiftTypeSelected(int pos) {
                setIndicator(pos);
                holder.mVp.setCurrentItem(pos, false);
            }
        });
    }

    public void setContainer(SessionContext container) {
        this.container = container;
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Only a change to VISIBLE does extra work; hiding just forwards to the base class.
     */
    @Override public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            if (holder == null) {
                View view = mViewStub.inflate();
                holder = new ViewHolder(view);
                setupTypeList();
            }

            if (typeNames.isEmpty()) {
                typeNames.clear();

                UserSession.ensurePackageConfigs();
                List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packageConfigs =
                    UserSession.getPackageConfigs();
                // With no package configs, this returns with typeNames still empty, so the next
                // time the view becomes visible it tries again.
                if (packageConfigs == null || packageConfigs.size() == 0) return;
                for (RespSystemConfig.SysConfigEntity.PackageConfigEntity packageConfig : packageConfigs) {
                    typeNames.add(packageConfig.typeName);
                }
                typeAdapter.notifyDataSetChanged();

                // One pager page per package config, managed by the fragment manager of the
                // container's activity.
                pagerAdapter = new GiftPagerAdapter(container.activity.getSupportFragmentManager(), packageConfigs,
                    container);

                holder.mVp.addOnPageChangeListener(this);
                holder.mVp.setAdapter(pagerAdapter);
                // The offscreen limit equals the number of types, so every package page stays
                // alive once created; with 4 types the limit is 4.
                holder.mVp.setOffscreenPageLimit(typeNames.size());
            } else {
                // On later showings, the panel resets to the first type and page.
                setIndicator(0);
                holder.mVp.setCurrentItem(0);
                holder.mVp.addOnPageChangeListener(this);
            }
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears isSelect on the gift objects held by UserSession, so a gift picked here is not
        // shown as selected when the panel is next built.
        List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packageConfigs = UserSession.getPackageConfigs();
        if (!CollectionUtils.isEmpty(packageConfigs)) {
            for (RespSystemConfig.SysConfigEntity.PackageConfigEntity packageConfig : packageConfigs) {
                for (RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo : packageConfig.giftInfo) {
                    giftInfo.isSelect = false;
                }
            }
        }
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Keeps the type list in step when the user swipes the pager.
     */
    @Override public void onPageSelected(int position) {
        setIndicator(position);
    }

    @Override public void onPageScrollStateChanged(int state) {

    }

    public void setIndicator(int pos) {
        typeAdapter.setSelectedPosition(pos);
    }

    /**
     * index counts packages, not gifts. The first package whose giftInfo holds a gift with this id
     * selects that type and page; for example, an id found in the third package gives index 2.
     * With no match, the selection is left as it was.
     */
    public void setIndicatorById(String id) {
        int index = 0;
        List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packageConfigs = UserSession.getPackageConfigs();
        if (!CollectionUtils.isEmpty(packageConfigs)) {
            for (RespSystemConfig.SysConfigEntity.PackageConfigEntity packageConfig : packageConfigs) {
                for (RespSystemConfig.SysConfigEntity.GiftInfoEntity giftInfo : packageConfig.giftInfo) {
                    if (TextUtils.equals(giftInfo.id, id)) {
                        setIndicator(index);
                        holder.mVp.setCurrentItem(index, false);
                        return;
                    }
                }
                index++;
            }
        }
    }

    /**
     * Holds the views that exist only after the stub is inflated.
     */
    protected class ViewHolder {
        @Bind(R.id.rcv_gift_type) RecyclerView mRcvGiftType;
        @Bind(R.id.vp) VerticalViewPager mVp;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
