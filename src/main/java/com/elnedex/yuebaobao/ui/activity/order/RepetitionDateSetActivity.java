/*
 * Lets the user toggle any number of weekdays from a string-array resource and returns them as a
 * repeat setting over EventBus. initData turns the "weekday" extra into day names via
 * DateUtils.getWeekDayText, splits them on "、" into selectedDays, and marks the matching rows.
 * Each row tap adds or removes that day in both selectedDays and the row entity. The save action
 * logs a tracking event and joins selectedDays into weekDayText. If nothing is selected it shows a
 * toast; otherwise it posts an EventWeekDay with the text and DateUtils.getWeekDayType of the
 * days, then closes.
 */
package com.elnedex.yuebaobao.ui.activity.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.eventbus.EventWeekDay;
import com.elnedex.yuebaobao.model.RepetitionWeekEntity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.RepetitionDateAdatper;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.DateUtils;
import com.elnedex.yuebaobao.util.EventTracker;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 重复日期设置
 */

public class RepetitionDateSetActivity extends BaseActivity {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;

    /**
     * Holds one entry per resource day, in resource order, filled once in initData.
     */
    private List<RepetitionWeekEntity> entities = new ArrayList<>();
    private RepetitionDateAdatper adapter;
    private String weekDayText;

    /**
     * Holds the selected day names in tap order, not resource order, so the joined text follows
     * the order in which days were chosen.
     */
    List<String> selectedDays = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repetition_date_set);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                EventTracker.trackEvent(mContext, "ServiceSetting_PeriodOfTime_Save");
                // The return value is unused; the result is read through weekDayText.
                joinSelectedWeekDays();
                if (TextUtils.isEmpty(weekDayText)) {
                    ToastUtils.showToast("请选择重复日期");
                } else {
                    EventWeekDay eventWeekDay = new EventWeekDay();
                    eventWeekDay.weekDay = weekDayText;
                    eventWeekDay.type = DateUtils.getWeekDayType(mContext, selectedDays);
                    EventBus.getDefault().post(eventWeekDay);
                    closeActivity();
                }
            }

            @Override
            public void onBackClick(View view) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {

        List<String> strings = Arrays.asList(getResources().getStringArray(R.array.repetition_week));
        String weekDay = getIntent().getStringExtra("weekday");
        if (!TextUtils.isEmpty(weekDay)) {
            String dayText = DateUtils.getWeekDayText(mContext, weekDay);
            // Splits on "、", the separator joinSelectedWeekDays also uses, e.g. "A、C" gives [A,
            // C].
            selectedDays.addAll(Arrays.asList(dayText.split("、")));
        }
        //初始化日期
        for (int i = 0; i < strings.size(); i++) {
            RepetitionWeekEntity repetitionWeekEntity = new RepetitionWeekEntity();
            repetitionWeekEntity.weekDay = strings.get(i);
            if(!(CollectionUtils.isEmpty(selectedDays))){
                // Matching is by exact name. A day from the extra that is not in the resource list
                // stays in selectedDays, but no row shows it.
                if (selectedDays.contains(strings.get(i))) {
                    repetitionWeekEntity.isSelect = true;
                } else {
                    repetitionWeekEntity.isSelect = false;
                }
            }else {
                repetitionWeekEntity.isSelect = false;
            }

            entities.add(repetitionWeekEntity);
        }
        adapter = new RepetitionDateAdatper(mContext, entities);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Toggles the day: membership in selectedDays decides the new state, and isSelect
                // is set to match.
                RepetitionWeekEntity item = (RepetitionWeekEntity) adapter.getItem(position);
                if (selectedDays.contains(item.weekDay)) {
                    item.isSelect = false;
                    selectedDays.remove(item.weekDay);
                } else {
                    item.isSelect = true;
                    selectedDays.add(item.weekDay);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }


    private String joinSelectedWeekDays() {
        String text = "";
        for (String selectedDay : selectedDays) {
            // For [A, C] the loop builds "A、C、", and the substring below drops the last separator
            // to give "A、C"; no selected days give "".
            text = text + selectedDay + "、";
        }
        weekDayText = "";
        if (!TextUtils.isEmpty(text)) {
            weekDayText = text.substring(0, text.length() - 1);
        } else {
            weekDayText = "";
        }
        return weekDayText;
    }
}
