/*
 * Lets the user join a family group, first by name and then with a password entered in a dialog.
 * onResponse sorts replies by flag. A "getGroupInfoByName" reply stores groupInfo and posts
 * message 1. A "joinGroup" reply requests the user's group list and posts message 2. The list
 * reply replaces the inherited groupListInfos when it carries data.
 */
package com.quatera.onefamily.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.GroupInfos;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;

public class JoinGroupActivity extends BaseActivity {
	EditText inputEdit;
	private Button joinButton;
	String from;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_family_group);
		from = getIntent().getStringExtra("from");
		initTitle();
		initViews();
	}

	private void initViews() {
		joinButton = (Button) findViewById(R.id.btn);
		joinButton.setOnClickListener(new GroupNameSearchListener(this));
		inputEdit = (EditText) findViewById(R.id.edt);
	}

	private void initTitle() {
		ImageView leftImageView = (ImageView) findViewById(R.id.left);
		leftImageView.setOnClickListener(new JoinGroupCloseListener(this));
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText("加入家庭圈");
	}
	String groupName;
	Dialog dialog;
	/**
	 * Each call builds a new dialog and keeps it in the dialog field. The password field is handed
	 * to the confirm listener together with this activity.
	 */
	final void showJoinDialog() {
		dialog = new Dialog(this, R.style.quateraDialog);
		dialog.setContentView(R.layout.dialog_join_group);
		EditText pwdEdt = (EditText) dialog.findViewById(R.id.edt);
		Button sureBtn = (Button) dialog.findViewById(R.id.ok);
		sureBtn.setOnClickListener(new PasswordConfirmListener(this, pwdEdt));
		dialog.show();
	}

	/**
	 * Created at construction, so it exists before any response arrives.
	 */
	Handler handler = new JoinGroupHandler(this);

	GroupInfos groupInfo;

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		// Replies with a non-zero resultCode are ignored.
		if (resultCode == 0) {
			String flag = response.getRequest().getRequestFlag();
			if (flag.equals("getGroupInfoByName")) {
				groupInfo = response.getObject(GroupInfos.class);
				handler.sendEmptyMessage(1);
			} else if (flag.equals("joinGroup")) {
				// After joining, the group list is requested with flag
				// "getGroupList_no_show_popu", and its reply is handled in the branch below.
				ApiService
				.getInstance()
				.getGroupList(this, "getGroupList_no_show_popu",
						userId);
				handler.sendEmptyMessage(2);
			} else if (resultCode == 0
					&& flag.equals("getGroupList_no_show_popu")) {
				UserGroupListInfos userGroupListInfos = response
						.getObject(UserGroupListInfos.class);
				// A reply without data leaves the earlier list in place.
				if (userGroupListInfos.data != null) {
					groupListInfos = userGroupListInfos;
				}
			}
		}
	}

}
