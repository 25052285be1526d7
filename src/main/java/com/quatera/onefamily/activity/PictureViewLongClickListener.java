/*
 * Item long-click listener for a PictureViewActivity's adapter view that takes no action for any
 * item.
 */
package com.quatera.onefamily.activity;

import android.view.View;
import android.widget.AdapterView;

class PictureViewLongClickListener implements AdapterView.OnItemLongClickListener {
    final PictureViewActivity activity;

    PictureViewLongClickListener(PictureViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returning false reports the long click as not consumed, so Android continues with its
     * default long-press handling.
     */
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
