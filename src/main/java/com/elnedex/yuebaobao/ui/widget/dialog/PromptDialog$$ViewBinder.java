/*
 * Looks up each view of the recording dialog's layout by id, casts it to the type of the matching
 * PromptDialog field and stores it there. It also sends clicks on the control icon, the recovery
 * button and the send button to the dialog's onClick, and unbind clears those fields so the dialog
 * no longer holds the views.
 */
package com.elnedex.yuebaobao.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.RoundAngleTextView;
import com.elnedex.yuebaobao.ui.view.voice.CircleView;

public class PromptDialog$$ViewBinder<T extends PromptDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the layout, and castView throws when
        // the view is not of the field's type; the quoted text only names the field in that error.
        target.mVCircle = finder.castView((View) finder.findRequiredView(source, R.id.v_circle, "field 'mVCircle'"), R.id.v_circle, "field 'mVCircle'");
        target.mTvSecond = finder.castView((View) finder.findRequiredView(source, R.id.tv_second, "field 'mTvSecond'"), R.id.tv_second, "field 'mTvSecond'");
        target.mLayoutRecord = finder.castView((View) finder.findRequiredView(source, R.id.layout_record, "field 'mLayoutRecord'"), R.id.layout_record, "field 'mLayoutRecord'");
        View view = (View) finder.findRequiredView(source, R.id.iv_voice_record_control, "field 'mIvVoiceRecordControl' and method 'onClick'");
        target.mIvVoiceRecordControl = finder.castView(view, R.id.iv_voice_record_control, "field 'mIvVoiceRecordControl'");
        // DebouncingOnClickListener suppresses a rapid repeat click, so one tap reaches onClick
        // once; all three listeners share that one onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_voice_record_recovery, "field 'mTvVoiceRecordRecovery' and method 'onClick'");
        target.mTvVoiceRecordRecovery = finder.castView(view, R.id.tv_voice_record_recovery, "field 'mTvVoiceRecordRecovery'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_voice_record_send, "field 'mTvVoiceRecordSend' and method 'onClick'");
        target.mTvVoiceRecordSend = finder.castView(view, R.id.tv_voice_record_send, "field 'mTvVoiceRecordSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvVoiceRecordTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_voice_record_tip, "field 'mTvVoiceRecordTip'"), R.id.tv_voice_record_tip, "field 'mTvVoiceRecordTip'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners set in bind stay on the views.
        target.mVCircle = null;
        target.mTvSecond = null;
        target.mLayoutRecord = null;
        target.mIvVoiceRecordControl = null;
        target.mTvVoiceRecordRecovery = null;
        target.mTvVoiceRecordSend = null;
        target.mTvVoiceRecordTip = null;
    }
}
