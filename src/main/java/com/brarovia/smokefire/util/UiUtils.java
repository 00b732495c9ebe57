/*
 * Holds two kinds of static members. The public fields are app-wide state shared between screens
 * and threads: login state, edited profile values, location, paging counters and party lists. They
 * have no synchronization, and one screen reads what another wrote through this class. The helpers
 * cover validation, formatting, paging, the keyboard, overlays, frame animations, screenshots and
 * building conversation rows. They take the context or view they work on and keep nothing between
 * calls, apart from the shared Random.
 */
package com.brarovia.smokefire.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.brarovia.smokefire.model.ChatMessage;
import com.brarovia.smokefire.model.MessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Screen helpers and the state that screens share while the app runs.
 */
public final class UiUtils {

	/** False after the account was logged in elsewhere; true once the user logs in again. */
	public static boolean isDefault = true;
	/** Whether RequestThread reconnects after a failed send; DisconnectCheckThread sets it when the server allows a reconnect. */
	public static boolean isEnabled = true;
	public static boolean isLoading = false;
	/** The login state handed to LoginActivity ("anotherOneLogin" after a replaced login). */
	public static String loginState;
	/** Phone number of the last login. */
	public static String loginPhone = "";
	public static String editedName = "";
	public static String editedLabel = "";
	/** The age being edited, handed between the edit screen and the age dialog. */
	public static String editedAge = "";
	public static String returnedName = "";
	public static String cursor = "";
	/** Last known latitude and longitude of the nearby search. */
	public static String latitude = "";
	public static String longitude = "";
	public static int pageIndex;
	public static int pageSize;
	public static int maxCount;
	public static int rowCount;
	public static int columnCount;
	/** Number of messages in the last chat list the server sent. */
	public static int chatMessageCount;
	/**
	 * Raw lists with no element type; the code that fills them decides what they hold. Each starts
	 * as an empty list.
	 */
	public static List participantParties = new ArrayList();
	public static List nearbyParties = new ArrayList();
	public static List personallyLaunchedParties = new ArrayList();
	public static List launchedParties = new ArrayList();

	/** Items on one page of the paged grids and lists. */
	private static final int PAGE_ITEMS = 8;
	/**
	 * Exactly eleven digits starting with 1, as the whole string. "13800138000" passes;
	 * "+8613800138000" and "1380013800" do not.
	 */
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern LETTERS_DIGITS = Pattern.compile("^[A-Za-z0-9]+$");
	/**
	 * Only the basic CJK block is matched. find() means one such character anywhere in the text is
	 * enough.
	 */
	private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
	private static final Random RANDOM = new Random();

	private UiUtils() {
	}

	public static boolean isPhoneNumber(String text) {
		return text != null && PHONE.matcher(text).matches();
	}

	/** Letters and digits only. */
	public static boolean isValidUsername(String text) {
		// An empty string fails, because + needs at least one character.
		return text != null && LETTERS_DIGITS.matcher(text).matches();
	}

	public static boolean containsChinese(String text) {
		return text != null && CHINESE.matcher(text).find();
	}

	/** Distance in metres as shown to the user: "850m", "1.2km". */
	public static String formatDistance(String metres) {
		double value;
		try {
			// A null or non-numeric value comes back as given (null as ""), so text such as
			// "unknown" is shown unchanged.
			value = Double.parseDouble(metres);
		} catch (Exception e) {
			return metres == null ? "" : metres;
		}
		if (value < 1000) {
			// Below 1000 the value is truncated, not rounded: "999.9" shows "999m". Above that it
			// rounds half up: 1250 gives "1.3km". Locale.US keeps the decimal point a dot.
			return (int) value + "m";
		}
		return String.format(Locale.US, "%.1fkm", value / 1000);
	}

	/** Amount in fen as yuan with two decimals: "1250" gives "12.50". */
	public static String formatPrice(String fen) {
		try {
			// Only whole fen are accepted: "12.5" or null throws inside the try, and the input is
			// returned as it is.
			return String.format(Locale.US, "%.2f", Long.parseLong(fen.trim()) / 100.0);
		} catch (Exception e) {
			return fen == null ? "" : fen;
		}
	}

	/** Page {@code page} (from 0) of the list, PAGE_ITEMS items a page; empty past the end. */
	public static List paginate(List list, int page) {
		List result = new ArrayList();
		if (list == null) {
			return result;
		}
		// Page 2 covers indices 16 to 23. With 20 items it returns 16 to 19, and page 3 starts at
		// 24, past the size, so the loop does not run. page must be 0 or more.
		int from = page * PAGE_ITEMS;
		int to = Math.min(from + PAGE_ITEMS, list.size());
		for (int i = from; i < to; i++) {
			result.add(list.get(i));
		}
		return result;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	/** A height for a waterfall picture, between 150 and 300 pixels. */
	public static int randomImageHeight() {
		// nextInt(151) gives 0 to 150, so the height is 150 to 300 inclusive.
		return 150 + RANDOM.nextInt(151);
	}

	/** The view's position on screen, {x, y}. */
	public static int[] getViewLocation(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location;
	}

	/**
	 * Dims the parent above (side 1) or below (side 2) the screen position {@code location};
	 * a tap on the dimmed part removes it.
	 */
	public static void addOverlay(Context context, int[] location, ViewGroup parent, int side) {
		if (parent == null || location == null) {
			return;
		}
		int[] parentLocation = new int[2];
		parent.getLocationOnScreen(parentLocation);
		// edge is the distance from the parent's top to the position, clamped at 0. With the
		// parent at y 200 and the location at y 500 it is 300, so side 1 dims the top 300 pixels
		// and side 2 starts 300 pixels down and covers the rest.
		int edge = Math.max(0, location[1] - parentLocation[1]);
		final View mask = new View(context);
		mask.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
		ViewGroup.MarginLayoutParams params;
		// Any side value other than 1 is treated as below.
		if (side == 1) {
			params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, edge);
		} else {
			params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					Math.max(0, parent.getHeight() - edge));
			params.topMargin = edge;
		}
		// The mask removes itself from whatever parent holds it, so each tap takes away only that
		// overlay.
		mask.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((ViewGroup) v.getParent()).removeView(v);
			}
		});
		// Side 2 relies on the parent applying topMargin.
		parent.addView(mask, params);
	}

	public static void hideKeyboard(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A view that is not attached gives a null window token, and the keyboard stays open.
		if (imm != null && view != null) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** Focuses the view and opens the keyboard for it once the screen is laid out. */
	public static void showKeyboardDelayed(final Context context, final View view) {
		// requestFocus runs at once on the calling thread. Only the keyboard request waits 300 ms
		// on the main looper, and the runnable holds the context and view until it runs.
		view.requestFocus();
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				}
			}
		}, 300);
	}

	public static void showToast(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	/** Makes a list inside a scroll view as tall as all its rows. */
	public static void setListHeightToContent(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) is UNSPECIFIED in both directions, so each row takes its natural size
			// for an unconstrained width.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		// The list must already have layout params, or this line fails on null.
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers go only between rows: three rows of 50 pixels with a 2-pixel divider give 154.
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/**
	 * Plays the drawables prefix+from ... prefix+to (every {@code step}-th) on the image, 60 ms
	 * a frame, once or looping.
	 */
	public static void playFrameAnimation(ImageView image, int from, int to, String prefix, int step,
			boolean oneShot, Context context) {
		AnimationDrawable animation = new AnimationDrawable();
		// From 1 to 10 with step 3, this looks up prefix1, prefix4, prefix7 and prefix10. A step
		// below 1 is taken as 1, so the loop always advances.
		for (int i = from; i <= to; i += Math.max(1, step)) {
			int id = context.getResources().getIdentifier(prefix + i, "drawable", context.getPackageName());
			// getIdentifier returns 0 for a missing name, which is skipped, so gaps in the
			// numbering leave no blank frame.
			if (id != 0) {
				Drawable frame = context.getResources().getDrawable(id);
				animation.addFrame(frame, 60);
			}
		}
		animation.setOneShot(oneShot);
		image.setImageDrawable(animation);
		animation.start();
	}

	/** The view as drawn now. */
	public static Bitmap captureView(Activity activity, View view) {
		// A view that is not laid out yet has size 0. The 1-pixel minimum keeps createBitmap from
		// throwing and gives a blank 1×1 bitmap.
		int width = Math.max(1, view.getWidth());
		int height = Math.max(1, view.getHeight());
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** True when none of the app's screens is in front. */
	public static boolean isAppInBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		// When the process list cannot be read, the app counts as being in the background.
		if (processes == null) {
			return true;
		}
		for (ActivityManager.RunningAppProcessInfo process : processes) {
			// Only the process named after the package is checked. Any importance other than
			// FOREGROUND, visible included, counts as background.
			if (process.processName.equals(context.getPackageName())) {
				return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		return true;
	}

	/**
	 * The conversation-list row (RemindDao) for a message: a friend chat (message types 6, 1)
	 * under the friend, a group chat (7, 16) under the group, notices under their kind and sender
	 * (friend notices 0, 3, 10; party notices 4, 9; group notices otherwise), temporary-group
	 * messages (13) in the one temporary-group row. Null for none or for chat room messages (-1),
	 * which have no row.
	 */
	public static MessageBean buildChatItem(ChatMessage message) {
		if (message == null || message.getMessageTypes() == -1) {
			return null;
		}
		String type;
		// The sender's id, name and picture are the defaults. Only group chats replace all three,
		// and the temporary group clears the id.
		String id = message.getSendUserId();
		String name = message.getSendUserName();
		String img = message.getSendUserImg();
		switch (message.getMessageTypes()) {
		case 6:
		case 1:
			type = "1";
			id = message.getSendUserId();
			break;
		case 7:
		case 16:
			type = "3";
			id = message.getSendGroupId();
			name = message.getMessageIngroupName();
			img = message.getMessageIngroupImg();
			break;
		case 0:
		case 3:
		case 10:
			type = "0";
			break;
		case 4:
		case 9:
			type = "2";
			break;
		case 13:
			type = "5";
			id = "";
			break;
		default:
			type = "4";
			break;
		}
		// Row type strings are "1" friend chat, "3" group chat, "0" friend notice, "2" party
		// notice, "5" temporary group and "4" everything else. Content and date are always the
		// message's own.
		return new MessageBean(img, name, message.getContent(), message.getDate(), type, id);
	}

	/**
	 * traceInfo logs at info level with a "longitude = " prefix; traceError logs at error level
	 * with a "latitude = " prefix.
	 */
	public static void traceInfo(String text) {
		Logger.info("UiUtils", "longitude = " + text);
	}

	public static void traceError(String text) {
		Logger.error("UiUtils", "latitude = " + text);
	}
}
