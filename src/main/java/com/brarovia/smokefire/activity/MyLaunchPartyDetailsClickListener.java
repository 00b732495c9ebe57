/*
 * Routes every click on the launched-party details screen to the matching action on
 * MyLaunchPartyDetailsActivity. Most actions read activity.partyInfo and do nothing while it is
 * null. The actions open dialogs or other screens, switch between the emoji panel and the soft
 * keyboard, send the collect toggle, and start leaving a word or sharing. The share hint dialog
 * gets a PartyDetailsShareCallback built from this listener, so that callback reaches the activity
 * through this object.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.HintDialog;
import com.brarovia.smokefire.dialog.PartyMoreDialog;
import com.brarovia.smokefire.util.SmokeFireUtils;
import com.brarovia.smokefire.util.UiUtils;

/**
 * 发起的派对详情点击事件监听器
 */
final class MyLaunchPartyDetailsClickListener implements View.OnClickListener {
    
    /**
     * Package-visible so that PartyDetailsShareCallback can read partyId through parent.activity.
     */
    MyLaunchPartyDetailsActivity activity;
    
    MyLaunchPartyDetailsClickListener(final MyLaunchPartyDetailsActivity activity) {
        this.activity = activity;
    }
    
    MyLaunchPartyDetailsClickListener(final MyLaunchPartyDetailsActivity activity, byte unused) {
        this(activity);
    }
    
    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_emoji_button:
                Log.i("db", "点击了3");
                // The more dialog needs partyInfo's level and brand, so a null partyInfo skips it
                // with no feedback.
                if (activity.partyInfo != null) {
                    new PartyMoreDialog(
                        activity, activity.partyInfo.getLevel(), activity.partyInfo.getBrand()).show();
                }
                break;
            case R.id.title_back:
                activity.inputMethodManager
                    .hideSoftInputFromWindow(activity.inputEdit.getApplicationWindowToken(), 0);
                activity.finish();
                break;
            case R.id.chat_send_button:
                Log.i("db", "点击了1");
                activity.sendLeaveWord();
                break;
            case R.id.msg_party_img:
                Log.i("db", "点击了2");
                if (activity.partyInfo != null) {
                    Intent intent = new Intent(activity, LookOtherInfoActivity.class);
                    // The other info screen receives the party's level under "other_info".
                    intent.putExtra("other_info", activity.partyInfo.getLevel());
                    activity.startActivity(intent);
                }
                break;
            case R.id.chat_emojy:
                Log.i("db", "点击了4");
                MobclickAgent.onEvent(activity, "btn_chatVC_face");
                // This toggles between the panel and the keyboard so the two are not opened
                // together. A visible panel is hidden, reset to category mode and replaced by the
                // forced keyboard. A hidden panel is shown and the keyboard is hidden.
                if (activity.expressionLayout.getVisibility() == View.VISIBLE) {
                    activity.expressionLayout.setVisibility(View.GONE);
                    activity.emojiToggle.setImageResource(R.drawable.btn_chat_show_keyboard);
                    activity.expressionLayout.showCategoryMode();
                    activity.inputMethodManager.showSoftInput(activity.inputEdit, InputMethodManager.SHOW_FORCED);
                } else {
                    activity.expressionLayout.setVisibility(View.VISIBLE);
                    activity.emojiToggle.setImageResource(R.drawable.v4_bar_btn_add);
                    activity.inputMethodManager
                        .hideSoftInputFromWindow(activity.inputEdit.getApplicationWindowToken(), 0);
                }
                break;
            case R.id.chat_edit:
                Log.i("db", "点击了5");
                // Tapping the input field only closes the emoji panel and restores the keyboard
                // icon. The field itself brings up the keyboard.
                if (activity.expressionLayout.getVisibility() == View.VISIBLE) {
                    activity.expressionLayout.setVisibility(View.GONE);
                    activity.emojiToggle.setImageResource(R.drawable.btn_chat_show_keyboard);
                }
                break;
            case R.id.address_info:
                Log.i("db", "点击了6");
                if (activity.partyInfo != null) {
                    Intent intent = new Intent(activity, ShowMapActivity.class);
                    // The map screen gets the party's version as "bar_position" and its source as
                    // "bar_name".
                    intent.putExtra("bar_position", activity.partyInfo.getVersion());
                    intent.putExtra("bar_name", activity.partyInfo.getSource());
                    activity.startActivity(intent);
                }
                break;
            case R.id.my_party_collect_icon:
                Log.i("db", "点击了7");
                MobclickAgent.onEvent(activity, "btn_partyDetails_collect");
                if (activity.partyInfo != null) {
                    // This is a toggle. A label of "0" sends "1", and any other label, such as
                    // "1", sends "2". Both go to sendPartyWithSets for the party's brand.
                    if (!activity.partyInfo.getLabel().equals("0")) {
                        SmokeFireUtils.sendPartyWithSets((SmokeFireApplication)
                            activity.getApplicationContext(), activity.partyInfo.getBrand(), "2");
                    } else {
                        SmokeFireUtils.sendPartyWithSets((SmokeFireApplication)
                            activity.getApplicationContext(), activity.partyInfo.getBrand(), "1");
                    }
                }
                break;
            case R.id.my_party_thumb_icon:
                Log.i("db", "点击了8");
                activity.shareParty();
                break;
            case R.id.empty_view:
                // Resets the static UiUtils.maxCount to 0, then shows the input overlay and brings
                // it above the other views.
                UiUtils.maxCount = 0;
                activity.inputOverlay.setVisibility(View.VISIBLE);
                activity.inputOverlay.bringToFront();
                MobclickAgent.onEvent(activity, "btn_partyDetails_review");
                // toggleSoftInput flips the keyboard state, so it opens the keyboard only when the
                // keyboard is currently hidden.
                activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.emoji_button:
                HintDialog dialog = new HintDialog(activity, 5);
                dialog.show();
                // The listener is attached after show. Confirming hint dialog type 5 runs
                // PartyDetailsShareCallback.onConfirm.
                dialog.setListener(new PartyDetailsShareCallback(this));
                break;
            default:
                break;
        }
    }
}
