/*
 * Hosts three dynamic-list fragments in a pager with an underline tab indicator, and runs a chain
 * of share prompts when an EventGoAttentionList of type 3 arrives over EventBus. That event fills
 * the share text, link and image fields, then builds a queue of platforms from per-user preference
 * flags; the head of the queue is the prompt on screen. Declining a prompt, and every QQ outcome,
 * calls showNextShare, which drops the head and prompts for the next platform. A WeChat share
 * advances only when an EventLoginWechat arrives, while QQ outcomes come through an IUiListener
 * fed by onActivityResult.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.config.PreferenceHelper;
import com.elnedex.yuebaobao.config.image.ImageSize;
import com.elnedex.yuebaobao.eventbus.EventGoAttentionList;
import com.elnedex.yuebaobao.eventbus.EventLoginWechat;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.model.PublishShareEntity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentTabAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.fragment.dynamic.DynamicAttentionFragment;
import com.elnedex.yuebaobao.ui.fragment.dynamic.DynamicChoicenessFragment;
import com.elnedex.yuebaobao.ui.fragment.dynamic.DynamicNewListFragment;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.pop.newhelp.DynamicListHelpPopWindow;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.ImageUrlUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 约宝宝动态列表界面
 */

public class DynamicListActivity extends BaseActivity {

    /**
     * Set by DynamicListActivity$$ViewBinder when ButterKnife.bind runs and nulled by its unbind.
     */
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.iv_back_new)
    ImageView mIvBackNew;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.ll_title)
    LinearLayout mLlTitle;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.tv_extra)
    TextView mTvExtra;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    //分享的那条动态相关参数
    private String shareImage;
    /**
     * Set together in the EventGoAttentionList handler and read by shareByPlatform for each prompt
     * of one chain, so every platform gets the same text, link and image.
     */
    private String shareUrl;
    private String shareContent;
    private String shareTitle;

    //分享类对象
    private ShareToWechat shareToWechat;
    /**
     * Created on the first QQ or QQ zone prompt; onActivityResult forwards results only once this
     * exists.
     */
    private ShareToTencent shareToTencent;

    //分享相关对象
    private PreferenceHelper preferenceHelper;
    /**
     * Queue of platforms still to prompt for; index 0 is the one currently shown. A new type 3
     * event replaces the whole list, and showNextShare removes from the front.
     */
    ArrayList<PublishShareEntity> shareItems;
    PublishShareEntity wxShareEntity;
    PublishShareEntity wxCircleShareEntity;
    PublishShareEntity qqShareEntity;
    PublishShareEntity qqZoneShareEntity;

    //fragment
    private List<BaseFragment2> fragments = new ArrayList<>();

    /**
     * Sets the layout and binds here; setupViews binds again and also registers this activity for
     * EventBus events.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
        setContentView(R.layout.activity_dynamic_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void setupViews() {
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        // Per-user preferences; the type 3 event handler reads the four share flags from this
        // field.
        preferenceHelper = PreferenceHelper.getInstance(context, UserSession.getUserId());
        // The order of adding is the page order in the pager.
        fragments.add(new DynamicNewListFragment());
        fragments.add(new DynamicChoicenessFragment());
        fragments.add(new DynamicAttentionFragment());
        FragmentTabAdapter<BaseFragment2> fragmentAdapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments);
        mPager.setAdapter(fragmentAdapter);

        mIndicator.addTabs(mLayoutIndicatorTab, 2);
        mIndicator.bindViewPager(mPager, 1);

        // With three pages, a limit of 3 keeps every page retained whichever one is showing, so
        // switching tabs does not rebuild fragments.
        mPager.setOffscreenPageLimit(3);

        //UI版本区别处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mLlTitle.setBackgroundResource(R.drawable.layer_title_bar_bg_white);
            mLlTitle.setElevation(DensityUtil.dp2px(context, 2));
        } else {
            mLlTitle.setBackgroundResource(R.drawable.layer_title_bar_bg);
        }
    }

    /**
     * Handles the two views wired in the ViewBinder: the back image leaves the screen and the
     * extra text opens the publish screen.
     */
    @OnClick({R.id.iv_back_new, R.id.tv_extra})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_new:
                goBack();
                break;
            case R.id.tv_extra:
                Navigator.openDynamicPublish(context);
                break;
        }
    }

    @Override
    protected void initData() {
        // A local helper shadows the field; both are obtained from the same context and user id.
        PreferenceHelper preferenceHelper = PreferenceHelper.getInstance(context, UserSession.getUserId());
        // The help popup is shown while DYNAMIC_HELP is false, which is also what is read when the
        // key was never stored; nothing here sets it.
        boolean helpShown = preferenceHelper.getBoolean("DYNAMIC_HELP", false);
        if (!helpShown) {
            // The popup runs 500 ms later, by which time the activity may be finishing or
            // destroyed; the check skips showing a window on an activity that is going away.
            DensityUtil.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    DynamicListHelpPopWindow helpPopWindow = new DynamicListHelpPopWindow(context);
                    // Alpha 0 makes the popup's own background fully transparent.
                    helpPopWindow.getBackground().setAlpha(0);
                    helpPopWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                }
            }, 500);
        }
    }


    /**
     * The QQ SDK reports share outcomes through activity results, so forwarding them lets the
     * IUiListener callbacks advance the queue; before any QQ prompt shareToTencent is null and
     * nothing is forwarded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //第三方分享的回调监听
        if (shareToTencent != null) {
            shareToTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Pairs with the register call in setupViews.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //EventBus的解注册
        EventBus.getDefault().unregister(this);
    }

    //EventBus定义的方法
    @Subscribe
    public void onEventMainThread(EventGoAttentionList eventGoAttentionList) {

        // Only type 3 starts a share chain; events of other types change nothing here.
        if (eventGoAttentionList.type == 3) {
            shareImage = eventGoAttentionList.vedioImage;
            // Placeholders are replaced in turn: user id 42 and dynamic id 7 turn the template
            // into a link ending in /detail/42/7.
            shareUrl = "http://web.app.example/dynamic/detail/${userId}/${dynamicId}";
            shareUrl = shareUrl.replace("${userId}", UserSession.getUserId());
            shareUrl = shareUrl.replace("${dynamicId}", eventGoAttentionList.vedioId);
            if (TextUtils.isEmpty(eventGoAttentionList.vedioTitle)) {
                //如果没写文字的话,此时分享标题和内容是一样的
                shareContent = "快来围观" + UserSession.getNickname() + "约宝宝精彩动态";
                // The nickname in this fallback text is the current user's, read from UserSession,
                // not the dynamic's author.
                shareTitle = shareContent;
            } else {
                //如果写了文字的话
                shareContent = "约宝宝精彩动态: " + eventGoAttentionList.vedioTitle;
                shareTitle = eventGoAttentionList.vedioTitle;
            }
            //初始化分享的集合
            shareItems = new ArrayList<>();
            //开始判断分享到哪些地方
            //朋友圈
            if (preferenceHelper.getBoolean("PUBLISH_DYNAMIC_WX_CIRCLE_SHARE", false)) {
                wxCircleShareEntity = new PublishShareEntity();
                wxCircleShareEntity.shareName = "wx_circle";
                wxCircleShareEntity.result = false;
                shareItems.add(wxCircleShareEntity);
            }
            //微信
            if (preferenceHelper.getBoolean("PUBLISH_DYNAMIC_WX_SHARE", false)) {
                wxShareEntity = new PublishShareEntity();
                wxShareEntity.shareName = "wx";
                wxShareEntity.result = false;
                shareItems.add(wxShareEntity);
            }
            //QQ
            if (preferenceHelper.getBoolean("PUBLISH_DYNAMIC_QQ_SHARE", false)) {
                qqShareEntity = new PublishShareEntity();
                qqShareEntity.shareName = "qq";
                qqShareEntity.result = false;
                shareItems.add(qqShareEntity);
            }
            //QQ空间
            if (preferenceHelper.getBoolean("PUBLISH_DYNAMIC_QQ_ZONE_SHARE", false)) {
                qqZoneShareEntity = new PublishShareEntity();
                qqZoneShareEntity.shareName = "qq_zone";
                qqZoneShareEntity.result = false;
                shareItems.add(qqZoneShareEntity);
            }
            // With every flag off the queue stays empty and no prompt appears.
            if (shareItems.size() > 0) {
                //跳转到第一次分享,具体是哪个就由他自己判断了..
                shareByPlatform(shareItems.get(0).shareName);
            }
        }
    }

    private void shareToWechatFriend(final String content, final String title, final String url, final String imageUrl) {
        // ShareToWechat is fetched and initialised on first use only. Confirming starts the share
        // but does not advance the queue itself; the next prompt waits for an EventLoginWechat,
        // while declining advances at once.
        if (shareToWechat == null) {
            shareToWechat = ShareToWechat.getInstance();
            shareToWechat.init(context);
        }

        DialogUtils.createConfirmDialog(context, "是否分享到" + "微信好友", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The image goes out as a thumbnail URL of size 100, with the launcher icon
                // resource passed alongside.
                shareToWechat.shareToSceneSession(content, title,
                        url, ImageUrlUtils.getThumbnailUrl(imageUrl, ImageSize.SIZE_100), R.mipmap.ic_launcher);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showNextShare();
            }
        }).show();
    }

    /**
     * 微信朋友圈分享
     */
    private void shareToWechatTimeline(final String content, final String title, final String url, final String imageUrl) {
        // Same flow as the friend share but to the timeline; the shareToWechat instance is shared
        // with that method, so whichever runs first initialises it.
        if (shareToWechat == null) {
            shareToWechat = ShareToWechat.getInstance();
            shareToWechat.init(context);
        }

        DialogUtils.createConfirmDialog(context, "是否分享到" + "微信朋友圈", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareToWechat.shareToTimeline(content, title, url, ImageUrlUtils.getThumbnailUrl(imageUrl, ImageSize.SIZE_100), R.mipmap.ic_launcher);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showNextShare();
            }
        }).show();
    }

    /**
     * QQ空间分享
     */
    private void shareToQzone(final String content, final String title, final String url, final String imageUrl) {
        // Shares the shareToTencent instance with shareToQQ. Complete, error and cancel all move
        // on to the next platform, so a failed share does not stop the chain.
        if (shareToTencent == null) {
            shareToTencent = ShareToTencent.getInstance();
            shareToTencent.init(context);
        }

        DialogUtils.createConfirmDialog(context, "是否分享到" + "QQ空间", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareToTencent.shareToQzone(content, title, url, ImageUrlUtils.getThumbnailUrl(imageUrl, ImageSize.SIZE_100), new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        showNextShare();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        showNextShare();
                    }

                    @Override
                    public void onCancel() {
                        showNextShare();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showNextShare();
            }
        }).show();
    }

    /**
     * QQ分享
     */
    private void shareToQQ(final String content, final String title, final String url, final String imageUrl) {
        // Same flow as shareToQzone, sending to a QQ chat instead.
        if (shareToTencent == null) {
            shareToTencent = ShareToTencent.getInstance();
            shareToTencent.init(context);
        }
        DialogUtils.createConfirmDialog(context, "是否分享到" + "QQ", "确定", "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shareToTencent.shareToQQ(content, title, url, ImageUrlUtils.getThumbnailUrl(imageUrl, ImageSize.SIZE_100), new IUiListener() {
                    @Override
                    public void onComplete(Object o) {
                        showNextShare();
                    }

                    @Override
                    public void onError(UiError uiError) {
                        showNextShare();
                    }

                    @Override
                    public void onCancel() {
                        showNextShare();
                    }
                });
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showNextShare();
            }
        }).show();
    }

    //微信回调后继续下一个分享
    //EventBus定义的方法
    @Subscribe
    public void onEventMainThread(EventLoginWechat eventLoginWechat) {
        // Response types 1 and 2 both advance the queue; any other value leaves the current head
        // in place and no further prompt follows.
        if (eventLoginWechat.responseType == 1) {
            showNextShare();
        } else if (eventLoginWechat.responseType == 2) {
            showNextShare();
        }
    }

    //显示下一个分享,就是移除第一个,判断剩下集合个数,同时判断需不需要继续弹框
    private void showNextShare() {
        // The head is the platform just handled. With no share in progress there is nothing to
        // drop, so a WeChat event that arrives then changes nothing.
        if (shareItems == null || shareItems.isEmpty()) {
            return;
        }
        // Example: queue [wx_circle, qq] becomes [qq] and shows the QQ prompt; after that outcome
        // it becomes empty and the chain ends.
        shareItems.remove(0);
        if (shareItems.size() > 0) {
            //继续让他分享下一个
            shareByPlatform(shareItems.get(0).shareName);
        }
    }

    //根据平台跳转到分享平台弹框
    private void shareByPlatform(String shareName) {
        // Names match those set by the event handler; a name not listed here shows nothing and
        // leaves the queue as it is.
        switch (shareName) {
            case "wx":
                shareToWechatFriend(shareContent, shareTitle, shareUrl, shareImage);
                break;
            case "wx_circle":
                shareToWechatTimeline(shareContent, shareTitle, shareUrl, shareImage);
                break;
            case "qq":
                shareToQQ(shareContent, shareTitle, shareUrl, shareImage);
                break;
            case "qq_zone":
                shareToQzone(shareContent, shareTitle, shareUrl, shareImage);
                break;
        }
    }


}
