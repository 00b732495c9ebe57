/*
 * Shows the user's VIP level screen. A presenter loads the level information and returns it
 * through showLevelInfo, which fills in the level number, the amounts spent and still needed, a
 * progress bar across the current level, and a grid of level entries. The grid's adapter shares
 * the vipLevels list with the activity, so new entries appear by appending to that list and
 * notifying the adapter. Tapping a grid entry opens a popup for that level. The upgrade button
 * opens a confirm dialog that can lead to ordering, and the underlined link opens the level
 * introduction.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialog;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.cache.Navigator;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DensityUtil;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.MoneyUtils;
import com.elnedex.yuebaobao.net.bean.resp.RespCostLevelInfo;
import com.elnedex.yuebaobao.presenter.MineVipLevelPresenter;
import com.elnedex.yuebaobao.presenter.contract.MineVipLevelView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.VipLevelAdapter;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;
import com.elnedex.yuebaobao.ui.widget.pop.VipLevelPopWindow;

import java.util.ArrayList;
import java.util.List;

public class MineVipLevelActivity extends BaseActivity implements MineVipLevelView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.layout_chat_btn_single)
    RelativeLayout mLayoutChatBtnSingle;
    @Bind(R.id.sc_gv)
    ScrollGridView mScGv;
    @Bind(R.id.tv_vip_jump)
    TextView mTvVipJump;
    @Bind(R.id.bar_pb)
    ProgressBar mBarPb;
    @Bind(R.id.tv_start_level)
    TextView mTvStartLevel;
    @Bind(R.id.tv_end_level)
    TextView mTvEndLevel;
    @Bind(R.id.tv_level_num)
    TextView mTvLevelNum;
    @Bind(R.id.tv_costed)
    TextView mTvCosted;
    @Bind(R.id.tv_no_cost)
    TextView mTvNoCost;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.sv)
    ScrollView mSv;
    @Bind(R.id.it_go_order)
    ImageTextView mItGoOrder;
    /**
     * Created in initData over vipLevels. showLevelInfo calls notifyDataSetChanged on it, so it
     * must exist by the time level data arrives.
     */
    private VipLevelAdapter adapter;
    private MineVipLevelPresenter presenter;
    /**
     * This is the list handed to the adapter by reference. It is only filled in place and never
     * reassigned, so the adapter keeps seeing the same list.
     */
    private List<RespCostLevelInfo.VipLevelBean> vipLevels = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_mine_viplevel);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        // The presenter is attached to this activity before loading starts, so its results can be
        // delivered back through the view methods below.
        presenter = new MineVipLevelPresenter();
        presenter.attachView(this);
        presenter.loadLevelInfo();

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View builderView) {
            }

            @Override
            public void onBackClick(View backView) {
                closePage();
            }
        });

        //下划线并抗锯齿
        TextPaint paint = mTvVipJump.getPaint();
        // setFlags replaces the paint's whole flag set with only the underline bit, which is why
        // anti-aliasing has to be switched back on in the next line.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);

        mLayoutChatBtnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(mContext, "MY_MyRank_Upgrade_Click");
                // Each tap builds a new confirm dialog. Only the positive button has behaviour: it
                // logs a second event and opens the order page. The negative button and the cancel
                // listener are empty, so they do nothing beyond what the dialog itself does.
                final AppCompatDialog dialog =
                        DialogUtils.createConfirmDialog(
                                mContext,
                                "在产品中任意消费即可获得对应的等级累加",
                                "去下单",
                                "取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        EventTracker.onEvent(mContext, "MY_MyRank_Upgrade_QuOrder_Click");
                                        Navigator.toOrder(mContext, 0);
                                    }
                                },
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }
                        );
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                });
                dialog.show();

            }
        });

        mTvVipJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.toVipLevelIntro(mContext);
            }
        });
    }

    @Override
    protected void initData() {
        adapter = new VipLevelAdapter(mContext, vipLevels);
        mScGv.setAdapter(adapter);
        mScGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is fetched from the adapter and its grid index is written into the
                // bean's position field before the popup receives it. This changes the shared bean
                // held in vipLevels.
                RespCostLevelInfo.VipLevelBean vip = (RespCostLevelInfo.VipLevelBean) adapter.getItem(position);
                vip.position = position;
                VipLevelPopWindow vipLevelPopWindow = new VipLevelPopWindow(mContext, vip);
                // Alpha 0 makes the popup's background drawable fully transparent. The popup is
                // then centred over the root view with no offset.
                vipLevelPopWindow.getBackground().setAlpha(0);
                vipLevelPopWindow.showAtLocation(mRootView, Gravity.CENTER, 0, 0);
            }
        });
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void showLevelInfo(RespCostLevelInfo data) {
        // A null response changes nothing on screen, and the scroll view keeps whatever visibility
        // it had.
        if (data != null) {
            //当前等级,当前已消耗，还差百分之多少到下一级
            mTvLevelNum.setText(DensityUtil.getLevel(data.curLevel) + "");
            // For an inactive level, this branch only greys the two level labels, relabels the
            // order item with no image and swaps the progress drawable. The texts and progress set
            // below apply to active and inactive levels alike.
            if (DensityUtil.isLevelInactive(data.curLevel)) {
                //未激活
                mTvStartLevel.setTextColor(getResources().getColor(R.color.input_hint_color));
                mTvEndLevel.setTextColor(getResources().getColor(R.color.input_hint_color));

                mItGoOrder.setImage(0);
                mItGoOrder.setText("去激活");
                mBarPb.setProgressDrawable(getResources().getDrawable(R.drawable.progressbar_nostyle));
            }
            mTvStartLevel.setText("lv." + DensityUtil.getLevel(data.curLevel));
            mTvCosted.setText("已消费:" + MoneyUtils.formatMoney(data.totalCost));
            // The amount still needed is costMax minus totalCost. For example, costMax 5000 and
            // totalCost 2000 give 3000, which is passed to formatMoney.
            int allNeed = data.costMax - data.totalCost;
            mTvNoCost.setText("距升级:" + (MoneyUtils.formatMoney(allNeed) + "(元)"));

            // Progress is measured within the current level only, in float so the fraction is
            // kept. With costMin 1000, costMax 5000 and totalCost 2000, the span is 4000 and the
            // amount spent is 1000, giving 25. If costMax equals costMin, the division yields NaN
            // or an infinity, which the int cast turns into 0 or an int extreme.
            float levelSpan = data.costMax - data.costMin;
            float spentInLevel = data.totalCost - data.costMin;
            float percent = spentInLevel / levelSpan * 100;
            mBarPb.setProgress((int) percent);
            // The end label is the current level plus one, so level 3 shows lv.3 on the left and
            // lv.4 on the right.
            int nextLevel = DensityUtil.getLevel(data.curLevel);
            nextLevel++;
            mTvEndLevel.setText("lv." + nextLevel);

            // Entries are appended rather than replaced, so each call with a non-empty vipLevel
            // list adds to what the grid already shows.
            if (!CollectionUtils.isEmpty(data.vipLevel)) {
                vipLevels.addAll(data.vipLevel);
                adapter.notifyDataSetChanged();
            }
            // The scroll view is made visible only here, after the data has been applied.
            mSv.setVisibility(View.VISIBLE);
        }
    }
}
