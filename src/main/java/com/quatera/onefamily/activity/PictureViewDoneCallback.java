/*
 * A DoneCallback tied to a PictureViewActivity; its onDone body is empty, so a completion signal
 * triggers nothing here.
 */
package com.quatera.onefamily.activity;

import com.quatera.onefamily.callback.DoneCallback;

class PictureViewDoneCallback implements DoneCallback  {
    final PictureViewActivity activity;

    PictureViewDoneCallback(PictureViewActivity  activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {

    }
}
