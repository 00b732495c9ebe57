/*
 * Bottom-anchored dialog that starts the wheels on a computed time and gives the choice back only
 * through the static WheelTime.selectedTime, which the wheels rewrite on every turn. The confirm
 * button only cancels, so the caller reads the time in its OnCancelListener.
 */
package com.brarovia.smokefire.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.Calendar;

/**
 * Time picker shown from the bottom of the screen. Type 1 picks a start time, type 2 an end
 * time. Its button (or back) closes it by cancelling, so the screen's OnCancelListener takes the
 * chosen time from WheelTime.selectedTime.
 */
public class WheelPickerDialog extends Dialog {

	private final int type;
	/** Which kind of time WheelTime.selectedTime holds: 1 start, 2 end, 0 none yet. */
	private static int pickedType;

	public WheelPickerDialog(Context context, int type) {
		super(context, R.style.slyle_dialog);
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wheel_time_picker);
		getWindow().setGravity(Gravity.BOTTOM);
		setCanceledOnTouchOutside(true);
		((TextView) findViewById(R.id.tv_title)).setText(type == 2
				? R.string.please_select_end_time : R.string.please_select_start_time);
		// Starts at the time picked before, if still ahead, else at the next full hour; an end
		// time not picked yet starts 6 hours after that.
		Calendar time = Calendar.getInstance();
		// Only a 16-character value, the length of "yyyy-MM-dd HH:mm", is parsed. Anything else
		// becomes 0, which always falls back to the next full hour.
		long picked = WheelTime.selectedTime.length() == 16
				? SmokeFireUtils.parseDateToMillis(WheelTime.selectedTime) : 0L;
		if (picked > System.currentTimeMillis()) {
			time.setTimeInMillis(picked);
		} else {
			// Example: at 14:37 this gives 15:00.
			time.set(Calendar.MINUTE, 0);
			time.add(Calendar.HOUR_OF_DAY, 1);
		}
		// This is skipped when the last dialog was also an end picker, so reopening it does not
		// push an end time picked earlier six more hours ahead.
		if (type == 2 && pickedType != 2) {
			time.add(Calendar.HOUR_OF_DAY, 6);
		}
		pickedType = type;
		new WheelTime(findViewById(R.id.wheel_time_layout)).setPicker(time);
		findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel();
			}
		});
	}
}
