/*
 * Shows the outcome of an SMS invite from the intent extras "isSuccesed" and "nums". A failure
 * shows the failed image and red text and hides the detail line. A success replaces the
 * placeholder "xxx" in the detail line with the numbers and colours them. The back arrow and the
 * continue button each close through their own listener.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatera.onefamily.R;

public class MessageInviteResultActivity extends BaseActivity {

	private boolean succeeded = false;

	private ImageView resultImage;
	private TextView resultText;
	private TextView resultContent;
	private String phoneNumbers;
	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_invite_result);

		succeeded = getIntent().getBooleanExtra("isSuccesed", false);
		// On success this must be non-null, since highlightNumbers passes it to replace and
		// indexOf.
		phoneNumbers = getIntent().getStringExtra("nums");

		initTitleBar();
		initViews();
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
		resultImage = (ImageView) findViewById(R.id.imageView1);
		resultText = (TextView) findViewById(R.id.txt_result);
		resultContent = (TextView) findViewById(R.id.txt_result_content);

		if (!succeeded) {
			resultImage.setImageResource(R.drawable.message_invite_result_failed);
			resultText.setText("邀请失败");
			resultText.setTextColor(0xFFEE1E1E);
			resultContent.setVisibility(View.GONE);
		}else{
			highlightNumbers();
		}

		backButton = (Button) findViewById(R.id.btn_counit);
		backButton.setOnClickListener(new InviteResultCloseClickListener(this));
	}
	
	private void highlightNumbers() {
		String hightlight = "xxx";
		// replace swaps every "xxx", but the span below marks only the first place the numbers
		// appear.
		String content = resultContent.getText().toString().replace(hightlight, phoneNumbers);

		SpannableStringBuilder style = new SpannableStringBuilder(content);
		ForegroundColorSpan span = new ForegroundColorSpan(0xFFEE6839);
		// 定位替换进去的号码并高亮
		int index = content.indexOf(phoneNumbers);
		// The index is -1 when the text had no placeholder and does not contain the numbers, and
		// then the text is shown without colour.
		if (index >= 0) {
			style.setSpan(span, index, index + phoneNumbers.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		resultContent.setText(style);
	}

	private void initTitleBar() {
		ImageView back = (ImageView) findViewById(R.id.left);
		back.setOnClickListener(new InviteResultDoneClickListener(this));
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("邀请结果");
	}

}
