/*
 * Screen for publishing a notice, with a text field, a send button wired to a send listener, and a
 * close button in the title bar. Every response with resultCode 0 posts message 1 to the handler;
 * other results are not handled here.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;

public class JrggActivity extends BaseActivity {

	EditText contentEdit;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jrgg);

		initTitle();
		initViews();
	}

	private void initViews() {
		contentEdit = (EditText) findViewById(R.id.edt);
		submitButton = (Button) findViewById(R.id.btn);
		submitButton.setOnClickListener(new PublishNoticeSendListener(this));
	}

	private void initTitle() {
		ImageView leftImageView = (ImageView) findViewById(R.id.left);
		leftImageView.setOnClickListener(new PublishNoticeCloseListener(this));
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText("发布公告");
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		if (resultCode == 0) {
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * Created at construction, so it exists before any response arrives.
	 */
	Handler handler = new PublishNoticeHandler(this);

}
