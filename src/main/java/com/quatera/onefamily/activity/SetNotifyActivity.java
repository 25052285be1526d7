/*
 * Shows four push-notification switches and fills them from SharedPreferences, then asks the
 * server for the user's push configuration. All four switches share one SetNotifyCheckListener
 * built with this activity. On pause, the current switch states are sent back to the server.
 * onResponse stores the fetched SettingPushInfos in pushConfig and posts Handler message 1, and it
 * posts message 2 when a save succeeds. Replies with other flags or a nonzero resultCode post
 * nothing.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.SettingPushInfos;
import com.quatera.onefamily.util.PrefKeys;

/***
 * 推送设置界面
 */
public class SetNotifyActivity extends BaseActivity {

	ToggleButton pushShowToggle;
	ToggleButton pushDetailToggle;
	ToggleButton pushSoundToggle;
	ToggleButton pushShakeToggle;

	/**
	 * These values are read from preferences when the screen opens and only seed the switches;
	 * later changes live in the switches themselves.
	 */
	private boolean savedPushShow;
	private boolean savedPushDetail;
	private boolean savedPushSound;
	private boolean savedPushShake;

	SettingPushInfos pushConfig;
	/**
	 * Built at field initialization, before onCreate runs, so it already exists when initToggles
	 * attaches it.
	 */
	CompoundButton.OnCheckedChangeListener toggleListener = new SetNotifyCheckListener(
			this);
	Handler handler = new SetNotifyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_notify);
		initTitleBar();
		// The switches first show the locally saved values; the server's configuration only
		// arrives later through onResponse.
		initToggles();

		// get notification config
		ApiService.getInstance().getUserPushConfig(SetNotifyActivity.this,
				"getUserPushConfig", loginToken);
	}
	
	private void initToggles() {
		// Each preference defaults to true, so when nothing has been saved all four switches start
		// on.
		savedPushShow = getSharedPreferences(PrefKeys.spFileName,
				MODE_PRIVATE).getBoolean(PrefKeys.pushShow, true);
		savedPushDetail = getSharedPreferences(PrefKeys.spFileName,
				MODE_PRIVATE).getBoolean(PrefKeys.pushDetail, true);
		savedPushSound = getSharedPreferences(PrefKeys.spFileName,
				MODE_PRIVATE).getBoolean(PrefKeys.pushSound, true);
		savedPushShake = getSharedPreferences(PrefKeys.spFileName,
				MODE_PRIVATE).getBoolean(PrefKeys.pushShake, true);

		pushShowToggle = (ToggleButton) findViewById(R.id.toggleButton1);
		pushShowToggle.setChecked(savedPushShow);
		pushShowToggle.setOnCheckedChangeListener(toggleListener);

		pushDetailToggle = (ToggleButton) findViewById(R.id.toggleButton2);
		pushDetailToggle.setChecked(savedPushDetail);
		pushDetailToggle.setOnCheckedChangeListener(toggleListener);

		pushSoundToggle = (ToggleButton) findViewById(R.id.toggleButton3);
		pushSoundToggle.setChecked(savedPushSound);
		pushSoundToggle.setOnCheckedChangeListener(toggleListener);

		// Unlike the other three switches, this listener is attached before setChecked. Restoring
		// the saved value can therefore fire the listener for the shake switch.
		pushShakeToggle = (ToggleButton) findViewById(R.id.toggleButton4);
		pushShakeToggle.setOnCheckedChangeListener(toggleListener);
		pushShakeToggle.setChecked(savedPushShake);
	}

	private void initTitleBar() {
		ImageView ivBack = (ImageView) findViewById(R.id.left);
		ivBack.setOnClickListener(new SetNotifyBackListener(this));

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("新消息通知");
	}

	/**
	 * Every pause sends the current state of all four switches, whether or not anything changed.
	 * Each switch is sent as "1" for on or "0" for off, in the order show, detail, sound, shake.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// set new config
		ApiService.getInstance().setUserPushConfig(
				SetNotifyActivity.this,
				"setUserPushConfig",
				loginToken,
				pushShowToggle.isChecked() ? "1" : "0",
				pushDetailToggle.isChecked() ? "1" : "0",
				pushSoundToggle.isChecked() ? "1" : "0",
				pushShakeToggle.isChecked() ? "1" : "0");
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);

		// The flag passed as the second argument of each ApiService call tells which request this
		// reply answers.
		String flag = response.getRequest().getRequestFlag();
		// get push configuration
		if (resultCode == 0 && flag.equals("getUserPushConfig")) {
			// pushConfig is set before message 1 is posted, so whatever handles that message can
			// read it.
			pushConfig = response.getObject(SettingPushInfos.class);
			handler.sendEmptyMessage(1);
		}
		// push configuration saved
		else if (resultCode == 0 && flag.equals("setUserPushConfig")) {
			handler.sendEmptyMessage(2);
		}
	}

}
