// Stand-in for the Umeng feedback SDK's ConversationActivity: the feedback screen, built in code:
// the conversation so far, a text field and a send button that adds the text as a user reply and
// syncs it.
package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;

public class ConversationActivity extends Activity {
    private Conversation conversation;
    private TextView history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        conversation = new FeedbackAgent(this).getDefaultConversation();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(this);
        history = new TextView(this);
        history.setPadding(24, 24, 24, 24);
        scroll.addView(history);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        final EditText input = new EditText(this);
        input.setHint("请输入您的反馈意见");
        root.addView(input);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                input.setText("");
                conversation.addUserReply(text);
                conversation.sync(new SyncListener() {
                    @Override
                    public void onReceiveDevReply(List<Reply> replies) {
                        show();
                    }

                    @Override
                    public void onSendUserReply(List<Reply> replies) {
                    }
                });
                show();
            }
        });
        root.addView(send);
        setContentView(root);
        show();
    }

    private void show() {
        StringBuilder text = new StringBuilder();
        for (Reply r : conversation.getReplyList()) {
            text.append(r.isUserReply() ? "我：" : "回复：").append(r.getContent()).append("\n\n");
        }
        history.setText(text.length() == 0 ? "欢迎提出您的意见和建议" : text.toString().trim());
    }
}
