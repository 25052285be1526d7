package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.AdminUserStatusInfos;

import java.util.Timer;

/**
 * Remote screen lock of the member passed as the "userId" extra: sends the lock or unlock order
 * with the entered code, then polls the member's status once a second for up to 60 s.
 */
public class LockScreenActivity extends BaseActivity {

	EditText numsInput;
	TextView resultText;
	TextView helpText;
	Button submitButton;
	String targetUserId;
	AdminUserStatusInfos userStatus;
	// true while the next order is the lock order (LockCommandClickListener sends 2002)
	boolean locked = true;
	// an order was sent and its status is being polled
	boolean waiting;
	/**
	 * This counts the seconds left of the 60 s wait.
	 */
	int countdownSeconds = 60;
	// LockStatusPollTask posts its ticks here
	Handler handler = new LockScreenHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lock_screen);
		targetUserId = getIntent().getStringExtra("userId");
		findViewById(R.id.left).setOnClickListener(new LockScreenFinishClickListener(this));
		((TextView) findViewById(R.id.title)).setText("远程锁屏");
		resultText = (TextView) findViewById(R.id.result);
		helpText = (TextView) findViewById(R.id.help);
		numsInput = (EditText) findViewById(R.id.nums);
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new LockCommandClickListener(this));
		ApiService.getInstance().getUserStatus(this, "getAdminUserStatus", targetUserId);
	}

	/**
	 * Shows the member's status ("1" = locked). While an order is pending only the status it
	 * asked for ends the wait, so the countdown keeps showing until then.
	 */
	void updateStatus() {
		// A status of "1" means the member's phone is locked.
		boolean on = "1".equals(userStatus.data.status);
		if (waiting) {
			// Until the member's phone carries out the order, polls keep returning the old status.
			// Returning here keeps the form disabled and the wait running.
			if (on != locked) {
				return;
			}
			waiting = false;
			numsInput.setEnabled(true);
			submitButton.setEnabled(true);
		}
		// The next order is always the opposite of the current status: unlock when the phone is
		// locked, lock when it is not.
		locked = !on;
		resultText.setText(on ? "已锁定" : "未锁定");
		resultText.setTextColor(on ? 0xFFE84C3D : 0xFF45BE5C);
		helpText.setText(on ? "点击解除锁定按钮可以解锁该用户手机" : "点击确定锁屏按钮可以锁定该用户手机");
		submitButton.setText(on ? "解除锁定" : "确认锁定");
	}

	/** After an order is sent: lock the form and poll the status every second. */
	void enterWaitState() {
		waiting = true;
		numsInput.setEnabled(false);
		submitButton.setEnabled(false);
		Timer timer = new Timer();
		// The first poll runs after 1 s, then one runs every second.
		timer.schedule(new LockStatusPollTask(this, timer), 1000, 1000);
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String flag = response.getRequest().getRequestFlag();
		// A failed reply of any kind sends no message to the handler.
		if (resultCode != 0) {
			return;
		}
		if (flag.equals("getAdminUserStatus")) {
			userStatus = response.getObject(AdminUserStatusInfos.class);
			// Handler messages: 1 means the status arrived, 2 means the lock order was accepted, 3
			// means the unlock order was accepted.
			handler.sendEmptyMessage(1);
		} else if (flag.equals("adminSendOrder_lock")) {
			handler.sendEmptyMessage(2);
		} else if (flag.equals("adminSendOrder_unlock")) {
			handler.sendEmptyMessage(3);
		}
	}
}
