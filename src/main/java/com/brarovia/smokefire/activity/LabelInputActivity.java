/*
 * Label-entry screen, shaped like the name-entry screen. The edit field takes focus, back and save
 * each get a LabelInputClickListener, and the field is prefilled from UiUtils.editedLabel when
 * that value is non-empty. The soft keyboard is shown after a delay.
 */
package com.brarovia.smokefire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.util.UiUtils;

/**
 * 标签输入页面
 */
public class LabelInputActivity extends BroadcastActivity {

    EditText labelEdit;// 名称输入框
    private TextView saveButton;// 保存按钮
    private ImageView backButton;// 返回按钮
    String originalLabel;// 原始结果
    // 上下文
    private Context context=this;

    // 初始化方法
    public LabelInputActivity() {
        super(new String[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_label_root);
        saveButton = (TextView) this.findViewById(R.id.qq_confirm_Button);
        labelEdit = (EditText) this.findViewById(R.id.custom_label_edit);
        backButton = (ImageView) this.findViewById(R.id.top_back);
        // This is captured before the prefill below, so it keeps the layout's original text, which
        // the listeners can compare against.
        originalLabel = labelEdit.getText().toString();
        labelEdit.requestFocus();
        // 返回|保存按钮监听器
        backButton.setOnClickListener(new LabelInputClickListener(this, (byte) 0));
        saveButton.setOnClickListener(new LabelInputClickListener(this, (byte) 0));
        // 自动填充输入框
        if (!UiUtils.editedLabel.equals("")) {
            labelEdit.setText(UiUtils.editedLabel + "");
            // Moves the cursor to the end of the restored label.
            labelEdit.setSelection(labelEdit.getText().length());
        }
        UiUtils.showKeyboardDelayed(context, labelEdit);
    }

    @Override
    public final void onBroadcast(Intent intent) {

    }

}
