/*
 * Shows one banner image and, when it is tapped, records tracking events and then picks a
 * navigation target from the banner's link_type. The caller must call setBannerData before the
 * view is created, because createView reads bannerItem once to load the image, while the click
 * listener reads bannerItem and source again on each tap. Most link types open a screen right
 * away. Type 41 first loads a chat room asynchronously behind a loading indicator, then hands the
 * result to openChatRoom, which checks the chat room presenters held in static fields of
 * AppApplication.
 */
package com.elnedex.yuebaobao.ui.fragment.image;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.app.AppApplication;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageLoader2;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespChatRoomList;
import com.elnedex.yuebaobao.net.bean.resp.RespHomeTab;
import com.elnedex.yuebaobao.nim.ImageOptions;
import com.elnedex.yuebaobao.presenter.ChatRoomPresenter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;

public class BannerFragment extends BaseFragment2 {
    @Bind(R.id.iv_banner)
    ImageView mIvBanner;
    private RespHomeTab.BannerBean bannerItem;
    private String source;

    @Override
    protected View createView(LayoutInflater inflater) {
        // Inflated with no parent, so the root view gets no layout params from a container here.
        View view = inflater.inflate(R.layout.fragment_banner_image, null, false);
        ButterKnife.bind(this, view);
        // If setBannerData was not called first, the image stays empty; taps are still tracked but
        // lead nowhere.
        if (bannerItem != null) {
            ImageLoader2.display(ImageUrlUtils.getSizedUrl(bannerItem.img, ImageSize.SIZE_ORIGINAL), mIvBanner, ImageOptions.getDefault());
        }
        mIvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tracking runs before the null and zero checks, so every tap is counted, even on
                // a banner with no link.
                trackClick();

                // A link_type of 0 means no action; any other value outside 21 to 41 falls through
                // to the default branch and also does nothing.
                if (bannerItem == null || bannerItem.link_type == 0) return;
                switch (bannerItem.link_type) {
                    case 21:
                        // Types 21, 22 and 23 all pass link_to as the address, but only 21 also
                        // passes the banner title.
                        Navigator.openWebPage(getContext(), bannerItem.link_to,bannerItem.title);
                        break;
                    case 22:
                        Navigator.openLink(getContext(), bannerItem.link_to);
                        break;
                    case 23:
                        Navigator.openBrowser(getContext(), bannerItem.link_to);
                        break;
                    case 24:
                        EventTracker.track(getContext(), "Index_PopupVideo_SubmitInformation");
                        Navigator.openVideoSubmit(getContext());
                        break;
                    case 25:
                        // The status is set first, then the profile screen opens; both calls run
                        // on the same tap.
                        Navigator.setStatus(true,0);
                        Navigator.openMyProfile(getContext());
                        break;
                    case 26:
                        Navigator.openWallet(getContext());
                        break;
                    case 27:
                        Navigator.openGiftList(getContext(),bannerItem.link_to);
                        break;
                    case 28:
                        // Same as type 23, except that an empty title is passed explicitly.
                        Navigator.openBrowserWithTitle(getContext(), bannerItem.link_to, "");
                        break;
                    case 29:
                        Navigator.openCategory(getContext(), bannerItem.link_to);
                        break;
                    case 30:
                        Navigator.openSearch(getContext());
                        break;
                    case 31:
                        Navigator.openRecharge(getContext());
                        break;
                    case 32:
                        Navigator.openTopic(getContext(), bannerItem.link_to, "");
                        break;
                    case 33:
                        Navigator.openInvite(getContext());
                        break;
                    case 34:
                        Navigator.openOrder(getContext());
                        break;
                    case 35:
                        Navigator.openCert(getContext());
                        break;
                    case 36:
                        Navigator.openSetting(getContext());
                        break;
                    case 37:
                        Navigator.openRank(getContext());
                        break;
                    case 38:
                    	Navigator.openNotice(getContext());
                    	break;
                    case 39:
                        Navigator.openMessage(getContext());
                        break;
                    case 40:
                        // Opens the home screen on tab index 1; link_to is not used here.
                        Navigator.openHomeTab(getContext(), 1);
                        break;
                    case 41:
                        // The loading indicator shown here is hidden in the callback on both
                        // outcomes: a non-null room is opened, and a null result shows a toast
                        // instead.
                        showLoading();
                        ChatRoomPresenter.loadChatRoom(bannerItem.link_to, new ChatRoomPresenter.ChatRoomCallback() {
                            @Override
                            public void onRoomResult(RespChatRoomList.ChatRoomListEntity entity) {
                                hideLoading();
                                if (entity != null) {
                                    openChatRoom(entity);
                                } else {
                                    ToastUtils.show("聊天室已关闭");
                                }
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Always records Index_Banner; a source of "1" also records Discover_Banner_Click, while "2",
     * "3", null or any other value add nothing, since TextUtils.equals compares null safely.
     */
    private void trackClick() {
        EventTracker.track(getActivity(), "Index_Banner");
        if (TextUtils.equals(source, "1")) {
            EventTracker.track(getActivity(), "Discover_Banner_Click");
        } else if (TextUtils.equals(source, "2")) {

        } else if (TextUtils.equals(source, "3")){

        }
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Only stores the values; a view that already exists is not redrawn, so this must run before
     * createView for the image to appear.
     */
    public void setBannerData(RespHomeTab.BannerBean bannerItem, String source) {
        this.bannerItem = bannerItem;
        this.source = source;
    }

    @Override
    protected void loadData() {
        initListeners();
    }

    private void initListeners() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the view is destroyed sets mIvBanner back to null.
        ButterKnife.unbind(this);
    }

    // Reopens the room already joined as audience, or leaves it before entering a different one
    private void openChatRoom(RespChatRoomList.ChatRoomListEntity entity) {
        // An open live room takes priority: the user is only warned, whatever room was requested.
        if (AppApplication.chatRoomLivePresenter != null) {
            ToastUtils.show("请先关闭已开启的聊天室!");
        } else if (AppApplication.chatRoomAudiencePresenter != null && !TextUtils.equals(entity.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
            AppApplication.chatRoomAudiencePresenter.exit();
            Navigator.openChatRoomPage(getContext(), entity);
        } else if (AppApplication.chatRoomAudiencePresenter != null && TextUtils.equals(entity.roomId, AppApplication.chatRoomAudiencePresenter.roomId)) {
            // Same room already joined: the page is opened with a null entity instead of entering
            // the room again; the cast picks the entity overload for the null argument.
            Navigator.openChatRoomPage(getContext(), (RespChatRoomList.ChatRoomListEntity) null);
        } else {
            // No chat room presenter exists, so the requested room is entered directly.
            Navigator.openChatRoomPage(getContext(), entity);
        }
    }
}
