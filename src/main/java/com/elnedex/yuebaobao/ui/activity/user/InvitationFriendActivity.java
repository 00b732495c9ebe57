/*
 * Shows two pages in a pager: an introduction to invitations and the user's own invitations. The
 * pager, an underline indicator and two title tabs are kept in step, and the tabs are recoloured
 * whenever a page is selected. The share icon opens a dialog whose choice decides where the user's
 * invite link goes: one of three third-party share helpers, the copy helper, or a QR code drawn
 * off the main thread and shown in a popup. The helpers are set up once in initView and then
 * reused by every dialog the page opens.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.InvitationPagerAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment;
import com.elnedex.yuebaobao.ui.fragment.invitation.InvitationIntroFragment;
import com.elnedex.yuebaobao.ui.fragment.invitation.MyInvitationFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpager.ScrollViewPager;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.ui.widget.pop.InvitatFriendPopWindow;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import rx.Observable;
import rx.Subscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请好友界面
 */

public class InvitationFriendActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    @Bind(R.id.pager)
    ScrollViewPager mPager;
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_title_one)
    TextView mTvTitleOne;
    @Bind(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.sc_lv)
    public ScrollView mScLv;
    //fragment列表
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Built in initView over the fragment list, so its page positions follow the order in which
     * the fragments are added.
     */
    private InvitationPagerAdapter pagerAdapter;

    /**
     * Singleton share helpers fetched and initialised in initView. They stay null until then, and
     * the share listener relies on them being set.
     */
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_invitation_friend);
    }

    @Override
    protected void initView() {
        // Binding looks the views up in the activity's content, so setContentView must already
        // have run. Every @Bind field is null before this call.
        ButterKnife.bind(this);
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(context);

        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(context);

        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(context);

        // List order is page order: position 0 is the introduction and position 1 is the user's
        // invitations. onPageSelected relies on this order.
        fragments.add(new InvitationIntroFragment());
        fragments.add(new MyInvitationFragment());

        pagerAdapter = new InvitationPagerAdapter(getSupportFragmentManager(), fragments);
        mPager.setAdapter(pagerAdapter);

        mIndicator.setIndicatorView(mLayoutIndicatorTab);
        // Starts on page 0. The updateTitleTabs(false) below gives the tabs the same look that
        // onPageSelected gives that page.
        mIndicator.bindViewPager(mPager, 0);
        mIndicator.setOnPageChangeListener(this);
        updateTitleTabs(false);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {

            }

            @Override
            public void onBackClick(View v) {
                finishPage();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_share)
    public void onClick(View view) {
        // Only the share icon is wired to this method, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.iv_share:
                showShareDialog();
                break;
            default:
        }
    }

    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog();
        shareDialog.setShareParams(4, 0, null);
        shareDialog.show(getSupportFragmentManager(), "share");
        // The invite link is built fresh each time the dialog opens, from the current session's
        // user id, so it follows whoever is logged in.
        final String shareUrl = "http://web.app.example/invite/regist/" + UserSession.getUserId();
        // The listener is attached after show(), which works because onShare only fires on a later
        // tap. A type string that matches no case is silently ignored.
        shareDialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String type) {
                switch (type) {
                    case "SHARE_WX_CIRCLE":
                        wechatShare.shareToTimeline("好友喊你一起来约宝宝，现金奖励免费拿！", "", shareUrl, "", R.mipmap.ic_launcher);
                        break;
                    case "SHARE_WX_FIREND":
                        wechatShare.shareToSceneSession("好友喊你一起来约宝宝，现金奖励免费拿！", "", shareUrl, "", R.mipmap.ic_launcher);
                        break;
                    case "SHARE_QQ":
                        // All three callbacks are empty, so a completed, failed or cancelled share
                        // gives the user no feedback.
                        tencentShare.shareToQQ("好友喊你一起来约宝宝，现金奖励免费拿！", "", shareUrl, "http://image.app.example/systemUserIcon/chat_icon.png", new IUiListener() {
                            @Override
                            public void onComplete(Object rsp) {
                            }

                            @Override
                            public void onError(UiError uiError) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        break;
                    case "SHARE_WB":
                        // This target takes a single text, so the invitation line, the link and a
                        // mention are joined into one message and sent with a bundled logo.
                        String msg = "好友喊你一起来约宝宝，现金奖励免费拿！" + shareUrl + " @ExampleOfficial";
                        weiboShare.share(msg, R.mipmap.ic_logo_share);
                        break;
                    case "SHARE_LINK":
                        DensityUtil.copy(context, shareUrl);
                        break;
                    case "SHARE_QQ_ZONE":
                        tencentShare.shareToQzone("好友喊你一起来约宝宝，现金奖励免费拿！", "", shareUrl,
                                "http://image.app.example/systemUserIcon/chat_icon.png", new IUiListener() {
                                    @Override
                                    public void onComplete(Object o) {

                                    }

                                    @Override
                                    public void onError(UiError uiError) {

                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                        break;
                    case "SHARE_ER_CODE":
                        // The QR code encodes the same invite link that the other targets send.
                        showQrCodeDialog(shareUrl);
                        break;
                }
            }
        });

    }

    /**
     * 显示二维码对话框
     */
    private void showQrCodeDialog(final String url) {
        // The QR bitmap is built on an io thread and delivered on the main thread, so encoding
        // does not block the UI while the popup is still created on the UI thread.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(final Subscriber<? super Bitmap> subscriber) {
                // The size argument is 600; its unit is whatever MoneyUtils.createQrCode uses.
                Bitmap bitmap = MoneyUtils.createQrCode(url, 600);
                if (bitmap == null) {
                    // A failed encode still sends a null value instead of an error, so the
                    // main-thread side can show the failure toast.
                    subscriber.onNext(null);
                } else {
                    subscriber.onNext(bitmap);
                }
            }
        }).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Subscriber<Bitmap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Bitmap bitmap) {
                showQrBitmap(bitmap);
            }

            private void showQrBitmap(Bitmap bitmap) {
                if (bitmap == null) {
                    ToastUtils.show("生成二维码失败");
                } else {
                    InvitatFriendPopWindow popWindow = new InvitatFriendPopWindow(InvitationFriendActivity.this, bitmap);
                    // Sets the popup's background alpha to 0, so only the popup's own content is
                    // visible over the page.
                    popWindow.getBackground().setAlpha(0);
                    // Centres the popup over rootView, which this class reads but never assigns.
                    popWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any page after the first passes true and page 0 passes false. With two pages, position 1
        // gives true and position 0 gives false.
        if (position > 0) {
            updateTitleTabs(true);
        } else {
            updateTitleTabs(false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * true gives tab one the focus text colour with the normal background shape, and tab two the
     * normal colour with the focus shape. false swaps both pairs. Each branch sets all four
     * properties, so no state from the previous call is left over.
     */
    public void updateTitleTabs(boolean isFirst) {
        if (isFirst) {
            mTvTitleOne.setTextColor(getResources().getColor(R.color.invitation_title_focus));
            mTvTitleTwo.setTextColor(getResources().getColor(R.color.invitation_title_normal));
            mTvTitleOne.setBackgroundResource(R.drawable.shape_invitation_title_normal);
            mTvTitleTwo.setBackgroundResource(R.drawable.shape_invitation_title_focus);
        } else {
            mTvTitleOne.setTextColor(getResources().getColor(R.color.invitation_title_normal));
            mTvTitleTwo.setTextColor(getResources().getColor(R.color.invitation_title_focus));
            mTvTitleOne.setBackgroundResource(R.drawable.shape_invitation_title_focus);
            mTvTitleTwo.setBackgroundResource(R.drawable.shape_invitation_title_normal);
        }
    }

}
