/*
 * Sets up the conversation list, the friend and group buttons and a popup menu when the view is
 * made, opening the per-account stores before the first fill. refreshList rereads chatStore into
 * the adapter as a copy; it runs on creation, on every resume and after each change. A receiver
 * for a fixed set of broadcast actions lives as long as the view. toggleMessage stores a chat row,
 * and handleScanResult shows a scanned text.
 */
package com.brarovia.smokefire.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.adapter.MessageListAdapter;
import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.MessageBean;
import com.brarovia.smokefire.storage.MessageDao;
import com.brarovia.smokefire.storage.RemindDao;
import com.brarovia.smokefire.storage.TempGroupDao;
import com.brarovia.smokefire.util.UiUtils;

/**
 * 消息页：会话列表（RemindDao），好友、群组入口，以及扫一扫、建群、加好友、加群的菜单。
 * 收到新消息或通知时刷新列表。
 */
public class MessageFragment extends Fragment {

	/**
	 * The stores belong to the signed-in account; they are opened in onCreateView and are null
	 * until then.
	 */
	RemindDao chatStore;
	MessageDao messageCounter;
	TempGroupDao groupStore;
	PopupWindow menuPopup;
	View scanButton;
	private MessageListAdapter adapter;
	private MessageReceiver receiver;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_message, container, false);
		String account = SmokeFireApplication.userAccount;
		chatStore = RemindDao.getInstance(getActivity(), account);
		messageCounter = MessageDao.getInstance(getActivity(), account);
		groupStore = TempGroupDao.getInstance(getActivity(), account);

		ListView listView = (ListView) root.findViewById(R.id.list_view);
		adapter = new MessageListAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		root.findViewById(R.id.capture_scan_friends).setOnClickListener(new FriendsClickListener(this));
		root.findViewById(R.id.capture_scan_group).setOnClickListener(new GroupClickListener(this));
		scanButton = root.findViewById(R.id.scan);
		// One listener serves the scan button and all four menu entries.
		MessageClickListener menuListener = new MessageClickListener(this);
		scanButton.setOnClickListener(menuListener);
		// The menu is inflated without a parent because the PopupWindow becomes its container,
		// sized to wrap its content.
		View menu = inflater.inflate(R.layout.message_menu, null);
		menu.findViewById(R.id.tv_scann).setOnClickListener(menuListener);
		menu.findViewById(R.id.tv_create).setOnClickListener(menuListener);
		menu.findViewById(R.id.tv_shezhi).setOnClickListener(menuListener);
		menu.findViewById(R.id.tv_help).setOnClickListener(menuListener);
		menuPopup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		menuPopup.setOutsideTouchable(true);

		receiver = new MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		for (String action : new String[] { "1009", "1013", "clear_group_message", "1063",
				"refresh_message_fragment", "sweep_cancle", "sweep_fail", "sweep_success", "9528",
				"MESTongzhi", "MESTongzhis" }) {
			filter.addAction(action);
		}
		getActivity().registerReceiver(receiver, filter);
		// Filling the list here, once the stores are open, shows the stored conversations before
		// the first resume.
		refreshList();
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshList();
	}

	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(receiver);
		super.onDestroyView();
	}

	/** Shows the stored conversations again. */
	final void refreshList() {
		// The check lets refreshList run before onCreateView has built the adapter without
		// failing.
		if (adapter != null) {
			adapter.setRows(chatStore.getAll());
		}
	}

	/** A temporary group's message (1063) or its clearing: its conversation row is updated. */
	final void toggleMessage(ChatMessage message) {
		MessageBean row = UiUtils.buildChatItem(message);
		// A message that yields no row is skipped, but the list is still reread.
		if (row != null) {
			// A conversation that already exists is updated in place rather than added again.
			if (chatStore.exists(row)) {
				chatStore.update(row);
			} else {
				chatStore.insert(row);
			}
		}
		refreshList();
	}

	/** The scanner's result: the scanned text. */
	final void handleScanResult(Intent intent) {
		String text = intent.getStringExtra("result");
		// A result with no text shows an empty toast rather than failing.
		Toast.makeText(getActivity(), text == null ? "" : text, Toast.LENGTH_SHORT).show();
	}
}
