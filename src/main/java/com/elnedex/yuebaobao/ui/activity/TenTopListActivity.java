/*
 * Shows three swipeable ranking lists under a tab indicator, with a title bar whose extra action
 * opens a share sheet. onCreate installs the layout, and initView binds the views, prepares the
 * three share helpers and wires the title buttons. loadData fills the pager with fragments whose
 * order depends on the signed-in user. Tab labels and fragments are set in the same branch, so
 * each label sits over its own page. The share dialog's callback uses the helpers prepared in
 * initView, so they must be set up before any share runs.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.pay.tencent.ShareToTencent;
import com.elnedex.pay.wechat.ShareToWechat;
import com.elnedex.pay.weibo.ShareToWeibo;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.app.UserSession;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.FragmentTabAdapter;
import com.elnedex.yuebaobao.ui.fragment.base.BaseFragment2;
import com.elnedex.yuebaobao.ui.fragment.toplist.BabyHotListFragment;
import com.elnedex.yuebaobao.ui.fragment.toplist.BillBoardHotTenFragment;
import com.elnedex.yuebaobao.ui.fragment.toplist.CharHotListFragment;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.view.viewpagerindicator.UnderlinePageIndicator;
import com.elnedex.yuebaobao.ui.widget.dialog.ShareDialog;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.ArrayList;
import java.util.List;

public class TenTopListActivity extends BaseActivity {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_indicator_tab)
    LinearLayout mLayoutIndicatorTab;
    @Bind(R.id.indicator)
    UnderlinePageIndicator mIndicator;
    @Bind(R.id.pager)
    ViewPager mPager;
    @Bind(R.id.tv_title_one)
    TextView mTvTitleOne;
    @Bind(R.id.tv_title_two)
    TextView mTvTitleTwo;
    @Bind(R.id.tv_title_three)
    TextView mTvTitleThree;
    @Bind(R.id.v_line)
    View mVline;
    /**
     * Only loadData adds to this list, and the adapter pages through it in insertion order, so
     * index i here is the page under tab i.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();

    private FragmentTabAdapter<BaseFragment2> adapter;
    private ShareToWechat wechatShare;
    private ShareToTencent tencentShare;
    private ShareToWeibo weiboShare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();

        // ButterKnife.bind in initView looks its views up in this content, and each bound view is
        // required to exist there.
        setContentView(R.layout.activity_tentoplist);

    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);


        // Each share helper is fetched with getInstance and then given the context through init.
        // showShareDialog calls methods on these fields.
        wechatShare = ShareToWechat.getInstance();
        wechatShare.init(mContext);

        tencentShare = ShareToTencent.getInstance();
        tencentShare.init(mContext);

        weiboShare = ShareToWeibo.getInstance();
        weiboShare.init(mContext);

        // The third tab label is made visible here, and its text is set in loadData.
        mTvTitleThree.setVisibility(View.VISIBLE);

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View v) {
                EventTracker.onEvent(mContext, "Chart_Share_Click");
                showShareDialog();
            }

            @Override
            public void onBackClick(View v) {
                goBack();
            }
        });

        mVline.setVisibility(View.GONE);

    }

    @Override
    protected void loadData() {
        // Users whose isService equals "1" get BillBoardHotTenFragment first and
        // BabyHotListFragment second, and everyone else gets the reverse. TextUtils.equals accepts
        // a null isService, which falls into the else branch.
        if (TextUtils.equals(UserSession.getUserInfo().isService, "1")) {
            mTvTitleOne.setText("富豪榜");
            mTvTitleTwo.setText("宝宝榜");

            fragments.add(new BillBoardHotTenFragment());
            fragments.add(new BabyHotListFragment());
        } else {
            mTvTitleOne.setText("宝宝榜");
            mTvTitleTwo.setText("富豪榜");

            fragments.add(new BabyHotListFragment());
            fragments.add(new BillBoardHotTenFragment());
        }
        // The third label and CharHotListFragment are the same for both kinds of user.
        mTvTitleThree.setText("魅力榜");
        fragments.add(new CharHotListFragment());

        adapter = new FragmentTabAdapter<>(getSupportFragmentManager(), fragments);
        // With three pages and a limit of 2, all pages stay alive whichever one is shown. For
        // example, on page 0 both page 1 and page 2 are kept, so switching tabs does not recreate
        // fragments.
        mPager.setOffscreenPageLimit(2);
        mPager.setAdapter(adapter);

        // The tab count of 3 must match the number of fragments added above. bindViewPager then
        // starts the underline at page 0.
        mIndicator.addTabs(mLayoutIndicatorTab, 3);
        mIndicator.bindViewPager(mPager, 0);

    }

    private void showShareDialog() {
        final ShareDialog dialog = new ShareDialog();
        dialog.setShareParams(5, 0, null);
        // The listener is attached after show. Each case passes the same title, description and
        // page address to a different share target.
        dialog.show(getSupportFragmentManager(), "share");
        dialog.setListener(new ShareDialog.ShareListener() {
            @Override
            public void onShare(String tag) {
                // A tag that matches none of the cases does nothing.
                switch (tag) {
                    case "SHARE_WX_CIRCLE":
                        //微信分享到朋友圈
                        wechatShare.shareToTimeline("围观富豪的生活", "消费Top排行榜", "http://web.app.example/rank/listNew", "", R.mipmap.ic_localtyrant_share);
                        break;
                    case "SHARE_WX_FIREND":
                        //微信分享到好友
                        wechatShare.shareToSceneSession("围观富豪的生活", "消费Top排行榜", "http://web.app.example/rank/listNew", "", R.mipmap.ic_localtyrant_share);
                        break;
                    case "SHARE_QQ":
                        //QQ好友
                        tencentShare.shareToQQ("围观富豪的生活", "消费Top排行榜", "http://web.app.example/rank/listNew",
                                "http://image.app.example/share/shareCostIcon.png",
                                new IUiListener() {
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
                    case "SHARE_QQ_ZONE":
                        //QQZone
                        tencentShare.shareToQzone("围观富豪的生活", "消费Top排行榜", "http://web.app.example/rank/listNew",
                                "http://image.app.example/share/shareCostIcon.png",
                                new IUiListener() {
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
                    case "SHARE_WB":
                        //微博分享
                        String text = "围观富豪的生活" +"http://web.app.example/rank/listNew" + " @示例APP";
                        weiboShare.share(text, R.mipmap.ic_localtyrant_share);
                        break;
                    case "SHARE_LINK":
                        // Copying the link needs no share helper; it only puts the page address on
                        // the clipboard.
                        DensityUtil.copyToClipboard(mContext, "http://web.app.example/rank/listNew");
                        break;
                }
            }
        });
    }

}
