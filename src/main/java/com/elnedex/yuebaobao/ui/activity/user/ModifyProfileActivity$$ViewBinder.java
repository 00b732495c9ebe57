/*
 * Connects the profile-editing screen's views to its fields and its click handler. For each view,
 * bind looks it up by id in source through finder, casts it to the field's type and stores it on
 * the target. Eight rows also get a listener that forwards to target.onClick, so every clickable
 * row ends in that one switch. unbind clears the same eleven fields, so bind must run before any
 * field is read and unbind undoes it.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

public class ModifyProfileActivity$$ViewBinder<T extends ModifyProfileActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when an id is absent from the layout, and the description string
     * names the field and method in that failure.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mLayoutTitle = finder.castView((View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'"), R.id.layout_title, "field 'mLayoutTitle'");
        // The view is held in a local because it is used twice: once cast into the field and once
        // to attach the click listener.
        View view = (View) finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView' and method 'onClick'");
        target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
        // DebouncingOnClickListener passes a click on only while clicks are enabled, then blocks
        // them until the main thread re-enables them, so a rapid double tap opens one screen
        // rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The head-change icon, the title and the lead tip are bound without listeners, so taps on
        // them never reach onClick.
        target.mIvHeadChange = finder.castView((View) finder.findRequiredView(source, R.id.iv_head_change, "field 'mIvHeadChange'"), R.id.iv_head_change, "field 'mIvHeadChange'");
        // The same local is reused for each clickable row, repeating the find, cast and listen
        // steps with a different id.
        view = (View) finder.findRequiredView(source, R.id.v_nick, "field 'mVNick' and method 'onClick'");
        target.mVNick = finder.castView(view, R.id.v_nick, "field 'mVNick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.v_age, "field 'mVAge' and method 'onClick'");
        target.mVAge = finder.castView(view, R.id.v_age, "field 'mVAge'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.v_gender, "field 'mVGender' and method 'onClick'");
        target.mVGender = finder.castView(view, R.id.v_gender, "field 'mVGender'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.v_constellation, "field 'mVConstellation' and method 'onClick'");
        target.mVConstellation = finder.castView(view, R.id.v_constellation, "field 'mVConstellation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.v_describe, "field 'mVDescribe' and method 'onClick'");
        target.mVDescribe = finder.castView(view, R.id.v_describe, "field 'mVDescribe'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.v_profession, "field 'mVProfession' and method 'onClick'");
        target.mVProfession = finder.castView(view, R.id.v_profession, "field 'mVProfession'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.v_interest, "field 'mVInterest' and method 'onClick'");
        target.mVInterest = finder.castView(view, R.id.v_interest, "field 'mVInterest'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mVLeadTip = finder.castView((View) finder.findRequiredView(source, R.id.v_lead_tip, "field 'mVLeadTip'"), R.id.v_lead_tip, "field 'mVLeadTip'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to its views, and any field read
        // after unbind yields null.
        target.mLayoutTitle = null;
        target.mIvHeadView = null;
        target.mIvHeadChange = null;
        target.mVNick = null;
        target.mVAge = null;
        target.mVGender = null;
        target.mVConstellation = null;
        target.mVDescribe = null;
        target.mVProfession = null;
        target.mVInterest = null;
        target.mVLeadTip = null;
    }
}
