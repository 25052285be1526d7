package com.quatera.onefamily.manage.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started at every launch; asks to be restarted when the system kills it, so the process that
 * receives the admins' push orders keeps running.
 */
public class AppProtectService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With START_STICKY, the system recreates the service after killing it, possibly with a
		// null intent.
		return START_STICKY;
	}
}
