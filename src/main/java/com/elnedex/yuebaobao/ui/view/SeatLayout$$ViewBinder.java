/*
 * Binds a SeatLayout's nine SeatView fields (one host seat and eight audience seats) to views
 * found in its layout by id, and sends every click on those views to the layout's single onClick
 * method. unbind only clears the field references. The listeners set in bind stay attached to the
 * views.
 */
package com.elnedex.yuebaobao.ui.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.elnedex.yuebaobao.R;

/**
 * The type parameter lets the same binder fill any SeatLayout subclass, because it only touches
 * the package-visible fields declared in SeatLayout.
 */
public class SeatLayout$$ViewBinder<T extends SeatLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for all nine lookups. Each listener captures target rather than view, so
    // reusing the local does not change what a listener calls.
    View view;
    view = finder.findRequiredView(source, R.id.v_master_seat, "field 'mVMasterSeat' and method 'onClick'");
    target.mVMasterSeat = finder.castView(view, R.id.v_master_seat, "field 'mVMasterSeat'");
    // DebouncingOnClickListener suppresses rapid repeated clicks, which keeps a double tap from
    // opening two seat menus or starting two profile requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every seat forwards to the same method. SeatLayout.onClick tells the seats apart by view
        // id.
        target.onClick(v);
      }
    });
    // Audience seats 1 to 8 repeat the host-seat pattern. Their ids correspond to the seat numbers
    // 1 to 8 that SeatLayout.onClick passes on.
    view = finder.findRequiredView(source, R.id.v_audience_seat_1, "field 'mVAudienceSeat1' and method 'onClick'");
    target.mVAudienceSeat1 = finder.castView(view, R.id.v_audience_seat_1, "field 'mVAudienceSeat1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.v_audience_seat_2, "field 'mVAudienceSeat2' and method 'onClick'");
    target.mVAudienceSeat2 = finder.castView(view, R.id.v_audience_seat_2, "field 'mVAudienceSeat2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.v_audience_seat_3, "field 'mVAudienceSeat3' and method 'onClick'");
    target.mVAudienceSeat3 = finder.castView(view, R.id.v_audience_seat_3, "field 'mVAudienceSeat3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.v_audience_seat_4, "field 'mVAudienceSeat4' and method 'onClick'");
    target.mVAudienceSeat4 = finder.castView(view, R.id.v_audience_seat_4, "field 'mVAudienceSeat4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.v_audience_seat_5, "field 'mVAudienceSeat5' and method 'onClick'");
    target.mVAudienceSeat5 = finder.castView(view, R.id.v_audience_seat_5, "field 'mVAudienceSeat5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.v_audience_seat_6, "field 'mVAudienceSeat6' and method 'onClick'");
    target.mVAudienceSeat6 = finder.castView(view, R.id.v_audience_seat_6, "field 'mVAudienceSeat6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.v_audience_seat_7, "field 'mVAudienceSeat7' and method 'onClick'");
    target.mVAudienceSeat7 = finder.castView(view, R.id.v_audience_seat_7, "field 'mVAudienceSeat7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.v_audience_seat_8, "field 'mVAudienceSeat8' and method 'onClick'");
    target.mVAudienceSeat8 = finder.castView(view, R.id.v_audience_seat_8, "field 'mVAudienceSeat8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mVMasterSeat = null;
    target.mVAudienceSeat1 = null;
    target.mVAudienceSeat2 = null;
    target.mVAudienceSeat3 = null;
    target.mVAudienceSeat4 = null;
    target.mVAudienceSeat5 = null;
    target.mVAudienceSeat6 = null;
    target.mVAudienceSeat7 = null;
    target.mVAudienceSeat8 = null;
  }
}
