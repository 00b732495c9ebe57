/*
 * Receives the identity screen's upload result as message 100 carrying a CredentialBean from
 * IdentifyUploadTask. An empty token or secret is shown as a network error and closes the loading
 * dialog. Otherwise the credential goes to SmokeFireUtils.sendPartyImage with type "7" on the
 * application object.
 */
package com.brarovia.smokefire.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class IdentifyHandler extends Handler {

    private GotoIndentifyActivity activity;

    IdentifyHandler(GotoIndentifyActivity aty) {
        this.activity = aty;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 100:
                CredentialBean credentialBean = (CredentialBean) message.obj;
                // A null obj is skipped without touching the dialog.
                if (credentialBean != null) {
                    if (TextUtils.isEmpty(credentialBean.getToken()) || TextUtils.isEmpty(credentialBean.getSecret())) {
                        Toast.makeText(activity.getApplicationContext(),
                                R.string.image_net_error, Toast.LENGTH_SHORT).show();
                        if (activity.loadingDialog != null) {
                            activity.loadingDialog.dismiss();
                        }
                    } else {
                        // The application context is cast to SmokeFireApplication, so the app must
                        // run under that Application class.
                        SmokeFireUtils.sendPartyImage((SmokeFireApplication) activity.getApplicationContext(), credentialBean, "7");
                    }
                }
                break;
            default:
                break;
        }
    }
}
