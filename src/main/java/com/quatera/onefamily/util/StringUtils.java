/*
 * Static text helpers: a key-value list parser, an edge trim, a hand-written percent encoder
 * backed by a byte-to-hex helper, two delimiter splitters and a duration formatter. urlEncode
 * calls toHexString once per UTF-8 byte. The other methods stand alone and keep no state.
 */
package com.quatera.onefamily.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class StringUtils {

	/**
	 * Expects comma-separated entries of the form key="value". For example, a="1", b="x" gives
	 * {a=1, b=x}. A later duplicate key replaces the earlier one, and an entry without '=' throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static Map<String, String> parseKeyValueMap(String kvList) {
		String[] kvs = kvList.split(",");
		Map<String, String> resultMap = new HashMap<String, String>();
		for (int i = 0; i < kvs.length; i++) {
			String[] kv = kvs[i].split("=");
			String key = kv[0].trim();
			// The trimmed value loses its first and last characters, whatever they are. A value
			// shorter than two characters makes substring throw, and a second '=' cuts the value
			// short.
			String value = kv[1].trim().substring(1, kv[1].trim().length() - 1);
			resultMap.put(key, value);
		}
		return resultMap;
	}

	public static String trimWhitespace(String base) {
		String add = "";
		// Leading spaces are moved into add and put back, so only newlines are dropped. For
		// example, "\n  a \n" becomes "  a \n" after this loop and "  a " after the trailing one.
		while (base.startsWith("\n") || base.startsWith(" ")) {
			if (base.substring(0, 1).equals(" "))
				add += base.substring(0, 1);
			base = base.substring(1, base.length());
		}
		base = add + base;
		add = "";
		while (base.endsWith("\n") || base.endsWith(" ")) {
			if (base.substring(base.length() - 1, base.length()).equals(" "))
				add += base.substring(base.length() - 1, base.length());
			base = base.substring(0, base.length() - 1);
		}
		base = base + add;
		return base;
	}

	public static String urlEncode(String str) {
		String rvaule = "";
		try {
			int nLen = str.length();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < nLen; i++) {
				char c = str.charAt(i);
				int ic = 0;
				// ic holds the character code as an int in 0..0xFFFF, which selects the branch
				// below.
				ic = ic | c;
				ic = ic &0xFFFF;
				
				// Listed ASCII characters become %XX escapes. All other ASCII characters,
				// including letters, digits, '-', '_', '?' and ':', pass through unchanged.
				if (ic >= 0x0000 && ic < 0x0080) {
					switch (c) {
					case '[':
						sb.append("%5B");
						break;
					case ']':
						sb.append("%5D");
						break;
					case '{':
						sb.append("%7B");
						break;
					case '}':
						sb.append("%7D");
						break;
					case '\\':
						sb.append("%5C");
						break;
					case '^':
						sb.append("%5E");
						break;
					case '<':
						sb.append("%3C");
						break;
					case '>':
						sb.append("%3E");
						break;
					case '+':
						sb.append("%2B");
						break;
					case '=':
						sb.append("%3D");
						break;
					case '.':
						sb.append("%2E");
						break;
					case '/':
						sb.append("%2F");
						break;
					case '~':
						sb.append("%7E");
						break;
					case ' ':
						sb.append("%20");
						break;
					case '#':
						sb.append("%23");
						break;
					case '%':
						sb.append("%25");
						break;
					case '\'':
						sb.append("%27");
						break;
					case '&':
						sb.append("%26");
						break;
					default:
						sb.append(c);
						break;
					}
				} else if (ic > 0x007F && ic < 0x0800) {
					// Two-byte UTF-8 encoding. For example, é (0xE9) gives 0xC0|3 = 0xC3 and
					// 0x80|0x29 = 0xA9, so the output is "%C3%A9".
					byte[] utf8 = new byte[] { (byte) (0xC0 | ic >> 6), (byte) (0x80 | ic & 0x3F) };
					sb.append("%");
					sb.append(toHexString(new byte[] { utf8[0] }));
					sb.append("%");
					sb.append(toHexString(new byte[] { utf8[1] }));
				} else if (ic > 0x07FF && ic < 0x10000) {
					// Three-byte UTF-8 encoding. For example, 中 (0x4E2D) gives 0xE4, 0x80|0x38 =
					// 0xB8 and 0x80|0x2D = 0xAD, so the output is "%E4%B8%AD".
					byte[] utf8 = new byte[] { (byte) (0xE0 | ic >> 12), (byte) (0x80 | ic >> 6 & 0x3F),
							(byte) (0x80 | ic & 0x3F) };
					sb.append("%");
					sb.append(toHexString(new byte[] { utf8[0] }));
					sb.append("%");
					sb.append(toHexString(new byte[] { utf8[1] }));
					sb.append("%");
					sb.append(toHexString(new byte[] { utf8[2] }));
				} else if (ic > 0xFFFF && ic < 0xFFFFF ) {
					byte[] utf8 = new byte[] {};
					sb.append("%");
					sb.append(toHexString(utf8));
					sb.append("%");
					sb.append(toHexString(utf8));
					sb.append("%");
					sb.append(toHexString(utf8));
					sb.append("%");
					sb.append(toHexString(utf8));
				}
			}
			rvaule = sb.toString();
		} catch (Exception e) {
			// A null str throws inside the try block, so the method returns "" instead.
			e.printStackTrace();
		}
		return rvaule;
	}

	private static String toHexString(byte[] in) {
		if (in != null && in.length > 0) {
			final String[] digits = { "0", "1", "2", "3", "4", "5", "6", "7",
					"8", "9", "A", "B", "C", "D", "E", "F" };
			StringBuffer out = new StringBuffer(in.length * 2);
			for (int i = 0; i < in.length; i++) {
				// A byte with its top bit set is sign-extended before >>>, so the mask after the
				// shift is needed. For 0xC3, (byte)0xC0 >>> 4 casts to 0xFC, and & 0x0F leaves 12,
				// which is "C".
				byte ch = (byte) (in[i] & 0xF0); // Strip off high nibble
				ch = (byte) (ch >>> 4); // shift the bits down
				ch = (byte) (ch & 0x0F); // must do this is high order bit is
											// on!
				out.append(digits[(int) ch]); // convert the nibble to a String
												// Character
				ch = (byte) (in[i] & 0x0F); // Strip off low nibble
				out.append(digits[(int) ch]); // convert the nibble to a String
												// Character
			}

			return new String(out);
		} else {
			// Null or empty input returns null, not an empty string.
			return null;
		}
	}

	/**
	 * 使用指定的分隔串Delimiter分隔源串src，得到一串分隔开来的子串。
	 * 
	 * @param src
	 *            使用指定的分隔串Delimiter分隔源串src
	 * @param delim
	 *            分隔串Delimiter
	 * @return String[]
	 */
	public static String[] splitByDelimiter(String src, String delim) {
		// Empty pieces between delimiters are kept, but an empty piece after the last one is
		// dropped. For example, "a,,b," with "," gives ["a", "", "b"]. delim must be non-empty.
		Vector tmpv = new Vector();
		// 当前找到的位置
		int curPos = src.indexOf(delim);
		// 已经处理过的位置
		int prevPos = 0;

		while ((curPos < src.length()) && (curPos != -1)) {
			tmpv.addElement(src.substring(prevPos, curPos));
			prevPos = curPos + delim.length();
			// 找到下一个的位置
			curPos = src.indexOf(delim, curPos + delim.length());
		}
		// Whatever follows the last delimiter is added only if it is non-empty, so an empty src
		// gives an empty array.
		src = src.substring(prevPos);
		if ((src == null) || (src.length() == 0)) {
		} else {
			tmpv.addElement(src);
		}
		String result[] = new String[tmpv.size()];
		for (int i = 0; i < tmpv.size(); i++) {
			result[i] = (String) tmpv.elementAt(i);
		}
		return (result);
	}

	/**
	 * 使用指定的分隔串Delimiter在第一次出现处分隔源串src，最多得到两个子串。
	 * 
	 * @param src
	 *            使用指定的分隔串Delimiter分隔源串src
	 * @param delim
	 *            分隔串Delimiter
	 * @return String[]
	 */
	public static String[] splitFirstByDelimiter(String src, String delim) {
		// Splits at the first delimiter only. For example, "k=v=w" with "=" gives ["k", "v=w"],
		// and "k=" gives ["k"].
		Vector tmpv = new Vector();
		// 当前找到的位置
		int curPos = src.indexOf(delim);
		// With no delimiter, curPos becomes 0 and the whole src becomes the single element.
		if (curPos >= src.length() || curPos == -1) {
			curPos = 0;
		}else{
			tmpv.addElement(src.substring(0, curPos));

			curPos = curPos + delim.length();
			src.indexOf(delim, curPos);
		}
		
		src = src.substring(curPos);
		
		if ((src == null) || (src.length() == 0)) {
		} else {
			tmpv.addElement(src);
		}
		String result[] = new String[tmpv.size()];
		for (int i = 0; i < tmpv.size(); i++) {
			result[i] = (String) tmpv.elementAt(i);
		}
		return (result);
	}
	
	/**
	 * Passes minutes and seconds within the hour to the format string. For example, 3,725,000 ms
	 * gives second 3725 and minute 62, which become the arguments 2 and 5.
	 */
	public static String formatDuration(int ms  ) {
		int second = ms / 1000;
		int minute = second / 60;
		int hour = minute / 60;

		return String.format("", minute % 60, second % 60);
	}

}
