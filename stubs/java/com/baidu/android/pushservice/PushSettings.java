// Stand-in for the Baidu push SDK's PushSettings: enableDebugMode only keeps the flag.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {
    public static boolean debugMode;

    public static void enableDebugMode(Context context, boolean enabled) {
        debugMode = enabled;
    }
}
