package com.quatera.onefamily.util;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IoUtils
{
    
    /**
     * 读取输入流中的所有文本行并拼接（不保留换行符），读取后关闭输入流
     * 
     * @param is
     *            输入流
     * @return 返回字符串
     */
    public static String readAllLines(final InputStream is)
    {
        // With no charset given, the reader decodes using the platform default charset, not a
        // fixed one.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try
        {
            // readLine strips line terminators, so lines are joined with nothing between them:
            // "a\nb" becomes "ab".
            while ((line = br.readLine()) != null)
            {
                sb.append(line);
            }
        }
        catch (IOException e)
        {
            // On a read error, the text gathered so far is still returned.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // This closes the caller's stream, so it cannot be read again after this call.
                is.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
    
    /**
     * 读取小端整型数据
     * 
     * @param array
     *            字节数组
     * @param pos
     *            数据下标
     * @return 返回整型数据
     */
    public static final int readLittleEndianInt(final byte[] array,
            final int pos)
    {
        // The byte at pos is the lowest. The masks drop the sign extension from negative bytes.
        // For example, bytes 01 02 00 00 give 0x0201 = 513. Needs pos + 3 < array.length.
        return ((array[pos] & 0x000000FF)
                | (array[pos + 1] << 8 & 0x0000FF00)
                | (array[pos + 2] << 16 & 0x00FF0000) | (array[pos + 3] << 24 & 0xFF000000));
    }
    
    /**
     * 读取整型数据
     * 
     * @param dis
     *            数据输入流
     * @return 返回整型数据
     * @throws Exception
     *             抛出异常
     */
    public static final int readInt(final DataInputStream dis) throws Exception
    {
        final byte buf[] = new byte[4];
        // readFully blocks until all 4 bytes arrive, or throws EOFException if the stream ends
        // first.
        dis.readFully(buf);
        return readLittleEndianInt(buf, 0);
    }
    
    /**
     * 读取字节数组
     * 
     * @param dis
     *            数据输入流
     * @param count
     *            字节数组长度
     * @return 返回字节数组
     * @throws Exception
     *             抛出异常
     */
    public static final byte[] readBytes(final DataInputStream dis,
            final int count) throws Exception
    {
        // A negative count throws NegativeArraySizeException. Zero returns an empty array without
        // reading.
        final byte[] buf = new byte[count];
        dis.readFully(buf);
        return buf;
    }
    
    /**
     * 读取字符串
     * 
     * @param dis
     *            数据输入流
     * @param count
     *            字符串长度
     * @return 返回字符串
     * @throws Exception
     *             抛出异常
     */
    public static final String readString(final DataInputStream dis,
            final int count) throws Exception
    {
        final byte[] buf = new byte[count];
        dis.readFully(buf);
        // The text stops at the first zero byte, so zero padding in fixed-width fields is dropped.
        // The full count bytes are still consumed from the stream.
        return bytesToCString(buf, 0, count);
    }
    
    /**
     * 字节数组转字符串（遇到0字节截止）
     * 
     * @param array
     *            字节数组
     * @param pos
     *            字节数组下标
     * @param length
     *            字节数组长度
     * @return 返回字符串
     * @throws Exception
     *             抛出异常
     */
    public static final String bytesToCString(final byte[] array,
            final int pos, final int length) throws Exception
    {
        // nullLoc ends at the offset of the first zero byte, or at length if there is none.
        int nullLoc = 0;
        while (nullLoc < length)
        {
            if (array[pos + nullLoc] == 0)
            {
                break;
            }
            nullLoc++;
        }
        try
        {
            // UTF-8 is always supported, so the fallback only runs on a runtime exception such as
            // an out-of-range pos or length.
            return new String(array, pos, nullLoc, "UTF-8");
        }
        catch (final RuntimeException ex)
        {
            return new String(array, pos, nullLoc);
        }
    }
    
}
