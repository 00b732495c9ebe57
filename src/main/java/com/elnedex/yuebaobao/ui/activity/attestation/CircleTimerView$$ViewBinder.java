/*
 * Binds the voice-recording panel's seven views into CircleTimerView's fields and sends taps on
 * three of them (control, recovery and send) to the target's single onClick, which tells them
 * apart by view id. Every lookup is required and is cast to the field's declared type, so a
 * missing id or a mismatched type fails during bind and names the field. The click listeners are
 * debounced, so rapid repeat taps on a button are collapsed. unbind clears all seven fields.
 */
package com.elnedex.yuebaobao.ui.activity.attestation;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RoundAngleImageView;
import com.elnedex.yuebaobao.ui.view.voice.CircleView;

public class CircleTimerView$$ViewBinder<T extends CircleTimerView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mVCircle = (CircleView) finder.castView((View) finder.findRequiredView(source, R.id.v_circle, "field 'mVCircle'"), R.id.v_circle, "field 'mVCircle'");
        target.mTvSecond = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_second, "field 'mTvSecond'"), R.id.tv_second, "field 'mTvSecond'");
        target.mLayoutRecord = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord'"), R.id.layout_record, "field 'mLayoutRecord'");
        // One local variable is reused for the three clickable views. Each one is reassigned
        // before its listener is attached, so each listener sits on its own view.
        View view = (View) finder.findRequiredView(source, R.id.iv_voice_record_control, "field 'mIvVoiceRecordControl' and method 'onClick'");
        target.mIvVoiceRecordControl = (ImageView) finder.castView(view, R.id.iv_voice_record_control, "field 'mIvVoiceRecordControl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_voice_record_recovery, "field 'mTvVoiceRecordRecovery' and method 'onClick'");
        // This id is cast to RoundAngleImageView, and so is the send id below. The layout must
        // declare that type under these ids, or castView fails.
        target.mTvVoiceRecordRecovery = (RoundAngleImageView) finder.castView(view, R.id.tv_voice_record_recovery, "field 'mTvVoiceRecordRecovery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_voice_record_send, "field 'mTvVoiceRecordSend' and method 'onClick'");
        target.mTvVoiceRecordSend = (RoundAngleImageView) finder.castView(view, R.id.tv_voice_record_send, "field 'mTvVoiceRecordSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvVoiceRecordTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_voice_record_tip, "field 'mTvVoiceRecordTip'"), R.id.tv_voice_record_tip, "field 'mTvVoiceRecordTip'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here. The click listeners set in bind stay
        // attached to their views.
        target.mVCircle = null;
        target.mTvSecond = null;
        target.mLayoutRecord = null;
        target.mIvVoiceRecordControl = null;
        target.mTvVoiceRecordRecovery = null;
        target.mTvVoiceRecordSend = null;
        target.mTvVoiceRecordTip = null;
    }
}
