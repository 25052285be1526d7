/*
 * Runnable that replaces the group list cached in the LiteOrm database named by PrefKeys.dbName
 * with the data held in the given response, so it can be run off the main thread.
 */
package com.quatera.onefamily.activity;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.DataBase;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.util.PrefKeys;

class GroupListSaveTask implements Runnable {
    final BaseActivity activity;
    private final UserGroupListInfos infos;

    GroupListSaveTask(BaseActivity baseActivity, UserGroupListInfos userGroupListInfos) {
        this.activity = baseActivity;
        this.infos = userGroupListInfos;
    }

    @Override
    public void run() {
        // Replace the cached group list with the latest one
        DataBase liteOrm = LiteOrm.newInstance(this.activity, PrefKeys.dbName);
        // Deleting every stored row first means groups missing from the new list do not remain
        // after the save.
        liteOrm.deleteAll(UserGroupListInfos.UserGroupListInfo.class);
        liteOrm.save(this.infos.data);
        // Each run opens its own database instance, so it is closed at the end of the run.
        liteOrm.close();
    }
}
