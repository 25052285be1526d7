package com.quatera.onefamily.util;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quatera.onefamily.Application.QuateraApplication;

/**
 * A location client over the application context, set up to deliver the address (city) with the fix.
 */
public class LocationHelper {

	public static LocationClient getLocationClient() {
		// Built on the application context, so the client holds no activity.
		LocationClient client = new LocationClient(QuateraApplication.instance);
		LocationClientOption option = new LocationClientOption();
		// "all" asks for the address, city included, along with the coordinates.
		option.setAddrType("all");
		client.setLocOption(option);
		return client;
	}
}
