package com.quatera.onefamily.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;

import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.FirstActivity;
import com.quatera.onefamily.activity.WelcomeActivity;
import com.quatera.onefamily.util.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	@Before
	public void setUp() throws Exception {
		TestSupport.server();
	}

	/** Job 1.1: the first launch registers the device, keeps its id and goes on to the welcome guide. */
	@Test
	public void firstLaunchRegistersDeviceThenOpensWelcome() throws Exception {
		FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
		Intent next = TestSupport.nextStarted(first);
		assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
		assertNotNull(RuntimeEnvironment.getApplication().getSharedPreferences(PrefKeys.spFileName,
				Context.MODE_PRIVATE).getString(PrefKeys.deviceId, null));
	}
}
