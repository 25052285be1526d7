/*
 * Holds the base type that every API response model extends, carrying the numeric result code.
 */
package com.quatera.onefamily.net.response;

public class ExtendBasedModel {
	public static abstract class ApiResult {
		public int code;

		@Override
		public String toString() {
			return super.toString();
		}
	}
}
