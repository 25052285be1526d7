/*
 * A feedback form with a content field, a phone field watched by a TextWatcher, and a commit
 * button. The button's listener, the watcher and the result handler are all built with this
 * activity at field initialization. The stored user id is kept in savedUser. A reply whose JSON
 * code is 0 posts message 100 to the handler.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.util.PrefKeys;

import org.json.JSONObject;

/***
 * 意见反馈界面
 */
public class UserFankuiActivity extends BaseActivity {

	EditText contentEdit;
	EditText phoneEdit;
	Button commitButton;

	String savedUser;

	private TextWatcher phoneWatcher = new UserFankuiTextWatcher(this);
	View.OnClickListener commitListener = new UserFankuiSubmitListener(this);
	Handler handler = new UserFankuiResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_fankui);
		// initViews only sets up the back arrow and the title; the form fields are looked up right
		// after it.
		initViews();
		commitButton = (Button) findViewById(R.id.btn_commit);
		contentEdit = (EditText) findViewById(R.id.edt);
		commitButton.setOnClickListener(commitListener);
		phoneEdit = (EditText) findViewById(R.id.phone);
		phoneEdit.addTextChangedListener(phoneWatcher);
		// Null when no user id is stored.
		savedUser = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).getString(
				PrefKeys.userId, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initViews() {
		View close = findViewById(R.id.left);
		close.setOnClickListener(new UserFankuiCloseListener(this));

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("意见反馈");
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		JSONObject jo = new JSONObject(response.getString());
		// code is read as a string and then parsed, so a missing or non-numeric code throws from
		// onResponse instead of posting anything.
		if (Integer.parseInt(jo.getString("code")) == 0) {
			handler.sendEmptyMessage(100);
		}
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
	}

}
