/*
 * Edits a family group. It fills the name field from the inherited familyGroupName and requests
 * that group's details by name as soon as the screen opens. Listeners built with this activity
 * handle back, the password switch, the name check and saving. onResponse maps each successful
 * reply to a Handler message: 1 or 2 for a name check, 4 for group details, and 3 after an update.
 * After an update it also refreshes the group list, which it keeps in the inherited
 * groupListInfos.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.GroupInfos;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;

import org.json.JSONObject;

/***
 * 设置家庭圈界面
 */
public class SettingFamilyGroup extends BaseActivity {

	EditText nameEdit;
	EditText pwdEdit;
	EditText pwdConfirmEdit;

	TextView pwdLabel;
	private Button checkButton;
	private Button nextButton;
	ToggleButton passwordToggle;

	GroupInfos groupInfo;
	String groupName;

	Handler handler = new SettingFamilyGroupHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_family_group);
		initTitleBar();
		initViews();
		ApiService.getInstance().getGroupInfoByName(SettingFamilyGroup.this,
				"getGroupInfoByName", familyGroupName);
	}

	private void initViews() {
		pwdLabel = (TextView) findViewById(R.id.pwd_text);

		nameEdit = (EditText) findViewById(R.id.name);
		nameEdit.setText(familyGroupName);

		pwdEdit = (EditText) findViewById(R.id.pwd);
		// Both password fields start disabled; the password switch listener enables them.
		pwdEdit.setEnabled(false);

		pwdConfirmEdit = (EditText) findViewById(R.id.pwd1);
		pwdConfirmEdit.setEnabled(false);

		passwordToggle = (ToggleButton) findViewById(R.id.toggleButton1);
		passwordToggle
				.setOnCheckedChangeListener(new SettingFamilyPasswordSwitchListener(
						this));
		// Called after the listener is attached, so the listener runs only if this call actually
		// changes the switch's state.
		passwordToggle.setChecked(false);

		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(new SettingFamilyGroupSaveListener(this));

		checkButton = (Button) findViewById(R.id.btn_check);
		checkButton
				.setOnClickListener(new SettingFamilyNameCheckListener(this));
	}

	private void initTitleBar() {
		ImageView ivBack = (ImageView) findViewById(R.id.left);
		ivBack.setOnClickListener(new SettingFamilyGroupFinishListener(this));

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("设置家庭圈");
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String flag = response.getRequest().getRequestFlag();
		// The body is parsed as JSON for every reply before the flag is checked, so a body that is
		// not a JSON object throws here whatever the flag.
		JSONObject jo = new JSONObject(response.getString());
		if (resultCode == 0 && flag.equals("groupNameCheck")) {
			// An id of "0" posts message 1 and any other id posts message 2. A missing data object
			// or id throws instead.
			if (jo.getJSONObject("data").getString("id").equals("0")) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(2);
			}
		} else if (resultCode == 0 && flag.equals("getGroupInfoByName")) {
			groupInfo = response.getObject(GroupInfos.class);
			handler.sendEmptyMessage(4);
		} else if (resultCode == 0 && flag.equals("updateGroupInfo")) {
			// This flag keeps the refresh apart from other group-list requests, so only the last
			// branch below handles its reply.
			ApiService.getInstance().getGroupList(SettingFamilyGroup.this,
					"getGroupList_no_show_popu", userId);
			handler.sendEmptyMessage(3);
		} else if (resultCode == 0 && flag.equals("getGroupList_no_show_popu")) {
			UserGroupListInfos res = response
					.getObject(UserGroupListInfos.class);
			// A reply without data leaves the previous groupListInfos in place.
			if (res.data != null) {
				groupListInfos = res;
			}
		}
	}

}
