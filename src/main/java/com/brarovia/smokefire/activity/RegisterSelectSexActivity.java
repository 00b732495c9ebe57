/*
 * Lets the user pick sex and age, either during registration or while filling in personal details
 * to launch a party. The "from" extra sets sourceMode: 100 gives the party-details title and hides
 * the back button, and 101 gives the register title and shows it. sourceMode also decides whether
 * the back key is passed on. Clicks on the buttons and sex icons go to SexSelectClickListener, and
 * either server action closes the screen.
 */
package com.brarovia.smokefire.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.activity.base.BaseActivity;
import com.brarovia.smokefire.storage.SettingsStore;

public class RegisterSelectSexActivity extends BaseActivity {

	private ImageView sexOptionIcon1;
	private ImageView sexOptionIcon2;

	ImageView ageOptionIcon1;
	ImageView ageOptionIcon2;
	ImageView ageOptionIcon3;
	ImageView ageOptionIcon4;

	private ImageView backButton;
	private Button nextButton;
	private TextView titleView;

	SettingsStore prefs;
	int sourceMode;

	public RegisterSelectSexActivity() {

		super(new String[] { "1001", "1038" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_register_select_sex);

		Intent intent = getIntent();
		if (intent != null) {
			// -1 when the extra is absent. Neither case below matches then, so the title keeps its
			// layout text and the back button keeps its layout visibility.
			sourceMode = intent.getIntExtra("from", -1);

			backButton = (ImageView) findViewById(R.id.button_back);
			nextButton = (Button) findViewById(R.id.button_next);

			sexOptionIcon1 = (ImageView) findViewById(R.id.icon_sex_option_1);
			sexOptionIcon2 = (ImageView) findViewById(R.id.icon_sex_option_2);
			ageOptionIcon1 = (ImageView) findViewById(R.id.icon_age_option_1);
			ageOptionIcon2 = (ImageView) findViewById(R.id.icon_age_option_2);
			ageOptionIcon3 = (ImageView) findViewById(R.id.icon_age_option_3);
			ageOptionIcon4 = (ImageView) findViewById(R.id.icon_age_option_4);

			titleView = (TextView) findViewById(R.id.text_title);

			prefs = SettingsStore.getInstance(this);
			switch (sourceMode) {
			case 100:
				titleView.setText(getString(R.string.launch_party_person_binfo));
				backButton.setVisibility(View.GONE);
				break;
			case 101:
				titleView.setText(getString(R.string.register));
				backButton.setVisibility(View.VISIBLE);
				break;
			}
			// Only the buttons and the two sex icons get listeners here; the age icons get none.
			backButton.setOnClickListener(new SexSelectClickListener(this, (byte) 0));
			nextButton.setOnClickListener(new SexSelectClickListener(this, (byte) 0));
			sexOptionIcon1.setOnClickListener(new SexSelectClickListener(this, (byte) 0));
			sexOptionIcon2.setOnClickListener(new SexSelectClickListener(this, (byte) 0));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Every key other than back returns false without reaching the base class. Back reaches it
		// only when sourceMode is 101.
		boolean isConsumed = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:

			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				switch (sourceMode) {
				case 100:
					// From the party flow, back is never passed to the base class, so the key
					// cannot leave this screen through that path.
					break;
				case 101:
					isConsumed = super.onKeyDown(keyCode, event);
					break;
				}
			}
			break;
		}
		return isConsumed;
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	public final void onServerResponse(Intent intent) {

		if (intent != null) {

			String action = intent.getAction();
			
			// Both replies end this screen.
			if(action.equals("1001")){
				finish();
			}else if(action.equals("1038")){
				finish();
			}
		}
	}
}
