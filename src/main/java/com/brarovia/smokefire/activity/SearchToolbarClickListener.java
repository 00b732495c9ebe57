/*
 * Handles the search toolbar: back hides the keyboard and runs the activity's back behaviour, and
 * clear empties the search box and hides the back button.
 */
package com.brarovia.smokefire.activity;

import android.view.View;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.util.UiUtils;

/**
 * 搜索界面按钮点击事件
 */
final class SearchToolbarClickListener implements View.OnClickListener {

    private Friends_Seach_Activity activity;

    SearchToolbarClickListener(Friends_Seach_Activity aty) {
        this.activity = aty;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.backButton://返回
                // The keyboard is hidden through clearButton's window before leaving.
                UiUtils.hideKeyboard(activity.context, activity.clearButton);
                activity.onBackPressed();
                break;
            case R.id.clearButton://清空搜索内容
                activity.searchEdit.setText("");
                activity.backButton.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }
}
