/*
 * Hosts a tabbed list of chat rooms under a scrollable header that holds a banner and a rank
 * strip. A ChatRoomPresenter loads the list and calls showChatRoomList, which shows or hides the
 * banner, the empty view and the rank avatars, and builds one ChatRoomFragment page per room
 * category in a ViewPager tied to a TabLayout. EventBus events later re-sort the categories and
 * either rebuild every page or update only the current one, depending on the roomType field they
 * set. chatRoomSorts, fragments and tabTitles are shared by these paths and stay in step by index.
 * The fragment registers on EventBus in initView and unregisters in onDestroyView.
 */
package com.elnedex.yuebaobao.ui.fragment.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.CacheHelper;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventChatRoomEmpty;
import com.elnedex.yuebaobao.eventbus.EventChatRoomRefresh;
import com.elnedex.yuebaobao.eventbus.EventRecommendBack;
import com.elnedex.yuebaobao.eventbus.EventRecommendIsShow;
import com.elnedex.yuebaobao.eventbus.EventShowRecommendPop;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.presenter.contract.ChatRoomView;
import com.elnedex.yuebaobao.ui.adapter.TabPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.ChatRoomFragment;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment3;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.home_view.BannerView;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayout;
import com.elnedex.yuebaobao.ui.view.home_view.ScrollableLayoutHelper;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageLoader2;
import com.elnedex.yuebaobao.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatRoomTabFragment extends BaseFragment3 implements ViewPager.OnPageChangeListener, ChatRoomView {


    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.layout_tab)
    TabLayout mLayoutTab;
    @Bind(R.id.v_banner)
    BannerView mVBanner;
    @Bind(R.id.layout_banner)
    RatioRelativeLayout mLayoutBanner;
    @Bind(R.id.layout_scroll_root)
    ScrollableLayout mLayoutScrollRoot;
    @Bind(R.id.iv_recommend_baobao)
    ImageView mIvRecommendBaobao;
    @Bind(R.id.iv_empty_image)
    ImageView mIvEmptyImage;
    @Bind(R.id.tv_empty_text)
    TextView mTvEmptyText;
    @Bind(R.id.btn_network_refresh)
    Button mBtnNetworkRefresh;
    @Bind(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @Bind(R.id.layout_chat_room_head)
    LinearLayout mLayoutChatRoomHead;
    @Bind(R.id.ll_localtyrant)
    LinearLayout mLlLocaltyrant;
    @Bind(R.id.iv_top_diamond)
    ImageView mIvTopDiamond;
    @Bind(R.id.layout_localtyrant_top)
    RelativeLayout mLayoutLocaltyrantTop;
    /**
     * Created only on the first-build path with an empty roomType. The other rebuild paths refill
     * the lists passed to it and call notifyDataSetChanged on it, so that first build must have
     * run before them.
     */
    private TabPagerAdapter pagerAdapter;
    /**
     * Index of the page that the last refresh event came from; it picks the entry in fragments
     * that becomes the scroll root's scrollable container, and it is 0 until such an event
     * arrives.
     */
    private int currentPosition;
    /**
     * fragments, tabTitles and chatRoomSorts are filled in the same loop, so index i in all three
     * is the same tab; index 0 is the synthetic roomType "0" entry added by sortChatRooms.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();
    List<RespChatRoomList.ChatRoomSortListBean> chatRoomSorts = new ArrayList<>();
    List<String> tabTitles = new ArrayList<>();
    private ChatRoomPresenter presenter;
    /**
     * Selects the setupViewPager path: null or empty means a first build with a new adapter, "0"
     * means rebuild all pages, and any other value names a category to update in place if it still
     * exists.
     */
    private String roomType;
    /**
     * Avatar views added by the last showLocalTyrantRank call, kept so the next call can remove
     * them before adding new ones.
     */
    private List<View> rankAvatarViews = new ArrayList<>();

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated without a parent, then the @Bind fields are filled from it, so the fields are
        // set once the view is returned.
        View view = inflater.inflate(R.layout.fragment_tab_chat_list, null, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {

        // Paired with the unregister in onDestroyView; every onEventMainThread handler below
        // depends on this registration.
        EventBus.getDefault().register(this);

        presenter = new ChatRoomPresenter();
        // The presenter needs its view attached before loadChatRoomList in initEvents, since the
        // result comes back through showChatRoomList.
        presenter.attachView(this);

        mLayoutScrollRoot.setStickHeight(DensityUtil.dip2px(getActivity(), 35));

        // Uses the child fragment manager, so banner pages belong to this fragment rather than to
        // the activity.
        mVBanner.initAdapter(getChildFragmentManager());

        //滑动时切换喊宝宝按钮的图标
        mLayoutScrollRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a move shows the slide icon; every other action, including up and cancel,
                // restores the selector, so the icon reverts when the finger lifts.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        mIvRecommendBaobao.setImageResource(R.mipmap.icon_recommend_baobao_btn_slide);
                        break;
                    default:
                        mIvRecommendBaobao.setImageResource(R.drawable.selector_recommend_baobao_btn);
                        break;
                }
                // Returning false leaves the event unconsumed, so the scroll root still handles
                // the touch.
                return false;
            }
        });
    }

    @Override
    protected void initEvents() {
        mPager.addOnPageChangeListener(this);
        mLayoutTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab text is the category's typeName from tabTitles, which getTabColor uses to
                // look up that category's color; a tab without text falls back to the theme color.
                CharSequence text = tab.getText();

                if (text != null) {
                    String tabTitle = text.toString();
                    int color = getTabColor(tabTitle);

                    // The indicator and the selected text take the category color, while
                    // unselected text keeps one fixed color.
                    mLayoutTab.setSelectedTabIndicatorColor(color);
                    int textColor = getResources().getColor(R.color.send_gift_tab_text_color);
                    mLayoutTab.setTabTextColors(textColor, color);
                } else {
                    int color = getResources().getColor(R.color.app_theme_color);
                    mLayoutTab.setSelectedTabIndicatorColor(color);
                    int textColor = getResources().getColor(R.color.send_gift_tab_text_color);
                    mLayoutTab.setTabTextColors(textColor, color);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });


        // First load of the list; its result arrives through showChatRoomList.
        presenter.loadChatRoomList();

        mLlLocaltyrant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(getActivity(), "Index_Chart_Click");
                Navigator.toRankList(getActivity());
            }
        });

        //悬浮喊宝宝的点击监听
        mIvRecommendBaobao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stays disabled until an EventRecommendBack event re-enables it, so taps in
                // between post no further popup requests.
                mIvRecommendBaobao.setEnabled(false);
                EventTracker.onEvent(getActivity(), "Index_PopupView_FloatingButton");
                EventBus.getDefault().post(new EventShowRecommendPop());
            }

        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding before unregistering; an event handled after unbind would find null view
        // fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public Context getActivityContext() {
        // Returns null while the fragment is not attached, as getActivity does.
        return getActivity();
    }

    @Override
    public void showChatRoomList(RespChatRoomList chatRoomList) {
        // A null result leaves every view as it was.
        if (chatRoomList == null) {
            return;
        }

        //显示banner
        if (CollectionUtils.isEmpty(chatRoomList.banner)) {
            mLayoutBanner.setVisibility(View.GONE);
        } else {
            mVBanner.setBanners(chatRoomList.banner, "3");
            mLayoutBanner.setVisibility(View.VISIBLE);
        }
        // The head view is set again on every load, before pages are built.
        mLayoutScrollRoot.setHeadView(mLayoutChatRoomHead);

        if (!CollectionUtils.isEmpty(chatRoomList.chatRoomSortList)) {
            // Sorting runs only for the first build or a "0" rebuild; for a single-category
            // refresh the event handler has already sorted, and setupViewPager takes the
            // update-in-place path.
            if (TextUtils.equals("0", roomType) || TextUtils.isEmpty(roomType)) {
                sortChatRooms(chatRoomList);
                setupViewPager(chatRoomList);
            } else {
                setupViewPager(chatRoomList);
            }
        }

        //如果没有数据显示空视图
        if (CollectionUtils.isEmpty(chatRoomList.chatRoomList)) {
            mRlEmpty.setVisibility(View.VISIBLE);
        } else {
            mRlEmpty.setVisibility(View.GONE);
        }

        if (!CollectionUtils.isEmpty(chatRoomList.rankListEx)) {
            showLocalTyrantRank(chatRoomList);
        } else {
            //如果没有数据隐藏土豪榜
            mLlLocaltyrant.setVisibility(View.GONE);
        }

        // Set again on each load, replacing the listener from initEvents with one that does the
        // same.
        mLlLocaltyrant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(getActivity(), "Index_Chart_Click");
                Navigator.toRankList(getActivity());
            }
        });
    }

    /**
     * 显示排行榜头像
     */
    private void showLocalTyrantRank(RespChatRoomList chatRoomList) {
        //显示土豪榜
        mLlLocaltyrant.setVisibility(View.VISIBLE);
        // This shows at most three avatars: rankCount = min(size, 3).
        int rankCount = 3;
        if (chatRoomList.rankListEx.size() < 3) {
            rankCount = chatRoomList.rankListEx.size();
        }
        // Removing the previous avatars first keeps repeated loads from stacking them.
        for (View avatarView : rankAvatarViews) {
            mLayoutLocaltyrantTop.removeView(avatarView);
        }
        rankAvatarViews.clear();
        // Avatars are added from last to first with a start margin of 20dp times i, so each lower
        // index is added later and drawn on top. With three ranks, index 2 sits at 40dp, index 1
        // at 20dp and index 0 at 0dp over both.
        for (int i = rankCount - 1; i >= 0; i--) {
            CircleImageView circleImageView = new CircleImageView(getContext());
            int imageSize = DensityUtil.dip2px(getContext(), 30);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageSize, imageSize);
            circleImageView.setBorderColor(Color.WHITE);
            circleImageView.setBorderWidth(DensityUtil.dip2px(getContext(), 1));
            lp.setMarginStart(DensityUtil.dip2px(getContext(), 20) * i);
            // The avatar URL is requested at SIZE_100 through getSizedUrl for a 30dp view.
            ImageLoader2.displayImage(ImageUrlUtils.getSizedUrl(chatRoomList.rankListEx.get(i).headImg, ImageSize.SIZE_100), circleImageView, ImageOptions.getAvatarOptions());
            mLayoutLocaltyrantTop.addView(circleImageView, lp);
            rankAvatarViews.add(circleImageView);
        }

        //展示土豪榜动画
        mIvTopDiamond.clearAnimation();
        // Alpha fades from 1 to 0 over 600 ms and back again, repeating until cancelled.
        final com.nineoldandroids.animation.ObjectAnimator objAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(mIvTopDiamond, "alpha", 1.0f, 0.0f);
        objAnim.setRepeatMode(com.nineoldandroids.animation.ValueAnimator.REVERSE);
        objAnim.setRepeatCount(com.nineoldandroids.animation.ValueAnimator.INFINITE);//设置重复次数
        objAnim.setDuration(600L);
        objAnim.start();
        // The cast requires the diamond's background to be an AnimationDrawable; any other
        // background throws ClassCastException.
        final AnimationDrawable diamondAnimation = (AnimationDrawable) mIvTopDiamond.getBackground();
        diamondAnimation.start();
        //5秒后停止动画
        DensityUtil.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                diamondAnimation.stop();
                objAnim.cancel();
            }
        }, 5000);
    }

    /**
     * Keeps only categories that have at least one room, in server order, with the synthetic "0"
     * entry first. Example: a sort list A, B, C gets positions 1, 2, 3; rooms of types C and A
     * collect C then A, sorting gives A, C, and the result is "0", A, C.
     */
    private void sortChatRooms(RespChatRoomList chatRoomList) {
        chatRoomSorts.clear();
        //首先进行正序排列,添加到排列好的列表中
        Map<String, RespChatRoomList.ChatRoomSortListBean> chatRoomSortMap = new HashMap<>();
        for (int i = 0; i < chatRoomList.chatRoomSortList.size(); i++) {
            RespChatRoomList.ChatRoomSortListBean chatRoomSort = chatRoomList.chatRoomSortList.get(i);
            // Positions are 1-based, so the synthetic entry, inserted later at index 0 with
            // position 0, comes before every real category.
            chatRoomSort.position = i + 1;
            // A duplicate roomType keeps the later bean in the map.
            chatRoomSortMap.put(chatRoomSort.roomType, chatRoomSort);
        }
        //更新的聊天室列表数据
        for (int i = 0; i < chatRoomList.chatRoomList.size(); i++) {
            RespChatRoomList.ChatRoomListEntity item = chatRoomList.chatRoomList.get(i);
            RespChatRoomList.ChatRoomSortListBean chatRoomListBean = chatRoomSortMap.get(item.roomType);
            if (chatRoomListBean != null) {
                item.typeColor = chatRoomListBean.typeColor;
                item.typeName = chatRoomListBean.typeName;
                // Every room of one type gets the same bean object from the map, so that bean is
                // added once no matter how many rooms share the type.
                if (!chatRoomSorts.contains(chatRoomListBean)) {
                    chatRoomSorts.add(chatRoomListBean);
                }
            }
        }
        Collections.sort(chatRoomSorts, new Comparator<RespChatRoomList.ChatRoomSortListBean>() {
            @Override
            public int compare(RespChatRoomList.ChatRoomSortListBean lhs, RespChatRoomList.ChatRoomSortListBean rhs) {
                return lhs.position < rhs.position ? -1 : 1;
            }
        });
        RespChatRoomList.ChatRoomSortListBean recommendItem = new RespChatRoomList.ChatRoomSortListBean();
        recommendItem.roomType = "0";
        recommendItem.typeName = "推荐";
        recommendItem.position = 0;
        chatRoomSorts.add(0, recommendItem);
        // Stores the whole response in the presenter's static field, where it is shared beyond
        // this instance.
        ChatRoomPresenter.chatRoomList = chatRoomList;
    }


    /**
     * Rebuilds or updates pages from chatRoomSorts according to roomType. Each branch ends by
     * making fragments.get(currentPosition) the scroll root's container, so currentPosition must
     * index an existing page.
     */
    private void setupViewPager(RespChatRoomList chatRoomList) {
        //缓存聊天室列表
        CacheHelper.put("CHAT_ROOM_LIST", chatRoomList.chatRoomList);
        //如果直接添加聊天室列表
        if (TextUtils.isEmpty(roomType)) {
            fragments.clear();
            tabTitles.clear();
            for (int i = 0; i < chatRoomSorts.size(); i++) {
                final ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
                tabTitles.add(chatRoomSorts.get(i).typeName);

                Bundle bundle = new Bundle();
                String type = chatRoomSorts.get(i).roomType;
                bundle.putInt("position", i);
                bundle.putString("CHAT_ROOM_TYPE", type);
                chatRoomFragment.setArguments(bundle);
                chatRoomFragment.setScrollableLayout(mLayoutScrollRoot);
                fragments.add(chatRoomFragment);
            }
            // More than four tabs scroll, and four or fewer share the width; for example, the
            // synthetic tab plus three categories gives four tabs and fixed mode.
            if (chatRoomSorts.size() > 4) {
                mLayoutTab.setTabMode(TabLayout.MODE_SCROLLABLE);
            } else {
                mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
            }
            // Pages are managed by the activity's fragment manager, unlike the banner, which uses
            // the child manager.
            pagerAdapter = new TabPagerAdapter(fragments, tabTitles, getActivity().getSupportFragmentManager(), getActivity());
            mPager.setAdapter(pagerAdapter);
            // setupWithViewPager builds tabs from the adapter's pages, so it has to follow
            // setAdapter.
            mLayoutTab.setupWithViewPager(mPager);
            // The limit equals the page count, so every category page stays alive once it has been
            // created.
            mPager.setOffscreenPageLimit(chatRoomSorts.size());
            // The cast requires each page to implement ScrollableContainer.
            mLayoutScrollRoot.getHelper().setCurrentScrollableContainer((ScrollableLayoutHelper.ScrollableContainer) fragments.get(currentPosition));
        } else {
            if (TextUtils.equals(roomType, "0")) {
                fragments.clear();
                tabTitles.clear();
                for (int i = 0; i < chatRoomSorts.size(); i++) {
                    final ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
                    tabTitles.add(chatRoomSorts.get(i).typeName);

                    Bundle bundle = new Bundle();
                    String type = chatRoomSorts.get(i).roomType;
                    bundle.putInt("position", i);
                    bundle.putString("CHAT_ROOM_TYPE", type);
                    chatRoomFragment.setScrollableLayout(mLayoutScrollRoot);
                    chatRoomFragment.setArguments(bundle);
                    fragments.add(chatRoomFragment);
                }
                // Unlike the first build, the existing adapter is told that its lists were
                // refilled instead of being replaced.
                pagerAdapter.notifyDataSetChanged();
                if (chatRoomSorts.size() > 4) {
                    mLayoutTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
                }
                mLayoutTab.setupWithViewPager(mPager);
                mPager.setOffscreenPageLimit(chatRoomSorts.size());
                mLayoutScrollRoot.getHelper().setCurrentScrollableContainer((ScrollableLayoutHelper.ScrollableContainer) fragments.get(currentPosition));
            } else {
                //当前分类仍存在时只更新该页数据
                boolean roomTypeExists = false;
                for (RespChatRoomList.ChatRoomSortListBean item : chatRoomSorts) {
                    if (TextUtils.equals(item.roomType, roomType)) {
                        roomTypeExists = true;
                        break;
                    }
                }
                if (roomTypeExists) {
                    // The current fragment is kept and receives the type and its position through
                    // updateData rather than setArguments.
                    Bundle bundle = new Bundle();
                    bundle.putString("CHAT_ROOM_TYPE", roomType);
                    bundle.putInt("position", currentPosition);
                    ((ChatRoomFragment) fragments.get(currentPosition)).updateData(bundle);
                    ((ChatRoomFragment) fragments.get(currentPosition)).setScrollableLayout(mLayoutScrollRoot);
                    mLayoutScrollRoot.getHelper().setCurrentScrollableContainer((ScrollableLayoutHelper.ScrollableContainer) fragments.get(currentPosition));
                } else {
                    // The requested type no longer exists, so all pages are rebuilt and the pager
                    // returns to the first, synthetic tab.
                    fragments.clear();
                    tabTitles.clear();
                    for (int i = 0; i < chatRoomSorts.size(); i++) {
                        final ChatRoomFragment chatRoomFragment = new ChatRoomFragment();
                        tabTitles.add(chatRoomSorts.get(i).typeName);

                        Bundle bundle = new Bundle();
                        String type = chatRoomSorts.get(i).roomType;
                        bundle.putInt("position", i);
                        bundle.putString("CHAT_ROOM_TYPE", type);
                        chatRoomFragment.setScrollableLayout(mLayoutScrollRoot);
                        chatRoomFragment.setArguments(bundle);
                        fragments.add(chatRoomFragment);
                    }
                    pagerAdapter.notifyDataSetChanged();
                    if (chatRoomSorts.size() > 4) {
                        mLayoutTab.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        mLayoutTab.setTabMode(TabLayout.MODE_FIXED);
                    }
                    mLayoutTab.setupWithViewPager(mPager);
                    mPager.setOffscreenPageLimit(chatRoomSorts.size());
                    mLayoutScrollRoot.getHelper().setCurrentScrollableContainer((ScrollableLayoutHelper.ScrollableContainer) fragments.get(currentPosition));
                    // This runs after the scroll container is set from currentPosition, so the
                    // container points at the old index's new page while the pager shows page 0.
                    mPager.setCurrentItem(0);
                }
            }
        }
    }


    @Subscribe
    public void onEventMainThread(EventChatRoomRefresh event) {
        // Reset first, so a null event leaves roomType empty.
        roomType = "";
        if (event != null) {
            roomType = event.type;
            currentPosition = event.position;
            sortChatRooms(event.data);
            // A "0" refresh with no rooms only shows the empty view and leaves the pages as they
            // are; a "0" refresh with rooms rebuilds every page through the existing adapter.
            if (TextUtils.equals(roomType, "0") && CollectionUtils.isEmpty(event.data.chatRoomList)) {
                mRlEmpty.setVisibility(View.VISIBLE);
            } else {
                setupViewPager(event.data);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(EventChatRoomEmpty event) {
        if (event != null) {
            // With roomType "0", the reloaded result is sorted in showChatRoomList and rebuilds
            // every page through the existing adapter.
            roomType = "0";
            mPager.setCurrentItem(0);
            presenter.loadChatRoomList();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position indexes fragments directly, which relies on fragments matching the
        // adapter's page order.
        mLayoutScrollRoot.getHelper().setCurrentScrollableContainer((ScrollableLayoutHelper.ScrollableContainer) fragments.get(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick({R.id.btn_network_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_network_refresh:
                // Clearing roomType sends the reload down the first-build path, which creates a
                // fresh adapter from the cleared and refilled lists.
                chatRoomSorts.clear();
                fragments.clear();
                tabTitles.clear();
                roomType = "";
                presenter.loadChatRoomList();
                break;
        }
    }

    /**
     * Returns the theme color for the synthetic tab's name or for a name no category has;
     * otherwise it returns the color of the first category whose typeName matches.
     */
    private int getTabColor(String typeName) {
        if (TextUtils.equals("推荐", typeName)) {
            return getResources().getColor(R.color.app_theme_color);
        } else {
            for (RespChatRoomList.ChatRoomSortListBean item : chatRoomSorts) {
                if (TextUtils.equals(item.typeName, typeName)) {
                    // typeColor is a decimal integer string converted to hex, padded to six
                    // digits. Example: "16711680" gives "#ff0000" and "65280" gives "#00ff00".
                    // valueOf throws on a non-numeric value.
                    String hexColor = String.format("#%06x", Integer.valueOf(item.typeColor));
                    return Color.parseColor(hexColor);
                }
            }
        }
        return getResources().getColor(R.color.app_theme_color);
    }

    @Subscribe
    public void onEventMainThread(EventRecommendBack event) {
        if (event != null) {
            // Re-enables the floating button that its click listener disabled.
            mIvRecommendBaobao.setEnabled(true);
        }
    }

    @Subscribe
    public void onEventMainThread(EventRecommendIsShow event) {
        //判断是否显示喊宝宝按钮 true 表示显示（false表示隐藏）
        if (!event.isShow) {
            mIvRecommendBaobao.setVisibility(View.GONE);
        } else {
            mIvRecommendBaobao.setVisibility(View.VISIBLE);
        }
    }
}
