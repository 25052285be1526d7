// Stand-in for litesuits' LogOrm: the error log AsyncExcutor writes, handed on to android.util.Log.
package com.litesuits.android.log;

public class LogOrm {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, "" + msg);
    }
}
