/*
 * Drives a password-reset screen with phone, verification-code and new-password fields, whose
 * click listeners all receive this activity. Server replies arrive in onResponse and become
 * Handler messages by request flag: message 1 after a successful resetPasswordRequest, and message
 * 2 after a successful resetPassword, whose UserInfos body is stored in userInfos first.
 * startCountdown hands its task both this activity and its own Timer.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.response.info2.UserInfos;
import com.quatera.onefamily.util.PrefKeys;

import java.util.Timer;

public class ResetPwdActivity extends BaseActivity {

	EditText pwdEdit;
	EditText phoneEdit;
	Button btnGetCode;
	ImageView imgEyes;
	EditText codeEdit;
	private Button btnNext;

	UserInfos userInfos;
	int countdown = 60;
	String savedAccount;

	Handler handler = new ResetPwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_pwd);
		// Null when nothing is stored under PrefKeys.deviceId.
		savedAccount = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).getString(
				PrefKeys.deviceId, null);
		initViews();
		initTitleBar();
	}

	private void initTitleBar() {
		ImageView ivBack = (ImageView) findViewById(R.id.left);
		ivBack.setOnClickListener(new ResetPwdBackListener(this));
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("找回密码");
	}

	private void initViews() {
		btnNext = (Button) findViewById(R.id.next);
		btnNext.setOnClickListener(new ResetPwdSubmitListener(this));

		imgEyes = (ImageView) findViewById(R.id.img_eyes);
		imgEyes.setOnClickListener(new ResetPwdToggleListener(this));
		imgEyes.setTag("nums");

		pwdEdit = (EditText) findViewById(R.id.edt_pwd_nums);
		phoneEdit = (EditText) findViewById(R.id.edt_phone_nums);
		codeEdit = (EditText) findViewById(R.id.yzm);

		btnGetCode = (Button) findViewById(R.id.btn_yzm);
		btnGetCode.setOnClickListener(new ResetPwdSendCodeListener(this));
	}

	final void startCountdown() {
		Timer timer = new Timer();
		// The first run comes after 100 ms, then one every 1000 ms. The task is given the Timer
		// because nothing else here keeps a reference that could cancel it.
		timer.schedule(new ResetPwdCountdownTask(this, timer), 100, 1000);
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String flag = response.getRequest().getRequestFlag();

		if (resultCode == 0 && flag.equals("resetPasswordRequest")) {
			handler.sendEmptyMessage(1);
		} else if (resultCode == 0 && flag.equals("resetPassword")) {
			// userInfos is assigned before message 2 is posted, so whatever handles that message
			// can read it.
			userInfos = response.getObject(UserInfos.class);
			handler.sendEmptyMessage(2);
		}
	}

	final void goToMain() {
		Intent intent = new Intent(this, MainTabHostNewActivity.class);
		startActivity(intent);

		// Finishing takes the reset screen off the back stack, so Back from the main tabs does not
		// come here again.
		this.finish();
	}

}
