/*
 * Thin static wrappers around android.util.Log that pass the tag and message on at a fixed level:
 * debug, error, info, verbose or warn. Each level also has a variant that takes a Throwable, so
 * Log adds its stack trace to the entry.
 */
package com.quatera.onefamily.util;

import android.util.Log;

/**
 * Log日志工具类
 * 
 */
public class LogUtils
{
    
    private static final boolean DEBUG = true;
    
    public static void debug(final String TAG, final String string)
    {
        Log.d(TAG, string);
    }
    
    public static void debugWithThrowable(final String TAG,
            final String string, final Throwable t)
    {
        Log.d(TAG, string, t);
    }
    
    public static void error(final String TAG, final String string)
    {
        Log.e(TAG, string);
    }
    
    public static void errorFloat(final String TAG, final Float float1)
    {
        // float1 must not be null, because toString is called on it.
        Log.e(TAG, float1.toString());
    }
    
    public static void errorInt(final String TAG, final int t)
    {
        // The int is logged as its decimal text at error level.
        Log.e(TAG, String.valueOf(t));
    }
    
    public static void errorWithThrowable(final String TAG,
            final String string, final Throwable t)
    {
        Log.e(TAG, string, t);
    }
    
    public static void info(final String TAG, final String string)
    {
        Log.i(TAG, string);
    }
    
    public static void infoWithThrowable(final String TAG,
            final String string, final Throwable t)
    {
        Log.i(TAG, string, t);
    }
    
    public static void verbose(final String TAG, final String string)
    {
        Log.v(TAG, string);
    }
    
    public static void verboseWithThrowable(final String TAG,
            final String string, final Throwable t)
    {
        Log.v(TAG, string, t);
    }
    
    public static void warn(final String TAG, final String string)
    {
        Log.w(TAG, string);
    }
    
    public static void warnWithThrowable(final String TAG,
            final String string, final Throwable t)
    {
        Log.w(TAG, string, t);
    }
}
