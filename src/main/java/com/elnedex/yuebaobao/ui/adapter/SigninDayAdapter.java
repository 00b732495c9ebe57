/*
 * Draws the days of a sign-in calendar as a ListView-style adapter, marking days up to the current
 * one as reached. getView reuses the ViewHolder stored in the view's tag, writes the reward and
 * day number, then styles the cell by comparing currentDay with the item's signInDays. The seventh
 * position is drawn as a gift cell whose background rotates without end, and a holder moved to
 * another position cancels that rotation. setCurrentDay should be called before the list is drawn,
 * since it is read on each getView.
 */
package com.elnedex.yuebaobao.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.net.bean.resp.RespSignInInfo;

import java.util.List;

public class SigninDayAdapter extends BaseListAdapter<RespSignInInfo.SignInListBean> {
    private final com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
            .build();


    /**
     * Current sign-in day; 0, the default, or any negative value means no day is highlighted.
     */
    private int currentDay;

    public void setCurrentDay(int day) {
        this.currentDay = day;
    }

    public SigninDayAdapter(Context context, List<RespSignInInfo.SignInListBean> listData) {
        super(context, listData);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated and its holder stored as the tag only when there is no view to
        // reuse; otherwise the stored holder is read back.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_signin_day_deatils, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RespSignInInfo.SignInListBean bean = getItem(position);

        // 初始化
        holder.mTvScore.setText("+" + bean.signInReward);
        holder.mTvDay.setText("D" + bean.signInDays);

        // With currentDay 3, an item with signInDays 5 gets the normal style, while items with
        // signInDays 1 to 3 get the focus style; the marker appears only on position 2, where
        // currentDay equals position + 1.
        if (currentDay > 0) {
            // 处理显示
            if (currentDay <= bean.signInDays && currentDay != bean.signInDays) {
                holder.mIvIndexSigin.setVisibility(View.INVISIBLE);
                holder.mTvScore.setSelected(false);
                holder.mTvScore.setBackground(getContext().getResources().getDrawable(R.drawable.shape_signin_sore_normal));
                holder.mTvDay.setSelected(false);
            } else {
                if (currentDay == position + 1) {
                    holder.mIvIndexSigin.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvIndexSigin.setVisibility(View.INVISIBLE);
                }
                holder.mTvScore.setBackground(getContext().getResources().getDrawable(R.drawable.shape_signin_sore_focus));
                holder.mTvScore.setSelected(true);
                holder.mTvDay.setSelected(true);
            }
        } else {
            holder.mIvIndexSigin.setVisibility(View.INVISIBLE);
            holder.mTvScore.setBackground(getContext().getResources().getDrawable(R.drawable.shape_signin_sore_normal));
        }
        //礼物单独处理
        if (position == 6) {
            holder.mTvScore.setVisibility(View.GONE);
            holder.mRlGift.setVisibility(View.VISIBLE);
            holder.mTvSunDayScore.setVisibility(View.VISIBLE);
            holder.mTvSunDayScore.setText("+" + bean.signInReward);
            holder.mIvIndexSigin.setVisibility(View.GONE);
            //礼物背景一直旋转
            if (holder.mGiftAnimator == null || !holder.mGiftAnimator.isStarted()) {
                final com.nineoldandroids.animation.ObjectAnimator rotation = com.nineoldandroids.animation.ObjectAnimator.ofFloat(holder.mIvGiftBg, "rotation", new float[]{0f, 360f});
                // One full 0 to 360 degree turn every 3600 ms, linear and restarting forever, so
                // the background spins at a steady rate.
                rotation.setDuration(3600L);
                rotation.setRepeatCount(com.nineoldandroids.animation.ValueAnimator.INFINITE);
                rotation.setRepeatMode(com.nineoldandroids.animation.ValueAnimator.RESTART);
                rotation.setInterpolator(new LinearInterpolator());
                rotation.start();
                holder.mGiftAnimator = rotation;
            }
        } else {
            // A recycled gift cell reused for another day stops its rotation here; the animator
            // object stays in the holder.
            if (holder.mGiftAnimator != null) {
                holder.mGiftAnimator.cancel();
            }
            holder.mTvSunDayScore.setVisibility(View.GONE);
            holder.mTvScore.setVisibility(View.VISIBLE);
            holder.mRlGift.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_score)                TextView mTvScore;
        @Bind(R.id.tv_day)                  TextView mTvDay;
        @Bind(R.id.iv_index_sigin)          ImageView mIvIndexSigin;
        @Bind(R.id.iv_gift)                  ImageView mIvGift;
        @Bind(R.id.tv_sunday_score)         TextView mTvSunDayScore;
        @Bind(R.id.rl_gift)                 RelativeLayout mRlGift;
        @Bind(R.id.iv_gift_bg)              ImageView mIvGiftBg;
        /**
         * Kept per holder so a reused cell can tell whether its rotation is running and cancel it.
         */
        com.nineoldandroids.animation.ObjectAnimator mGiftAnimator;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
