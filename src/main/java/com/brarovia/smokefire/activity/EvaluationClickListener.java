/*
 * Routes taps on the evaluation screen. Back finishes the activity and submit calls
 * submitEvaluation. Each of six toggle buttons flips its own checked flag on EvaluationActivity,
 * mirrors the new state onto the button, and adds or removes one tag code in selectedTags. The
 * stored flag, not the button's own state, decides which way each toggle goes, so a flag and its
 * tag entry must always change together.
 */
package com.brarovia.smokefire.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.brarovia.smokefire.R;

final class EvaluationClickListener implements OnClickListener {

	private EvaluationActivity activity;

	private EvaluationClickListener(EvaluationActivity evaluationActivity) {
		activity = evaluationActivity;
	}

	EvaluationClickListener(EvaluationActivity evaluationActivity, byte b) {
		this(evaluationActivity);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			activity.finish();
			break;
		// 其他
		case R.id.radio_button0:
			// Button ids and tag codes do not share an order: button0 maps to "2", button1 to "1",
			// button2 to "3", button3 to "5", button4 to "4" and button5 to "6". Keep this mapping
			// when adding or moving a toggle.
			if (activity.radioOneChecked) {
				activity.radioOne
						.setChecked(false);
				activity.radioOneChecked = false;
				// The tag is removed by value, so the string must match exactly the code added in
				// the else branch.
				activity.selectedTags
						.remove("2");
			} else {
				activity.radioOne
						.setChecked(true);
				activity.radioOneChecked = true;
				activity.selectedTags
						.add("2");
			}
			break;
		// 意见和建议
		case R.id.radio_button1:
			if (activity.radioTwoChecked) {
				activity.radioTwo
						.setChecked(false);
				activity.radioTwoChecked = false;
				activity.selectedTags
						.remove("1");
			} else {
				activity.radioTwo
						.setChecked(true);
				activity.radioTwoChecked = true;
				activity.selectedTags
						.add("1");
			}
			break;
		// 投诉
		case R.id.radio_button2:
			if (activity.radioThreeChecked) {
				activity.radioThree
						.setChecked(false);
				activity.radioThreeChecked = false;
				activity.selectedTags.remove("3");
			} else {
				activity.radioThree
						.setChecked(true);
				activity.radioThreeChecked = true;
				activity.selectedTags
						.add("3");
			}
			break;
		// 色情等不良信息
		case R.id.radio_button3:
			if (activity.radioFourChecked) {
				activity.radioFour
						.setChecked(false);
				activity.radioFourChecked = false;
				activity.selectedTags.remove("5");
			} else {
				activity.radioFour
						.setChecked(true);
				activity.radioFourChecked = true;
				activity.selectedTags
						.add("5");
			}
			break;
		// 不能正常使用
		case R.id.radio_button4:
			if (activity.radioFiveChecked) {
				activity.radioFive
						.setChecked(false);
				activity.radioFiveChecked = false;
				activity.selectedTags.remove("4");
			} else {
				activity.radioFive
						.setChecked(true);
				activity.radioFiveChecked = true;
				activity.selectedTags
						.add("4");
			}
			break;
		// 渠道推广
		case R.id.radio_button5:
			if (activity.radioSixChecked) {
				activity.radioSix
						.setChecked(false);
				activity.radioSixChecked = false;
				activity.selectedTags.remove("6");
			} else {
				activity.radioSix
						.setChecked(true);
				activity.radioSixChecked = true;
				activity.selectedTags
						.add("6");
			}
			break;
		case R.id.submit_button:
			// Submission takes whatever is in selectedTags at the moment of the tap.
			activity.submitEvaluation();
			break;
		}
	}
}
