/*
 * Shows the device and permission controls for one group member. onCreate reads the signed-in user
 * id from preferences and the member and "isCreate" flag from the intent, then initViews enables
 * or greys out each row. The rules depend on admin status, whether a device is bound and the
 * member's login device type. Clicks go to listener objects that receive this activity, and server
 * replies reach onResponse. There they become handler messages 1, 2 and 3 for granting
 * authorization, removing authorization and deleting the member.
 */
package com.quatera.onefamily.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.response.info2.GroupMemberUserInfos;
import com.quatera.onefamily.net.response.info2.UserPorfileInfos;
import com.quatera.onefamily.util.PrefKeys;

public class ManageUserDeviceActivity extends BaseActivity {
	/**
	 * When true, the admin toggle section is shown and configured.
	 */
	private boolean isCreate = false;
	private boolean isAdmin = false;
	private String currentUserId;
	private GroupMemberUserInfos.GroupMemberUserInfo member;
	String memberUserId;
	private ImageView manageImage;
	private TextView manageText;
	private ImageView deviceImage;
	private ImageView appImage;
	private ImageView lockImage;
	ToggleButton toggleButton;
	/**
	 * Set before setChecked(true) because the listener is already attached and runs when the
	 * checked state changes.
	 */
	boolean adminChecked = false;
	UserPorfileInfos userProfile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_manage_user_info);
		SharedPreferences spf = this.getSharedPreferences(PrefKeys.spFileName,
				Context.MODE_PRIVATE);
		currentUserId = spf.getString(PrefKeys.userId, null);
		isCreate = getIntent().getBooleanExtra("isCreate", false);
		// The "infos" extra is required; without it the member.userId read fails.
		member = (GroupMemberUserInfos.GroupMemberUserInfo) getIntent().getSerializableExtra("infos");
		memberUserId = member.userId;
		// Only the exact string "1" counts as admin.
		isAdmin = member.isAdmin.equals("1");
		initTitleBar();
		initViews();

	}

	/**
	 * Field initializers run before onCreate, so the listener exists when initViews attaches it.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new AuthCheckedChangeListener(this);

	private void initViews() {
		manageImage = (ImageView) findViewById(R.id.img_manage);
		manageText = (TextView) findViewById(R.id.manage_text);

		if (isCreate) {
			toggleButton = (ToggleButton) findViewById(R.id.toggleButton1);
			// When the member is the signed-in user, the toggle is forced on and disabled so they
			// cannot change their own admin role.
			if (!currentUserId.equals(memberUserId)) {
				toggleButton.setOnCheckedChangeListener(checkListener);
				if (isAdmin) {
					adminChecked = true;
					toggleButton.setChecked(true);
				} else
					toggleButton.setChecked(false);
			} else {
				toggleButton.setChecked(true);
				toggleButton.setEnabled(false);
			}

			LinearLayout manageLayout = (LinearLayout) findViewById(R.id.manage_layout);
			manageLayout.setVisibility(View.VISIBLE);
		}

		RelativeLayout lockLayout = (RelativeLayout) findViewById(R.id.lock);
		// Admins cannot be deleted, so their delete row is hidden and only non-admins get the
		// delete click handler.
		if (isAdmin) {
			LinearLayout deleteRow = (LinearLayout) findViewById(R.id.delete_layout);
			deleteRow.setVisibility(View.GONE);
			deleteRow.setEnabled(false);
		} else {
			RelativeLayout deleteLayout = (RelativeLayout) findViewById(R.id.delete);
			deleteLayout.setOnClickListener(new DeleteMemberClickListener(this));

		}

		deviceImage = (ImageView) findViewById(R.id.img_device);
		appImage = (ImageView) findViewById(R.id.img_app);
		lockImage = (ImageView) findViewById(R.id.img_lock);

		ImageView deviceInImage = (ImageView) findViewById(R.id.img_device_in);
		ImageView appInImage = (ImageView) findViewById(R.id.img_app_in);
		ImageView lockInImage = (ImageView) findViewById(R.id.img_lock_in);

		// Rows open only for a bound device. Device info needs a known type, app info needs a type
		// that is neither unknown nor "ios", and lock screen needs a non-admin on "android". For
		// example, a non-admin on "ios" gets device info only.
		if (member.hadBinDevice.equals("1")) {// 设备和应用是否绑定
			if (!member.loginDeviceType.equals("未知")) {// 设备信息
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.device_info);
				layout.setOnClickListener(new OpenDeviceInfoClickListener(this));
			} else {
				deviceImage
						.setImageResource(R.drawable.manage_user_device_disable);
				deviceInImage.setVisibility(View.INVISIBLE);
			}

			if (member.loginDeviceType.equals("未知")
					|| member.loginDeviceType.equals("ios")) {// 应用信息
				appImage.setImageResource(R.drawable.manage_user_device_app_disable);
				appInImage.setVisibility(View.INVISIBLE);
			} else {
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.app_info);
				layout.setOnClickListener(new OpenGroupAppListClickListener(
						this));
			}

			if (isAdmin) {
				lockImage.setImageResource(R.drawable.manage_user_device_lock_disable);
				lockInImage.setVisibility(View.INVISIBLE);
			} else {
				if (member.loginDeviceType.equals("android")) {// 远程锁屏
					lockLayout.setOnClickListener(new OpenLockScreenClickListener(
							this));
				} else {
					lockImage.setImageResource(R.drawable.manage_user_device_lock_disable);
					lockInImage.setVisibility(View.INVISIBLE);
				}

			}

		} else {
			lockImage.setImageResource(R.drawable.manage_user_device_lock_disable);
			appImage.setImageResource(R.drawable.manage_user_device_app_disable);
			deviceImage.setImageResource(R.drawable.manage_user_device_disable);

			appInImage.setVisibility(View.INVISIBLE);
			deviceInImage.setVisibility(View.INVISIBLE);
			lockInImage.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Package-private so the delete click listener can open it; confirming hands off to
	 * DeleteMemberConfirmListener.
	 */
	final void showDeleteDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(
				ManageUserDeviceActivity.this);
		builder.setTitle("提示").setMessage("确定要删除该成员？");

		builder.setPositiveButton("确定", new DeleteMemberConfirmListener(
				ManageUserDeviceActivity.this));

		builder.setNegativeButton("取消", new DialogNoopClickListener(
				ManageUserDeviceActivity.this));

		builder.show();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initTitleBar() {
		ImageView back = (ImageView) findViewById(R.id.left);
		back.setOnClickListener(new ManageDeviceCloseClickListener(this));
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("设备管理");
	}

	Handler handler = new AuthResultHandler(this);

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String type = response.getRequest().getRequestFlag();
		// The request flag picks the handler message, and nothing is sent unless resultCode is 0.
		if (resultCode == 0 && type.equals("addGroupAuthorization")) {
			handler.sendEmptyMessage(1);
		} else if (resultCode == 0 && type.equals("disGroupAuthorization")) {
			handler.sendEmptyMessage(2);
		} else if (resultCode == 0 && type.equals("deleteGroupMember")) {
			handler.sendEmptyMessage(3);
		}
	}
}
