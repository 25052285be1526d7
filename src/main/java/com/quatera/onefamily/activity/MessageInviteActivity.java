/*
 * Invites a contact by SMS. Tapping the invite image calls pickContact, which opens the system
 * contact picker; onActivityResult writes the contact's phone number into the edit field.
 * sendInviteSms shows a loading dialog and sends the fixed invite text from resources to
 * phoneNumber, split into parts. It then registers SmsSendResultReceiver for the sent-status
 * broadcast. smsSending and resultPending are package-visible flags shared with the listener
 * classes, and onResume clears resultPending.
 */
package com.quatera.onefamily.activity;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.telephony.SmsManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatera.onefamily.R;

public class MessageInviteActivity extends BaseActivity {

	private Button sendButton;
	private Button inviteButton;
	EditText contentEdit;
	/**
	 * Destination used by sendInviteSms; it must be set before that call because the method does
	 * not read the edit field.
	 */
	String phoneNumber;

	String selectedNumber = null;
	boolean smsSending = false;
	boolean resultPending = false;
	/**
	 * onActivityResult checks neither this code nor the result code, only that data is non-null.
	 */
	private final static int pickRequestCode = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_invite);

		initTitleBar();
		initInviteViews();
	}

	private ImageView inviteImage;

	private void initInviteViews() {
		contentEdit = (EditText) findViewById(R.id.edt_content);

		inviteImage = (ImageView) findViewById(R.id.invite);
		inviteImage.setOnClickListener(new InvitePickContactClickListener(this));

		sendButton = (Button) findViewById(R.id.send);
		sendButton.setOnClickListener(new InvitePhoneClickListener(this));

	}

	private void initTitleBar() {
		ImageView back = (ImageView) findViewById(R.id.left);
		back.setOnClickListener(new InviteCloseClickListener(this));
		
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("家庭邀请");
	}

	@Override
	protected void onResume() {
		super.onResume();
		resultPending = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	final void pickContact() { 
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setData(ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(intent, pickRequestCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		if (data != null) {
			ContentResolver contentResolver = getContentResolver();
			Uri contactData = data.getData();
			// The display name is read but not kept; only the contact id is used to look up
			// numbers.
			Cursor cursor = managedQuery(contactData, null, null, null, null);
			cursor.moveToFirst();
			cursor.getString(cursor
					.getColumnIndex(PhoneLookup.DISPLAY_NAME));
			String contactId = cursor.getString(cursor
					.getColumnIndex(ContactsContract.Contacts._ID));
			Cursor phone = contentResolver.query(Phone.CONTENT_URI, null,
					Phone.CONTACT_ID + " = " + contactId, null, null);
			// Each number overwrites the field, so a contact with several numbers leaves the last
			// one shown, with the cursor placed at the end.
			while (phone.moveToNext()) {
				String number = phone.getString(phone
						.getColumnIndex(Phone.NUMBER));
				contentEdit.setText(number);
				contentEdit.setSelection(contentEdit.getText().toString()
						.length());
			}
			phone.close();
		}
	}
 
	/**
	 * Sends the string resource text, not what the user typed, and sets smsSending before sending.
	 */
	final void sendInviteSms() {
		loadingDialog.setLoadingText("短信发送中，请稍等");
		loadingDialog.showLoading(); 
		
		smsSending = true;

		String content = getResources()
				.getString(R.string.sent_message_content);

		SmsManager smsManager = SmsManager.getDefault();
		// All message parts share this one PendingIntent, so the result broadcast can fire once
		// per part. Targeting Android 12 or later, it must say whether it is mutable.
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(
				"SENT_SMS_ACTION"), PendingIntent.FLAG_IMMUTABLE);

		// divideMessage splits text longer than one SMS, and each part is sent with the same
		// PendingIntent.
		for (String s : smsManager.divideMessage(content))
			smsManager.sendTextMessage(phoneNumber, null, s, pi, null);

		// Registered after sending, so a result that arrives before registration is not seen.
		// Targeting Android 14, it must say whether other apps may send to it: only this app's
		// PendingIntent does.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(new SmsSendResultReceiver(this), new IntentFilter(
					"SENT_SMS_ACTION"), RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(new SmsSendResultReceiver(this), new IntentFilter(
					"SENT_SMS_ACTION"));
		}
	}

}
