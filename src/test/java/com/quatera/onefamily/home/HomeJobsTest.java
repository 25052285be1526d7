package com.quatera.onefamily.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.MainNewActivity;
import com.quatera.onefamily.activity.MainTabHostNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	@Test
	public void dashboard() throws Exception {
		String[] me = TestSupport.loggedInWithGroup();
		TestSupport.post("createHomeNotice", "token", me[0], "groupId", me[3], "content", "今晚七点吃饭");
		MainTabHostNewActivity host = Robolectric.buildActivity(MainTabHostNewActivity.class).setup().get();
		Activity home = host.getLocalActivityManager().getCurrentActivity();
		System.out.println("HOME " + home);
		TextView notice = home.findViewById(R.id.jrgg_text);
		TestSupport.waitFor(() -> notice.getText().toString().equals("今晚七点吃饭"));
		System.out.println("LUNAR " + ((TextView) home.findViewById(R.id.wt_yl)).getText());
		System.out.println("CARD " + ((TextView) home.findViewById(R.id.zx_text1_title)).getText());
	}
}
