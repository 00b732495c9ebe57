/*
 * Lets the user pick up to five interests from a fixed resource list and saves them through
 * InterestPresenter. initData splits the incoming "interest" extra on " / " into
 * selectedInterests, marks the matching grid entries and shows the text. Grid taps toggle both the
 * entity flags and selectedInterests, and updateInterestText rebuilds the label. The title's extra
 * action sends the label text, not the list, to the presenter. onInterestSaved then posts an
 * EventModifyProfile on the default EventBus before closing.
 */
package com.elnedex.yuebaobao.ui.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.config.type.ProfileModifyType;
import com.elnedex.yuebaobao.eventbus.EventModifyProfile;
import com.elnedex.yuebaobao.model.InterestEntity;
import com.elnedex.yuebaobao.presenter.InterestPresenter;
import com.elnedex.yuebaobao.presenter.contract.InterestView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SelectInterestAdapter;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectInterestActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        InterestView, TitleView.OnActionClickListener {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_interest)
    TextView mTvInterest;
    @Bind(R.id.tv_input_hint)
    TextView mTvInputHint;
    @Bind(R.id.gv)
    GridView mGv;

    /**
     * Grid model built in initData; each entity's isSelect drives what the adapter draws and must
     * stay in step with selectedInterests.
     */
    List<InterestEntity> interests = new ArrayList<>();
    /**
     * Selected names in tap order; this order sets the order of the joined label text.
     */
    List<String> selectedInterests = new ArrayList<>();
    private SelectInterestAdapter adapter;
    private InterestPresenter presenter;
    private String interest;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_select_interest);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        presenter = new InterestPresenter();
        presenter.attachView(this);
        mLayoutTitle.setOnActionClickListener(this);
    }

    @Override
    protected void initData() {
        interest = getIntent().getStringExtra("interest");
        if (!TextUtils.isEmpty(interest)) {

            // Example: "A / B" yields ["A", "B"]; addAll copies the fixed-size Arrays.asList view
            // into the ArrayList, so the list stays growable.
            String[] interestArray = interest.split(" / ");
            List<String> interestList = Arrays.asList(interestArray);
            selectedInterests.addAll(interestList);
            mTvInterest.setText(interest + "");
        }


        String[] names = getResources().getStringArray(R.array.interest_list);
        for (String name : names) {
            InterestEntity info = new InterestEntity();
            info.name = name;
            // Marking tests whether the raw text contains the name as a substring, whereas taps
            // test exact membership in selectedInterests.
            if (!TextUtils.isEmpty(interest) && interest.contains(info.name)) {
                info.isSelect = true;
            }

            interests.add(info);
        }

        adapter = new SelectInterestAdapter(mContext, interests);
        mGv.setAdapter(adapter);
        mGv.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        InterestEntity item = (InterestEntity) parent.getItemAtPosition(position);

        // The name, not the entity, is the key here, so entries with equal names share one
        // selection.
        boolean contains = selectedInterests.contains(item.name);

        // At most five interests may be selected; deselecting is always allowed
        if (selectedInterests.size() >= 5) {
            if (!contains) {
                // Rejecting returns before notifyDataSetChanged, so the grid stays untouched; with
                // five chosen, a sixth new name lands here.
                ToastUtils.show("最多可以选择5个");
                return;
            } else {
                item.isSelect = false;
                selectedInterests.remove(item.name);
                updateInterestText();
            }
        } else {
            if (!contains) {
                item.isSelect = true;
                selectedInterests.add(item.name);
                updateInterestText();
            } else {
                item.isSelect = false;
                selectedInterests.remove(item.name);
                updateInterestText();
            }
        }

        // Entities are changed in place, so the adapter must be told to redraw.
        adapter.notifyDataSetChanged();
    }

    /**
     * Joins names with " / " and then trims the trailing separator: ["A","B"] builds "A / B / ",
     * and removing 3 characters gives "A / B"; an empty list clears the label.
     */
    private void updateInterestText() {
        String interest = "";
        for (String selectedInterest : selectedInterests) {
            interest += selectedInterest + " / ";
        }

        if (!TextUtils.isEmpty(interest) && interest.endsWith(" / ")) {
            int length = " / ".length();
            String substring = interest.substring(0, interest.length() - length);
            mTvInterest.setText(substring);
        } else {
            mTvInterest.setText("");
        }

    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showError() {

    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onInterestSaved(Object result) {
        EventModifyProfile event = new EventModifyProfile();
        // The cast expects the presenter to deliver a String; any other type throws
        // ClassCastException here.
        event.content = (String) result;
        event.type = ProfileModifyType.INTEREST;
        EventBus.getDefault().post(event);
        finishActivity();
    }

    @Override
    public void onExtraClick(View view) {
        // The label text is what gets saved, so it must stay in the " / " joined form that
        // initData splits on the next visit.
        String content = mTvInterest.getText().toString();
        presenter.saveInterest(content);
    }

    @Override
    public void onBackClick(View view) {
        finishActivity();
    }
}
