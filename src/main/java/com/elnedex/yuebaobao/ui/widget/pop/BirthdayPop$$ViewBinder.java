/*
 * Binds the cancel and confirm buttons, the title, three wheel views and the picker container of
 * the birthday popup by id, and routes both buttons' clicks to the window's single onClick, which
 * tells them apart by view id. Unbind nulls all seven fields.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.calendar.wheelview.WheelView;
import com.elnedex.yuebaobao.R;

public class BirthdayPop$$ViewBinder<T extends BirthdayPop> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_datetime_cancel, "field 'mBtnDatetimeCancel' and method 'onClick'");
        target.mBtnDatetimeCancel = finder.castView(view, R.id.btn_datetime_cancel, "field 'mBtnDatetimeCancel'");
        // Cancel and confirm each get their own debouncing listener, but both forward to the same
        // target.onClick. Rapid repeated taps are dropped before they reach the popup.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.btn_datetime_sure, "field 'mBtnDatetimeSure' and method 'onClick'");
        target.mBtnDatetimeSure = finder.castView(view, R.id.btn_datetime_sure, "field 'mBtnDatetimeSure'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        // The wheels are mapped by layout id: mYear to R.id.day, mMonth to R.id.hour and mDay to
        // R.id.mins. Any layout change must keep this pairing, or the wheels swap roles.
        view = finder.findRequiredView(source, R.id.day, "field 'mYear'");
        target.mYear = finder.castView(view, R.id.day, "field 'mYear'");
        view = finder.findRequiredView(source, R.id.hour, "field 'mMonth'");
        target.mMonth = finder.castView(view, R.id.hour, "field 'mMonth'");
        view = finder.findRequiredView(source, R.id.mins, "field 'mDay'");
        target.mDay = finder.castView(view, R.id.mins, "field 'mDay'");
        view = finder.findRequiredView(source, R.id.timePicker1, "field 'mTimePicker1'");
        target.mTimePicker1 = finder.castView(view, R.id.timePicker1, "field 'mTimePicker1'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views.
        target.mBtnDatetimeCancel = null;
        target.mTvTitle = null;
        target.mBtnDatetimeSure = null;
        target.mYear = null;
        target.mMonth = null;
        target.mDay = null;
        target.mTimePicker1 = null;
    }
}
