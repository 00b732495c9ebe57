/*
 * Lets the user edit their labels. onCreate sends a "2" request through sendTsgSet; that reply
 * fills selectedLabels and triggers a "1" request whose reply fills candidates. Taps move labels
 * between the two flow layouts while edits are recorded in labelsToAdd and labelsToDelete,
 * compared against initialLabels captured on the first showSelected pass. submitChanges copies
 * those sets into deleteQueue and addQueue and sends one request at a time. Each "6" or "5" reply
 * in onBroadcast pops the queue head and sends the next, deletions before additions, and once both
 * queues are empty it requests the labels again and finishes.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.dialog.FullWidthDialog;
import com.brarovia.smokefire.model.KeyedBean;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * 修改标签页面
 * 
 */
public class EditLableActivity extends BroadcastActivity {

	/** 返回按钮 */
	private ImageView backButton;

	/** 确认按钮 */
	private TextView confirmButton;

	/** 已选标签流式布局 */
	FlowLayout selectedFlow;
	
	/** 备选标签流式布局 */
	private FlowLayout candidateFlow;

	/** 已选标签数目 */
	TextView countText;

	/** 候选标签列表 */
	private List candidates;

	/** 已选标签列表 */
	List selectedLabels;

	/** 本次删除的标签集合 */
	Set labelsToDelete = new TreeSet();

	/** 本次添加的标签集合 */
	Set labelsToAdd = new TreeSet();

	/** 收到已选标签时的标签数目 */
	int selectedCount;

	/** 初次加载时的标签数目 */
	int savedCount;

	/** 删除标签队列 */
	private List deleteQueue = new ArrayList();

	/** 添加标签队列 */
	private List addQueue = new ArrayList();

	/** 提交标签修改时的等待窗口 */
	private FullWidthDialog loadingDialog;

	/** 布局填充器 */
	private LayoutInflater inflater;

	/** 所有选中标签的集合 */
	Set allSelectedLabels = new TreeSet();

	/** 初始化已选中的标签集合 */
	Set initialLabels = new TreeSet();

	/** 是否是初次加载 */
	private boolean initialLoad = true;

	/**
	 * Registers for broadcast action 1069, the only action onBroadcast handles.
	 */
	public EditLableActivity() {

		/** 注册广播名称 */
		super(new String[] { "1069" });
	}

	/** 初始化Layout资源 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_lable);
		backButton = (ImageView) findViewById(R.id.back_btn);
		confirmButton = (TextView) findViewById(R.id.back_txt);
		selectedFlow = (FlowLayout) findViewById(R.id.selected_labels);
		candidateFlow = (FlowLayout) findViewById(R.id.more_labels);
		countText = (TextView) findViewById(R.id.selected_count);
		inflater = LayoutInflater.from(this);
		backButton.setOnClickListener(new ToolbarClickListener());
		confirmButton.setOnClickListener(new ToolbarClickListener());
		// Only the selected-label request is sent here; the candidate request follows once its
		// reply arrives in onBroadcast.
		SmokeFireUtils
				.sendTsgSet((SmokeFireApplication) getApplicationContext(),
						SmokeFireApplication.userAccount, "", "", "2");// 发送获取标签协议
	}

	/** 显示已选择的标签列表 */
	public final void showSelected() {

		// Rebuilds the selected flow from selectedLabels on every call; nothing is drawn while the
		// list is still null.
		if (selectedLabels != null) {

			if (selectedFlow != null) {
				selectedFlow.removeAllViews();
			}

			countText.setText(selectedLabels.size() + "");

			for (int i = 0; i < selectedLabels.size(); i++) {
				KeyedBean label = (KeyedBean) selectedLabels.get(i);
				String text = ((KeyedBean) selectedLabels.get(i)).getKey();
				View view = this.inflater.inflate(R.layout.small_selected_label,null);
				TextView textView = (TextView) view.findViewById(R.id.small_label);
				ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(20, 10, 20, 10);
				textView.setText(text);

				// On the first pass each label text goes into initialLabels and savedCount follows
				// its size. The i + 2 > size test is true only at the last index; with 3 labels it
				// fires at i = 2, since 4 > 3.
				if (initialLoad) {
					initialLabels.add(text);
					savedCount = initialLabels.size();
					if (i + 2 > selectedLabels.size()) {
						initialLoad = false;
					}
				}
				// allSelectedLabels is a set of texts, so redrawing the same labels adds no
				// duplicates.
				allSelectedLabels.add(text);

				view.setLayoutParams(layoutParams);
				// Each chip's listener keeps both the bean and its inflated view, so a tap removes
				// exactly that view.
				textView.setOnClickListener(new SelectedLabelClickListener(label, view));
				selectedFlow.addView(view);

			}
			// Cleared again after the loop so an empty first list also ends the initial load.
			// Later redraws after candidate taps then never add to initialLabels.
			initialLoad = false;

		}
		Log.d("判断的集合", allSelectedLabels.toString() + "集合删");
		Log.d("判断的集合", initialLabels.toString() + "集合加1");
	}

	/** 显示候选的标签列表 */
	public final void showCandidates() {
		// Candidates are redrawn in full. Each one whose key text is already in selectedLabels
		// gets the selected background and is disabled.
		if (candidates != null) {

			if (candidateFlow != null) {
				candidateFlow.removeAllViews();
			}

			for (int i = 0; i < candidates.size(); i++) {

				KeyedBean key = (KeyedBean) candidates.get(i);
				((KeyedBean) candidates.get(i)).getLabel();
				String value = ((KeyedBean) candidates.get(i)).getKey();

				boolean selected = false;
				if (selectedLabels != null && selectedLabels.size() > 0) {
					for (int j = 0; j < selectedLabels.size(); j++) {
						if (value.equals(((KeyedBean) selectedLabels.get(j))
								.getKey())) {
							selected = true;
						}
					}
				}

				TextView view = new TextView(this);
				ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(20, 10, 20, 10);
				view.setText(value);
				view.setLayoutParams(layoutParams);
				// A disabled view receives no clicks, so an already selected candidate cannot be
				// added a second time.
				if (selected) {
					view.setBackgroundResource(R.drawable.selected_label);
					view.setEnabled(false);
				} else {
					view.setBackgroundResource(R.drawable.label);
					view.setEnabled(true);
				}
				view.setPadding(10, 0, 25, 0);
				view.setGravity(Gravity.CENTER);
				view.setTextColor(getResources().getColor(R.color.tg_f55));
				view.setOnClickListener(new CandidateLabelClickListener(key));
				candidateFlow.addView(view);
			}
		}
	}

	/** 提交标签更改 */
	public final void submitChanges() {

		// The queues take snapshots of the edit sets at submit time; later taps do not change what
		// is sent.
		deleteQueue.addAll(labelsToDelete);
		addQueue.addAll(labelsToAdd);

		loadingDialog = new FullWidthDialog(this, R.style.FullHeightDialog);
		loadingDialog.adjustWidth();
		loadingDialog.setContentView(R.layout.dailog_waiting);
		ImageView dialogImage = (ImageView) loadingDialog.findViewById(R.id.dailog_imagview);
		
		Animation operatingAnim = AnimationUtils.loadAnimation(this,R.anim.progress_round);
		dialogImage.startAnimation(operatingAnim);
		loadingDialog.show();

		// Only the head of one queue is sent here, deletions first; onBroadcast sends the rest as
		// each reply arrives.
		if (deleteQueue.size() > 0) {

			SmokeFireUtils
					.sendTsgSet(
							(SmokeFireApplication) getApplicationContext(),
							SmokeFireApplication.userAccount,
							"",
							((KeyedBean) deleteQueue.get(0)).getLabel(),
							"6");
		} else if (addQueue.size() > 0) {

			SmokeFireUtils
					.sendTsgSet(
							(SmokeFireApplication) getApplicationContext(),
							SmokeFireApplication.userAccount,
							"",
							((KeyedBean) addQueue.get(0)).getLabel(),
							"5");
		} else {

			// With nothing to add or delete, the dialog closes and the screen finishes at once
			// without sending any request.
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			finish();
		}
	}

	/** 处理各种广播 */
	@Override
	public final void onBroadcast(Intent intent) {

		if (intent != null) {

			String broadcast = intent.getAction();
			String receiveString = intent.getStringExtra("receive_json");
			String state = SmokeFireUtils.getState(receiveString);
			String errorCode = SmokeFireUtils
					.getErrorMessage(receiveString);

			// setValue tells which request a 1069 reply answers: "1" candidates, "2" selected
			// labels, "5" an add, "6" a delete.
			if (broadcast.equals("1069")) {

				String setValue = SmokeFireUtils.getSetValue(receiveString);
				if (state.equals("1")) {
					if (setValue.equals("1")) {

						candidates = SmokeFireUtils.parseTags(receiveString);
						showCandidates();
					} else if (setValue.equals("2")) {

						// The selected reply arrives first and then triggers the candidate
						// request, so candidates are drawn against a filled selectedLabels.
						selectedLabels = SmokeFireUtils
								.parseTags(receiveString);
						selectedCount = selectedLabels.size();
						SmokeFireUtils.sendTsgSet(
								(SmokeFireApplication) getApplicationContext(),
								"", "", "", "1");
						showSelected();
					} else if (setValue.equals("5")) {

						// A successful add reply drops the queue head and sends the next add. When
						// none remain, the labels are requested again and the screen closes.
						if (addQueue.size() > 0) {
							addQueue.remove(0);
							if (addQueue.size() > 0) {

								SmokeFireUtils
										.sendTsgSet(
												(SmokeFireApplication) getApplicationContext(),
												SmokeFireApplication.userAccount,
												"",
												((KeyedBean) addQueue.get(0))
														.getLabel(), "5");
							} else {
								Logger.error("ParentActivity", "全部添加成功...");

								if (loadingDialog != null) {
									loadingDialog.dismiss();
								}
								SmokeFireUtils
										.sendTsgSet(
												(SmokeFireApplication) getApplicationContext(),
												SmokeFireApplication.userAccount,
												"", "", "2");
								finish();
							}
						}
					} else if (setValue.equals("6")) {

						// A delete reply advances the same way, but once deletions are exhausted
						// it starts on addQueue before finishing.
						if (deleteQueue.size() > 0) {
							deleteQueue.remove(0);
							if (deleteQueue.size() > 0) {

								SmokeFireUtils
										.sendTsgSet(
												(SmokeFireApplication) getApplicationContext(),
												SmokeFireApplication.userAccount,
												"",
												((KeyedBean) deleteQueue.get(0))
														.getLabel(), "6");
							} else {
								Logger.error("ParentActivity", "全部删除成功...");

								if (addQueue.size() > 0) {

									SmokeFireUtils
											.sendTsgSet(
													(SmokeFireApplication) getApplicationContext(),
													SmokeFireApplication.userAccount,
													"",
													((KeyedBean) addQueue
															.get(0)).getLabel(),
													"5");
								} else {

									if (loadingDialog != null) {
										loadingDialog.dismiss();
									}
									SmokeFireUtils
											.sendTsgSet(
													(SmokeFireApplication) getApplicationContext(),
													SmokeFireApplication.userAccount,
													"", "", "2");
									finish();
								}
							}
						}
					}
				} else {
					// A failed add reply with error code 1 is handled like a success, so the queue
					// keeps moving. Any other failure only closes the dialog, and the remaining
					// queue entries stay in place.
					if (errorCode.equals("1") && setValue.equals("5")) {

						if (addQueue.size() > 0) {
							addQueue.remove(0);
							if (addQueue.size() > 0) {

								SmokeFireUtils
										.sendTsgSet(
												(SmokeFireApplication) getApplicationContext(),
												SmokeFireApplication.userAccount,
												"",
												((KeyedBean) addQueue
														.get(0)).getLabel(),
												"5");
							} else {
								Logger.error("ParentActivity",
										"全部添加成功...");

								if (loadingDialog != null) {
									loadingDialog.dismiss();
								}
								SmokeFireUtils
										.sendTsgSet(
												(SmokeFireApplication) getApplicationContext(),
												SmokeFireApplication.userAccount,
												"", "", "2");
								finish();
							}
						}
					} else {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
					}
				}
			}
		}
	}

	/** 点击选中的标签时响应的点击事件 */
	class SelectedLabelClickListener implements OnClickListener {

		View view;
		KeyedBean label;

		SelectedLabelClickListener(KeyedBean label, View view) {
			this.label = label;
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			// Removing a chip enables confirm, updates the count and redraws the candidates so the
			// removed label becomes selectable again.
			confirmButton.setEnabled(true);
			selectedFlow.removeView(view);
			selectedLabels.remove(label);
			countText.setText(selectedLabels.size() + "");
			showCandidates();
			allSelectedLabels.remove(label.getKey());
			// A label added in this session is simply dropped from labelsToAdd; only labels
			// present at first load are put into labelsToDelete.
			labelsToAdd.remove(label);
			// 初始已选的标签被删除时，加入删除集合，提交时发送删除协议
			if (initialLabels != null && initialLabels.toString() != "") {
				if (initialLabels.contains(label.getKey())) {
					labelsToDelete.add(label);
				}
			}
			Log.d("判断选中的标签的个数", allSelectedLabels.toString() + "和"
					+ allSelectedLabels.size());
		}

	}

	/** 点击候选标签时的响应事件 */
	class CandidateLabelClickListener implements OnClickListener {

		KeyedBean label;

		CandidateLabelClickListener(KeyedBean label) {
			this.label = label;
		}

		public void onClick(View v) {
			confirmButton.setEnabled(true);
			// Adding appends to selectedLabels and redraws both flows. initialLoad is already
			// false by now, so showSelected does not touch initialLabels.
			selectedLabels.add(label);
			countText.setText(selectedLabels.size() + "");
			showSelected();
			showCandidates();
			allSelectedLabels.add(label.getKey());// 能够判断所有选中的标签
			labelsToAdd.add(label);// 把添加标签放到集合中添加去队列
			Log.d("判断选中的标签的个数", allSelectedLabels.toString() + "和"
					+ allSelectedLabels.size());

		}
	}

	/** 点击Toolbar中按钮时的响应事件 */
	class ToolbarClickListener implements OnClickListener {
		final EditLableActivity activity = EditLableActivity.this;

		public void onClick(View view) {
			switch (view.getId()) {

			// The confirm text submits the queued changes; the back icon disables confirm and
			// leaves without sending anything.
			case R.id.back_txt:
				submitChanges();
				break;

			case R.id.back_btn:
				confirmButton.setEnabled(false);
				finish();
				break;
			default:
				break;
			}
		}
	}

}
