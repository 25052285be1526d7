/*
 * String helpers for splitting, replacing, trimming, URL rewriting and building reminder text.
 * split delegates to splitWithDelimiter, and replaceDelimiter builds on split, so all three share
 * its handling of trailing delimiters. buildUrl relies on getUrlPath. buildRemindText uses
 * extractFirstNumber and the current local time.
 */
package com.quatera.onefamily.util;

import android.text.Html;
import android.text.format.Time;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextUtil {
	/**
	 * Matching ignores case, but pieces keep their original case. For example, ("aXbxc", "x",
	 * false) gives [a, X, b, x, c], and ignoreSpy=true gives [a, b, c]. A separator at the end
	 * yields an empty last element.
	 */
	public static Vector<String> splitIgnoreCase(String allPath, String spy, boolean ignoreSpy) {
		Vector<String> v = new Vector<String>();
		int indexStart = allPath.toUpperCase().indexOf(spy.toUpperCase());
		String newStr = allPath;
		while (indexStart != -1) {
			try {
				v.addElement(newStr.substring(0, indexStart));
				if (!ignoreSpy) {
					v.addElement(newStr.substring(indexStart, indexStart + spy.length()));
				}
				newStr = newStr.substring(indexStart + spy.length());
				indexStart = newStr.toUpperCase().indexOf(spy.toUpperCase());// 找到下一个
			} catch (Exception e) {
				e.printStackTrace();
				break;
			}
		}
		v.addElement(newStr);
		return v;
	}
	
	/**
	 * Returns the whole input if either tag is missing. For example, ("a<b>c</b>", "<b>", "</b>")
	 * gives "c".
	 */
	public static String substringBetween(String str, String openingTag, String closingTag) {
		String result = str;
		int startIndex = str.indexOf(openingTag);
		if (startIndex != -1) {
			String tmp = str.substring(startIndex + openingTag.length());
			int endIndex = tmp.indexOf(closingTag);
			if (endIndex != -1) {
				result = tmp.substring(0, endIndex);
			}
		}

		return result;
	}
	
	/**
	 * Each search resumes after the inserted text, so a replacement that contains from is not
	 * replaced again. For example, ("aa", "a", "ab") gives "abab". A null to is treated as an
	 * empty string.
	 */
	public static String replaceAll(String srcString, String from, String to) {
        int fromLength = from.length();
        if (srcString == null || from == null) {
            return null;
        }
        if (to == null) {
            to = "";
        }
        int start = 0 - to.length();
        while ((start = srcString.indexOf(from, start + to.length())) >= 0) {
            {
                String replaced = "";
                if (start > 0) {
                    replaced = srcString.substring(0, start);
                }
                replaced += to;
                replaced += srcString.substring(start + fromLength, srcString.length());
                srcString = replaced;
            }
        }
        return srcString;
    }
	
	/**
	 * Cuts at the last dot, e.g. "archive.tar.gz" becomes "archive.tar". A name whose only dot
	 * comes first, such as ".profile", is returned unchanged.
	 */
	public static String stripExtension(String filePathOrName) {
        if (filePathOrName == null || filePathOrName.equals("")) {
            return filePathOrName;
        }
        if (filePathOrName.indexOf(".") > 0) {
            return filePathOrName.substring(0, filePathOrName.lastIndexOf('.'));
        } else {
            return filePathOrName;
        }
    }
	
	/**
	 * Cuts at the last space, e.g. "a b c" becomes "a b". A string whose only space is at the
	 * start is returned unchanged.
	 */
	public static String stripLastWord(String filePathOrName) {
        if (filePathOrName == null || filePathOrName.equals("")) {
            return filePathOrName;
        }
        if (filePathOrName.indexOf(" ") > 0) {
            return filePathOrName.substring(0, filePathOrName.lastIndexOf(' '));
        } else {
            return filePathOrName;
        }
    }
	
	/**
	 * Input without the delimiter gives a one-element array holding the whole string. A trailing
	 * delimiter produces no empty last element, so "a,b," gives [a, b]. constainDelimiter prefixes
	 * only the final element with the delimiter.
	 */
	public static String[] splitWithDelimiter(String strList, String delimiter, boolean constainDelimiter) {
        Vector<String> strVector = new Vector<String>();
        int start = 0;
        int end = strList.indexOf(delimiter);
        if (end < 0) {
            return new String[]{strList};
        }
        while (end != -1 && (end < strList.length())) {
            strVector.addElement(strList.substring(start, end));
            start = end + delimiter.length();
            end = strList.indexOf(delimiter, end + delimiter.length());
        }
        if (strList.indexOf(delimiter, strList.length() - delimiter.length()) < 0) {
            String lastKey = strList.substring(start);
            strVector.addElement(constainDelimiter ? delimiter + lastKey : lastKey);
        }
        String[] tempArray = new String[strVector.size()];
        for (int i = 0; i < strVector.size(); i++) {
            tempArray[i] = strVector.elementAt(i);
        }
        strVector.removeAllElements();
        return tempArray;
    }
	
	/**
	 * Null or empty input returns null, not "". Only the space character is dropped, so tabs and
	 * other whitespace remain.
	 */
	public static String removeSpaces(String src) {
        char[] retCh = null;
        String ret = src;
	if (src == null || src.equals("")) {
		return null;
	}
        try {
            char[] cTemp = new char[src.length()];
            int count = 0;
            for (int i = 0; i < src.length(); i++) {
                char cValue = src.charAt(i);
                if (cValue == ' ') {
                    continue;
                }
                cTemp[count] = cValue;
                count++;
            }
            retCh = new char[count];
            System.arraycopy(cTemp, 0, retCh, 0, count);
            ret = new String(retCh);
        } catch (Exception e) {
        }
        return ret;
    }
	
	
public static String[] split(String strList, String delimiter) {
        return splitWithDelimiter(strList, delimiter, false);
    }

/**
 * For example, ("a,b,c", ",", ";") gives "a;b;c". Because split drops a trailing delimiter, "a,b,"
 * becomes "a;b".
 */
public static String replaceDelimiter(String strList, String delimiter, String newDelimiter) {
    String[] ret = split(strList, delimiter);
    String retStr = null;
    if (ret != null && ret.length > 0) {
        retStr = ret[0];
        for (int i = 0; i < ret.length - 1; i++) {
            retStr += newDelimiter
                    + ret[i + 1];
        }
    }
    return retStr;
}


public static String buildUrl(String oldUrl, String ip) {
    return "http://" + ip + getUrlPath(oldUrl);
}

/**
 * If there is no "//", indexOf returns -1, so the scan starts at index 1. "host/p" still yields
 * "/p".
 */
public static String getUrlPath(String oldUrl) {
    int index = oldUrl.indexOf("//") + 2;
    String ret = oldUrl.substring(index, oldUrl.length());
    // A URL with no path after its host, such as "http://host", has the empty path.
    ret = ret.indexOf("/") < 0 ? "" : ret.substring(ret.indexOf("/"), ret.length());
    return ret;
}

public static String getUrlHost(String oldUrl) {
    int index = oldUrl.indexOf("//");
    String ret = oldUrl.substring(index + 2, oldUrl.length());
    index = ret.indexOf("/");
    if (index > 0) {
        ret = ret.substring(0, index);
    }
    return ret;
}

/**
 * For text ending in 时, the first number in it is added to the current hour. A sum under 24 gives
 * the same-day form, and anything else gives the next-day form using sum % 24. For example, at
 * 22:05, "3时" gives 25, shown as 1:05. Any other text shows the current time in the next-day form.
 * Hours are not zero-padded, but minutes are. Text ending in 时 that has no digits makes
 * Integer.parseInt throw NumberFormatException.
 */
public static CharSequence buildRemindText(String text){
	CharSequence result = "预计今天11:00- 20:00 结束";
	Time time = new Time();		
	time.setToNow();
	
	int hour = time.hour;	
	int minute = time.minute;	
	String minuteStr = (minute>=10?minute+"":"0"+minute);
	
	if(text.endsWith("时")){		
		String time1 = extractFirstNumber(text);
		int startTime = Integer.parseInt(time1);		
		int maxday = 24;
		if((hour+startTime) < maxday){
			String result1 = "预计今天"+"<font color=\"#ee1e1e\">"+(hour+startTime)%maxday +":"+ minuteStr+"</font> 结束";
			result = Html.fromHtml(result1);
		}else{
			String result2 = "预计明日 "+"<font color=\"#ee1e1e\">"+(hour+startTime)%maxday+":"+ minuteStr+"</font> 结束";			
			result = Html.fromHtml(result2);
		}		
	}else{
		String result2 = "预计明日 "+"<font color=\"#ee1e1e\">"+hour+":"+minuteStr+"</font> 结束";			
		result = Html.fromHtml(result2);
	}	
			
	return result;
	
}

/**
 * Returns the first run of digits, e.g. "约12时" gives "12". Text without digits gives "".
 */
public static String extractFirstNumber(String text){
	String result = "";
	Matcher matcher = Pattern.compile("\\d+").matcher(text); 
	if(matcher.find()){
		result = matcher.group(0);
	}			
	return result;		
}
}
