/*
 * Connectivity-change receiver that NetworkService registers. Both its constructor and onReceive
 * do nothing, so the broadcasts it receives have no effect.
 */
package com.brarovia.smokefire.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NetworkReceiver extends BroadcastReceiver
{
    NetworkReceiver(NetworkService service) {
    }
	@Override
    public final void onReceive(Context context, Intent intent)
    {
    }
}
