/*
 * Main-thread handler that updates MainNewActivity according to the message code. Code 256, posted
 * by MainFlipTimerTask, advances the photo flipper. Code 1 fills the home page from mainInfos,
 * code 2 shows the weather and code 3 opens the group popup. Code 4 shows the group switch and the
 * unread dot when the user belongs to more than one group.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.util.PrefKeys;

class MainNewHandler extends Handler {
    final MainNewActivity activity;

    MainNewHandler(MainNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 256 ) {
            // The left slide animations are set before showNext, so the manual step slides with
            // them, and set again before startFlipping resumes automatic flipping.
            this.activity.flipper.setInAnimation(this.activity.leftInAnim);
            this.activity.flipper.setOutAnimation(this.activity.leftOutAnim);
            this.activity.flipper.showNext();
            this.activity.flipper.setInAnimation(this.activity.leftInAnim);
            this.activity.flipper.setOutAnimation(this.activity.leftOutAnim);
            this.activity.flipper.startFlipping();
        } else if (msg.what == 1) {
            // mainInfos is used here before the null check further down.
            if (!TextUtils.isEmpty(this.activity.mainInfos.data.groupName)) {
                this.activity.titleView.setText(this.activity.mainInfos.data.groupName);
            }
            this.activity.showAlmanac();
            if (!TextUtils.isEmpty(this.activity.familyGroupId)) {
                this.activity.showNotice();
            }
            this.activity.initPhotoFlipper();
            this.activity.show_bg_pic();
            // The group name is saved to shared preferences even when it is empty, whereas the
            // title above keeps its old text for an empty name.
            this.activity.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit().putString(PrefKeys.groupName, this.activity.mainInfos.data.groupName).commit();
            if (!(this.activity.mainInfos == null || this.activity.mainInfos.data == null || this.activity.mainInfos.data.publicInfo == null)) {
                    this.activity.initInfoCards();
            }
        } else if (msg.what == 2) {
            this.activity.showWeather();
        } else if (msg.what == 3) {
            this.activity.showGroupPopup();
        } else if (msg.what == 4 && MainNewActivity.groupListInfos.data != null && MainNewActivity.groupListInfos.data.size() > 1) {
            if (this.activity.groupSwitch.getVisibility() == View.INVISIBLE) {
                this.activity.groupSwitch.setVisibility(View.VISIBLE);
            }
            // The dot is shown if any group has hadUnreadMessage equal to "1"; otherwise it is
            // hidden.
            boolean hasUnread = false;
            for (UserGroupListInfos.UserGroupListInfo info : MainNewActivity.groupListInfos.data) {
                if (info.hadUnreadMessage.equals("1")) {
                    hasUnread = true;
                }
            }
            if (hasUnread) {
                this.activity.groupPointView.setVisibility(View.VISIBLE);
            } else {
                this.activity.groupPointView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
