/*
 * Opens the join-group screen from the main screen.
 */
package com.quatera.onefamily.activity;

import android.content.Intent;
import android.view.View;

class JoinGroupClickListener implements View.OnClickListener {
   final MainNewActivity activity;

   JoinGroupClickListener(MainNewActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      Intent intent = new Intent(this.activity, JoinGroupActivity.class);
      // Any check on the "from" extra must use this exact spelling, "porfile".
      intent.putExtra("from", "porfile");
      this.activity.startActivity(intent);
   }
}
