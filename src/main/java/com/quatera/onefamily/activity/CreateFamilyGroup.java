/*
 * Form for creating a family group, with name, password, confirm-password and a privacy toggle.
 * The password fields start disabled, the toggle starts off, and listeners check the name, submit
 * the form and close the screen. onResponse first lets BaseActivity set resultCode, then for code
 * 0 handles three request flags. A name-check reply posts 1 or 2 to CreateFamilyGroupHandler. A
 * create reply requests the group list, stores the new group id and name in preferences and posts
 * 3, and a group-list reply replaces the shared groupListInfos.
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
import com.quatera.onefamily.util.PrefKeys;

import org.json.JSONObject;

/**创建组界面代码
 */
public class CreateFamilyGroup extends BaseActivity {

	/** 获取组信息的对象 */
	GroupInfos groupInfos;
	/** 输入组名称编辑框对象 */
	EditText nameEdit;
	/** 输入组密码编辑框对象 */
	EditText passwordEdit;
	/** 确认组密码编辑框对象 */
	EditText confirmPasswordEdit;
	/** 隐私设置对象 */
	ToggleButton privacyToggle;
	/** 提交按钮对象 */
	private Button nextButton;
	/** 验证组名是否可用对象 */
	private Button checkButton;
	/** 创建的组名 */
	String groupName;
	/** 标志，用于表示从哪个页面跳转过来的 */
	String from;

	/** 实例化handler对象 */
	Handler handler = new CreateFamilyGroupHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_family_group);
		// 获取来源页面标记
		from = getIntent().getStringExtra("from");
		// 进入新页面默认标题栏文字说明
		initHeader();
		// 初始化"创建家庭组"页面视图
		initForm();
	}

	/**
	 * 初始化CreateFamilyGroup页面视图
	 */
	private void initForm() {
		// 获取编辑框对象
		nameEdit = (EditText) findViewById(R.id.name);
		passwordEdit = (EditText) findViewById(R.id.pwd);
		passwordEdit.setEnabled(false);
		confirmPasswordEdit = (EditText) findViewById(R.id.pwd1);
		confirmPasswordEdit.setEnabled(false);
		// 隐私设置开关
		privacyToggle = (ToggleButton) findViewById(R.id.toggleButton1);
		// The listener is attached before setChecked, so any change the call makes reaches it.
		privacyToggle.setOnCheckedChangeListener(new PasswordToggleListener(this));
		privacyToggle.setChecked(false);
		// 下一步提交按钮
		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(new CreateGroupSubmitListener(this));
		// 组名验证按钮
		checkButton = (Button) findViewById(R.id.btn_check);
		checkButton.setOnClickListener(new GroupNameCheckListener(this));
	}

	/**
	 * 初始化标题栏文字提示信息
	 */
	private void initHeader() {
		((ImageView) findViewById(R.id.left)).setOnClickListener(new CreateGroupCloseListener(this));
		((TextView) findViewById(R.id.title)).setText("创建家庭圈");
	}

	/**
	 * 服务器返回请求结果处理
	 */
	@Override
	public void onResponse(Response response) throws Exception {
		// super parses the body and sets resultCode, which the branches below depend on; it may
		// also post an error message.
		super.onResponse(response);
		// 获取请求的标识
		String requestFlag = response.getRequest().getRequestFlag();
		JSONObject jsonObject = new JSONObject(response.getString());
		if (resultCode == 0 && requestFlag.equals("groupNameCheck")) {
			JSONObject data = jsonObject.getJSONObject("data");
			// An id of "0" means the name is free and posts 1; any other id, for example "42",
			// posts 2.
			String id = data.getString("id");
			if (id.equals("0")) {
				// 组名合法可用，handler发送该提示信息并等待操作
				handler.sendEmptyMessage(1);
			} else {
				// 组名不合法，handler发送该提示信息并等待操作
				handler.sendEmptyMessage(2);
			}
		} else if (resultCode == 0 && requestFlag.equals("createGroup")) {
			// 组创建成功，更新组数据
			ApiService.getInstance().getGroupList(this, "getGroupList_no_show_popu", userId);
			// 获取创建的组id并保存到sharedPreference中
			String data = jsonObject.getString("data");
			// Each commit writes synchronously, so the id and name are stored before
			// BaseActivity.onResume reloads them on the next screen.
			getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).edit().putString(PrefKeys.groupId, data).commit();
			getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).edit().putString(PrefKeys.groupName, groupName).commit();
			handler.sendEmptyMessage(3);
		} else if (resultCode == 0 && requestFlag.equals("getGroupList_no_show_popu")) {
			// 获取组列表，更新组列表数据
			UserGroupListInfos groups = response.getObject(UserGroupListInfos.class);
			// A reply without data keeps the earlier shared list.
			if (groups.data != null) {
				groupListInfos = groups;
			}
		}
	}
}
