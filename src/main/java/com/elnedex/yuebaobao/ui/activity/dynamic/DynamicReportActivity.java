/*
 * Lets the user report a dynamic by choosing a listed reason or typing text. initData reads the
 * dynamic id and user name from the launching intent. initReasonList fills a single-select list
 * from a string-array resource. On commit, trimmed typed text takes precedence over the selected
 * reason, and if both are empty a toast asks for a reason and nothing is sent. ReportPresenter2 is
 * attached with this activity as its ReportView: it drives the loading dialog and calls
 * onReportSuccess, which toasts and closes the page.
 */
package com.elnedex.yuebaobao.ui.activity.dynamic;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.model.ProfessionEntity;
import com.elnedex.yuebaobao.presenter.ReportPresenter2;
import com.elnedex.yuebaobao.presenter.contract.ReportView;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.SelectProfessionAdapter;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.util.ToastUtils;

import java.util.ArrayList;

public class DynamicReportActivity extends BaseActivity implements AdapterView.OnItemClickListener, ReportView {

    @Bind(R.id.layout_title)
    TitleView mLayoutTitle;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.lv)
    ScrollListView mLv;
    @Bind(R.id.et_input)
    EditText mEtInput;
    @Bind(R.id.tv_count)
    TextView mTvCount;
    @Bind(R.id.ll_image)
    LinearLayout mLlImage;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    private SelectProfessionAdapter adapter;
    private ArrayList<ProfessionEntity> professionList;
    /**
     * Used only in the counter text, for example "(12/300)". Nothing here limits how much can be
     * typed.
     */
    private int maxCount = 300;///输入框最大字数
    public String userName;

    private ReportPresenter2 presenter;

    /**
     * Stays null until a list item is tapped. It is the fallback report content when the input is
     * blank.
     */
    private String selectedReason;
    /**
     * Null if the launching intent carried no SHARE_DYNAMIC_ID extra; it is passed to the
     * presenter as is.
     */
    private String dynamicId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_report);
    }

    @Override
    protected void initView() {
        /*注入*/
        ButterKnife.bind(this);

        /*隐藏图片列表*/
        mLlImage.setVisibility(View.GONE);

        /*注入展示列表操作*/
        initReasonList();

        /*输入框文字变化监听，随输入变化计算输入长度*/
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Resets the counter before each edit, and afterTextChanged then overwrites it
                // with the real length.
                mTvCount.setText("(0/" + maxCount + ")");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so "ab " shows "(3/300)" even though submitReport
                // would send "ab".
                int length = s.length();
                mTvCount.setText("(" + length + "/" + maxCount + ")");
            }
        });

        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View extra) {
            }

            @Override
            public void onBackClick(View back) {
                // Only the back action does anything. The extra action is left empty.
                closePage();
            }
        });

        //activity实现了举报的接口,直接传入
        presenter = new ReportPresenter2();
        // Must happen before submitReport so the presenter can call showLoading and
        // onReportSuccess on this activity.
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        //获取从动态点击过来时传过来的动态id
        dynamicId = getIntent().getStringExtra("SHARE_DYNAMIC_ID");
        //获取从动态点击过来时传过来的用户名
        userName = getIntent().getStringExtra("SHARE_USER_NAME");
        //把用户名放到活动上
        mTvName.setText(userName);
    }


    /**
     * 设置监听
     */
    @OnClick({R.id.btn_commit, R.id.layout_title})
    public void onClick(View view) {
        // A click on the title bar also arrives here but falls to default and does nothing.
        switch (view.getId()) {
            case R.id.btn_commit: //举报的提交按钮
                submitReport();
                break;
            default:
                break;
        }
    }

    /**
     * 举报提交
     */
    private void submitReport() {
        /*获取输入框文字*/
        String content = mEtInput.getText().toString().trim();

        // Because of trim, input that is only spaces counts as empty and falls back to the
        // selected reason.
        if (TextUtils.isEmpty(content)) {

            if (TextUtils.isEmpty(selectedReason)) {
                ToastUtils.show("请选择举报原因");
                return;
            }

            // Typed text wins. For example, with reason "spam" selected and "fake" typed, "fake"
            // is sent.
            content = this.selectedReason;
        }

        presenter.report(dynamicId, content);

    }


    /**
     * 注入展示列表操作
     */
    private void initReasonList() {

        /*获取 res里面 array.xml 文件里面的举报原因*/
        String[] reasons = getResources().getStringArray(R.array.report_reson);

        /*初始化举报原因列表*/
        professionList = new ArrayList<>();


        /*给封装好的举报列表类，注入值*/
        for (String reason : reasons) {
            // Each resource string becomes one list row in array order.
            ProfessionEntity entity = new ProfessionEntity();
            entity.name = reason;
            professionList.add(entity);
        }

        /*列表适配绑定*/
        adapter = new SelectProfessionAdapter(this.mContext, professionList);

        /*ScrollListView 赋值*/
        mLv.setAdapter(adapter);
        // Item taps come back to onItemClick below.
        mLv.setOnItemClickListener(this);
    }


    /**
     * 列表点击效果
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clearing every flag first keeps the list single-select.
        for (ProfessionEntity entity : professionList) {
            entity.isSelect = false;
        }

        //获取选择内容，把它的选择状态变为true
        ProfessionEntity entity = (ProfessionEntity) parent.getItemAtPosition(position);
        entity.isSelect = true;
        // A later tap replaces the reason. Tapping the same row again leaves it selected.
        selectedReason = entity.name;

        // Redraws the rows so the new isSelect flags show.
        adapter.notifyDataSetChanged();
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
    public Context getContext() {
        return mContext;
    }

    @Override
    public void onReportSuccess(Object o) {
        ToastUtils.show("举报成功");
        // Closes the page only on success. On failure the user stays on the page with the input
        // kept.
        closePage();
    }
}
