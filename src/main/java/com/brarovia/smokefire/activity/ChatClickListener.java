/*
 * Routes each click on the chat screen's controls to the matching action on the
 * FriendsChatActivity it holds, switching on the clicked view's id. Most branches first log a
 * named analytics event through MobclickAgent, then change the activity's panels, soft keyboard or
 * popup menu, or start another screen. It reads and writes the activity's fields directly, so
 * those fields must be set up before any click arrives. Clearing the history is handed to a
 * ClearChatConfirm built with this listener, which reaches the activity through the
 * package-visible activity field.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.dialog.HintDialog;

/**
 * 聊天界面按钮相关事件
 */
final class ChatClickListener implements View.OnClickListener {

    /**
     * Package-visible so ClearChatConfirm can reach the chat screen through this listener.
     */
    FriendsChatActivity activity;

    ChatClickListener(FriendsChatActivity aty) {
        this.activity = aty;
    }

    ChatClickListener(FriendsChatActivity aty, byte ignored) {
        this(aty);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_sendmessage://显示聊天功能层
                // Tapping the message box shows the input layer and raises it above sibling views,
                // then closes whichever expression panel is open so only the keyboard input
                // remains.
                activity.inputLayout.setVisibility(View.VISIBLE);
                activity.inputLayout.bringToFront();
                //更改表情按钮 切换到键盘模式 - 并隐藏表情层
                if (activity.expressionPanel.getVisibility() == View.VISIBLE) {
                    activity.expressionPanel.setVisibility(View.GONE);
                    activity.expressionToggle.setChecked(false);
                }
                // When the expression input is showing, it is hidden and the emoticon button gets
                // its default icon; an emoji page is reset to the category view so the next open
                // starts there.
                if (activity.expressionInput.getVisibility() == View.VISIBLE) {
                    activity.expressionInput.setVisibility(View.GONE);
                    activity.emoticonButton.setImageResource(R.drawable.expression);
                    if (activity.expressionInput.isEmojiMode()) {
                        activity.expressionInput.showCategoryMode();
                    }
                }
                break;
            case R.id.emotionIcon://切换到表情面板
                MobclickAgent.onEvent(activity, "btn_chatVC_face");
                if (activity.expressionInput.getVisibility() == View.VISIBLE) {//面板可见的情况下 变成键盘可见
                    // Acts as a toggle: a visible panel gives way to the keyboard with the
                    // alternate icon; otherwise the keyboard is hidden first and message 1 is
                    // posted to messageHandler 80 ms later, so whatever the handler does with it
                    // runs after the hide request.
                    activity.expressionInput.setVisibility(View.GONE);
                    activity.emoticonButton.setImageResource(R.drawable.expression_then);
                    activity.expressionInput.showCategoryMode();
                    // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
                    activity.inputManager.showSoftInput(activity.inputEdit, InputMethodManager.SHOW_FORCED);
                } else {
                    activity.inputManager.hideSoftInputFromWindow(activity.inputEdit.getApplicationWindowToken(), 0);
                    activity.messageHandler.sendEmptyMessageDelayed(1, 80L);
                }
                break;
            case R.id.btn_add://更多按钮
                MobclickAgent.onEvent(activity, "btn_chatVC_right");
                activity.attachPopup.showAsDropDown(activity.imageButton);//弹出PopupWindow菜单
                break;
            case R.id.iv_back://返回按钮
                // Hides the keyboard through the input box's window token before the screen
                // closes.
                activity.inputManager.hideSoftInputFromWindow(activity.inputEdit.getApplicationWindowToken(), 0);
                activity.finish();
                break;
            case R.id.btn_send://发送消息按钮
                MobclickAgent.onEvent(activity, "btn_chatVC_send");
                // The trimmed text is stored in lastSentText before being passed to sendMessage
                // with four empty extra arguments.
                activity.lastSentText = activity.inputEdit.getText().toString().trim();
                activity.sendMessage(activity.lastSentText, "", "", "", "");
                break;
            case R.id.btn_gallery://图片相册
                MobclickAgent.onEvent(activity, "btn_chatVC_photo");
                // The picked image comes back to the activity's onActivityResult under request
                // code 1002.
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setType("image/*");
                activity.startActivityForResult(intent, 1002);
                break;
            case R.id.btn_camera://拍照按钮
                MobclickAgent.onEvent(activity, "btn_chatVC_takePhoto");
                activity.takePhoto();
                break;
            case R.id.txtOption_3://约局按钮
                MobclickAgent.onEvent(activity, "btn_chatVC_party");
                // Opens PartyActivity with party_from 12 and the application's userAccount as
                // friendId.
                intent = new Intent(activity, PartyActivity.class);
                intent.putExtra("party_from", 12);
                intent.putExtra("friendId", SmokeFireApplication.userAccount);
                activity.startActivity(intent);
                break;
            case R.id.face_btn://表情面板
                activity.toggleExpressionPanel();
                break;
            case R.id.iv_more://打电话
                MobclickAgent.onEvent(activity, "btn_chatVC_phone");
                activity.callFriend();
                break;
            case R.id.txtOption_1://查看对方信息
                MobclickAgent.onEvent(activity, "btn_chatVC_right_info");
                // The popup is dismissed before leaving so it is not left showing over the chat.
                if (activity.attachPopup != null) {
                    activity.attachPopup.dismiss();
                }
                intent = new Intent(activity, LookOtherInfoActivity.class);
                // Passes the chat partner's friendId as other_info.
                intent.putExtra("other_info", activity.friendId);
                activity.startActivity(intent);
                break;
            case R.id.txtOption_2://删除聊天记录
                if (activity.attachPopup != null) {
                    activity.attachPopup.dismiss();
                }
                // A HintDialog built with type 8 is shown; the records are cleared only if the
                // user confirms, through ClearChatConfirm.
                HintDialog hintDialog = new HintDialog(activity, 8);
                hintDialog.show();
                hintDialog.setListener(new ClearChatConfirm(this));
                break;
            default:
                break;
        }
    }
}
