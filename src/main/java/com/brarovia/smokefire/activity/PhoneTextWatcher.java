/*
 * Text watcher for RegisterSelectPicActivity that caps the text at MAX_LENGTH characters after
 * each edit.
 */
package com.brarovia.smokefire.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 昵称输入监听：昵称最多 10 个字，超出的部分被截去
 */
final class PhoneTextWatcher implements TextWatcher {

	private static final int MAX_LENGTH = 10;
	private RegisterSelectPicActivity activity;

	PhoneTextWatcher(RegisterSelectPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > MAX_LENGTH) {
			// Deletes from index 10 to the end, so a pasted 14-character name keeps its first 10;
			// the delete calls this watcher again, which finds 10 characters and stops.
			s.delete(MAX_LENGTH, s.length());
		}
	}
}
