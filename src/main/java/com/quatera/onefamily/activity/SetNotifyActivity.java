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

	ToggleButton pushToggle1;
	ToggleButton pushToggle2;
	ToggleButton pushToggle3;
	ToggleButton pushToggle4;

	private boolean savedToggle1;
	private boolean savedToggle2;
	private boolean savedToggle3;
	private boolean savedToggle4;

	SettingPushInfos pushConfig;
	CompoundButton.OnCheckedChangeListener toggleListener = new SetNotifyCheckListener(
			this);
	Handler handler = new SetNotifyHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_notify);
		initTitleBar();
		initToggles();

		// get notification config
		ApiService.getInstance().getUserPushConfig(SetNotifyActivity.this,
				"getUserPushConfig", loginToken);
	}
	
	private void initToggles() {
		// Each push switch defaults to on (true) when no value has been stored yet.
		savedToggle1 = getSharedPreferences(PrefKeys.spFileName,
				MODE_PRIVATE).getBoolean(PrefKeys.pushShow, true);
		savedToggle2 = getSharedPreferences(PrefKeys.spFileName,
				MODE_PRIVATE).getBoolean(PrefKeys.pushDetail, true);
		savedToggle3 = getSharedPreferences(PrefKeys.spFileName,
				MODE_PRIVATE).getBoolean(PrefKeys.pushSound, true);
		savedToggle4 = getSharedPreferences(PrefKeys.spFileName,
				MODE_PRIVATE).getBoolean(PrefKeys.pushShake, true);

		pushToggle1 = (ToggleButton) findViewById(R.id.toggleButton1);
		pushToggle1.setChecked(savedToggle1);
		pushToggle1.setOnCheckedChangeListener(toggleListener);

		pushToggle2 = (ToggleButton) findViewById(R.id.toggleButton2);
		pushToggle2.setChecked(savedToggle2);
		pushToggle2.setOnCheckedChangeListener(toggleListener);

		pushToggle3 = (ToggleButton) findViewById(R.id.toggleButton3);
		pushToggle3.setChecked(savedToggle3);
		pushToggle3.setOnCheckedChangeListener(toggleListener);

		// Unlike the other three switches, this listener is attached before setChecked. Restoring
		// the saved value can therefore fire the listener for switch 4.
		pushToggle4 = (ToggleButton) findViewById(R.id.toggleButton4);
		pushToggle4.setOnCheckedChangeListener(toggleListener);
		pushToggle4.setChecked(savedToggle4);
	}

	private void initTitleBar() {
		ImageView ivBack = (ImageView) findViewById(R.id.left);
		ivBack.setOnClickListener(new SetNotifyBackListener(this));

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("新消息通知");
	}

	/**
	 * Every pause sends the current state of all four switches, whether or not anything changed.
	 * Each switch is sent as "1" for on or "0" for off, in order 1 to 4.
	 */
	@Override
	protected void onPause() {
		super.onPause();

		// set new config
		ApiService.getInstance().setUserPushConfig(
				SetNotifyActivity.this,
				"setUserPushConfig",
				loginToken,
				pushToggle1.isChecked() ? "1" : "0",
				pushToggle2.isChecked() ? "1" : "0",
				pushToggle3.isChecked() ? "1" : "0",
				pushToggle4.isChecked() ? "1" : "0");
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);

		String flag = response.getRequest().getRequestFlag();
		// get push configuration
		if (resultCode == 0 && flag.equals("getUserPushConfig")) {
			// pushConfig is set before message 1 is sent, so the handler sees the server config.
			// Message 2 only confirms that the save went through.
			pushConfig = response.getObject(SettingPushInfos.class);
			handler.sendEmptyMessage(1);
		}
		// push configuration saved
		else if (resultCode == 0 && flag.equals("setUserPushConfig")) {
			handler.sendEmptyMessage(2);
		}
	}

}
