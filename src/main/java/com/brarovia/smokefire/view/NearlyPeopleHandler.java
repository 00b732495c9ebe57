/*
 * Main-thread handler for the nearby-people screen: a message with what 0 ends the layout's
 * refresh, and every other code is ignored after the base handling.
 */
package com.brarovia.smokefire.view;

import android.os.Handler;
import android.os.Message;

final class NearlyPeopleHandler extends Handler {
    private NearlyPeopleLayout layout;

    NearlyPeopleHandler(NearlyPeopleLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
        case 0:
            layout.stopRefresh();
            break;
        }
    }
}
