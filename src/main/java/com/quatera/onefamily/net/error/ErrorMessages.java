/*
 * Maps a numeric server error code to a Chinese message to show the user.
 */
package com.quatera.onefamily.net.error;

public class ErrorMessages {
	// 100-200
	// 用户信息错误
	// 200-300
	// 设备错误
	public static String messageFor(int code) {
		// Codes 118, 119 and 120 fall through to one shared message. Any code not listed, such as
		// 0 or 300, gets the generic server-error text.
		switch (code) {
		case 101:
			return "用户名不存在";
		case 102:
			return "密码不正确";
		case 105:
			return "用户名已经存在";
		case 106:
			return "管家账号已在其他设备上登录或已经失效";
		case 111:
			return "管家账号已过期，请重新登录";
		case 112:
			return "验证码错误";
		case 118:
		case 119:
		case 120:
			return "无效的用户名";
		case 121:
			return "设备授权失效";
		case 204:
			return "设备不存在";
		case 220:
			return "该设备当前属于另一家庭圈，无法登录";
		default:
			return "服务器错误";
		}
	}
}
