/*
 * Lets the user pick one refund cause from a string-array resource and sends it back over
 * EventBus. initData builds one entry per cause and marks the entry equal to the "refunc_case"
 * extra. Tapping a row moves the single selection and stores that row's name in selectedCause. The
 * save action posts an EventRefundCause with that name and closes the screen. initData uses the
 * title and list views that ButterKnife.bind sets in initView.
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
import com.elnedex.yuebaobao.eventbus.EventRefundCause;
import com.elnedex.yuebaobao.model.ProfessionEntity;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SelectProfessionAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : 退款原因选择
 */

public class RefundCauseActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.lv)
    ListView mLv;

    /**
     * Empty or null means nothing is chosen yet, and the save action then does nothing.
     */
    private String selectedCause;
    private ArrayList<ProfessionEntity> professions;
    private SelectProfessionAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_refund_cause);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {
                if (!TextUtils.isEmpty(selectedCause)) {
                    EventRefundCause eventRefundCause = new EventRefundCause();
                    eventRefundCause.name = selectedCause;
                    EventBus.getDefault().post(eventRefundCause);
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
        selectedCause = getIntent().getStringExtra("refunc_case");
        String[] names = getResources().getStringArray(R.array.refund_cause);
        professions = new ArrayList<>();
        // Save starts disabled, and only a cause equal to the extra turns it on.
        mLayoutTitle.setExtraEnabled(false);
        for (String name : names) {
            ProfessionEntity professionEntity = new ProfessionEntity();
            professionEntity.name = name;
            if (!TextUtils.isEmpty(selectedCause)) {
                // E.g. causes [A, B, C] with extra B: only B gets isSelect true, and save is
                // enabled when the loop reaches B.
                if (TextUtils.equals(professionEntity.name, selectedCause)) {
                    professionEntity.isSelect = true;
                } else {
                    professionEntity.isSelect = false;
                }
                // Enable saving once the preselected cause is found; later items must not disable it again
                if (professionEntity.isSelect) {
                    mLayoutTitle.setExtraEnabled(true);
                }
            } else {
                mLayoutTitle.setExtraEnabled(false);
            }
            professions.add(professionEntity);
        }
        adapter = new SelectProfessionAdapter(mContext, professions);
        mLv.setAdapter(adapter);
        mLv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any tap makes a choice, so save is enabled even when the extra matched no cause.
        mLayoutTitle.setExtraEnabled(true);
        // Clear all entries first so exactly one stays selected after the tap.
        for (ProfessionEntity profession : professions) {
            profession.isSelect = false;
        }
        // The cast relies on the adapter holding ProfessionEntity items.
        ProfessionEntity item = (ProfessionEntity) parent.getItemAtPosition(position);
        item.isSelect = true;
        selectedCause = item.name;
        adapter.notifyDataSetChanged();
    }
}
