/*
 * On message 1, stores the string form of the message object as the device id in the app's private
 * preferences file, then sends the first activity on to its main screen.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.quatera.onefamily.util.PrefKeys;

class FirstActivityHandler extends Handler {
    final FirstActivity activity;

    FirstActivityHandler(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            SharedPreferences sp = activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE);
            // commit writes synchronously, so the id is saved before gotoMain runs; other what
            // codes are ignored.
            sp.edit().putString(PrefKeys.deviceId, msg.obj.toString()).commit();
            activity.gotoMain();
        }
    }
}
