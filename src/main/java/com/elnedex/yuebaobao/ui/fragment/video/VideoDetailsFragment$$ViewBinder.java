/*
 * Connects VideoDetailsFragment's view fields to the views inside a given source and routes their
 * clicks back to the fragment. bind looks up each id through the supplied Finder, casts the view
 * to the field's declared type and stores it on the target. For ids that are click targets, it
 * also installs a debounced listener that calls the single onViewClicked handler. unbind clears
 * the same fields, so the pair brackets the fragment's view lifetime: initView calls
 * ButterKnife.bind and onDestroyView calls ButterKnife.unbind.
 */
package com.elnedex.yuebaobao.ui.fragment.video;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.CircleImageView;
import com.elnedex.yuebaobao.ui.view.ImageTextView;
import com.elnedex.yuebaobao.ui.view.ResizeLayout;
import com.elnedex.yuebaobao.ui.view.square_view.RatioRelativeLayout;
import com.elnedex.yuebaobao.ui.widget.layout.SendGiftLayout;
import com.elnedex.yuebaobao.video.video.StandardGSYVideoPlayer;

import danmaku.ui.widget.DanmakuView;

/**
 * Binding to VideoDetailsFragment lets bind and unbind write its fields directly, which works
 * because those fields carry no private modifier and the binder sits in the same package.
 */
public class VideoDetailsFragment$$ViewBinder<T extends VideoDetailsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup; each value matters only until its click
        // listener, if any, has been attached.
        View view;
        // findRequiredView throws when the id is absent from the inflated layout, and castView
        // throws when the view is not of the field's type, so every id below must exist in
        // fragment_video_details with a matching class or binding aborts partway.
        view = finder.findRequiredView(source, R.id.video_player, "field 'mVideoPlayer'");
        target.mVideoPlayer = finder.castView(view, R.id.video_player, "field 'mVideoPlayer'");
        view = finder.findRequiredView(source, R.id.v_danmaku, "field 'mVDanmaku'");
        target.mVDanmaku = finder.castView(view, R.id.v_danmaku, "field 'mVDanmaku'");
        // Views that are both fields and click targets use a description naming the field and
        // onViewClicked, so a failed lookup reports both uses.
        view = finder.findRequiredView(source, R.id.iv_danmaku_show, "field 'mIvDanmakuShow' and method 'onViewClicked'");
        target.mIvDanmakuShow = finder.castView(view, R.id.iv_danmaku_show, "field 'mIvDanmakuShow'");
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances
        // and re-enables it on the next main-thread pass, so two taps landing before that pass,
        // even on different buttons here, deliver only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is captured through the final parameter, so every click reaches the
                // fragment instance given to bind; onViewClicked tells the sources apart by view
                // id.
                target.onViewClicked(v);
            }
        });
        // The avatar, follow, close, back, more and report views all forward to the same handler;
        // showUserInfo's visibility choices decide which of them the user can reach.
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView' and method 'onViewClicked'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention' and method 'onViewClicked'");
        target.mBtnAttention = finder.castView(view, R.id.btn_attention, "field 'mBtnAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_head, "field 'mLayoutHead'");
        target.mLayoutHead = finder.castView(view, R.id.layout_head, "field 'mLayoutHead'");
        view = finder.findRequiredView(source, R.id.iv_video_play_close, "field 'mIvVideoPlayClose' and method 'onViewClicked'");
        target.mIvVideoPlayClose = finder.castView(view, R.id.iv_video_play_close, "field 'mIvVideoPlayClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
        target.mIvBackNew = finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = finder.castView(view, R.id.iv_more, "field 'mIvMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_report_share, "field 'mIvReportShare' and method 'onViewClicked'");
        target.mIvReportShare = finder.castView(view, R.id.iv_report_share, "field 'mIvReportShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_video_top, "field 'mLayoutVideoTop'");
        target.mLayoutVideoTop = finder.castView(view, R.id.layout_video_top, "field 'mLayoutVideoTop'");
        // The id tv_video_heart_count fills mIvHeartView; onViewClicked switches on this id, so
        // the field's name plays no part in click handling.
        view = finder.findRequiredView(source, R.id.tv_video_heart_count, "field 'mIvHeartView' and method 'onViewClicked'");
        target.mIvHeartView = finder.castView(view, R.id.tv_video_heart_count, "field 'mIvHeartView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_video_comment_count_out, "field 'mIvVideoCommentOut' and method 'onViewClicked'");
        target.mIvVideoCommentOut = finder.castView(view, R.id.tv_video_comment_count_out, "field 'mIvVideoCommentOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_video_reward_count, "field 'mIvVideoRewardCount' and method 'onViewClicked'");
        target.mIvVideoRewardCount = finder.castView(view, R.id.tv_video_reward_count, "field 'mIvVideoRewardCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_video_bottom, "field 'mLayoutVideoBottom'");
        target.mLayoutVideoBottom = finder.castView(view, R.id.layout_video_bottom, "field 'mLayoutVideoBottom'");
        // No click listener here: setupViews attaches a checked-change listener to this switch
        // instead.
        view = finder.findRequiredView(source, R.id.btn_open_danmaku, "field 'mBtnOpenDanmaku'");
        target.mBtnOpenDanmaku = finder.castView(view, R.id.btn_open_danmaku, "field 'mBtnOpenDanmaku'");
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.layout_comment_input, "field 'mLayoutCommentInput'");
        target.mLayoutCommentInput = finder.castView(view, R.id.layout_comment_input, "field 'mLayoutCommentInput'");
        // Display-only fields such as this header count get no listener; updateCommentCount writes
        // their text.
        view = finder.findRequiredView(source, R.id.tv_video_comment_count, "field 'mTvVideoCommentCount'");
        target.mTvVideoCommentCount = finder.castView(view, R.id.tv_video_comment_count, "field 'mTvVideoCommentCount'");
        view = finder.findRequiredView(source, R.id.iv_video_comment_close, "field 'mIvVideoCommentClose' and method 'onViewClicked'");
        target.mIvVideoCommentClose = finder.castView(view, R.id.iv_video_comment_close, "field 'mIvVideoCommentClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mTvEmptyText = finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.layout_comment_content, "field 'mLayoutCommentContent'");
        target.mLayoutCommentContent = finder.castView(view, R.id.layout_comment_content, "field 'mLayoutCommentContent'");
        // A tap on this layer, outside the comment content, reaches onViewClicked and hides the
        // comment panel.
        view = finder.findRequiredView(source, R.id.layout_comment_layer, "field 'mLayoutCommentLayer' and method 'onViewClicked'");
        target.mLayoutCommentLayer = finder.castView(view, R.id.layout_comment_layer, "field 'mLayoutCommentLayer'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_gift_top, "field 'mLayoutGiftTop'");
        target.mLayoutGiftTop = finder.castView(view, R.id.layout_gift_top, "field 'mLayoutGiftTop'");
        // Both resize layouts are filled here before initView hands each to its own
        // KeyboardHelper.
        view = finder.findRequiredView(source, R.id.layout_keyboard, "field 'mLayoutKeyboard'");
        target.mLayoutKeyboard = finder.castView(view, R.id.layout_keyboard, "field 'mLayoutKeyboard'");
        view = finder.findRequiredView(source, R.id.layout_keyboard_gift, "field 'mLayoutKeyboardGift'");
        // Last lookup; if any earlier id fails, bind stops there and every field after it stays
        // null.
        target.mLayoutKeyboardGift = finder.castView(view, R.id.layout_keyboard_gift, "field 'mLayoutKeyboardGift'");
    }

    /**
     * Only the field references are cleared; listeners installed by bind stay on the views, and
     * fragment code touching a view field after this finds null.
     */
    @Override
    public void unbind(T target) {
        target.mVideoPlayer = null;
        target.mVDanmaku = null;
        target.mIvDanmakuShow = null;
        target.mIvHeadView = null;
        target.mTvNickName = null;
        target.mBtnAttention = null;
        target.mLayoutHead = null;
        target.mIvVideoPlayClose = null;
        target.mIvBackNew = null;
        target.mIvMore = null;
        target.mIvReportShare = null;
        target.mLayoutVideoTop = null;
        target.mIvHeartView = null;
        target.mIvVideoCommentOut = null;
        target.mIvVideoRewardCount = null;
        target.mLayoutVideoBottom = null;
        target.mBtnOpenDanmaku = null;
        target.mEtInput = null;
        target.mLayoutCommentInput = null;
        target.mTvVideoCommentCount = null;
        target.mIvVideoCommentClose = null;
        target.mTvEmptyText = null;
        target.mRv = null;
        target.mLayoutCommentContent = null;
        target.mLayoutCommentLayer = null;
        target.mLayoutGiftTop = null;
        target.mLayoutKeyboard = null;
        target.mLayoutKeyboardGift = null;
    }
}
