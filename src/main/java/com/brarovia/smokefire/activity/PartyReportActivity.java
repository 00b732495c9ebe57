/*
 * Lets the user write a report about a party, attach up to three photos, and submit it. Each
 * picked photo fills the first empty slot, is shown, and is uploaded on its own background thread.
 * Server replies come back as broadcasts. "1015" carries an image upload result, and each
 * successful upload adds its id to imageIds. "1027" carries the report result. submitReport joins
 * the report text and the collected ids into one string and sends it with the party and friend ids
 * taken from the launching intent.
 */
package com.brarovia.smokefire.activity;

import com.brarovia.smokefire.util.ImageUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.SmokeFireApplication;
import com.brarovia.smokefire.activity.base.BroadcastActivity;
import com.brarovia.smokefire.dialog.FullWidthDialog;
import com.brarovia.smokefire.util.SmokeFireUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PartyReportActivity extends BroadcastActivity {
	private ImageView backButton;
	private TextView sendView;
	EditText reasonEdit;
	private Button submitButton;
	TextView hintView;
	ImageView photoView1;
	ImageView photoView2;
	ImageView photoView3;
	/**
	 * An empty path marks a free photo slot; onActivityResult checks the slots in order 1, 2, 3.
	 */
	String imagePath1 = "";
	String imagePath2 = "";
	String imagePath3 = "";
	private TextView reportTextView;
	FullWidthDialog progressDialog;
	/**
	 * Both ids are replaced from the intent extras in onCreate and become null if the extra is
	 * absent.
	 */
	String partyId = "";
	String friendsId = "";
	private InputMethodManager inputMethodManager;

	Handler handler = new PartyReportHandler(this);
	/**
	 * Holds ids in the order the upload replies arrive. Uploads run on separate threads, so this
	 * order may differ from the order the photos were picked.
	 */
	List imageIds = new ArrayList();

	public PartyReportActivity() {
		// These are the broadcast actions delivered to onBroadcast: "1027" for the report result
		// and "1015" for an image upload.
		super(new String[] { "1027", "1015" });
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		this.backButton = ((ImageView) findViewById(R.id.iv_image_left));
		this.sendView = ((TextView) findViewById(R.id.tv_send));
		this.reasonEdit = ((EditText) findViewById(R.id.et_input_error));
		this.submitButton = ((Button) findViewById(R.id.btn_submit));
		this.hintView = ((TextView) findViewById(R.id.tv_first_hint));
		this.photoView1 = ((ImageView) findViewById(R.id.iv_first_photo));
		this.photoView2 = ((ImageView) findViewById(R.id.iv_second_photo));
		this.photoView3 = ((ImageView) findViewById(R.id.iv_third_photo));
		this.reportTextView = ((TextView) findViewById(R.id.common_icon));
		this.inputMethodManager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
		this.backButton.setOnClickListener(new PartyReportClickListener(this, (byte) 0));
		this.sendView.setOnClickListener(new PartyReportClickListener(this, (byte) 0));
		this.submitButton.setOnClickListener(new PartyReportClickListener(this, (byte) 0));
		this.reportTextView.setOnClickListener(new PartyReportClickListener(this, (byte) 0));
		this.reasonEdit.addTextChangedListener(new PartyReportTextWatcher(this, (byte) 0));
		this.photoView1.setOnLongClickListener(new PartyReportLongClickListener(this, (byte) 0));
		this.photoView2.setOnLongClickListener(new PartyReportLongClickListener(this, (byte) 0));
		this.photoView3.setOnLongClickListener(new PartyReportLongClickListener(this, (byte) 0));
		Intent intent = getIntent();
		if (intent != null) {
			this.partyId = intent.getStringExtra("party_id");
			this.friendsId = intent.getStringExtra("friends_id");
		}
	}

	// Shows the loading dialog and starts the animation of its image.
	static void showProgressDialog(PartyReportActivity activity) {
		activity.progressDialog = new FullWidthDialog(activity, R.style.LoadingDialog);
		activity.progressDialog.adjustWidth();
		activity.progressDialog.setContentView(R.layout.dialog_loading);
		((ImageView) activity.progressDialog.findViewById(R.id.iv_loading))
				.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.loading_rotate));
		activity.progressDialog.show();
	}

	/**
	 * Each call starts a new thread, so several uploads can be in flight at once.
	 */
	private void uploadImage(String imagePath) {
		new Thread(new PartyReportLoadTask(this, imagePath)).start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides the soft keyboard that was opened for the reason field, using the window token of
		// that field.
		this.inputMethodManager.hideSoftInputFromWindow(this.reasonEdit.getApplicationWindowToken(), 0);
	}

	public final void submitReport() {
		// Report text, then "|ZYHY|", then the uploaded image ids separated by "*".
		StringBuilder builder = new StringBuilder();
		String content = this.reasonEdit.getText().toString().trim();
		builder.append(content + "|ZYHY|");
		Iterator iterator = this.imageIds.iterator();
		while (iterator.hasNext()) {
			String imageId = (String) iterator.next();
			builder.append(imageId + "*");
		}
		// Example with ids a and b: the builder holds "text|ZYHY|a*b*" and is cut at the last star
		// to "text|ZYHY|a*b". With one id the result stays "text|ZYHY|a*". With none it is
		// "text|ZYHY|".
		if (this.imageIds.size() > 1) {
			int i = builder.lastIndexOf("*");
			content = builder.substring(0, i);
		} else {
			content = builder.toString();
		}
		// Sends the joined content with type "15". This does not wait for image uploads still
		// running, so only ids already received are included.
		SmokeFireUtils.sendPartyReportRecord((SmokeFireApplication) getApplicationContext(), this.friendsId, this.partyId, "15",
				content);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for request code 1 are handled, and the picked path is read from
		// "result_img_path". Once all three slots are filled, further results are ignored.
		if ((data != null) && (requestCode == 1)) {
			if (TextUtils.isEmpty(this.imagePath1)) {
				this.imagePath1 = data.getStringExtra("result_img_path");
				Bitmap bitmap = ImageUtils.decodeBitmap(this, this.imagePath1);
				this.photoView1.setVisibility(View.VISIBLE);
				this.photoView1.setImageBitmap(bitmap);
				uploadImage(this.imagePath1);
			} else if (TextUtils.isEmpty(this.imagePath2)) {
				this.imagePath2 = data.getStringExtra("result_img_path");
				Bitmap bitmap = ImageUtils.decodeBitmap(this, this.imagePath2);
				this.photoView2.setVisibility(View.VISIBLE);
				this.photoView2.setImageBitmap(bitmap);
				uploadImage(this.imagePath2);
			} else if (TextUtils.isEmpty(this.imagePath3)) {
				this.imagePath3 = data.getStringExtra("result_img_path");
				Bitmap bitmap = ImageUtils.decodeBitmap(this, this.imagePath3);
				this.photoView3.setVisibility(View.VISIBLE);
				this.photoView3.setImageBitmap(bitmap);
				uploadImage(this.imagePath3);
			}
		}
	}

	@Override
	public final void onBroadcast(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			String json = intent.getStringExtra("receive_json");
			// State and error code are parsed up front for both actions, so every reply is
			// expected to carry a JSON payload.
			String state = SmokeFireUtils.getState(json);
			String errorCode = SmokeFireUtils.getErrorMessage(json);
			if (action.equals("1027")) {
				// Any report reply closes the loading dialog, whatever its outcome.
				if (this.progressDialog != null) {
					this.progressDialog.dismiss();
				}
				if (state.equals("1")) {
					Toast.makeText(getApplicationContext(), R.string.report_party_succeed, Toast.LENGTH_SHORT).show();
					finish();
				} else if (errorCode.equals("4")) {
					Toast.makeText(getApplicationContext(), "您已经举报过该聚会", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), R.string.report_party_failed, Toast.LENGTH_SHORT).show();
				}
			} else if (action.equals("1015")) {
				// A successful upload only records the id and leaves the dialog open; a failed one
				// closes it.
				if (state.equals("1")) {
					String imageId = SmokeFireUtils.getIi(json);
					this.imageIds.add(imageId);
				} else if (this.progressDialog != null) {
					this.progressDialog.dismiss();
				}
			}
		}
	}
}
