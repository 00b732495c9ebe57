/*
 * Shows a list of photos full-screen in a swipeable pager, one inflated ImageView per photo, with
 * a page counter and an optional delete button. onCreate reads the photo list, the start position
 * and a source code from the intent, and the source code decides the toolbar, how many entries
 * become pages and which request a delete sends. Pages are kept in viewsByUrl under each photo's
 * name, so a 1020 broadcast carrying an image path can load the picture into the matching page.
 * Deleting takes two steps: deleteCurrentPhoto sends the request, and a later 1020 broadcast with
 * status text 4 runs removeCurrentPhoto, which rebuilds the pager.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.umeng.message.PushAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.adapter.ImagePagerAdapter;
import com.brarovia.smokefire.model.BaseInfo;
import com.brarovia.smokefire.model.ItemListBean;
import com.brarovia.smokefire.model.TitleBean;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShowBigImageActivty extends BroadcastActivity {

	/**
	 * Index of the shown page. It starts from the intent's image_pos and is shown to the user
	 * one-based.
	 */
	int currentPosition = 0;
	/**
	 * Photos as BaseInfo entries, read from the intent's me_all_info extra; removeCurrentPhoto
	 * shrinks it.
	 */
	List photoList;
	TextView pageIndexText;
	private TextView totalCountText;
	private ImageView deleteButton;
	private ViewPager viewPager;
	private LinearLayout toolbar;
	private LayoutInflater inflater;
	private ImagePagerAdapter pagerAdapter;// 适配器
	/**
	 * Maps a photo name to its page view. initPager fills it, and onBroadcast looks pages up by
	 * the broadcast item's content.
	 */
	private HashMap viewsByUrl;// 缓存图片视图
	// 多图加载
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	/**
	 * Source code from the from_where extra: 1 and 3 show delete and read group_id, 2 hides
	 * delete, and 4 hides the whole toolbar. It stays -1 when the extra is absent.
	 */
	private int fromWhere = -1;
	private String groupId;

	public ShowBigImageActivty() {
		// Passes the two broadcast actions that onBroadcast handles.
		super(new String[] { "1020", "big_image_click" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_big_image);
		// umeng推送
		PushAgent.getInstance(this).onAppStart();
		pageIndexText = (TextView) findViewById(R.id.image_position);
		totalCountText = (TextView) findViewById(R.id.image_count);
		deleteButton = (ImageView) findViewById(R.id.image_toolbar_btn_delimg);
		viewPager = (ViewPager) findViewById(R.id.viewpaper);
		toolbar = (LinearLayout) findViewById(R.id.image_tool_bar);
		viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		viewsByUrl = new HashMap();
		Intent intent = this.getIntent();
		if (intent != null) {
			photoList = (List) intent.getSerializableExtra("me_all_info");
			currentPosition = intent.getIntExtra("image_pos", 0);
			Logger.error("ParentActivity", "show big img currentPos = "
					+ currentPosition);
			fromWhere = intent.getIntExtra("from_where", -1);
			// 根据来源决定删除按钮和工具栏的显示
			switch (fromWhere) {
			case 1:
			case 3:
				groupId = intent.getStringExtra("group_id");
				deleteButton.setVisibility(View.VISIBLE);
				break;
			case 2:
				deleteButton.setVisibility(View.INVISIBLE);
				break;
			case 4:
				toolbar.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			// The page text is one-based, so image_pos 0 shows 1.
			pageIndexText.setText((currentPosition + 1) + "");
			// This runs after fromWhere is read because the page count depends on it.
			initPager();
		}
		imageLoader = ImageLoader.getInstance();
		// The loader is a shared singleton and is configured only when no earlier screen has done
		// it.
		if (!imageLoader.isInited()) {
			ImageUtils.initImageLoader(this);
		}
		// Memory and disk caching with RGB_565 bitmaps; the same default drawable is shown while
		// loading, for an empty URI and on failure.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showStubImage(R.drawable.image_default_list)
				.showImageForEmptyUri(R.drawable.image_default_list)
				.showImageOnFail(R.drawable.image_default_list)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new SimpleBitmapDisplayer())
				.imageScaleType(ImageScaleType.EXACTLY).build();
		deleteButton.setOnClickListener(new ShowBigImageClickListener(this));
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String jsonBuffer = intent.getStringExtra("receive_json");
			// Action 1020 carries a JSON reply: state 1 with status text 2 delivers an image path,
			// and state 1 with status text 4 runs the local delete.
			if (action.equals("1020")) {
				String state = SmokeFireUtils.getState(jsonBuffer);
				SmokeFireUtils.getErrorMessage(jsonBuffer);
				String sets = SmokeFireUtils.getStatusText(jsonBuffer);
				Logger.debug("ParentActivity", "Sets = " + sets);
				if (state.equals("1") && sets.equals("2")) {
					ItemListBean setList = SmokeFireUtils
							.parseImageSetList(jsonBuffer);
					if (setList != null) {
						if (setList.getItems().size() > 0) {
							TitleBean titleBean = (TitleBean) setList
									.getItems().get(0);
							// Only a page built by initPager can match; an item whose content
							// names no page is ignored.
							ImageView bigImageView = (ImageView) viewsByUrl
									.get(titleBean.getContent());
							if (bigImageView != null) {
								// The item's title is appended as the path query value of the
								// image URL.
								final String imageURI = "http://203.0.113.1:8080/DayNight/GetImage?path="
										+ titleBean.getTitle();
								imageLoader
										.displayImage(imageURI, bigImageView,
												displayOptions,
												new ImageLoadListener(this,
														bigImageView));
							}
						}
					}
				} else if (state.equals("1") && sets.equals("4")) {
					removeCurrentPhoto();// 删除相片
				}
			} else if (action.equals("big_image_click")) {
				// big_image_click closes the viewer.
				this.finish();
			}
		}
	}

	/**
	 * Sends a delete request, code 4, with the shown photo's name. Source 1 sends an empty group,
	 * source 3 sends groupId and sends nothing when it is empty, and other sources do nothing. The
	 * list itself changes only later, in removeCurrentPhoto.
	 */
	public final void deleteCurrentPhoto() {
		switch (fromWhere) {
		case 1:
			SmokeFireUtils.sendUserItem(
					(SmokeFireApplication) this.getApplicationContext(),
					((BaseInfo) photoList.get(currentPosition)).getName(),
					"4", "");
			break;
		case 3:
			Logger.error("ParentActivity", "deletePic groupId = " + groupId);
			if (!TextUtils.isEmpty(groupId)) {
				SmokeFireUtils.sendUserItem(
						(SmokeFireApplication) this
								.getApplicationContext(),
						((BaseInfo) photoList.get(currentPosition))
								.getName(), "4", groupId);
			}
			break;

		default:
			break;
		}
	}

	/***
	 * 初始化图片适配器
	 * */
	private void initPager() {
		List<ImageView> pagerList = new ArrayList<ImageView>();
		ImageView pageView = null;
		int count = 0;
		switch (fromWhere) {
		case 1:
		case 3:
			// Sources 1 and 3 leave the last list entry without a page, so a list of 5 gives 4
			// pages; other unknown sources give 0.
			count = photoList.size() - 1;
			break;
		case 2:
		case 4:
			count = photoList.size();
			break;
		default:
			break;
		}
		totalCountText.setText(count + "");
		for (int m = 0; m < count; m++) {
			pageView = (ImageView) inflater.inflate(R.layout.base_pager_item, null);
			viewsByUrl.put(((BaseInfo) photoList.get(m)).getName(), pageView);
			pagerList.add(pageView);
		}
		Logger.debug("ParentActivity", "pagerList.Count = " + pagerList.size());
		pagerAdapter = null;
		pagerAdapter = new ImagePagerAdapter(this, pagerList);// 适配器关联
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new ShowBigImagePageChangeListener(this));
		// Keeps up to 3 pages on each side of the current one attached.
		viewPager.setOffscreenPageLimit(3);
		// Pulls the position back when it is past the last page: with 4 pages and position 4 it
		// becomes 3. With no pages, position 0 becomes -1, and nothing is selected or sent.
		if (count <= currentPosition)
			currentPosition--;
		if (currentPosition != -1) {
			viewPager.setCurrentItem(currentPosition);
			// Sends the selected photo entry with code 2 each time the pager is built.
			SmokeFireUtils.sendImageToken(
					(SmokeFireApplication) getApplicationContext(),
					(BaseInfo) photoList.get(currentPosition),
					"2");
		}
	}

	/** 删除照片 */
	private void removeCurrentPhoto() {
		// Acts only when the position is at least 0 and below size - 1, so the final list entry is
		// never removed.
		if (currentPosition >= 0 && currentPosition < photoList.size() - 1) {
			switch (fromWhere) {
			case 1:
				SmokeFireUtils
						.sendFriendRequest(
								(SmokeFireApplication) this
										.getApplicationContext(),
								SmokeFireApplication.userAccount);
				break;
			case 3:
				// For source 3 the first photo cannot be removed; a hint is shown and the list
				// stays as it is.
				if (currentPosition == 0) {
					Toast.makeText(getApplicationContext(),
							R.string.group_photo_delete_hint,
							Toast.LENGTH_SHORT).show();
					return;
				}
				Logger.error("ParentActivity", "get_group_album 0..... ");
				SmokeFireUtils.sendGroupJoin(
						(SmokeFireApplication) this.getApplicationContext(),
						groupId);
				break;

			default:
				break;
			}

			photoList.remove(currentPosition);
			viewsByUrl.remove(((BaseInfo) photoList.get(currentPosition))
					.getName());
			// One entry or fewer leaves no page for sources 1 and 3, so the viewer closes;
			// otherwise the pages are rebuilt from the shorter list. With 4 entries and position
			// 1, removal leaves 3 entries and initPager builds 2 pages.
			if (photoList.size() <= 1) {
				this.finish();
			} else {
				initPager();
				pageIndexText.setText((currentPosition + 1) + "");
			}
		}
	}
}
