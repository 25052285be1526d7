/*
 * Hashes text with MD5 from java.security.MessageDigest and writes the 16-byte digest as 32
 * lowercase hex characters. It does this by looking up two entries in HEX_DIGITS for each byte.
 */
package com.quatera.onefamily.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密工具类
 * 
 */
public class Md5Utils
{
    
    /**
     * 十六进制字符表
     */
    private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5",
            "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
    
    /**
     * 进行MD5加密
     * 
     * @param text
     *            要加密的文本
     * @return 返回hex加密后的文本
     */
    public static String md5Hex(final String text)
    {
        // Null or empty text, and a missing MD5 algorithm, both give "".
        String digestAsHex = "";
        if (!TextUtils.isEmpty(text))
        {
            try
            {
                // getBytes uses the platform default charset, so the digest of non-ASCII text
                // depends on that charset.
                final byte[] digest = MessageDigest.getInstance("MD5").digest(
                        text.getBytes());
                if (digest != null && (digest.length > 0))
                {
                    digestAsHex = bytesToHex(digest);
                }
            }
            catch (final NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
        }
        return digestAsHex;
    }
    
    /***
     * 将byte数组转换为16进制的String
     * 
     * @param temp
     *            byte数据
     * @return 返回String
     */
    private static String bytesToHex(final byte[] temp)
    {
        final StringBuffer strbuff = new StringBuffer();
        for (int i = 0; i < temp.length; i++)
        {
            strbuff.append(byteToHex(temp[i]));
        }
        return strbuff.toString();
    }
    
    private static String byteToHex(final byte b)
    {
        // The signed byte is moved into the range 0 to 255 and then split into a high and a low
        // hex digit. For example, -1 gives 255, which is "ff", and 10 gives "0a".
        int n = b;
        if (n < 0)
            n += 256;
        final int d1 = n / 16;
        final int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
    
}
