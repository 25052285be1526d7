/*
 * A settings menu: the back arrow and each row (notifications, rating, feedback, help, about,
 * logout) get their own click listener built with this activity. showLogoutDialog shows a yes/no
 * confirmation for logging out.
 */
package com.quatera.onefamily.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quatera.onefamily.R;

/***
 * 设置界面
 */
public class SettingNewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_new_info);
		initTitleBar();
		initMenu();
	}

	/**
	 * Rows only get listeners here; what each row opens is decided inside its listener class.
	 */
	private void initMenu() {
		// 新消息通知
		RelativeLayout rlNotify = (RelativeLayout) findViewById(R.id.notify);
		rlNotify.setOnClickListener(new SettingNewNotifyListener(this));

		// df opens rating and faq opens feedback.
		RelativeLayout rlDf = (RelativeLayout) findViewById(R.id.df);
		rlDf.setOnClickListener(new SettingNewRateListener(this));

		RelativeLayout rlFaq = (RelativeLayout) findViewById(R.id.faq);
		rlFaq.setOnClickListener(new SettingNewFeedbackListener(this));

		// 帮助说明
		RelativeLayout rlHelp = (RelativeLayout) findViewById(R.id.help);
		rlHelp.setOnClickListener(new SettingNewHelpListener(this));

		// 关于我们
		RelativeLayout rlAboutUs = (RelativeLayout) findViewById(R.id.about_us);
		rlAboutUs.setOnClickListener(new SettingNewAboutListener(this));

		// 注销用户
		RelativeLayout rlLogout = (RelativeLayout) findViewById(R.id.logout);
		rlLogout.setOnClickListener(new SettingNewLogoutListener(this));
	}

	/**
	 * Yes goes to LogoutConfirmListener and No to DialogCancelListener, both holding this
	 * activity. The dialog is built on this activity's context.
	 */
	final void showLogoutDialog() {
		new AlertDialog.Builder(this)
				.setTitle("提示").setMessage("你确定要注销当前账号？")
				.setPositiveButton("是", new LogoutConfirmListener(this))
				.setNegativeButton("否", new DialogCancelListener(this)).show();
	}

	private void initTitleBar() {
		ImageView ivBack = (ImageView) findViewById(R.id.left);
		ivBack.setOnClickListener(new SettingNewCloseListener(this));

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("设置");
	}

}
