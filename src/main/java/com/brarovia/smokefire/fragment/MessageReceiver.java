/*
 * Receives broadcasts for MessageFragment and matches on the action string. Most actions just call
 * refreshList. clear_group_message and 1063 parse the receive_json extra into a ChatMessage and
 * pass it to toggleMessage. The scan results are handled apart: a cancel is only logged, a failure
 * also shows a toast, and a success passes the whole intent to handleScanResult.
 */
package com.brarovia.smokefire.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

final class MessageReceiver extends BroadcastReceiver {
	private MessageFragment owner;

	MessageReceiver(MessageFragment owner) {
		this.owner = owner;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// A null intent is dropped before any action is read.
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		// The extra is read for every action, but only the two message-parsing branches use it.
		String receivedJsonString = intent.getStringExtra("receive_json");
		if (action.equals("1009")) {
			Log.i("kk", "接收消息广播");
			owner.refreshList();
		} else if (action.equals("1013")) {
			owner.refreshList();
		} else if (action.equals("clear_group_message")) {
			// Both branches parse the JSON with the fragment's activity as the context and hand
			// the result to toggleMessage.
			ChatMessage message = SmokeFireUtils.parseMessage(owner.getActivity(), receivedJsonString);
			owner.toggleMessage(message);
		} else if (action.equals("1063")) {

			ChatMessage message = SmokeFireUtils.parseMessage(owner.getActivity(), receivedJsonString);
			owner.toggleMessage(message);
		} else if (action.equals("refresh_message_fragment")) {
			Log.i("kk","刷新消息广播");
			owner.refreshList();

		} else if (action.equals("sweep_cancle")) {
			// A cancelled scan is only logged and changes nothing on screen.
			Logger.error("MessageFragment", "扫描取消 ...");
		} else if (action.equals("sweep_fail")) {
			Logger.error("MessageFragment", "扫描失败 ...");
			Toast.makeText(owner.getActivity(), "扫描失败", Toast.LENGTH_SHORT).show();
		} else if (action.equals("sweep_success")) {
			Logger.error("MessageFragment", "扫描成功 ...");
			// The full intent is passed so that handleScanResult can read its own extras.
			owner.handleScanResult(intent);
		}else if (action.equals("9528")) {
			Log.i("dxy","进入Messagefragmnet");
			Log.i("kk", "消息广播");
			owner.refreshList();
		}else if (action.equals("MESTongzhi")) {
			owner.refreshList();
		}else if (action.equals("MESTongzhis")) {
			owner.refreshList();
		}
	}
}
