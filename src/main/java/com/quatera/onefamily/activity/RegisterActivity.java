/*
 * Phone registration screen: it wires the back arrow, the underlined agreement link, the submit
 * button, the password eye toggle and the code button to listener classes that receive this
 * activity. Server replies become handler message 1 for a sent verification code and message 2 for
 * a created account.
 */
package com.quatera.onefamily.activity;

import android.graphics.Paint;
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

public class RegisterActivity extends BaseActivity {

	private Button nextButton;
	private TextView emailLink;

	ImageView eyeImage;
	EditText passwordEdit;
	EditText phoneEdit;
	EditText codeEdit;	
	Button sendCodeButton;
	UserInfos userInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register01);

		// Reads the value stored under PrefKeys.deviceId from the private preferences file, or
		// null if none is stored.
		savedToken=getSharedPreferences(PrefKeys.spFileName,MODE_PRIVATE).
		getString(PrefKeys.deviceId,null);
		
		
		initViews();

		initTitleBar();
	}
	
	private void initTitleBar(){
		ImageView left =(ImageView)findViewById(R.id.left);
		left.setOnClickListener(new RegisterBackListener(this));
		TextView title=(TextView)findViewById(R.id.title);
		title.setText("手机注册");
	}


	private void initViews() {

		emailLink = (TextView)findViewById(R.id.yx);
		emailLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		emailLink.setOnClickListener(new RegisterAgreementListener(this));
		
		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(new RegisterSubmitListener(this));
		
		eyeImage=(ImageView)findViewById(R.id.img_eyes);
		eyeImage.setOnClickListener(new RegisterPasswordToggleListener(this));
		eyeImage.setTag("nums");

		passwordEdit = (EditText)findViewById(R.id.edt_pwd_nums);
		
		phoneEdit=(EditText)findViewById(R.id.edt_phone_nums);
		
		codeEdit=(EditText)findViewById(R.id.yzm);
		
		
		sendCodeButton=(Button)findViewById(R.id.btn_yzm);
		sendCodeButton.setOnClickListener(new RegisterSendCodeListener(this));
		
	}

	int countdown=60;

	

	final void startCountdown(){
		Timer timer=new Timer();
		
		RegisterCountdownTask task=new RegisterCountdownTask(this, timer);
		// The task first runs after 100 ms and then every 1000 ms on the Timer's own thread; each
		// call makes a new Timer, so a second call runs a second task alongside the first.
		timer.schedule(task, 100, 1000);
		
	}

	String savedToken;
	
	@Override
	public void onResponse(Response r) throws Exception {
		super.onResponse(r);
		
		String flag = r.getRequest().getRequestFlag();
		
		// Replies with a nonzero resultCode or another flag post nothing.
		if (resultCode == 0 && flag.equals("getRegisterVertifyCode")) {
			handler.sendEmptyMessage(1);

		}
		else if (resultCode == 0 && flag.equals("registerAccount")) {

			// Parses the reply body into userInfo before posting message 2.
			userInfo=r.getObject(UserInfos.class);
			handler.sendEmptyMessage(2);
		}
	}
	
	Handler handler=new RegisterHandler(this);

	
}
