/*
 * Loads more albums when scrolling stops with the last row visible.
 */
package com.quatera.onefamily.activity;

import android.widget.AbsListView;

class PhotosScrollListener implements AbsListView.OnScrollListener {
   final PhotosAllActivity activity;

   PhotosScrollListener(PhotosAllActivity activity) {
      this.activity = activity;
   }

   public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
   }

   public void onScrollStateChanged(AbsListView view, int scrollState) {
      // Loading must be true for a load to start.
      if(scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && this.activity.isLoading) {
         // For example, with 21 items the last visible position must be 20 when the list comes to
         // rest; a fling that stops earlier loads nothing.
         this.activity.reloadAlbums();
      }

   }
}
