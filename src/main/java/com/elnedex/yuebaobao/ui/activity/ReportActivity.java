/*
 * Lets the user report another user. The user picks one reason from a list read from string
 * resources, types an optional description with a live character counter, attaches pictures one at
 * a time from the image picker, and submits through ReportPresenter. The images list feeds the
 * grid adapter, and its last entry is a placeholder with imageType 1 that opens the picker;
 * refreshImageList removes and restores that placeholder as pictures are added or deleted. The
 * presenter calls back through the ReportView2 methods at the end to show progress and to close
 * the page on success.
 */
package com.elnedex.yuebaobao.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnedex.yuebaobao.R;
import com.elnedex.yuebaobao.util.CollectionUtils;
import com.elnedex.yuebaobao.util.ToastUtils;
import com.elnedex.yuebaobao.model.ProfessionEntity;
import com.elnedex.yuebaobao.model.ReportImageType;
import com.elnedex.yuebaobao.presenter.contract.ReportView2;
import com.elnedex.yuebaobao.presenter.ReportPresenter;
import com.elnedex.yuebaobao.ui.activity.base.BaseActivity;
import com.elnedex.yuebaobao.ui.adapter.ReportGridViewAdapter;
import com.elnedex.yuebaobao.ui.adapter.SelectProfessionAdapter;
import com.elnedex.yuebaobao.ui.view.ScrollGridView;
import com.elnedex.yuebaobao.ui.view.ScrollListView;
import com.elnedex.yuebaobao.ui.view.TitleView;
import com.elnedex.yuebaobao.ui.widget.dialog.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.bean.Image;

public class ReportActivity extends BaseActivity implements AdapterView.OnItemClickListener,ReportView2 {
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
    @Bind(R.id.sc_gr)
    ScrollGridView mScGr;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    private String shareUserId;
    public String shareUserName;

    /**
     * Grid contents are picked pictures followed by the add placeholder; every addition and
     * deletion passes through refreshImageList so the placeholder rule holds.
     */
    private List<ReportImageType> images = new ArrayList<>();
    private SelectProfessionAdapter professionAdapter;
    private ReportGridViewAdapter imageAdapter;
    private ArrayList<ProfessionEntity> professions;
    /**
     * Rebuilt on each submit from the entries that are not the placeholder.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Used only for the counter text in this class.
     */
    private int maxLength = 300;
    /**
     * Kept as a field so the same instance can be removed and re-added by identity.
     */
    ReportImageType addButton;
    /**
     * Stays null until a reason row is tapped.
     */
    private String reportReason;
    private ReportPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(R.layout.activity_report);
    }

    @Override
    protected void initViews() {
        ButterKnife.bind(this);
        initReasonList();
        // The presenter is attached before any click can reach commitReport.
        presenter = new ReportPresenter();
        presenter.attachView(this);
        initAddButton();
        imageAdapter = new ReportGridViewAdapter(context, images);
        mScGr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReportImageType item = (ReportImageType) parent.getItemAtPosition(position);
                // Only the placeholder tile opens the picker; taps on picture tiles do nothing
                // here.
                if(item.imageType == 1) {
                    pickImages();
                }
            }
        });
        imageAdapter.setOnImageDeleteListener(new ReportGridViewAdapter.OnImageDeleteListener() {
            @Override
            public void onImageDelete(ReportImageType image) {
                images.remove(image);
                refreshImageList();
                imageAdapter.notifyDataSetChanged();
            }
        });
        mScGr.setAdapter(imageAdapter);
        mEtInput.addTextChangedListener(new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Resets the counter text before each edit; afterTextChanged then writes the real
                // length, so the zero is not left on screen.
                mTvCount.setText("(0/" + maxLength + ")");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                mTvCount.setText("(" + length + "/" + maxLength + ")");
            }
        });
        mLayoutTitle.setOnActionClickListener(new TitleView.OnActionClickListener() {
            @Override
            public void onExtraClick(View view) {

            }

            @Override
            public void onBackClick(View view) {
                finishPage();
            }
        });
    }

    private void initAddButton() {
        addButton = new ReportImageType();
        addButton.imageType = 1;
        images.add(addButton);
    }

    @Override
    protected void initData() {
        shareUserId = getIntent().getStringExtra("SHARE_USER_ID");
        shareUserName = getIntent().getStringExtra("SHARE_USER_NAME");
        mTvName.setText(shareUserName);
    }

    /**
     * The title layout is bound to this method too, but its id has no case, so only the commit
     * button acts.
     */
    @OnClick({R.id.btn_commit, R.id.layout_title})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit: {
                commitReport();
                break;
            }
        }
    }

    private void commitReport(){
        String content = mEtInput.getText().toString().trim();
        // Submission goes ahead when either a description or a selected reason is present; with
        // neither, the toast asks for a reason.
        if(!TextUtils.isEmpty(content) || !TextUtils.isEmpty(reportReason)) {
            // A size above one means at least one picture besides the placeholder, e.g. [picture,
            // add] has size 2; when the placeholder is gone at four pictures the loop still
            // filters by imageType.
            if(images.size() > 1) {
                imagePaths.clear();
                for(ReportImageType type : images) {
                    if(type.imageType != 1) {//跳过添加按钮
                        imagePaths.add(type.imagePath);
                    }
                }
                presenter.reportWithImages(shareUserId, reportReason, content, imagePaths);
            } else {
                // Without pictures the report is sent with an empty string for the image argument.
                presenter.report(shareUserId, reportReason, content, "");
            }
        } else {
            ToastUtils.show("请选择举报原因");
        }
    }

    private void pickImages() {
        // Camera and storage access are both required because the picker offers a camera entry.
        if(hasPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)){
            me.nereo.multi_image_selector.MultiImageSelector selector =
                    me.nereo.multi_image_selector.MultiImageSelector.create();

            selector.showCamera(true);
            // One picture per pick; request code 2002 ties the result back to onActivityResult.
            selector.count(1);
            selector.single();
            selector.start(context, 2002);
        } else {
            DialogUtils.showMessage(context,"请在设置中开启相机权限");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 2002) {
            if(resultCode == RESULT_OK) {
                // The picker returns its selection under select_result, and only the first entry's
                // path is used.
                ArrayList<Image> list = data.getParcelableArrayListExtra("select_result");
                if(!CollectionUtils.isEmpty(list)) {
                    ReportImageType image = new ReportImageType();
                    image.imagePath = list.get(0).path;
                    // Inserting at size - 1 puts the picture just before the placeholder, which is
                    // last when the picker was opened from it, e.g. [p1, add] becomes [p1, p2,
                    // add].
                    images.add(images.size() - 1, image);
                    refreshImageList();
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 添加按钮的逻辑：
     * 列表项达到5个时，删掉添加按钮
     * 列表项不足5个时，添加按钮会显示
     */
    private void refreshImageList(){
        // With four pictures plus the placeholder the size is 5, so the placeholder is removed and
        // four pictures is the cap; deleting one leaves size 3, and the placeholder is appended
        // again at the end.
        if(images.size() >= 5) {
            images.remove(addButton);
        } else if(!images.contains(addButton)){
            images.add(addButton);
        }
    }

    private void initReasonList() {
        // Each string in the report_reson array becomes one selectable row, and the row's name is
        // the reason text sent.
        String[] reasons = getResources().getStringArray(R.array.report_reson);
        professions = new ArrayList<>();
        for(String reason : reasons) {
            ProfessionEntity entity = new ProfessionEntity();
            entity.name = reason;
            professions.add(entity);
        }
        professionAdapter = new SelectProfessionAdapter(context, professions);
        mLv.setAdapter(professionAdapter);
        mLv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //把已选择的重置
        for(ProfessionEntity entity : professions) {
            entity.isSelect = false;
        }
        // Clearing every flag first keeps a single row selected; tapping another row moves the
        // selection and replaces reportReason.
        ProfessionEntity item = (ProfessionEntity) parent.getItemAtPosition(position);
        item.isSelect = true;
        reportReason = item.name;
        professionAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void onReportSuccess(Object object) {
        ToastUtils.show("举报成功");
        finishPage();
    }
}
