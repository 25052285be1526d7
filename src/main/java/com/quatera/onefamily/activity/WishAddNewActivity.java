/*
 * Screen for writing a new wish, with a text field, a submit button and a back button, each
 * handled by a listener that receives this activity. Any response with resultCode 0 posts message
 * 1 to WishAddNewHandler, whichever request it answers.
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

public class WishAddNewActivity extends BaseActivity
{
	Handler handler = new WishAddNewHandler(this);
	EditText editText;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wish_add_new);
		initTitleBar();
		initViews();
	}

	private void initViews()
	{
		editText = (EditText) findViewById(R.id.edt);
		submitButton = (Button) findViewById(R.id.btn);
		submitButton.setOnClickListener(new WishAddNewSubmitListener(this));
	}

	private void initTitleBar()
	{
		ImageView back_img = (ImageView) findViewById(R.id.left);
		back_img.setOnClickListener(new WishAddNewBackListener(this));

		TextView tv_test = (TextView) findViewById(R.id.title);
		tv_test.setText("放飞心愿");
	}

	@Override
	public void onResponse(Response response) throws Exception
	{
		super.onResponse(response);
		if(resultCode == 0)
			handler.sendEmptyMessage(1);
	}
}
