package com.quatera.onefamily.activity;

import android.content.DialogInterface;

/**
 * On cancel, or when the dialog is dismissed with back or an outside tap, puts the toggle back to
 * its state before the user's change.
 */
class AuthCancelListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
   final AuthCheckedChangeListener owner;

   AuthCancelListener(AuthCheckedChangeListener owner, boolean checked) {
      this.owner = owner;
      this.checked = checked;
   }

   public void onClick(DialogInterface dialog, int which) {
      // Set first so reverting the toggle does not open another dialog.
      this.owner.owner.adminChecked = true;
      this.owner.owner.toggleButton.setChecked(!this.checked);
   }

   public void onCancel(DialogInterface dialog) {
      this.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
   }

   private final boolean checked;
}
