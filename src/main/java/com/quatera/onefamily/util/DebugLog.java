/*
 * Prints a String, int or Boolean to standard output only while the private debugEnabled flag is
 * true, and that flag starts false.
 */
package com.quatera.onefamily.util;

public class DebugLog {

	private static boolean debugEnabled = false;
	
	public static boolean verboseEnabled = false;
	public static boolean defaultEnabled = true;

	public static void logString(String param) {
		if (debugEnabled)
			System.out.println(param);
	}
	
	public static void logInt(int param) {
		if (debugEnabled)
			System.out.println(param);
	}
	
	public static void logBoolean(Boolean param) {
		if (debugEnabled)
			System.out.println(param);
	}

}
