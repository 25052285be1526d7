package com.quatera.onefamily.remind;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.WarnMainActivity;
import com.quatera.onefamily.activity.WarnRemindActivity;
import com.quatera.onefamily.widget.TimerPick.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
	@Test
	public void probe() throws Exception {
		System.out.println("PROBE now " + System.currentTimeMillis() + " nano " + System.nanoTime());
		String[] a = TestSupport.loggedInWithGroup();
		WarnMainActivity main = TestSupport.launch(WarnMainActivity.class, new Intent());
		main.findViewById(R.id.txjr_img).performClick();
		Intent next = TestSupport.nextStarted(main);
		WarnRemindActivity remind = TestSupport.launch(WarnRemindActivity.class, next);
		GridView grid = remind.findViewById(R.id.gridview);
		TestSupport.waitFor(() -> grid.getChildCount() > 0);
		System.out.println("PROBE grid " + grid.getChildCount());
		remind.findViewById(R.id.time_layout).performClick();
		PopupWindow pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = pop.getContentView();
		WheelView year = content.findViewById(R.id.year_wheel);
		TestSupport.waitFor(() -> year.getHeight() > 0);
		System.out.println("PROBE year h=" + year.getHeight() + " item " + year.getCurrentItem() + " " + ((TextView) content.findViewById(R.id.year_tv)).getText());
		long t = SystemClock.uptimeMillis();
		float h = year.getHeight() / 5f, x = year.getWidth() / 2f, y = year.getHeight() / 2f;
		year.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		year.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y + h / 2, 0));
		year.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, y + h, 0));
		year.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y + h, 0));
		for (int i = 0; i < 100; i++) {
			Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
		}
		System.out.println("PROBE year item " + year.getCurrentItem() + " " + ((TextView) content.findViewById(R.id.year_tv)).getText());
	}
}
