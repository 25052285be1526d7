/*
 * Shows a pushed notification's title and text in a screen whose layout and views are looked up by
 * resource name at run time. Both strings come from the starting intent's "notification_title" and
 * "notification_content" extras.
 */
package com.quatera.onefamily.push;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

public class CustomActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resource = this.getResources();
        String pkgName = this.getPackageName();

        // getIdentifier returns 0 when no resource has the given name, so the layout
        // "custom_activity" and the ids "title" and "content" must exist in this package.
        setContentView(resource.getIdentifier("custom_activity", "layout", pkgName));

        TextView titleView = (TextView) this.findViewById(resource.getIdentifier(
                "title", "id", pkgName));
        TextView contentView = (TextView) this.findViewById(resource.getIdentifier(
                "content", "id", pkgName));

        Intent intent = getIntent();
        String title = intent.getStringExtra("notification_title");
        String content = intent.getStringExtra("notification_content");

        titleView.setText(title);
        contentView.setText(content);
    }
}
