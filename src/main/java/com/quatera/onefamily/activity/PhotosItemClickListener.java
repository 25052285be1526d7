/*
 * Handles taps in the photo grid. The first cell opens the upload dialog, and any other cell opens
 * the picture viewer starting at that photo.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quatera.onefamily.net.response.info2.GalleryItemInfos;

import java.util.ArrayList;

class PhotosItemClickListener implements AdapterView.OnItemClickListener {
   final PhotosAllActivity activity;

   PhotosItemClickListener(PhotosAllActivity activity) {
      this.activity = activity;
   }

   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      if(position == 0) {
         this.activity.showUploadDialog();
      } else if(position >= 1) {
         GalleryItemInfos infos = new GalleryItemInfos();
         ArrayList<GalleryItemInfos.GalleryItemInfo> items = new ArrayList<>();
         // Cell positions are shifted by one to account for the upload cell.
         int selected = position - 1;
         items.add(this.activity.albumInfo.data.get(selected));

         // The selected photo goes first and the rest keep their order: with data [A, B, C] and
         // position 2, the list is [B, A, C].
         for(int index = 0; index < this.activity.albumInfo.data.size(); ++index) {
            if(index != selected) {
               items.add(this.activity.albumInfo.data.get(index));
            }
         }

         infos.data = items;
         Intent intent = new Intent(this.activity, PictureViewActivity.class);
         intent.putExtra("param", infos);
         this.activity.startActivity(intent);
      }

   }
}
