/*
 * Drives five NumberPicker wheels from a Calendar. setPicker fills in the ranges and values, and
 * each later change recomputes the day range (for the year or month wheel) and rewrites the static
 * selectedTime. Because that field is static, it outlives the dialog, and the next
 * WheelPickerDialog reopens on it.
 */
package com.brarovia.smokefire.wheel;

import android.view.View;
import android.widget.NumberPicker;

import com.brarovia.smokefire.R;

import java.util.Calendar;

/**
 * The five wheels of the time picker (year, month, day, hour, minute). Every turn of a wheel
 * writes the chosen time to selectedTime as "yyyy-MM-dd HH:mm", the form the party screens send
 * and parse; the day wheel follows the length of the chosen month.
 */
public final class WheelTime implements NumberPicker.OnValueChangeListener {

	/** The time the wheels show now; read when the picker closes. */
	public static String selectedTime = "";

	private final NumberPicker yearWheel;
	private final NumberPicker monthWheel;
	private final NumberPicker dayWheel;
	private final NumberPicker hourWheel;
	private final NumberPicker minuteWheel;

	public WheelTime(View view) {
		yearWheel = (NumberPicker) view.findViewById(R.id.yearwheel);
		monthWheel = (NumberPicker) view.findViewById(R.id.monthwheel);
		dayWheel = (NumberPicker) view.findViewById(R.id.daywheel);
		hourWheel = (NumberPicker) view.findViewById(R.id.hourwheel);
		minuteWheel = (NumberPicker) view.findViewById(R.id.minutewheel);
		// Pads single digits, so 7 shows as "07". Four-digit years pass unchanged.
		NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
			@Override
			public String format(int value) {
				return value < 10 ? "0" + value : String.valueOf(value);
			}
		};
		for (NumberPicker wheel : new NumberPicker[] { yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel }) {
			wheel.setOnValueChangedListener(this);
			wheel.setFormatter(twoDigits);
		}
	}

	/** Shows the given time; the year wheel offers this year and the next. */
	public void setPicker(Calendar time) {
		int year = time.get(Calendar.YEAR);
		yearWheel.setMinValue(year);
		yearWheel.setMaxValue(year + 1);
		yearWheel.setValue(year);
		monthWheel.setMinValue(1);
		monthWheel.setMaxValue(12);
		monthWheel.setValue(time.get(Calendar.MONTH) + 1);
		// The day range is set before setValue, so the day is checked against the length of the
		// chosen month rather than a stale one.
		dayWheel.setMinValue(1);
		updateDays();
		dayWheel.setValue(time.get(Calendar.DAY_OF_MONTH));
		hourWheel.setMinValue(0);
		hourWheel.setMaxValue(23);
		hourWheel.setValue(time.get(Calendar.HOUR_OF_DAY));
		minuteWheel.setMinValue(0);
		minuteWheel.setMaxValue(59);
		minuteWheel.setValue(time.get(Calendar.MINUTE));
		// Written here once, so selectedTime is valid even if no wheel is ever turned.
		selectedTime = getTime();
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		if (picker == yearWheel || picker == monthWheel) {
			updateDays();
		}
		selectedTime = getTime();
	}

	private void updateDays() {
		Calendar month = Calendar.getInstance();
		month.clear();
		// clear() drops the time of day, and the wheel's 1-based month becomes Calendar's 0-based
		// one. getActualMaximum then gives the month's length; for example, 2024 and 2 give 29.
		month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
		// Lowering the maximum pulls a higher day down, so 31 March becomes 30 when April is
		// chosen. onValueChange reads the time only after this.
		dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/** The time shown, as "yyyy-MM-dd HH:mm". */
	public String getTime() {
		// Example: 2024, 3, 5, 9, 0 gives "2024-03-05 09:00".
		return String.format("%d-%02d-%02d %02d:%02d", yearWheel.getValue(), monthWheel.getValue(),
				dayWheel.getValue(), hourWheel.getValue(), minuteWheel.getValue());
	}
}
