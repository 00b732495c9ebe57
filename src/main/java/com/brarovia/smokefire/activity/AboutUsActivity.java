/*
 * Fills the about screen with its title and a line of the app's name followed by the installed
 * version name read from the package manager. Back closes it through AboutUsBackListener.
 */
package com.brarovia.smokefire.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.brarovia.smokefire.R;

/**
 * 关于我们：应用名和本机安装的版本号。
 */
public class AboutUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		((TextView) findViewById(R.id.tv_title)).setText(R.string.about_us);
		// The version stays empty when the package lookup fails, so the line then shows the app
		// name followed only by a space.
		String version = "";
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.app_name) + " " + version);
		findViewById(R.id.toolbar_back).setOnClickListener(new AboutUsBackListener(this));
	}
}
