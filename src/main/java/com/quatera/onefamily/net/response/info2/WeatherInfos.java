/*
 * Holds a weather reply with its own desc, status and data fields rather than extending ApiResult;
 * data gives current readings, yesterday's values and a forecast list.
 */
package com.quatera.onefamily.net.response.info2;

import java.util.ArrayList;

public class WeatherInfos {
	public String desc;
	public String status;
	public WeatherInfo data;

	public static class WeatherInfo {
		public String wendu;
		public String ganmao;
		public WeatherYesterdayInfo yesterday;
		public String city;
		public String aqi;
		public ArrayList<WeatherForecastInfo> forecast;
	}

	public static class WeatherYesterdayInfo {
		public String high;
		public String date;
		public String fl;
		public String type;
		public String low;
		public String fx;
	}

	public static class WeatherForecastInfo {
		public String date;
		public String high;
		public String fengli;
		public String low;
		public String fengxiang;
		public String type;
	}

	@Override
	public String toString() {
		// Prints only desc and status, e.g. desc "a" and status "1" give "desc is ---a-----status
		// is -----1"; null fields print as null.
		return "desc is ---" + desc + "-----status is -----" + status;
	}
}
