/*
 * Wires the gender-selection screen's views into a SelectGenderActivity. bind looks up each
 * required view by resource id from the source and casts it into the matching target field. It
 * also gives the male and female rows a debouncing click listener that forwards to the target's
 * onClick. unbind clears the same five fields, so it must follow bind, and the target must not
 * touch those views afterwards.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.ui.view.TitleView;

public class SelectGenderActivity$$ViewBinder<T extends SelectGenderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so every id here must exist in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.layout_title, "field 'mLayoutTitle'");
        target.mLayoutTitle = (TitleView) finder.castView(view, R.id.layout_title, "field 'mLayoutTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_male_select, "field 'mIvMaleSelect'");
        target.mIvMaleSelect = (ImageView) finder.castView(view, R.id.iv_male_select, "field 'mIvMaleSelect'");
        view = (View) finder.findRequiredView(source, R.id.layout_gender_male, "field 'mLayoutGenderMale' and method 'onClick'");
        target.mLayoutGenderMale = (RelativeLayout) finder.castView(view, R.id.layout_gender_male, "field 'mLayoutGenderMale'");
        // The same view reference both becomes the field and receives the listener; the debouncing
        // wrapper ignores repeated clicks until it re-enables, so a fast double tap reaches
        // onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_female_select, "field 'mIvFemaleSelect'");
        target.mIvFemaleSelect = (ImageView) finder.castView(view, R.id.iv_female_select, "field 'mIvFemaleSelect'");
        view = (View) finder.findRequiredView(source, R.id.layout_gender_female, "field 'mLayoutGenderFemale' and method 'onClick'");
        target.mLayoutGenderFemale = (RelativeLayout) finder.castView(view, R.id.layout_gender_female, "field 'mLayoutGenderFemale'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the click listeners set in bind stay attached to the views.
        target.mLayoutTitle = null;
        target.mIvMaleSelect = null;
        target.mLayoutGenderMale = null;
        target.mIvFemaleSelect = null;
        target.mLayoutGenderFemale = null;
    }
}
