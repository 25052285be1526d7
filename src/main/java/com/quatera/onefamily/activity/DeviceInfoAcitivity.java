/*
 * Shows one user's device details (name, model, IMEI, used and total memory) on one screen.
 * onCreate reads the target user id, wires the title and the five text views, then requests that
 * user's device info. onResponse keeps the parsed data in deviceInfo and signals the handler with
 * message 0. showDeviceInfo copies deviceInfo into the views.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.ManageDevicesInfo;

public class DeviceInfoAcitivity extends BaseActivity {

	private String targetUserId;
	private TextView deviceInfoText;
	private TextView modelText;
	private TextView imeiText;
	private TextView usedMemoryText;
	private TextView totalMemoryText;
	private ManageDevicesInfo.ManageDeviceInfo deviceInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_info);
		// The "userId" extra picks whose device is queried; if it is absent, null is passed to the
		// request.
		targetUserId = getIntent().getStringExtra("userId");
		initTitle();
		initViews();

		ApiService.getInstance().getDeviceInfo(this, "getDeviceInfo", targetUserId);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initTitle() {
		ImageView leftImageView = (ImageView) findViewById(R.id.left);
		leftImageView.setOnClickListener(new DeviceInfoCloseListener(this));
		TextView titleTextView = (TextView) findViewById(R.id.title);
		titleTextView.setText("设备信息");
	}

	private void initViews() {
		deviceInfoText = (TextView) findViewById(R.id.device_info);
		modelText = (TextView) findViewById(R.id.xh);
		imeiText = (TextView) findViewById(R.id.imei);
		usedMemoryText = (TextView) findViewById(R.id.used);
		totalMemoryText = (TextView) findViewById(R.id.total);
	}
	
	/**
	 * The null check lets this run before a reply has arrived without touching the views. Memory
	 * values get a " GB" suffix, so 4 is shown as "4 GB".
	 */
	final void showDeviceInfo() {
		if (deviceInfo != null) {
			deviceInfoText.setText(deviceInfo.name);
			modelText.setText(deviceInfo.style);
			imeiText.setText(deviceInfo.IMEI);
			usedMemoryText.setText(deviceInfo.useMemory + " GB");
			totalMemoryText.setText(deviceInfo.totalMemory + " GB");
		}
	}

	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);

		ManageDevicesInfo infos = response
				.getObject(ManageDevicesInfo.class);
		// Only a reply whose own code is 0 replaces deviceInfo; any other code leaves the earlier
		// value in place.
		if (infos.code == 0) {
			deviceInfo = infos.data;
			handler.sendEmptyMessage(0);
		}
	}

	/**
	 * Field initializers run when the activity is constructed, so the handler exists before any
	 * response can arrive.
	 */
	Handler handler = new DeviceInfoHandler(this);

	@Override
	public void onNoNetwork() {
		super.onNoNetwork();
	}

}
