/*
 * Shows the outcome of an identity check, chosen by the identify_state extra. A value of 1 sets
 * the success icon and text and hides the action button. A value of 2 sets the failure icon and
 * text and shows the button, and any other value, including the default -1, leaves the inflated
 * layout unchanged. Every creation broadcasts hidden_identify_point. The class passes null as its
 * action list to BroadcastActivity, and its onBroadcast does nothing.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BroadcastActivity;

public class GotoIndentifyStateActivity extends BroadcastActivity {

    private ImageView backButton;
    private TextView titleText;
    private Button actionButton;

    private ImageView stateIcon;
    private TextView stateText;

    /**
     * Holds -1 when the intent carries no identify_state extra.
     */
    int identifyState;

    public GotoIndentifyStateActivity() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goto_identify_state);
        backButton = (ImageView) findViewById(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.identify_to_indentify));
        stateIcon = (ImageView) findViewById(R.id.iv_state);
        stateText = (TextView) findViewById(R.id.tv_state_text);
        actionButton = (Button) findViewById(R.id.btn_action);
        // The back and action buttons each get a listener built with this activity.
        backButton.setOnClickListener(new IdentifyStateClickListener(this));
        actionButton.setOnClickListener(new IdentifyStateClickListener(this));
        Intent intent = getIntent();
        if (intent != null) {
            identifyState = intent.getIntExtra("identify_state", -1);
            switch (identifyState) {
            case 1:
                stateIcon.setImageResource(R.drawable.icon_identify_success);
                stateText.setText(getString(R.string.identify_success));
                actionButton.setVisibility(View.GONE);
                break;
            case 2:
                stateIcon.setImageResource(R.drawable.icon_identify_failed);
                stateText.setText(getString(R.string.identify_failed));
                actionButton.setVisibility(View.VISIBLE);
                break;
            default:
                break;
            }
        }
        // Sent after the state switch whether or not an intent or a known state was present.
        sendBroadcast(new Intent("hidden_identify_point"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onBroadcast(Intent intent) {
    }

}
