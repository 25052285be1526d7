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

    /**
     * The toggles update only when what is 1 and data is present; their current states are saved
     * in every case.
     */
    public void handleMessage(Message message) {
        if(message.what == 1 && this.activity.pushConfig.data != null) {
            // pushStatus through shockStatus map to toggles 1 to 4; "1" means on.
            this.activity.pushToggle1.setChecked(this.activity.pushConfig.data.pushStatus.equals("1"));
            this.activity.pushToggle2.setChecked(this.activity.pushConfig.data.showDetail.equals("1"));
            this.activity.pushToggle3.setChecked(this.activity.pushConfig.data.soundStatus.equals("1"));
            this.activity.pushToggle4.setChecked(this.activity.pushConfig.data.shockStatus.equals("1"));
        }

        // Toggles 1 to 4 are saved to pushShow, pushDetail, pushSound and
        // pushShake in that order.
        this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putBoolean(PrefKeys.pushShow, this.activity.pushToggle1.isChecked()).commit();
        this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putBoolean(PrefKeys.pushDetail, this.activity.pushToggle2.isChecked()).commit();
        this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putBoolean(PrefKeys.pushSound, this.activity.pushToggle3.isChecked()).commit();
        this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putBoolean(PrefKeys.pushShake, this.activity.pushToggle4.isChecked()).commit();

    }
}
