/*
 * Name-entry screen. Back and save each get an InputNameClickListener bound to this activity. The
 * field is prefilled from UiUtils.editedName when that value is non-empty, and the keyboard is
 * then shown after a delay.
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

public class InputNameActivity extends BroadcastActivity {

    EditText nameEdit;// 名称输入框
    private TextView saveButton;// 保存按钮
    private ImageView backButton;// 返回按钮
    String savedName;// 已保存结果
    String initialName;// 初始名称
    // 上下文
    Context context = this;

    // 初始化方法
    public InputNameActivity() {
        super(new String[0]);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_name_root);
        nameEdit = (EditText) this.findViewById(R.id.name_input);
        saveButton = (TextView) this.findViewById(R.id.qq_confirm_Button);
        backButton = (ImageView) this.findViewById(R.id.top_back);
        // This is read before the prefill below, so it holds the layout's text and not
        // UiUtils.editedName.
        initialName = nameEdit.getText().toString();
        // 返回|保存按钮监听器
        backButton.setOnClickListener(new InputNameClickListener(this, (byte) 0));
        saveButton.setOnClickListener(new InputNameClickListener(this, (byte) 0));
        // 自动填充输入框
        if (!UiUtils.editedName.equals("")) {
            nameEdit.setText(UiUtils.editedName + "");
            nameEdit.setSelection(nameEdit.getText().length());
        }
        UiUtils.showKeyboardDelayed(context, nameEdit);
    }

    @Override
    public final void onBroadcast(Intent intent) {

    }

}
