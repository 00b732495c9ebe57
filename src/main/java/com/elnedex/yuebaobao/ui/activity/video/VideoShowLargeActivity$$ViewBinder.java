/*
 * Fills the activity's view fields from its inflated layout and routes clicks on some of those
 * views to one shared handler. bind looks up each required view by id in source through the
 * Finder, casts it to the field's declared type and assigns it straight onto the target. Eleven of
 * the views also get a DebouncingOnClickListener that forwards to target.onViewClicked, so the
 * activity tells them apart only by view id. unbind clears exactly the fields that bind set, so
 * bind must run before any of them is read and unbind after their last use.
 */
package com.elnedex.yuebaobao.ui.activity.video;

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
 * T is bounded by VideoShowLargeActivity so this class can assign the activity's package-visible
 * fields directly; any field bound here must stay non-private and in the same package.
 */
public class VideoShowLargeActivity$$ViewBinder<T extends VideoShowLargeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local View is reused for every lookup; each step finds the view, casts it into the
        // field and, for clickable ones, attaches the listener to that same view before the
        // variable is overwritten.
        View view;
        // findRequiredView throws when the id is absent from source, and the description string is
        // used only to name the field in that error message.
        view = finder.findRequiredView(source, R.id.video_player, "field 'mVideoPlayer'");
        // castView throws if the found view is not a StandardGSYVideoPlayer, again naming the
        // field in the message.
        target.mVideoPlayer = (StandardGSYVideoPlayer) finder.castView(view, R.id.video_player, "field 'mVideoPlayer'");
        view = finder.findRequiredView(source, R.id.v_danmaku, "field 'mVDanmaku'");
        target.mVDanmaku = (DanmakuView) finder.castView(view, R.id.v_danmaku, "field 'mVDanmaku'");
        // The description names both the field and onViewClicked because this one view backs both
        // the field assignment and the click binding.
        view = finder.findRequiredView(source, R.id.iv_danmaku_show, "field 'mIvDanmakuShow' and method 'onViewClicked'");
        target.mIvDanmakuShow = (ImageView) finder.castView(view, R.id.iv_danmaku_show, "field 'mIvDanmakuShow'");
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable runnable has
        // run, so a double tap across any debounced views in the same frame delivers only the
        // first click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The view passed on is the clicked one, and onViewClicked switches on its id.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView' and method 'onViewClicked'");
        target.mIvHeadView = (CircleImageView) finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName'");
        target.mTvNickName = (TextView) finder.castView(view, R.id.tv_nick_name, "field 'mTvNickName'");
        view = finder.findRequiredView(source, R.id.btn_attention, "field 'mBtnAttention' and method 'onViewClicked'");
        target.mBtnAttention = (ImageView) finder.castView(view, R.id.btn_attention, "field 'mBtnAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_head, "field 'mLayoutHead'");
        target.mLayoutHead = (RelativeLayout) finder.castView(view, R.id.layout_head, "field 'mLayoutHead'");
        view = finder.findRequiredView(source, R.id.iv_video_play_close, "field 'mIvVideoPlayClose' and method 'onViewClicked'");
        target.mIvVideoPlayClose = (ImageView) finder.castView(view, R.id.iv_video_play_close, "field 'mIvVideoPlayClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back_new, "field 'mIvBackNew' and method 'onViewClicked'");
        target.mIvBackNew = (ImageView) finder.castView(view, R.id.iv_back_new, "field 'mIvBackNew'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onViewClicked'");
        target.mIvMore = (ImageView) finder.castView(view, R.id.iv_more, "field 'mIvMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_report_share, "field 'mIvReportShare' and method 'onViewClicked'");
        target.mIvReportShare = (ImageView) finder.castView(view, R.id.iv_report_share, "field 'mIvReportShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_video_top, "field 'mLayoutVideoTop'");
        target.mLayoutVideoTop = (RelativeLayout) finder.castView(view, R.id.layout_video_top, "field 'mLayoutVideoTop'");
        // The field mIvHeartView is bound to id tv_video_heart_count, so its clicks reach
        // onViewClicked under that id, not under a name matching the field.
        view = finder.findRequiredView(source, R.id.tv_video_heart_count, "field 'mIvHeartView' and method 'onViewClicked'");
        target.mIvHeartView = (ImageTextView) finder.castView(view, R.id.tv_video_heart_count, "field 'mIvHeartView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Likewise mIvVideoCommentOut comes from tv_video_comment_count_out, and that id is the
        // one the activity uses to open the comment panel.
        view = finder.findRequiredView(source, R.id.tv_video_comment_count_out, "field 'mIvVideoCommentOut' and method 'onViewClicked'");
        target.mIvVideoCommentOut = (ImageTextView) finder.castView(view, R.id.tv_video_comment_count_out, "field 'mIvVideoCommentOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // mIvVideoRewardCount comes from tv_video_reward_count, the id the activity uses to open
        // the gift panel.
        view = finder.findRequiredView(source, R.id.tv_video_reward_count, "field 'mIvVideoRewardCount' and method 'onViewClicked'");
        target.mIvVideoRewardCount = (ImageTextView) finder.castView(view, R.id.tv_video_reward_count, "field 'mIvVideoRewardCount'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_video_bottom, "field 'mLayoutVideoBottom'");
        target.mLayoutVideoBottom = (LinearLayout) finder.castView(view, R.id.layout_video_bottom, "field 'mLayoutVideoBottom'");
        // No click binding here; the switch's checked-change listener is set later by the activity
        // in setupVideoViews.
        view = finder.findRequiredView(source, R.id.btn_open_danmaku, "field 'mBtnOpenDanmaku'");
        target.mBtnOpenDanmaku = (SwitchCompat) finder.castView(view, R.id.btn_open_danmaku, "field 'mBtnOpenDanmaku'");
        // The EditText likewise gets only its field; its editor action listener is attached in
        // setupVideoViews.
        view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
        target.mEtInput = (EditText) finder.castView(view, R.id.et_input, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.layout_comment_input, "field 'mLayoutCommentInput'");
        target.mLayoutCommentInput = (LinearLayout) finder.castView(view, R.id.layout_comment_input, "field 'mLayoutCommentInput'");
        view = finder.findRequiredView(source, R.id.tv_video_comment_count, "field 'mTvVideoCommentCount'");
        target.mTvVideoCommentCount = (TextView) finder.castView(view, R.id.tv_video_comment_count, "field 'mTvVideoCommentCount'");
        // The close button inside the comment panel shares the same onViewClicked handler as every
        // other bound click.
        view = finder.findRequiredView(source, R.id.iv_video_comment_close, "field 'mIvVideoCommentClose' and method 'onViewClicked'");
        target.mIvVideoCommentClose = (ImageView) finder.castView(view, R.id.iv_video_comment_close, "field 'mIvVideoCommentClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_empty_text, "field 'mTvEmptyText'");
        target.mTvEmptyText = (TextView) finder.castView(view, R.id.tv_empty_text, "field 'mTvEmptyText'");
        // Only the RecyclerView reference is bound; its layout manager and adapter are set by the
        // activity afterwards.
        view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = (RecyclerView) finder.castView(view, R.id.rv, "field 'mRv'");
        view = finder.findRequiredView(source, R.id.layout_comment_content, "field 'mLayoutCommentContent'");
        target.mLayoutCommentContent = (RatioRelativeLayout) finder.castView(view, R.id.layout_comment_content, "field 'mLayoutCommentContent'");
        view = finder.findRequiredView(source, R.id.layout_comment_layer, "field 'mLayoutCommentLayer'");
        target.mLayoutCommentLayer = (RelativeLayout) finder.castView(view, R.id.layout_comment_layer, "field 'mLayoutCommentLayer'");
        // The gift layout is bound as a SendGiftLayout, so the layout file must declare that exact
        // class at this id or castView throws.
        view = finder.findRequiredView(source, R.id.layout_gift_top, "field 'mLayoutGiftTop'");
        target.mLayoutGiftTop = (SendGiftLayout) finder.castView(view, R.id.layout_gift_top, "field 'mLayoutGiftTop'");
        view = finder.findRequiredView(source, R.id.layout_keyboard, "field 'mLayoutKeyboard'");
        // Last lookup; after this every field the activity reads in initView and later has been
        // assigned.
        target.mLayoutKeyboard = (ResizeLayout) finder.castView(view, R.id.layout_keyboard, "field 'mLayoutKeyboard'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; any code in the activity that touches them after unbind
        // will meet null.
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
        // This list mirrors the assignments in bind one for one, so a field added there must also
        // be cleared here.
        target.mLayoutKeyboard = null;
    }
}
