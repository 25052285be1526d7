/*
 * Shows the about screen: on creation it loads the layout, writes the app version name from
 * DeviceUtil into the version label, wires the header's left image to a back listener and sets the
 * header title.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.util.DeviceUtil;

public class AboutUsAcitivity extends BaseActivity {
	TextView mainTextView;
	TextView versionCodeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		mainTextView = (TextView) findViewById(R.id.textView1);
		versionCodeText = (TextView) findViewById(R.id.version_code);
		// Appending "" turns whatever getVersionName returns into the String passed to setText.
		versionCodeText.setText(DeviceUtil.getVersionName(this) + "");
		
		initHeader();
		initExtras();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initExtras() {

	}
	
	private void initHeader(){
		((ImageView)findViewById(R.id.left)).setOnClickListener(new AboutUsBackListener(this));
		((TextView)findViewById(R.id.title)).setText("关于一家");
	}
}
