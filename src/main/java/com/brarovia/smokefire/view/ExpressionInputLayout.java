/*
 * Emoji picker panel that feeds a target EditText. It shows either one page built from the user's
 * stored expression names or three fixed pages of icon ids, each page a grid with a dot indicator
 * below the pager. The emojiMode flag records which set is shown and is shared by the buttons,
 * which switch sets, and by the grid click handler, which appends an emoji only while it is true.
 * setTargetEdit must be called before any emoji is appended or deleted.
 */
package com.brarovia.smokefire.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.adapter.ImageGridAdapter;
import com.brarovia.smokefire.adapter.ViewPagerAdapter;
import com.brarovia.smokefire.constant.ImageIds;
import com.brarovia.smokefire.storage.ExpressionDao;
import com.brarovia.smokefire.util.Logger;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.List;

public class ExpressionInputLayout extends LinearLayout {
	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private ImageView optionsButton;
	private ImageView modeToggle;
	Context context;
	EditText targetEdit;
	private ExpressionDao expressionRepository;
	boolean emojiMode;

	public ExpressionInputLayout(Context context) {
		this(context, null);
	}
	public ExpressionInputLayout(Context context,
			AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpressionInputLayout(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		LayoutInflater.from(this.context).inflate(R.layout.face_relativelayout,
				this);
		this.expressionRepository = ExpressionDao.getInstance(this.context,
				SmokeFireApplication.userAccount);
		this.indicatorLayout = ((LinearLayout) findViewById(R.id.face_indicator_layout));
		this.viewPager = ((ViewPager) findViewById(R.id.face_vp));
		this.modeToggle = ((ImageView) findViewById(R.id.mode_iv));
		this.optionsButton = ((ImageView) findViewById(R.id.iv_face_categories));
		this.optionsButton
				.setOnClickListener(new ExpressionButtonClickListener());
		this.modeToggle
				.setOnClickListener(new ExpressionButtonClickListener());
	}

	/**
	 * Rebuilds the pager from scratch: one grid page per icon array, each with a click listener
	 * bound to that array, and one dot per page with the first highlighted; old dots are removed
	 * first so switching sets does not stack them.
	 */
	private void setFaceViewPager(List<Integer[]> iconLists2dimens) {
		List<View> pagerViews = new ArrayList<View>();
		this.indicatorLayout.removeAllViews();
		for (int i = 0; i < iconLists2dimens.size(); i++) {
			Integer[] itemIcons = iconLists2dimens.get(i);
			View viewPage = LayoutInflater.from(this.context).inflate(
					R.layout.face_one, null);
			GridView faceGridView = (GridView) viewPage
					.findViewById(R.id.gridview);
			ImageGridAdapter faceGridAdapter = new ImageGridAdapter(
					this.context, itemIcons);
			faceGridView.setAdapter(faceGridAdapter);
			faceGridView.setOnItemClickListener(new ExpressionItemClickListener(itemIcons));
			pagerViews.add(viewPage);
		}
		ImageView[] indicatorViews = new ImageView[pagerViews.size()];
		for (int i = 0; i < indicatorViews.length; i++) {
			indicatorViews[i] = new ImageView(this.context);
			indicatorViews[i].setPadding(0, 0, 15, 0);
			if (i == 0)
				indicatorViews[i]
						.setImageResource(R.drawable.page_indicator_focus);
			else
				indicatorViews[i].setImageResource(R.drawable.page_indicator);
			this.indicatorLayout.addView(indicatorViews[i]);
		}
		ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(pagerViews);
		this.viewPager.setAdapter(pagerAdapter);
		// The page listener gets the same dot array just added, so page changes move the highlight
		// among the current dots.
		this.viewPager
				.setOnPageChangeListener(new IndicatorPageListener(indicatorViews));
	}

	public final void setTargetEdit(EditText editText, boolean isEmojiMode) {
		targetEdit = editText;
		emojiMode = isEmojiMode;
	}

	public final boolean isEmojiMode() {
		return emojiMode;
	}

	public final void showEmojiMode() {
		this.modeToggle.setImageResource(R.drawable.chatting_emoticon);
		List<String> expressionList = this.expressionRepository
				.getExpressionNames();
		List<Integer[]> list = new ArrayList<Integer[]>();
		// The array has one slot per stored name; a name missing from the emoji text map leaves
		// its slot null.
		Integer[] emojiArrays = new Integer[expressionList.size()];
		for (int i = 0; i < expressionList.size(); i++) {
			Logger.error("ExpressionInputLayout", "key = "
					+ expressionList.get(i));
			if (SmokeFireUtils.getEmojiTextMap().containsKey(
					expressionList.get(i))) {
				emojiArrays[i] = (Integer) SmokeFireUtils.getEmojiTextMap().get(
						expressionList.get(i));
			}
		}
		list.add(emojiArrays);
		setFaceViewPager(list);
		this.optionsButton.setVisibility(View.GONE);
		// With a single page there is nothing to page through, so the dots are hidden but keep
		// their space.
		this.indicatorLayout.setVisibility(View.INVISIBLE);
		emojiMode = true;
	}

	public final void showCategoryMode() {
		modeToggle.setImageResource(R.drawable.face_expression_mode);
		List<Integer[]> iconLists2dimens = new ArrayList<Integer[]>();
		iconLists2dimens.add(ImageIds.iconIdsFirst);
		iconLists2dimens.add(ImageIds.iconIdsSecond);
		iconLists2dimens.add(ImageIds.iconIdsThird);
		setFaceViewPager(iconLists2dimens);
		this.optionsButton.setVisibility(View.VISIBLE);
		this.indicatorLayout.setVisibility(View.VISIBLE);
		emojiMode = false;
	}

	private class ExpressionButtonClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The options button always ends in emoji mode: when emojiMode is true,
			// showCategoryMode clears it and the fall-through case then calls showEmojiMode; only
			// the mode button toggles between the two sets.
			switch (v.getId()) {
			case R.id.iv_face_categories:
				if (emojiMode)
					showCategoryMode();
				// Falls through: this button shows only in category mode, where it switches to the
				// recent emojis.
			case R.id.mode_iv:
				if (emojiMode) {
					showCategoryMode();
				} else {
					showEmojiMode();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 表情的item监听事件
	 */
	private class ExpressionItemClickListener implements AdapterView.OnItemClickListener {
		Integer[] itemIcons;

		ExpressionItemClickListener(Integer[] icons) {
			super();
			itemIcons = icons;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Icons are appended only while emojiMode is true; in category mode clicks are
			// ignored.
			if (emojiMode) {
				// 删除字符的
				if (!emojiMode && position == itemIcons.length - 1) {
					deleteLastEmoji();
				} else {
					if (position < itemIcons.length) {
						// The grid item at the position is the key into the emoji id map for the
						// emoji's text, which buildEmojiSpannable turns into styled text appended
						// at the end of the target field.
						CharSequence chars = (CharSequence) SmokeFireUtils
								.getEmojiIdMap().get(parent
										.getItemAtPosition(position));
						if (!TextUtils.isEmpty(chars)) {
							targetEdit.append(SmokeFireUtils
									.buildEmojiSpannable(context, chars.toString()));
						} else {
							// An item with no text in the map still appends a fixed fallback emoji
							// tag.
							targetEdit.append(SmokeFireUtils
									.buildEmojiSpannable(context, "[微笑]"));
						}
					}
				}
			}
		}
	}
	/**
	 * Works on the text before the cursor: if it ends with "]" and contains a "[", the whole
	 * bracketed tag is removed as one emoji, otherwise one character goes. For "hi[smile]" with
	 * the cursor at 9, the last "[" is at 2 and "]" at 8, so characters 2 to 9 go and "hi" stays.
	 */
	public final void deleteLastEmoji() {
		int editStart = targetEdit.getSelectionStart();
		// A cursor at 0, or -1 when there is no selection, leaves the text untouched.
		if (editStart > 0) {
			int start;
			String inputContent = targetEdit.getText().toString();
			if(TextUtils.isEmpty(inputContent)) return;
			String subStr = inputContent.substring(0, editStart);
			int lastLeftIndex = subStr.lastIndexOf("[");
			int lastRightIndex = subStr.lastIndexOf("]");
			if (lastLeftIndex != -1 && lastRightIndex == editStart - 1) {
				start = lastLeftIndex;
				int end = editStart;
				CharSequence emojiText = subStr.subSequence(start, end);
				CharSequence emojiStart = emojiText.subSequence(0, 1);
				if ("[".equals(emojiStart)) {
					targetEdit.getEditableText().delete(start, end);
				}
			} else {
				// subStr.length() equals editStart, so this deletes exactly the character before
				// the cursor.
				targetEdit.getEditableText().delete(subStr.length() - 1, editStart);
			}
		}
	}
	private class IndicatorPageListener implements ViewPager.OnPageChangeListener {

		private ImageView[] indicatorViews;
		public IndicatorPageListener(ImageView[] indicator) {
			indicatorViews = indicator;
		}
		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		/**
		 * Highlights the dot for the selected page and resets every other dot.
		 */
		@Override
		public void onPageSelected(int position) {
			indicatorViews[position].setImageResource(R.drawable.page_indicator_focus);
			for(int i = 0; i < indicatorViews.length; i++) {
				if(position != i) {
					indicatorViews[i].setImageResource(R.drawable.page_indicator);
				}
			}
		}
		
	}
}
