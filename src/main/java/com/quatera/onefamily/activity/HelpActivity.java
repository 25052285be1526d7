/*
 * Help menu of six entries, each a layout sharing one click listener. initViews tags the entries
 * "1" to "6" so the tapped view's tag identifies it. The title bar gets a back listener and the
 * heading text.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatera.onefamily.R;

public class HelpActivity extends BaseActivity {
	private RelativeLayout wishLayout;
	private RelativeLayout warnLayout;
	private RelativeLayout homeLayout;
	private RelativeLayout locationLayout;
	private RelativeLayout meLayout;
	private RelativeLayout otherLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		initTitle();
		initViews();
	}

	private void initViews() {
		wishLayout = (RelativeLayout) findViewById(R.id.wish_layout);
		// The tag is the only thing that tells the entries apart, since all six share
		// clickListener.
		wishLayout.setTag("1");
		wishLayout.setOnClickListener(clickListener);
		warnLayout = (RelativeLayout) findViewById(R.id.warn_layout);
		warnLayout.setTag("2");
		warnLayout.setOnClickListener(clickListener);
		homeLayout = (RelativeLayout) findViewById(R.id.home_layout);
		homeLayout.setTag("3");
		homeLayout.setOnClickListener(clickListener);
		locationLayout = (RelativeLayout) findViewById(R.id.location_layout);
		locationLayout.setTag("4");
		locationLayout.setOnClickListener(clickListener);
		meLayout = (RelativeLayout) findViewById(R.id.me_layout);
		meLayout.setTag("5");
		meLayout.setOnClickListener(clickListener);
		otherLayout = (RelativeLayout) findViewById(R.id.other_layout);
		otherLayout.setTag("6");
		otherLayout.setOnClickListener(clickListener);
	}

	/**
	 * Assigned at construction, before onCreate, so it is non-null when initViews attaches it.
	 */
	View.OnClickListener clickListener = new HelpItemClickListener(this);

	private void initTitle() {
		ImageView leftImageView = (ImageView) findViewById(R.id.left);
		leftImageView.setOnClickListener(new HelpBackListener(this));
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText("帮助");
	}

}
