// Stand-in for litesuits' log.Log: the forms CacheHandler and the http client call, handed on to
// android.util.Log; isPrint is the switch CacheHandler reads before its optional messages.
package com.litesuits.android.log;

public class Log {
    public static boolean isPrint = true;

    /**
     * This stub logs even when isPrint is false, unlike litesuits' Log, which checks it.
     */
    public static void w(String tag, String msg) {
        android.util.Log.w(tag, "" + msg);
    }

    public static void w(String tag, int value) {
        android.util.Log.w(tag, String.valueOf(value));
    }

    public static void w(String msg) {
        android.util.Log.w("Log", "" + msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, "" + msg);
    }
}
