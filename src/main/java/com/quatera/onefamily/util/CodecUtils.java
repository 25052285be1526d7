/*
 * Holds three text codecs built on fixed lookup tables that are set up in static initializers:
 * Base64 encoding and decoding, restoring a small set of HTML entities, and percent-encoding for
 * URLs. The Base64 decoder turns decoded bytes into chars two at a time, low byte first, so it
 * only reverses input whose bytes were laid out that way. encodeBase64 splits the input into
 * 3-byte groups and hands each one to encodeBase64Block. unescapeHtml relies on matchEntityIndex
 * to find an entity at the current position. urlEncode first passes the text through toUtf8, so
 * that every char it then sees stands for one UTF-8 byte.
 */
package com.quatera.onefamily.util;

/**
 * 编码解码工具类
 * 
 */
public class CodecUtils
{
    
    private static int[] tempCodes;
    private static String[] tempNames;
    private static int[] tempIndices;
    private static int[] tempOffsets;
    private static int tempCounter;
    
    /** Base64 */
    private static String ALPHABET;
    private static byte[] DECODE_TABLE;
    static
    {
        ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
        // Maps each ASCII code to its 6-bit Base64 value. Every char outside the alphabet,
        // including '=' and whitespace, keeps -1, which the decoder treats as the end of a group.
        DECODE_TABLE = new byte[128];
        for (int i = 0; i < DECODE_TABLE.length; i++)
        {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 0; i < ALPHABET.length(); i++)
        {
            // For example, 'A' maps to 0, 'a' to 26, '0' to 52 and '/' to 63.
            DECODE_TABLE[ALPHABET.charAt(i)] = (byte) i;
        }
    }
    
    /**
     * Base64 decoding routine that returns a <code>String</code> object rather than a <code>
     * StringBuffer</code>.
     * 
     * @param aInput
     *            Base64 encoding.
     * @return Decoded text.
     */
    public static String decodeBase64(final String aInput)
    {
        return decodeBase64ToBuffer(aInput).toString();
    }
    
    /**
     * Base64 decoding routine that returns a <code>StringBuffer</code> object. Every two decoded
     * bytes form one char, the first byte being the low byte.
     * 
     * @param aInput
     *            Base64 encoding.
     * @return Decoded text.
     */
    public static StringBuffer decodeBase64ToBuffer(final String aInput)
    {
        final int input_length = aInput.length();
        final StringBuffer output = new StringBuffer(input_length / 2);
        // true 表示上一组还剩一个字节 (o3) 等待与下一组的字节拼成字符
        boolean pending = false;
        int o3 = 0;
        // Each step reads a 4-character group that yields up to 3 bytes. A -1 value, or the end of
        // the input in a short last group, skips the rest of that group and leaves pending
        // unchanged.
        for (int i = 0; i < input_length; i = i + 4)
        {
            // Each input char must be below 128, because its code is used directly as an index
            // into the 128-entry table.
            final byte b1 = DECODE_TABLE[aInput.charAt(i)];
            if (b1 < 0)
            {
                continue;
            }
            final byte b2 = i + 1 < input_length ? DECODE_TABLE[aInput.charAt(i + 1)] : -1;
            if (b2 < 0)
            {
                continue;
            }
            // The first decoded byte is made of all 6 bits of b1 followed by the top 2 bits of b2.
            final int o1 = b1 << 2 | b2 >> 4;
            if (pending)
            {
                // An odd byte left over from the previous group becomes the low half of the char,
                // and this group's first byte becomes the high half.
                output.append((char) (o1 << 8 | o3));
            }
            final byte b3 = i + 2 < input_length ? DECODE_TABLE[aInput.charAt(i + 2)] : -1;
            if (b3 < 0)
            {
                continue;
            }
            final int o2 = (b2 & 0xF) << 4 | b3 >> 2;
            if (!pending)
            {
                output.append((char) (o2 << 8 | o1));
            }
            o3 = (b3 & 3) << 6;
            final byte b4 = i + 3 < input_length ? DECODE_TABLE[aInput.charAt(i + 3)] : -1;
            if (b4 < 0)
            {
                continue;
            }
            o3 |= b4;
            if (pending)
            {
                output.append((char) (o3 << 8 | o2));
            }
            // Trace with decoded bytes 1 to 6 over two groups. The first group appends (2<<8|1)
            // and keeps 3 in o3, then sets pending. The second group appends (4<<8|3) and
            // (6<<8|5), then clears pending again.
            pending = !pending;
        }
        // If the total number of decoded bytes is odd, the last byte stays in o3 and is not
        // appended.
        return output;
    }
    
    /**
     * Base64 encoding routine.
     * 
     * @param data
     *            Plaintext input.
     * @return Encoded data.
     */
    public static String encodeBase64(final byte data[])
    {
        // (n+2)/3*4 rounds the length up to whole 4-char groups. For example, 5 bytes give 8
        // chars, and an empty array gives an empty string.
        final char out[] = new char[(data.length + 2) / 3 * 4];
        for (int i = 0, index = 0; i < out.length; i += 4, index += 3)
        {
            // The length passed is every byte that remains, which can be more than 3. The block
            // only checks whether it is above 2 or above 1.
            encodeBase64Block(data, index, data.length - index, out, i);
        }
        return new String(out);
    }
    
    private static void encodeBase64Block(final byte data[],
            final int index, final int length, final char block[], final int block_start)
    {
        // d1 is the sign-extended byte. The masks applied after each shift keep only the wanted
        // bits, so negative bytes still encode correctly; for example, byte -1 gives 63, which is
        // '/'.
        final int d1 = data[index];
        block[block_start] = ALPHABET
                .charAt(d1 >>> 2 & 63);
        if (length > 2)
        {
            final int d2 = data[index + 1];
            final int d3 = data[index + 2];
            // The second char takes the low 2 bits of d1, moved up by 4, plus the high 4 bits of
            // d2.
            block[block_start + 1] = ALPHABET
                    .charAt((d1 << 4 & 48) + (d2 >>> 4 & 15));
            block[block_start + 2] = ALPHABET
                    .charAt((d2 << 2 & 60) + (d3 >>> 6 & 3));
            block[block_start + 3] = ALPHABET
                    .charAt(d3 & 63);
        }
        else
        {
            if (length > 1)
            {
                final int d2 = data[index + 1];
                block[block_start + 1] = ALPHABET
                        .charAt((d1 << 4 & 48) + (d2 >>> 4 & 15));
                // Two leftover bytes give three chars and one '='.
                block[block_start + 2] = ALPHABET
                        .charAt((d2 << 2 & 60) + 0);
                block[block_start + 3] = '=';
            }
            else
            {
                // One leftover byte gives two chars and "==".
                block[block_start + 1] = ALPHABET
                        .charAt((d1 << 4 & 48) + 0);
                block[block_start + 2] = '=';
                block[block_start + 3] = '=';
            }
        }
    }
    
    private static String[] ENTITIES;
    private static String ENTITY_CHARS;
    static
    {
        // ENTITIES and ENTITY_CHARS pair up by index, so they must keep the same order. Note that
        // &nbsp; maps to a plain space.
        ENTITIES = (new String[] { "&lt;", "&gt;", "&nbsp;", "&quot;", "&apos;" });
        ENTITY_CHARS = "<> \"'";
    }
    
    private static int matchEntityIndex(final String subject,
            final int startInd)
    {
        for (int i = 0; i < ENTITIES.length; i++)
        {
            // The match counts only if the entity starts exactly at startInd. Entities are tried
            // in array order, and the first hit wins.
            if (subject.indexOf(ENTITIES[i], startInd) == startInd)
            {
                return i;
            }
        }
        
        return -1;
    }
    
    /**
     * 将文本中常见的 HTML 实体还原为对应字符
     * 
     * @param txt
     *            含有 HTML 实体的文本
     * @return 还原后的文本
     */
    public static String unescapeHtml(final String txt)
    {
        // When no entity is found, the same string object is returned.
        String result = txt;
        // Despite its name, equalsSign holds the position of the next '&' at or after startInd.
        int equalsSign = 0;
        int startInd = 0;
        int copiedInd = 0;
        StringBuffer newTxt = null;
        boolean lastReplacement = false;
        do
        {
            // txt must not be null, because its length is read here.
            if (startInd >= txt.length())
            {
                break;
            }
            if ((equalsSign = txt.indexOf('&', startInd)) < 0)
            {
                break;
            }
            int entityInd;
            // The match is tried at startInd, not at equalsSign. startInd moves forward one char
            // at a time until it reaches the '&'. An entity that is not in the list, such as
            // "&amp;", is passed over one char at a time and kept as it is.
            if ((entityInd = matchEntityIndex(txt, startInd)) < 0)
            {
                startInd++;
            }
            else
            {
                if (!lastReplacement)
                {
                    // The buffer is created only at the first replacement. After that,
                    // lastReplacement stays true, so later matches append to the same buffer.
                    newTxt = new StringBuffer(0);
                    lastReplacement = true;
                }
                for (int i = copiedInd; i < equalsSign; i++)
                {
                    newTxt.append(txt.charAt(i));
                }
                
                newTxt.append(ENTITY_CHARS.charAt(entityInd));
                // For "a&lt;b": the '&' is at 1, so "a" is copied, '<' is appended, and startInd
                // becomes 1+4=5.
                startInd = equalsSign + ENTITIES[entityInd].length();
                copiedInd = startInd;
            }
        }
        while (true);
        if (lastReplacement)
        {
            // This copies the remaining tail, so "a&lt;b" ends as "a<b".
            for (int i = copiedInd; i < txt.length(); i++)
            {
                newTxt.append(txt.charAt(i));
            }
            
            result = newTxt.toString();
        }
        return result;
    }
    
    /**
     * url编码
     * 
     * @param url
     *            需要进行编码的url
     * @return 返回编码后的字符串
     */
    public static String urlEncode(String url)
    {
        if (url != null)
        {
            // After toUtf8, every char is 0xFF or below, so each char that is not passed through
            // becomes exactly one %xx.
            url = toUtf8(url);
            final int len = url.length();
            final StringBuffer outputBuff = new StringBuffer(len * 4 / 3);
            for (int i = 0; i < len; i++)
            {
                
                final char c = url.charAt(i);
                
                // Only digits, ASCII letters, '-', '.' and '*' pass through unchanged; space, '_'
                // and every other char are escaped.
                if (('0' <= c) && (c <= '9') || ('a' <= c) && (c <= 'z')
                        || ('A' <= c) && (c <= 'Z') || c == '-' || c == '.'
                        || c == '*')
                {
                    outputBuff.append(c);
                    
                }
                else if (c <= 0xFF)
                {
                    outputBuff.append('%');
                    // The hex digits are lowercase. For example, a space (0x20) gives "%20", and
                    // 'é' (UTF-8 bytes C3 A9) gives "%c3%a9".
                    outputBuff.append("0123456789abcdef".charAt(c >>> 4 & 0xF));
                    outputBuff.append("0123456789abcdef".charAt(c & 0xF));
                }
            }
            return outputBuff.toString();
            
        }
        else
        {
            // A null URL gives an empty string.
            return new String();
        }
    }
    
    // 把字符串的 UTF-8 字节逐个映射为字符，便于逐字节编码
    private static String toUtf8(String test)
    {
        try
        {
            // Reading the UTF-8 bytes as ISO-8859-1 turns each byte into one char with the same
            // value, from 0 to 255.
            test = new String(test.getBytes("UTF-8"), "ISO-8859-1");
        }
        catch (final Exception e)
        {
        }
        // If the conversion throws, the original string is returned unchanged.
        return test;
    }
}
