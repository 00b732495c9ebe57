/*
 * Edits the Alipay account and name kept in the local SettingsStore. onCreate fills both fields
 * from the stored values, and saveAccount, reached through AddAlipayAccountClickListener,
 * validates them, writes them back and closes the screen.
 */
package com.brarovia.smokefire.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.brarovia.smokefire.R;
import com.brarovia.smokefire.storage.SettingsStore;

/**
 * 添加支付宝账号：账号和姓名存入本机设置（alipay_account、alipay_name）。
 */
public class AddAlipayAccountActivity extends Activity {
	InputMethodManager inputMethodManager;
	EditText accountEdit;
	EditText nameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_alipay_account);
		// Kept so saveAccount can hide the keyboard before closing.
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		accountEdit = (EditText) findViewById(R.id.et_account);
		nameEdit = (EditText) findViewById(R.id.et_name);
		SettingsStore store = SettingsStore.getInstance(this);
		// Fields start empty when nothing has been saved yet.
		accountEdit.setText(store.getString2("alipay_account", ""));
		nameEdit.setText(store.getString2("alipay_name", ""));
		findViewById(R.id.back_img).setOnClickListener(new AddAlipayAccountClickListener(this, (byte) 0));
		findViewById(R.id.save_txt).setOnClickListener(new AddAlipayAccountClickListener(this, (byte) 0));
	}

	/** Both fields are needed; then they are kept and the screen closes. */
	final void saveAccount() {
		// Values are trimmed, so a field holding only spaces counts as empty and blocks the save.
		String account = accountEdit.getText().toString().trim();
		String name = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
			Toast.makeText(this, R.string.hint_alipay_desc, Toast.LENGTH_SHORT).show();
			return;
		}
		SettingsStore store = SettingsStore.getInstance(this);
		store.putString("alipay_account", account);
		store.putString("alipay_name", name);
		// The keyboard is hidden before finish, so it does not stay open over the previous screen.
		inputMethodManager.hideSoftInputFromWindow(accountEdit.getApplicationWindowToken(), 0);
		finish();
	}
}
