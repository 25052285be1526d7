package com.quatera.onefamily.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.quatera.onefamily.R;
import com.quatera.onefamily.TestSupport;
import com.quatera.onefamily.activity.LocationFamilyActivity;
import com.quatera.onefamily.activity.LocationSetSafeActivity;
import com.quatera.onefamily.activity.LocationUnreadActivity;
import com.quatera.onefamily.net.response.info2.LocationGroupListInfos;
import com.quatera.onefamily.util.PrefKeys;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Jobs 4.1-4.4: the family map (LocationFamilyActivity, built as the tab host's intent names it), the fence
 * alerts and the admin's fence screen, and their rules. The device is at 39.915,116.404; 妈妈 reported from
 * 40.005,116.404, 10 km north. Map taps are played through the map stand-in's kept listeners.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
	/**
	 * Filled by family().
	 */
	String[] me, mum;

	@Before
	public void setUp() throws Exception {
		TestSupport.server();
		// The device sits at the same point the fence below is centred on.
		System.setProperty("location_fix", "39.915,116.404,北京市,131");
	}

	@After
	public void tearDown() {
		System.clearProperty("location_fix");
	}

	/** Me (admin) and 妈妈, who reports from 10 km north; with a 1 km fence around me set first, she is out of it. */
	void family(boolean fence) throws Exception {
		me = TestSupport.loggedInWithGroup();
		mum = TestSupport.member(me[3], "妈妈");
		if (fence) {
			// The fence is centred on my position with a 1000 m radius. 妈妈 at 40.005 is 0.09°
			// north, about 10 km, so she is well outside.
			TestSupport.post("setSafeConfig", "token", me[0], "groupId", me[3], "userId", mum[1], "lat", "39.915",
					"lng", "116.404", "radius", "1000");
		}
		// The report comes after the fence, the order the alert test relies on for its one unread
		// alert.
		TestSupport.post("reportLocation", "token", mum[0], "lat", "40.005", "lng", "116.404", "address", "海淀区中关村");
	}

	static BaiduMap map(Activity a) {
		return ((MapView) a.findViewById(R.id.bmapView)).getMap();
	}

	static Marker marker(BaiduMap map, double lat) {
		for (Overlay o : map.overlays) {
			// Exact double comparison works because markers carry the same literals the test
			// reports.
			if (o instanceof Marker && ((Marker) o).getPosition().latitude == lat) {
				return (Marker) o;
			}
		}
		// Null means no marker at that latitude. The "not drawn" checks depend on this.
		return null;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** Opens the map tab and waits until the marker at lat is drawn, and the map's delayed redraw is done. */
	static LocationFamilyActivity openMap(double lat) throws Exception {
		LocationFamilyActivity map = TestSupport.launch(LocationFamilyActivity.class, new Intent());
		TestSupport.waitFor(() -> marker(map(map), lat) != null);
		// Lets the map's delayed redraw run, so later checks see the final markers.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		return map;
	}

	/** Opens the fence screen from the map's left button and picks 妈妈's marker. */
	LocationSetSafeActivity openFenceOfMum() throws Exception {
		LocationFamilyActivity loc = openMap(40.005);
		assertEquals(View.VISIBLE, loc.findViewById(R.id.left).getVisibility());
		loc.findViewById(R.id.left).performClick();
		LocationSetSafeActivity safe = TestSupport.follow(loc);
		assertEquals("安全围栏", text(safe.getWindow().getDecorView(), R.id.title));
		TestSupport.waitFor(() -> marker(map(safe), 40.005) != null);
		map(safe).markerClickListener.onMarkerClick(marker(map(safe), 40.005));
		assertEquals("妈妈", text(safe.getWindow().getDecorView(), R.id.name));
		return safe;
	}

	/** The fence the server keeps for 妈妈. */
	JSONObject fenceOfMum() throws Exception {
		JSONArray l = TestSupport.post("getGroupLocationList", "token", me[0], "groupId", me[3]).getJSONObject("data")
				.getJSONArray("userLocation");
		// There is no upper bound: if 妈妈 is missing, getJSONObject runs past the end and throws.
		for (int i = 0; ; i++) {
			if (l.getJSONObject(i).getJSONObject("userInfo").getString("userId").equals(mum[1])) {
				return l.getJSONObject(i).getJSONObject("safeConfig");
			}
		}
	}

	/** Job 4.1: markers for me and 妈妈; her marker's bubble tells her name and distance, a map tap hides it. */
	@Test
	public void familyOnTheMap() throws Exception {
		family(false);
		BaiduMap map = map(openMap(40.005));
		assertTrue(marker(map, 39.915) != null);
		map.markerClickListener.onMarkerClick(marker(map, 40.005));
		View bubble = map.infoWindow.view;
		assertEquals("妈妈", text(bubble, R.id.name));
		// 0.09° of latitude is about 10 km, shown rounded to kilometres.
		assertEquals("距离我: 10公里", text(bubble, R.id.distance));
		// The time varies, so only its start is checked.
		assertTrue(text(bubble, R.id.time).startsWith("获取时间: 20"));
		// Any map tap hides the bubble.
		map.mapClickListener.onMapClick(new LatLng(39.9, 116.4));
		assertNull(map.infoWindow);
	}

	/** Job 4.2: 妈妈 left her fence; the unread bar opens the alert list with her place. */
	@Test
	public void fenceAlertList() throws Exception {
		family(true);
		LocationFamilyActivity loc = openMap(40.005);
		assertEquals(View.VISIBLE, loc.findViewById(R.id.unread_layout).getVisibility());
		// One alert: 妈妈 is outside her fence.
		assertEquals("1", text(loc.getWindow().getDecorView(), R.id.nums));
		loc.findViewById(R.id.unread_layout).performClick();
		LocationUnreadActivity unread = TestSupport.follow(loc);
		ListView list = unread.findViewById(R.id.list);
		TestSupport.waitFor(() -> list.getChildCount() == 1);
		assertEquals("妈妈", text(list.getChildAt(0), R.id.name));
		assertTrue(text(list.getChildAt(0), R.id.messages).endsWith("  海淀区中关村"));
		// Opening the list marks the alert read on the server.
		assertEquals("0", TestSupport.post("getGroupLocationList", "token", me[0], "groupId", me[3])
				.getJSONObject("data").getJSONObject("unreadSafeInfo").getString("num"));
	}

	/** Job 4.3: the admin picks 妈妈, taps the map 1 km from her and saves her fence. */
	@Test
	public void adminSetsFence() throws Exception {
		family(false);
		LocationSetSafeActivity safe = openFenceOfMum();
		safe.findViewById(R.id.set).performClick();
		// 0.009° north of 妈妈 is about 1 km: the tap sets the radius, not the centre.
		map(safe).mapClickListener.onMapClick(new LatLng(40.014, 116.404));
		assertEquals("围栏距离：1公里", text(safe.getWindow().getDecorView(), R.id.dis));
		safe.findViewById(R.id.set1).performClick();
		TestSupport.waitForToast("设置安全围栏成功");
		JSONObject fence = fenceOfMum();
		// The centre stays 妈妈's position, not the tapped point.
		assertEquals("40.005", fence.getString("lat"));
		// The distance comes from coordinates, so 5 m of slack is allowed.
		assertEquals(1000, Double.parseDouble(fence.getString("radius")), 5);
	}

	/** Job 4.4: the admin deletes 妈妈's fence. */
	@Test
	public void adminDeletesFence() throws Exception {
		family(true);
		LocationSetSafeActivity safe = openFenceOfMum();
		assertTrue(safe.findViewById(R.id.cancel).isEnabled());
		safe.findViewById(R.id.cancel).performClick();
		TestSupport.waitForToast("删除安全围栏成功");
		// A deleted fence comes back with an empty radius.
		assertEquals("", fenceOfMum().getString("radius"));
	}

	/** Rule of 4.3: saving before tapping the map for the radius is refused; nothing is saved. */
	@Test
	public void fenceNeedsAPlace() throws Exception {
		family(false);
		LocationSetSafeActivity safe = openFenceOfMum();
		safe.findViewById(R.id.set).performClick();
		safe.findViewById(R.id.set1).performClick();
		// The refusal happens at once, so the toast is read without waiting.
		assertEquals("请设置安全围栏的地点", ShadowToast.getTextOfLatestToast());
		assertEquals("", fenceOfMum().getString("radius"));
	}

	/** Rule of 4.3: right after a refresh the fence screen waits for the data. */
	@Test
	public void fenceScreenWaitsForRefresh() throws Exception {
		family(false);
		LocationFamilyActivity loc = openMap(40.005);
		// Refresh, then the fence button straight away, before the reload has finished.
		loc.findViewById(R.id.right).performClick();
		loc.findViewById(R.id.left).performClick();
		assertEquals("正在为你加载数据，请稍后", ShadowToast.getTextOfLatestToast());
		// Nothing was started.
		assertNull(Shadows.shadowOf(loc).getNextStartedActivity());
	}

	/** Rule of 4.1/4.3: a member who is no admin gets no fence button, and her own marker opens no bubble. */
	@Test
	public void memberHasNoFenceButton() throws Exception {
		family(false);
		// Now logged in as 妈妈, in my group, so she is a member and not the admin.
		TestSupport.saveSession(mum, me[3], me[4]);
		LocationFamilyActivity loc = openMap(39.915);
		// INVISIBLE, not GONE, so the title bar keeps its layout.
		assertEquals(View.INVISIBLE, loc.findViewById(R.id.left).getVisibility());
		map(loc).markerClickListener.onMarkerClick(marker(map(loc), 39.915));
		assertNull(map(loc).infoWindow);
	}

	/** Rule of 4.1/4.3: a position without a latitude (妈妈) and an entry without fence settings (me) are drawn
	 * on both maps, as far as they go. */
	@Test
	public void partialEntriesDraw() throws Exception {
		family(false);
		LocationFamilyActivity loc = openMap(40.005);
		for (LocationGroupListInfos.UserLocations u : ((LocationGroupListInfos) TestSupport.field(loc, "locationInfos")).data.userLocation) {
			if (u.userInfo.userId.equals(mum[1])) {
				u.location.lat = "";
			} else {
				u.safeConfig = null;
			}
		}
		loc.refreshMap();
		assertNull(marker(map(loc), 40.005));
		assertTrue(marker(map(loc), 39.915) != null);
		loc.findViewById(R.id.left).performClick();
		LocationSetSafeActivity safe = TestSupport.follow(loc);
		TestSupport.waitFor(() -> marker(map(safe), 39.915) != null);
		assertNull(marker(map(safe), 40.005));
	}

	/** Rule of 4.1: a stopped map screen keeps that location was stopped. */
	@Test
	public void stoppedMapIsKept() throws Exception {
		family(false);
		LocationFamilyActivity loc = Robolectric.buildActivity(LocationFamilyActivity.class, new Intent()).setup().pause().stop().get();
		// The default false makes a missing key fail the check.
		assertTrue(loc.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).getBoolean(PrefKeys.isStopLocation, false));
	}
}
