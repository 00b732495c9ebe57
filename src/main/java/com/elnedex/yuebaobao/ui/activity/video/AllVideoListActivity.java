/*
 * Hosts three swipeable video pages under a tab indicator and runs a chain of share prompts after
 * a video is published. initData fills the pager with two VideoListFragment instances, told apart
 * by a "from" argument, and a VideoAttentionFragment. An EventGoAttentionList of type 0 builds
 * shareList from per-user preference flags and dispatches its head. Each share method shows a
 * confirm dialog, and declines, QQ SDK callbacks and WeChat response events all call
 * shareNextItem, which drops the head and dispatches the next entry. EventBus registration in
 * initView is paired with unregistration in onDestroy.
 */
package com.elnedex.yuebaobao.ui.activity.video;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.elnedex.yuebaobao.eventbus.EventGoAttentionList;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.model.PublishShareEntity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentTabAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.fragment.video.VideoAttentionFragment;
import com.elnedex.yuebaobao.ui.fragment.video.VideoListFragment;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AllVideoListActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_post_video)
    ImageView mIvPostVideo;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.layout_title)
    LinearLayout mLayoutTitle;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    /**
     * Pager pages in tab order; filled once by initData and handed to the adapter.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();
    private ShareToWechat wechatShare;
    /**
     * Share content for the current sequence, set by the type 0 event before any share method
     * runs. dispatchShare reads these fields at each step, so a newer event changes what the
     * remaining steps send.
     */
    private String shareTitle, shareImage, shareUrl;
    private String defaultTitle;
    private ShareToTencent tencentShare;
    /**
     * Pending shares, head first; the head is the entry whose prompt is showing or was just
     * answered. Null until the first type 0 event.
     */
    ArrayList<PublishShareEntity> shareList;
    PublishShareEntity wxShare;
    PublishShareEntity qqShare;
    PublishShareEntity wxCircleShare, qqZoneShare;
    /**
     * Per-user preferences keyed by the current user id; read for the four share flags.
     */
    PreferenceHelper settings;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeContent();
        setContentView(R.layout.activity_all_video_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // The two @Subscribe methods receive events only after this registration has run.
        EventBus.getDefault().register(this);
        settings = PreferenceHelper.getInstance(mContext, UserSession.getUserId());

        // setElevation exists only from Lollipop on, so older devices get a different background
        // drawable instead of a 2 dp shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg_white);
            mLayoutTitle.setElevation(DensityUtil.dp2px(mContext, 2));
        } else {
            mLayoutTitle.setBackgroundResource(R.drawable.layer_title_bar_bg);
        }
        mIvBackNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    @Override
    protected void initData() {
        // The two list pages differ only by the "from" value in their arguments: 1 for the first
        // page and 2 for the second.
        VideoListFragment listAll = new VideoListFragment();
        Bundle allArgs = new Bundle();
        allArgs.putInt("from", 1);
        listAll.setArguments(allArgs);
        fragments.add(listAll);

        VideoListFragment listHot = new VideoListFragment();
        Bundle hotArgs = new Bundle();
        hotArgs.putInt("from", 2);
        listHot.setArguments(hotArgs);
        fragments.add(listHot);

        fragments.add(new VideoAttentionFragment());
        FragmentTabAdapter<BaseFragment2> pagerAdapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments);

        mPager.setAdapter(pagerAdapter);
        mIndicator.addTabs(mLayoutIndicatorTab, 2);
        mIndicator.bindViewPager(mPager, 1);
        // With three pages, a limit of 3 keeps every fragment alive while swiping instead of
        // recreating it.
        mPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded so the QQ helper can handle the result of its share screen. The helper is null
        // until a QQ or QZone prompt has run, and until then results are not forwarded.
        if (tencentShare != null) {
            tencentShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick(R.id.iv_post_video)
    public void onViewClicked() {
        EventTracker.onEvent(mContext, "video_publish");

        Navigator.setPublishState(true, 0);
        Navigator.toPublishVideo(mContext);
    }


    @Subscribe
    public void onEventMainThread(EventGoAttentionList eventvideo) {
        if (eventvideo != null) {
            // Type 0 starts a share sequence for the published video. Example: with only
            // PUBLISH_WX_SHARE and PUBLISH_QQ true, shareList becomes [wx, qq]. The WeChat friend
            // prompt shows; a WeChat response event removes wx and opens the QQ prompt; then QQ's
            // callback removes qq, which ends the sequence.
            if (eventvideo.type == 0) {
                shareImage = eventvideo.vedioImage;
                defaultTitle = UserSession.getUserInfo().nickName + "\u7684\u7ea6\u5b9d\u5b9d\u89c6\u9891";
                shareUrl = "http://web.video-share.example/video/videoInfo/${vedioId}".replace("${vedioId}", eventvideo.vedioId);
                // TextUtils.isEmpty treats null and an empty string alike, so a video without a
                // title is shared under defaultTitle, which dispatchShare also sends as the
                // description.
                shareTitle = TextUtils.isEmpty(eventvideo.vedioTitle) ? defaultTitle : eventvideo.vedioTitle;

                // A new list replaces any pending one. Entries are added in the fixed order WeChat
                // Moments, WeChat friend, QQ, QZone, each only when its flag is stored as true; a
                // missing flag counts as false.
                shareList = new ArrayList<>();
                if (settings.getBoolean("PUBLISH_WX_CIRCLE_SHARE", false)) {
                    wxCircleShare = new PublishShareEntity();
                    wxCircleShare.shareName = "wx_circle";
                    wxCircleShare.result = false;
                    shareList.add(wxCircleShare);
                }

                if (settings.getBoolean("PUBLISH_WX_SHARE", false)) {
                    wxShare = new PublishShareEntity();
                    wxShare.shareName = "wx";
                    wxShare.result = false;
                    shareList.add(wxShare);
                }

                if (settings.getBoolean("PUBLISH_QQ", false)) {
                    qqShare = new PublishShareEntity();
                    qqShare.shareName = "qq";
                    qqShare.result = false;
                    shareList.add(qqShare);
                }

                if (settings.getBoolean("PUBLISH_QQ_ZONE", false)) {
                    qqZoneShare = new PublishShareEntity();
                    qqZoneShare.shareName = "qq_zone";
                    qqZoneShare.result = false;
                    shareList.add(qqZoneShare);
                }
                // With no flag set, nothing is dispatched and the list stays empty, so later
                // WeChat events are ignored by shareNextItem.
                if (shareList.size() > 0) {
                    dispatchShare(shareList.get(0).shareName);
                }
            }
            // 跳转到视频列表
            if (eventvideo.type == 1) {
                mIndicator.setCurrentItem(0);
            }
        }
    }

    /**** 分享至微信好友 ****/
    private void shareToWechatSession(final String title, final String desc, final String url, final String imageUrl) {
        // The WeChat helper is created and initialised on first use and reused by both WeChat
        // prompts.
        if (wechatShare == null) {
            wechatShare = ShareToWechat.getInstance();
            wechatShare.init(mContext);
        }

        // Confirming sends the share without a completion callback. In this class the queue then
        // moves on only when an EventLoginWechat with responseType 1 or 2 arrives. Declining moves
        // on at once.
        DialogUtils.createConfirmDialog(mContext, "\u662f\u5426\u5206\u4eab\u5230" + "\u5fae\u4fe1\u597d\u53cb", "\u786e\u5b9a", "\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AllVideoListActivity.this.wechatShare.shareToSceneSession(title, desc, url, ImageUrlUtils.getThumbUrl(imageUrl, ImageSize.SIZE_100), R.mipmap.ic_launcher);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNextItem();
            }
        }).show();
    }

    /**** 分享至微信朋友圈 ****/
    private void shareToWechatTimeline(final String title, final String desc, final String url, final String imageUrl) {
        if (wechatShare == null) {
            wechatShare = ShareToWechat.getInstance();
            wechatShare.init(mContext);
        }

        // Same flow as the friend prompt, but it sends to the timeline; it depends on the same
        // WeChat response event to advance after confirming.
        DialogUtils.createConfirmDialog(mContext, "\u662f\u5426\u5206\u4eab\u5230" + "\u5fae\u4fe1\u670b\u53cb\u5708", "\u786e\u5b9a", "\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AllVideoListActivity.this.wechatShare.shareToTimeline(title, desc, url, ImageUrlUtils.getThumbUrl(imageUrl, ImageSize.SIZE_100), R.mipmap.ic_launcher);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNextItem();
            }
        }).show();
    }

    /**** 分享至QQ空间 ****/
    private void shareToQzone(final String title, final String desc, final String url, final String medelUrl) {
        // Shares the lazily created Tencent helper with shareToQq; creating it here also lets
        // onActivityResult forward results to it.
        if (tencentShare == null) {
            tencentShare = ShareToTencent.getInstance();
            tencentShare.init(mContext);
        }

        DialogUtils.createConfirmDialog(mContext, "\u662f\u5426\u5206\u4eab\u5230" + "QQ\u7a7a\u95f4", "\u786e\u5b9a", "\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every outcome reported by the QQ SDK (completion, error or cancel) advances the
                // queue, so a failed share does not stall later prompts.
                AllVideoListActivity.this.tencentShare.shareToQzone(title, desc, url, ImageUrlUtils.getThumbUrl(medelUrl, ImageSize.SIZE_100), new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        shareNextItem();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        shareNextItem();
                    }

                    @Override
                    public void onCancel() {
                        shareNextItem();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNextItem();
            }
        }).show();
    }

    /**** 分享至QQ好友 ****/
    private void shareToQq(final String title, final String desc, final String url, final String medelUrl) {
        if (tencentShare == null) {
            tencentShare = ShareToTencent.getInstance();
            tencentShare.init(mContext);
        }
        DialogUtils.createConfirmDialog(mContext, "\u662f\u5426\u5206\u4eab\u5230" + "QQ", "\u786e\u5b9a", "\u53d6\u6d88", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // As with QZone, all three listener outcomes call shareNextItem, so the sequence
                // continues whether or not the QQ share succeeds.
                AllVideoListActivity.this.tencentShare.shareToQQ(title, desc, url, ImageUrlUtils.getThumbUrl(medelUrl, ImageSize.SIZE_100), new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        shareNextItem();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        shareNextItem();
                    }

                    @Override
                    public void onCancel() {
                        shareNextItem();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareNextItem();
            }
        }).show();
    }

    @Subscribe
    public void onEventMainThread(EventLoginWechat event) {
        // Response types 1 and 2 both advance the queue; any other value leaves the current entry
        // at the head.
        if (event.responseType == 1) {
            shareNextItem();
        } else if (event.responseType == 2) {
            shareNextItem();
        }
    }

    /**
     * Removes the head, which is the share just finished or declined, then prompts for the new
     * head. An emptied list ends the sequence.
     */
    private void shareNextItem() {
        // a WeChat event may arrive while no share sequence is pending
        if (shareList == null || shareList.isEmpty()) {
            return;
        }
        shareList.remove(0);
        if (shareList.size() > 0) {
            dispatchShare(shareList.get(0).shareName);
        }
    }

    /**
     * 选择执行哪个分享
     */
    private void dispatchShare(String shareMethod) {
        // Every name put into shareList matches one of these cases. The description argument is
        // defaultTitle in all four, even when shareTitle comes from the video's own title.
        switch (shareMethod) {
            case "qq":
                shareToQq(shareTitle, defaultTitle, shareUrl, shareImage);
                break;
            case "qq_zone":
                shareToQzone(shareTitle, defaultTitle, shareUrl, shareImage);
                break;
            case "wx":
                shareToWechatSession(shareTitle, defaultTitle, shareUrl, shareImage);
                break;
            case "wx_circle":
                shareToWechatTimeline(shareTitle, defaultTitle, shareUrl, shareImage);
                break;
        }
    }

}
