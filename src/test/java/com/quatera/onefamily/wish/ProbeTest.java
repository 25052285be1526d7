package com.quatera.onefamily.wish;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.ListView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.MainTabHostNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
	@Test
	public void probe() throws Exception {
		TestSupport.server();
		String[] u = TestSupport.loggedInWithGroup();
		MainTabHostNewActivity host = TestSupport.launch(MainTabHostNewActivity.class, new Intent());
		host.findViewById(R.id.layout_share).performClick();
		Activity cur = host.getLocalActivityManager().getCurrentActivity();
		System.out.println("PROBE current " + cur);
		TestSupport.waitFor(() -> ((ListView) cur.findViewById(R.id.listView1)).getAdapter().getCount() > 0);
		System.out.println("PROBE count " + ((ListView) cur.findViewById(R.id.listView1)).getAdapter().getCount());
		cur.findViewById(R.id.fw_txt).performClick();
		System.out.println("PROBE next " + TestSupport.nextStarted(cur));
	}
}
