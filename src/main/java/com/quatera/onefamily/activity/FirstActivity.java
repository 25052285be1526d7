/*
 * Launch screen that starts push, starts AppProtectService, then routes by the stored device id.
 * With no saved id it registers the device, and a reply with resultCode 0 posts message 1 carrying
 * the new deviceId to the handler. With an id it either opens MainTabHostNewActivity for an intent
 * "type" or falls back to a delayed welcome runnable.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushManager;
import com.baidu.android.pushservice.PushSettings;
import com.litesuits.http.response.Response;
import com.quatera.onefamily.manage.service.AppProtectService;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info.RegisterDevicesInfo;
import com.quatera.onefamily.push.PushBindHelper;
import com.quatera.onefamily.util.PrefKeys;

public class FirstActivity extends BaseActivity {
	String deviceId = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startApp();
	}

	private void startApp() {
		PushManager.startWork(getApplicationContext(),
				0,
				PushBindHelper.getMetaValue(this, "api_key"));
		PushSettings.enableDebugMode(this, true);
		startService(new Intent(this, AppProtectService.class));
		deviceId = getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).getString(
				PrefKeys.deviceId, null);
		deviceId = getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).getString(
				PrefKeys.deviceId, null);
		// An empty or missing deviceId means this install has not been registered yet.
		if (TextUtils.isEmpty(deviceId)) {
			ApiService.getInstance().registerDevice(this, "registerDevices");
		} else {
			String type = getIntent().getStringExtra("type");

			// Opening a specific tab needs both a "type" extra and a non-empty inherited
			// loginToken; if either is missing, the normal welcome route is taken.
			if (TextUtils.isEmpty(type) || TextUtils.isEmpty(loginToken)) {
				gotoMain();
			} else {
				openMainTab(type);
			}
		}
	}

	Handler handler = new FirstActivityHandler(this);

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String flag = response.getRequest().getRequestFlag();
		// Only the "registerDevices" request is handled; checking isEmpty first keeps a null flag
		// from reaching equals.
		if (!TextUtils.isEmpty(flag) && flag.equals("registerDevices")) {
			RegisterDevicesInfo registerDevicesInfo = response
					.getObject(RegisterDevicesInfo.class);
			if (resultCode == 0) {
				Message msg = new Message();
				msg.what = 1;
				msg.obj = registerDevicesInfo.data.deviceId;
				handler.sendMessage(msg);
			}
		}
	}

	public void gotoMain() {
		// The runnable starts 400 ms later on the thread that created this Handler.
		new Handler()
				.postDelayed(new WelcomeStartRunnable(this), 400);
	}

	Intent startIntent;

	private void openMainTab(final String type) {
		Intent intent = new Intent(this, MainTabHostNewActivity.class);
		intent.putExtra("type", type);
		startActivity(intent);
		// finish removes this screen, so Back from the tab screen does not return here.
		finish();
	}

}
