package com.brarovia.smokefire.activity;

import android.os.Message;

import com.brarovia.smokefire.error.DataException;
import com.brarovia.smokefire.model.CredentialBean;
import com.brarovia.smokefire.util.SmokeFireUtils;

/**
 * Parses a server response off the UI thread and posts the result to the activity's handler.
 */
final class RequestTask implements Runnable {
    private EditGroupActivity activity ;
    private final String json;
    private final int requestType;


    RequestTask(EditGroupActivity activity , String json, int requestType) {
        this.activity=activity;
        this.json = json;
        this.requestType = requestType;
    }

    @Override
    public void run() {
        try {
            CredentialBean credentialBean = SmokeFireUtils.uploadSmallImage(json);
            switch (requestType) {
                case 1:
                    Message msg = activity.handler.obtainMessage(1, credentialBean);
                    activity.handler.sendMessage(msg);
                    break;
            }
        } catch (DataException e) {
            e.printStackTrace();
            activity.handler.sendMessage(activity.handler.obtainMessage(requestType, new CredentialBean("", "", "", "")));
        }
    }

}
