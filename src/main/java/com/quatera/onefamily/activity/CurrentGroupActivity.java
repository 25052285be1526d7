/*
 * Shows the current family group: its name, a row of admin avatars and a list of members with
 * avatar, online state and name. Member data is requested in onCreate and again by page in
 * onResume. A code-0 reply with data is stored in groupMembers and posts 1 to CurrentGroupHandler;
 * a leave reply posts 2. refreshAdminIcons builds the admin row and sets isAdmin and isCreator,
 * and the adapter reads isAdmin to show each row's enter icon. Avatars load through the shared
 * ImageLoader, rounded, and fade in only the first time a URL completes.
 */
package com.quatera.onefamily.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.GroupMemberUserInfos;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.util.DensityUtil;
import com.quatera.onefamily.util.PrefKeys;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**展示当前家庭圈的成员列表及管理员。
 * <ul><li>activity_current_group.xml当前组页面
 * 	<li>current_group_listview_item.xml 用户显示相关信息样式
 * </ul>
 */
public class CurrentGroupActivity extends BaseActivity {
	
	private DisplayImageOptions displayOptions;//图片加载参数处理
	
	private ImageLoadingListener imageListener;//图片加载显示监听

	GroupMemberUserInfos groupMembers;//当前组内成员数据

	private ListView memberList;//将单个用户的图片用户名展示列表

	GroupMemberAdapter adapter;//用户图片用户名数据绑定
	
	private RelativeLayout inviteLayout;//邀请条
	
	private RelativeLayout exitLayout;//退出条

	private TextView nameView;//组名显示
	
	private LinearLayout adminLayout;//组内管理员显示

	private TextView actionButton;//管理员操作
	
	private TextView titleView;//标题显示
	
	/**
	 * Set true by refreshAdminIcons when the stored user is an admin; GroupMemberAdapter reads it
	 * for each row.
	 */
	boolean isAdmin = false;//关于用户是否为管理员逻辑操作
	
	/**
	 * Set with isAdmin when that admin's isCreateUser is "1".
	 */
	boolean isCreator = false;
	/**处理成员列表刷新及退出家庭圈的消息*/
	Handler handler = new CurrentGroupHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_current_group);
		//初始化视图并请求家庭组成员列表
		initViews();
		initImageOptions();
		initTitleBar();
		// Uses flag getGroupMemberList; onResume asks again through getGroupMemberListByPage with
		// 18 and the same flag, so both replies take the same branch in onResponse.
		ApiService.getInstance().getGroupMemberList(this, "getGroupMemberList", loginToken, familyGroupId);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ApiService.getInstance().getGroupMemberListByPage(this, 18, "getGroupMemberList", 
				loginToken, familyGroupId);
		// familyGroupName has just been reloaded by BaseActivity.onResume, so a group switched on
		// another screen shows here.
		nameView.setText(familyGroupName);
		titleView.setText(familyGroupName);
	} 
	
	/**设置返回按钮监听并获取标题控件*/
	private void initTitleBar() {
		((ImageView) findViewById(R.id.left))
				.setOnClickListener(new CurrentGroupCloseListener(this));
		titleView = (TextView) findViewById(R.id.title);
	}
	
	/**初始化页面用户列表及邀请退出*/
	private void initViews() {
		//用户信息列表（单个用户）显示
		memberList = (ListView) findViewById(R.id.listview);
		adapter = new GroupMemberAdapter(CurrentGroupActivity.this);
		memberList.setAdapter(adapter);
		// A transparent ColorDrawable removes the pressed highlight from rows.
		memberList.setSelector(new ColorDrawable(0));
		memberList.setOnItemClickListener(new GroupMemberItemClickListener(this));
		//邀请栏添加成员
		inviteLayout = (RelativeLayout) findViewById(R.id.invite_layout);
		inviteLayout.setOnClickListener(new InviteClickListener(this));
		//退出家庭圈
		exitLayout = (RelativeLayout) findViewById(R.id.exit_layout);
		exitLayout.setOnClickListener(new QuitGroupClickListener(this));
		//显示组内管理员
		adminLayout = (LinearLayout) findViewById(R.id.layout);
		//显示组名
		nameView = (TextView) findViewById(R.id.name);
		//管理员可见的设置按钮
		actionButton = (TextView) findViewById(R.id.btn);
		actionButton.setOnClickListener(new SettingsClickListener(this));
	}

	/**退出家庭组确认提示框实现*/
	final void showExitDialog() {
		new AlertDialog.Builder(this)
				.setTitle("提示")
				.setMessage("你确定要退出当前家庭圈？")
				.setPositiveButton("是", new LeaveGroupConfirmListener(this))
				.setNegativeButton("否", new LeaveGroupCancelListener(this))
				.show();
	}

	/**显示管理员头像，并判断当前用户是否为管理员及创建者*/
	final void refreshAdminIcons() {
		// Cleared first so repeated member replies do not stack duplicate icons.
		adminLayout.removeAllViews();
		// Read from preferences rather than the userId field; a null id matches no member, since
		// equals(null) is false.
		String id = getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).getString(PrefKeys.userId, null);
		for (GroupMemberUserInfos.GroupMemberUserInfo info : groupMembers.data) {
			//isAdmin为1的是组管理员
			if (info.isAdmin.equals("1")) {
				ImageView adminView = new ImageView(this);
				// Each admin icon is sized from 25 and given a left margin from 5 through
				// DensityUtil.dpToPx, and is centred vertically in the row.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dpToPx(this, 25.0F), DensityUtil.dpToPx(this, 25.0F));
				params.leftMargin = DensityUtil.dpToPx(this, 5.0F);
				params.gravity = Gravity.CENTER_VERTICAL;
				adminView.setLayoutParams(params);
				imageLoader.displayImage(info.background, adminView, displayOptions, imageListener);
				adminLayout.addView(adminView);
			}
			// When the stored user is among the admins, the action button is shown and isAdmin is
			// set, plus isCreator when isCreateUser is "1".
			if (info.userId.equals(id) && info.isAdmin.equals("1")) {
				actionButton.setVisibility(View.VISIBLE);
				isAdmin = true;
				if(info.isCreateUser.equals("1")){
					isCreator = true;
				}
			}
		}
	}

	/**保存当前家庭圈的id和名称到sharedPreference中*/
	void saveGroupPrefs(String name, String id) {
		// Two separate commits, each written synchronously before this method returns.
		getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).edit().putString(PrefKeys.groupId, id).commit();
		getSharedPreferences(PrefKeys.spFileName, MODE_PRIVATE).edit().putString(PrefKeys.groupName, name).commit();
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String flag = response.getRequest().getRequestFlag();
		// Both member requests share this flag, so each such reply replaces groupMembers.
		if (resultCode ==0 && flag.equals("getGroupMemberList")) {
			groupMembers = response.getObject(GroupMemberUserInfos.class);
			// Message 1 is posted only when both the parsed object and its data list exist.
			if(groupMembers != null && groupMembers.data != null){
				//更新可标记组内管理员的布局
				handler.sendEmptyMessage(1);
			}
		} else if (resultCode==0 && flag.equals("leaveGroup")) {
			//用户退出他所在的家庭组
			handler.sendEmptyMessage(2);
		} else if (resultCode==0&&flag.equals("getGroupList_no_show_popu")) {
			//获取用户组列表初始化
			UserGroupListInfos groups = response.getObject(UserGroupListInfos.class);
			if (groups.data != null) {
				groupListInfos = groups;
			}
		}
	}

	/**
	 * Adapter over groupMembers.data of the enclosing activity; it reads the field on each call,
	 * so a newly assigned list appears once the list view is refreshed.
	 */
	class GroupMemberAdapter extends BaseAdapter {

		Context context;

		public GroupMemberAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {
			// Zero rows until the first member reply is stored.
			if (groupMembers != null) {
				return groupMembers.data.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return groupMembers.data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GroupMemberUserInfos.GroupMemberUserInfo info = groupMembers.data.get(position);
			// A new row is inflated on every call and convertView is ignored, so no icon state
			// from a recycled row carries over.
			convertView = LayoutInflater.from(context).inflate(R.layout.current_group_listview_item, null);
			//当前用户是管理员时显示进入图标
			if (isAdmin) {
				ImageView enterIcon = (ImageView) convertView.findViewById(R.id.jinru);
				enterIcon.setVisibility(View.VISIBLE);
			}
			//显示用户图片
			ImageView imageView = (ImageView) convertView.findViewById(R.id.img1);
			imageLoader.displayImage(info.background, imageView, displayOptions, imageListener);
			//设置是否在线
			ImageView onlineIcon = (ImageView) convertView.findViewById(R.id.is_online);
			// Only "0" means offline; any other value, including "1", shows the online icon.
			if(info.isOnline.equals("0")){
				onlineIcon.setImageResource(R.drawable.self_offline);
			}else{
				onlineIcon.setImageResource(R.drawable.self_online);
			}
			//显示用户名
			((TextView) convertView.findViewById(R.id.name)).setText(info.name);
			return convertView;
		}

	}//首次加载的图片淡入显示
	/**
	 * The static URL list is shared by every listener instance, so a URL fades in only on its
	 * first completed load in the process; later loads, such as from cache while scrolling, appear
	 * at once.
	 */
	private static class FadeInImageListener extends SimpleImageLoadingListener {

		static final List<String> cachedUrls = Collections.synchronizedList(new LinkedList<String>());
		
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !cachedUrls.contains(imageUri);
				if (firstDisplay) {
					// Fades the image in over 500 ms.
					FadeInBitmapDisplayer.animate(imageView, 500);
					cachedUrls.add(imageUri);
				}
			}
		}
	}
	
	//初始化头像显示参数
	private void initImageOptions() {
		// One placeholder covers loading, an empty URI and failure; images are cached in memory
		// and on disk, EXIF orientation is applied, and a 230 corner radius rounds them.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.morentx)
				.showImageForEmptyUri(R.drawable.morentx)
				.showImageOnFail(R.drawable.morentx)
				.displayer(new RoundedBitmapDisplayer(230))
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true)
				.resetViewBeforeLoading(true)
				.build();
		imageListener = new FadeInImageListener();
	}
	
}
