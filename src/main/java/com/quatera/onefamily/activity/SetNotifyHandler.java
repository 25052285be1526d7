/*
 * Syncs the four push toggles of SetNotifyActivity from the server's pushConfig and mirrors them
 * into shared preferences. On what 1 with data present, each toggle is set from whether its field
 * equals "1"; then, for every message, the toggles' current states are saved.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.quatera.onefamily.util.PrefKeys;

class SetNotifyHandler extends Handler  {
    final SetNotifyActivity activity;

    SetNotifyHandler(SetNotifyActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        // pushConfig must be non-null here, and once data is present each of its four fields must
        // be non-null, because equals is called on them.
        if(message.what == 1 && this.activity.pushConfig.data != null) {
            // "1" means on.
            this.activity.pushShowToggle.setChecked(this.activity.pushConfig.data.pushStatus.equals("1"));
            this.activity.pushDetailToggle.setChecked(this.activity.pushConfig.data.showDetail.equals("1"));
            this.activity.pushSoundToggle.setChecked(this.activity.pushConfig.data.soundStatus.equals("1"));
            this.activity.pushShakeToggle.setChecked(this.activity.pushConfig.data.shockStatus.equals("1"));
        }

        // Example: pushStatus "1" and soundStatus "0" give pushShow true and pushSound false; each
        // key is committed separately, four synchronous writes in all.
        this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putBoolean(PrefKeys.pushShow, this.activity.pushShowToggle.isChecked()).commit();
        this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putBoolean(PrefKeys.pushDetail, this.activity.pushDetailToggle.isChecked()).commit();
        this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putBoolean(PrefKeys.pushSound, this.activity.pushSoundToggle.isChecked()).commit();
        this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putBoolean(PrefKeys.pushShake, this.activity.pushShakeToggle.isChecked()).commit();

    }
}
