package com.quatera.onefamily;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The start example: plays the host's part. Starts the server replacement, launches the manifest's launcher
 * activity as Android's launcher does, follows each activity that the app starts by itself, and prints the first
 * screen that waits for the user. Run with `mvn -q test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		// Started before the launch so the app's first requests are answered.
		TestSupport.server();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first launcher activity in the manifest; get(0) throws if none is declared.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)
				.get(0);
		intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Activity screen = null;
		// Follows chains of activities started without input until one starts nothing within the
		// wait.
		while (intent != null) {
			screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
					.setup().get();
			Activity current = screen;
			Intent[] next = new Intent[1];
			try {
				// getNextStartedActivity removes the intent it returns, so each is followed once;
				// the array carries it out of the lambda.
				TestSupport.waitFor(() -> (next[0] = Shadows.shadowOf(current).getNextStartedActivity()) != null);
			} catch (AssertionError waitsForUser) {
				// nothing more started by itself within the wait
			}
			intent = next[0];
		}
		StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
		texts(screen.getWindow().getDecorView(), out);
		System.out.print(out);
	}

	private static void texts(View view, StringBuilder out) {
		// Hidden views and everything under them are left out.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append("  ").append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}
}
