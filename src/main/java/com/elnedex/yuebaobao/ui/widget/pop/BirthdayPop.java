/*
 * Birthday picker popup with year, month and day wheels. Years run from the current year minus
 * sixteen down to 1950, with the newest first. Whenever the year or month wheel changes, the day
 * wheel is rebuilt for that month's length and the leap-year rule. On confirm, the wheel positions
 * become epoch millis stored in the clicked button's tag, and the button is passed to the listener
 * 300 ms later through the handler.
 */
package com.elnedex.yuebaobao.ui.widget.pop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.calendar.wheelview.ListWheelAdapter;
import com.elnedex.calendar.wheelview.NumericWheelAdapter;
import com.elnedex.calendar.wheelview.OnWheelChangedListener;
import com.elnedex.calendar.wheelview.WheelView;
import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.MoneyUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class BirthdayPop extends BasePopWindow {
    @Bind(R.id.btn_datetime_cancel)
    Button mBtnDatetimeCancel;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.btn_datetime_sure)
    Button mBtnDatetimeSure;
    @Bind(R.id.day)
    WheelView mYear;
    @Bind(R.id.hour)
    WheelView mMonth;
    @Bind(R.id.mins)
    WheelView mDay;
    @Bind(R.id.timePicker1)
    LinearLayout mTimePicker1;

    /**
     * Month numbers are kept as strings because they are compared with String.valueOf of the
     * one-based month. February is in neither list, so it falls to the leap-year branch.
     */
    private static final String[] LONG_MONTHS = new String[]{"1", "3", "5", "7", "8", "10", "12"};
    private static final String[] SHORT_MONTHS = new String[]{"4", "6", "9", "11"};
    private static int MIN_YEAR = 1950;
    /**
     * Static and overwritten by every constructor with the current year, so all instances share
     * the last value written.
     */
    private static int MAX_YEAR = 2100;

    private final DatePickListener listener;
    /**
     * Newest selectable year, which is item 0 of the year wheel. If the current year is Y, it is Y
     * minus 16, and a wheel index i means year maxYear minus i.
     */
    private final int maxYear;
    /**
     * Zero means no preset date: the year wheel then starts at maxYear with today's month and day.
     */
    private final long timeMillis;

    public BirthdayPop(Context context, DatePickListener listener, long timeMillis) {
        super(context);
        this.listener = listener;

        MAX_YEAR = MoneyUtils.getCurrentYear();
        maxYear = MAX_YEAR - 16;

        this.timeMillis = timeMillis;

        initPopWindow(context);
    }

    protected final int MSG_DISMISS = 1212;
    protected final int MSG_CONFIRM = 1213;
    /**
     * The no-argument Handler posts to the Looper of the thread that creates the popup.
     * MSG_CONFIRM carries the clicked view in obj for the listener.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_DISMISS:
                    dismiss();
                    break;
                case MSG_CONFIRM:
                    View rootView = (View) msg.obj;
                    listener.onClick(rootView);
                    break;
            }
        }
    };

    @Override
    protected View createContentView() {
        View view = mInflater.inflate(R.layout.pop_birthday_select, null, false);
        ButterKnife.bind(this, view);

        initWheels();
        initDateWheels();

        return view;
    }

    private void initWheels() {
        mYear.setCyclic(false);
        mYear.setDrawShadows(false);
        mYear.setVisibleItems(5);
        // month
        mMonth.setCyclic(false);
        mMonth.setDrawShadows(false);
        mMonth.setVisibleItems(5);
        // day
        mDay.setCyclic(false);
        mDay.setDrawShadows(false);
        mDay.setVisibleItems(5);

        // getDimension returns pixels as a float, and the cast truncates any fraction.
        int textSize = (int) (mContext.getResources().getDimension(R.dimen.time_dialog_text_size));

        mYear.textSize = textSize;
        mMonth.textSize = textSize;
        mDay.textSize = textSize;
    }

    @OnClick({R.id.btn_datetime_cancel, R.id.btn_datetime_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_datetime_cancel:
                close();
                break;
            case R.id.btn_datetime_sure:
                // The tag is set before the delayed send, so the listener reads the selected
                // millis through view.getTag() after the 300 ms delay.
                Message msg = handler.obtainMessage(MSG_CONFIRM);
                msg.obj = v;
                v.setTag(getSelectedTime());
                handler.sendMessageDelayed(msg, 300);

                close();
                break;

        }
    }

    /**
     * 选择的时间
     */
    private long getSelectedTime() {
        DecimalFormat format = new DecimalFormat("00");

        StringBuilder sb = new StringBuilder();
        sb.append(maxYear - mYear.getCurrentItem());
        sb.append("-");
        sb.append(format.format(mMonth.getCurrentItem() + 1));
        sb.append("-");
        sb.append(format.format(mDay.getCurrentItem() + 1));
        return DateUtils.parseToMillis(sb.toString(), "yyyy-MM-dd");
    }

    private void initDateWheels() {
        final List<String> longMonths = Arrays.asList(LONG_MONTHS);
        final List<String> shortMonths = Arrays.asList(SHORT_MONTHS);

        Calendar curCalendar = Calendar.getInstance(Locale.CHINA);
        // Without a preset, only the year is moved to maxYear; the month and day stay as today's.
        if (timeMillis != 0) {
            curCalendar.setTimeInMillis(timeMillis);
        } else {
            curCalendar.set(Calendar.YEAR, maxYear);
        }

        int currentYear = curCalendar.get(Calendar.YEAR);
        int currentMonth = curCalendar.get(Calendar.MONTH);
        int currentDay = curCalendar.get(Calendar.DAY_OF_MONTH);

        ArrayList<String> yearList = new ArrayList<>();
        ListWheelAdapter yearWheelView = new ListWheelAdapter();
        int yearIndex = 0;
        // Fills years from newest to oldest, so the index of a year is maxYear minus that year. If
        // the preset year falls outside maxYear to 1950, yearIndex stays 0.
        for (int i = maxYear; i >= MIN_YEAR; i--) {
            if (i == currentYear) {
                yearIndex = maxYear - currentYear;
            }
            yearList.add(String.valueOf(i));
        }
        yearWheelView.setData(yearList);

        mYear.setAdapter(yearWheelView);
        mYear.setLabel("年");
        mYear.setCurrentItem(yearIndex);
        // month
        mMonth.setAdapter(new NumericWheelAdapter(1, 12));
        mMonth.setLabel("月");
        mMonth.setCurrentItem(currentMonth);

        // day
        if (longMonths.contains(String.valueOf(currentMonth + 1))) {
            mDay.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (shortMonths.contains(String.valueOf(currentMonth + 1))) {
            mDay.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            if ((currentYear % 4 == 0 && currentYear % 100 != 0) || (currentYear % 400 == 0)) {
                mDay.setAdapter(new NumericWheelAdapter(1, 29));
            } else {
                mDay.setAdapter(new NumericWheelAdapter(1, 28));
            }
        }
        mDay.setLabel("日");
        mDay.setCurrentItem(currentDay - 1);

        // 添加"年"监听
        OnWheelChangedListener yearListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // the year wheel lists years in descending order starting at maxYear
                int year_num = maxYear - newValue;
                // 判断大小月及是否闰年,用来确定"日"的数据(2月平年28，闰年29天分开判断)
                int day = mDay.getCurrentItem() + 1;
                if (longMonths.contains(String.valueOf(mMonth.getCurrentItem() + 1))) {
                    mDay.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (shortMonths.contains(String.valueOf(mMonth.getCurrentItem() + 1))) {
                    mDay.setAdapter(new NumericWheelAdapter(1, 30));
                    if (day > 30) mDay.setCurrentItem(29);
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0)) {
                        mDay.setAdapter(new NumericWheelAdapter(1, 29));
                        if (day > 29) mDay.setCurrentItem(28);
                    } else {
                        mDay.setAdapter(new NumericWheelAdapter(1, 28));
                        if (day > 28) mDay.setCurrentItem(27);
                    }
                }
            }
        };

        // 添加"月"监听
        OnWheelChangedListener monthListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // 判断大小月及是否闰年,用来确定"日"的数据(2月平年28，闰年29天分开判断)
                int month = newValue + 1;
                // Switching from the 31st of a long month to a 30-day month gives day 31 above 30,
                // so the index is set to 29 (day 30).
                int day = mDay.getCurrentItem() + 1;
                if (longMonths.contains(String.valueOf(month))) {
                    mDay.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (shortMonths.contains(String.valueOf(month))) {
                    mDay.setAdapter(new NumericWheelAdapter(1, 30));
                    if (day > 30) mDay.setCurrentItem(29);
                } else {
                    // The year is rebuilt from the year wheel's current index, because this
                    // listener only receives the month index.
                    if (((maxYear - mYear.getCurrentItem()) % 4 == 0 && (maxYear - mYear.getCurrentItem()) % 100 != 0) || ((maxYear - mYear.getCurrentItem()) % 400 == 0)) {
                        mDay.setAdapter(new NumericWheelAdapter(1, 29));
                        if (day > 29) mDay.setCurrentItem(28);
                    } else {
                        mDay.setAdapter(new NumericWheelAdapter(1, 28));
                        if (day > 28) mDay.setCurrentItem(27);
                    }
                }
            }
        };

        // Changing listeners keep the day range in step while either wheel is being moved.
        mYear.addChangingListener(yearListener);
        mMonth.addChangingListener(monthListener);

    }
}
