/*
 * Handles the identity verification screen's controls. Back hides the keyboard and closes the
 * screen, and the two photo views open AddPhotoActivity with request codes 1 and 2. Submit reads
 * the trimmed remark into the activity, checks the inputs and then starts an upload. It stops at
 * the first missing item, in the order first image, second image, remark, with a toast for each.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;

/**
 * 身份认证界面按钮点击事件
 */
final class IdentifyClickListener implements View.OnClickListener {

    private GotoIndentifyActivity activity;

    IdentifyClickListener(GotoIndentifyActivity aty) {
        this.activity = aty;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                activity.inputMethodManager.hideSoftInputFromWindow(activity.remarkEdit.getApplicationWindowToken(), 0);
                activity.finish();
                break;
            case R.id.btn_indentify:
                MobclickAgent.onEvent(activity, "btn_AuthVC_submit");
                activity.remark = activity.remarkEdit.getText().toString().trim();
                // Each check returns straight away, so no loading dialog is shown and no worker
                // starts until all three are present.
                if (TextUtils.isEmpty(activity.firstImagePath)) {
                    Toast.makeText(activity.getApplicationContext(), R.string.identity_prompt_five, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(activity.secondImagePath)) {
                    Toast.makeText(activity.getApplicationContext(), R.string.identity_prompt_six, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(activity.remark)) {
                    Toast.makeText(activity.getApplicationContext(), R.string.prompt_two, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The loading dialog is shown before startWorker so it is up while the upload
                // runs; IdentifyHandler dismisses it when the credential comes back without a
                // token or secret.
                GotoIndentifyActivity.showLoadingDialog(activity);
                activity.startWorker(activity.firstImagePath);
                break;
            case R.id.iv_shenfengzheng:
                Intent intent = new Intent(activity, AddPhotoActivity.class);
                // Request codes 1 and 2 let the activity tell the two returned photos apart in
                // onActivityResult.
                activity.startActivityForResult(intent, 1);
                break;
            case R.id.iv_shoushizhaopian:
                intent = new Intent(activity, AddPhotoActivity.class);
                activity.startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }
}
