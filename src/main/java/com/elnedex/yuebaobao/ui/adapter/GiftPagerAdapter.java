/*
 * Builds one ChatMsgGiftFragment for each gift package in the chat's gift panel pager. getItem
 * makes a new page on each call and gives it that package's gifts and its index. The session
 * context acts both as the page's callback and as the source of its session id.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elnedex.yuebaobao.net.bean.resp.RespSystemConfig;
import com.elnedex.yuebaobao.nim.session.module.SessionContext;
import com.elnedex.yuebaobao.nim.view.ChatMsgGiftFragment;

import java.util.List;

/** The chat's gift panel: one page per gift package. */
public class GiftPagerAdapter extends FragmentPagerAdapter {

    private final List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packages;
    private final SessionContext container;

    public GiftPagerAdapter(FragmentManager fm, List<RespSystemConfig.SysConfigEntity.PackageConfigEntity> packages,
                            SessionContext container) {
        super(fm);
        this.packages = packages;
        this.container = container;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is attached for the position yet;
        // the page is fully set up before it is returned.
        ChatMsgGiftFragment page = new ChatMsgGiftFragment();
        page.setGiftInfos(packages.get(position).giftInfo);
        page.setCallback(container);
        page.setPageIndex(position);
        page.setSessionId(container.account);
        return page;
    }

    @Override
    public int getCount() {
        return packages.size();
    }
}
