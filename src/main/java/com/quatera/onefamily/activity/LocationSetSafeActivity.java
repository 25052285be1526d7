/*
 * Shows a family group's member positions on a Baidu map and lets the user set or clear a circular
 * safety fence around one member. onCreate reads the current user id from preferences and the
 * group data from the intent, then builds the title bar, image options, map and buttons, whose
 * click handlers are separate listener classes given this activity. showAllMarkers draws every
 * member plus any fence and fits the camera to the box from computeBounds, while showCenterMarker
 * switches to a single-member view. hasSafeZone tells the two views apart, and the back key uses
 * it to return to the full view. Network results reach onResponse and are forwarded to handler as
 * numbered messages.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.net.response.info2.LocationGroupListInfos;
import com.quatera.onefamily.util.DebugLog;
import com.quatera.onefamily.util.PrefKeys;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LocationSetSafeActivity extends BaseActivity{

	TextView titleView;
	RelativeLayout helpLayout , infoLayout;
	TextView nameView , helpText;
	ImageView avatarView;
	private Button  setZoneButton;
	Button cancelZoneButton;
	TextView distanceText;
	RelativeLayout distanceLayout;
	private Button  setDistanceButton , cancelDistanceButton;
	/**
	 * South-west and north-east corners of the last box built by computeBounds; they keep their
	 * old values when a later call finds no usable position.
	 */
	private LatLng minBound , maxBound;

	LocationGroupListInfos groupInfo;
	private MapView mapView;
	BaiduMap baiduMap;
	private UiSettings uiSettings;
	Marker marker;
	private BitmapDescriptor markerIcon;

	DisplayImageOptions displayOptions;
	ImageLoadingListener imageListener;

	String currentAddress = null;
	/**
	 * -1 until some listener stores a member index; showCenterMarker indexes
	 * groupInfo.data.userLocation with it directly, so it must be valid by then.
	 */
	int selectedIndex =-1;
	String centerLat = null;
	String centerLng = null;
	String myLat = null;
	String myLng = null;
	double selectedRadius = 0;
	/**
	 * Set by showCenterMarker and cleared by resetView, so it marks the single-member view rather
	 * than whether a fence exists on the server.
	 */
	boolean hasSafeZone = false ;
	boolean isSettingZone = false ;
	/**
	 * Written as the title of the single-member marker in showCenterMarker.
	 */
	int zoneRadius = 100000;
	String currentUserId;

	/**
	 * The user id must be read and groupInfo taken from the intent before initMap and initViews,
	 * since both the marker click setup and the own-position lookup depend on them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_set_safe);
		
		SharedPreferences spf = this.getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE);
		currentUserId = spf.getString(PrefKeys.userId,null);
		groupInfo =(LocationGroupListInfos) getIntent().getSerializableExtra("info");
		initTitleBar();
		initImageLoader();
		initMap();
		initViews();
	}


	private void initMap() {

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(false);
		// markerClickListener is a field initializer, so it already exists when onCreate runs.
		baiduMap.setOnMarkerClickListener(markerClickListener);
		baiduMap.setOnMapClickListener(new SafeMapClickListener(this));

		// Hides every ImageView and ZoomControls child the map view has when this runs.
		int count = mapView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ImageView) {
				child.setVisibility(View.INVISIBLE);
			}
			if(child instanceof ZoomControls){
				child.setVisibility(View.INVISIBLE);
			}
		}
		uiSettings = baiduMap.getUiSettings();
		uiSettings.setOverlookingGesturesEnabled(false);
		baiduMap.setOnMapLoadedCallback(new SafeMapLoadedListener(this));
		// A second map click listener is set after the one set above; the later call is the one
		// kept here.
		baiduMap.setOnMapClickListener(mapClickListener);

	}

	private void initTitleBar() {

		ImageView leftRefresh = (ImageView) findViewById(R.id.left);
		leftRefresh.setOnClickListener(new SafeRefreshClickListener(this));
		
		ImageView right = (ImageView) findViewById(R.id.right);
		right.setImageResource(R.drawable.selector_titlebar_right_refresh_icon_bg);
		right.setOnClickListener(new GroupLocationRequestClickListener(this));
		right.setVisibility(View.VISIBLE);
		
		titleView = (TextView) findViewById(R.id.title);
		titleView.setText("安全围栏");
	}

	/**
	 * Besides wiring the four fence buttons, finds the current user's own position in the group
	 * data.
	 */
	private void initViews() {
		helpLayout = (RelativeLayout) findViewById(R.id.help_layout);
		helpText =(TextView) findViewById(R.id.help);
		infoLayout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		nameView = (TextView) findViewById(R.id.name);
		avatarView =(ImageView) findViewById(R.id.tx);

		setZoneButton = (Button) findViewById(R.id.set);
		setZoneButton.setOnClickListener(new SafeFenceEditClickListener(this));
		
		cancelZoneButton = (Button) findViewById(R.id.cancel);
		cancelZoneButton.setOnClickListener(new DeleteSafeConfigClickListener(this));

		// If the current user appears more than once, the last entry wins; if not at all, myLat
		// and myLng stay null.
		for(int i=0;i<groupInfo.data.userLocation.size();i++){
			if(groupInfo.data.userLocation.get(i).userInfo.userId.equals(currentUserId)){
				myLat = groupInfo.data.userLocation.get(i).location.lat;
				myLng = groupInfo.data.userLocation.get(i).location.lng;
			}
		}

		distanceLayout = (RelativeLayout) findViewById(R.id.layout2);
		distanceText = (TextView) findViewById(R.id.dis);
		setDistanceButton = (Button) findViewById(R.id.set1);
		setDistanceButton.setOnClickListener(new SafeZoneSaveListener(this)); 
		
		cancelDistanceButton = (Button) findViewById(R.id.cancel1);
		cancelDistanceButton.setOnClickListener(new SafeZoneClearListener(this));
		
	
	}
	
	/**
	 * Returns the screen to the full-group state: clears the radius and the single-member flag,
	 * shows the hint, and hides the distance and info panels.
	 */
	final void resetView(){
		selectedRadius =0 ;
		hasSafeZone = false;
		helpLayout.setVisibility(View.VISIBLE);
		helpText.setText("点击头像设置安全围栏");
		titleView.setText("安全围栏");
		if(distanceLayout.getVisibility()==View.VISIBLE){
			distanceLayout.setVisibility(View.GONE);
		}
		if(infoLayout.getVisibility()==View.VISIBLE){
			infoLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * In the single-member view, back returns to the full group view; otherwise it closes the
	 * activity.
	 */
	final void handleBack(){
		if(hasSafeZone){
			resetView();
			showAllMarkers();
		} else {
			finish();
		}
	}
	
	/**
	 * Does nothing unless both center coordinates are non-empty strings; otherwise it replaces
	 * every overlay with one avatar marker at the center.
	 */
	final void showCenterMarker(){
		if(!TextUtils.isEmpty(centerLat)&&!TextUtils.isEmpty(centerLng)){
			baiduMap.clear();
			LatLng point = new LatLng(Double.valueOf(centerLat), Double.valueOf(centerLng));
			// The first entry into this view zooms to level 12; later calls while already in it
			// only pan, keeping the user's zoom.
			MapStatusUpdate mapStatusUpdate = hasSafeZone ? MapStatusUpdateFactory.newLatLng(point) :
				MapStatusUpdateFactory.newLatLngZoom(point, 12);
			baiduMap.setMapStatus(mapStatusUpdate);

			LayoutInflater inflater = LayoutInflater.from(this);
			View markerView = inflater.inflate(R.layout.location_marker_view_item, null);
			markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			ImageView photoImage = (ImageView) markerView.findViewById(R.id.tx);
			// Uses the avatar of the member at selectedIndex.
			imageLoader.displayImage(groupInfo.data.userLocation.get(selectedIndex).userInfo.background, photoImage, displayOptions,
					imageListener);
			markerIcon = BitmapDescriptorFactory.fromView(markerView);
			OverlayOptions options = new MarkerOptions()
			.position(point)
			.icon(markerIcon).zIndex(9);
			marker = (Marker) baiduMap.addOverlay(options);
			// The title carries zoneRadius as text, unlike the member markers, whose titles are
			// list indices.
			marker.setTitle(String.valueOf(zoneRadius));
			hasSafeZone = true;
		} 
	}

	/**
	 * Keeps at most one decimal place and drops a trailing zero, e.g. 1234.56 gives "1234.6" and
	 * 3.0 gives "3".
	 */
	String formatDistance(double distance){
		DecimalFormat df = new DecimalFormat("#.#");
		return df.format(distance);
	}

	/**
	 * Clears the map and redraws it, computing the bounds first so the camera fit at the end uses
	 * the current data.
	 */
	public void showAllMarkers(){
		baiduMap.clear();
		computeBounds();
		List<LocationGroupListInfos.UserLocations> locations = groupInfo.data.userLocation;
		for (int i = 0; i < locations.size();i++) {
			if(locations.get(i).location!= null &&  !TextUtils.isEmpty(locations.get(i).location.lat) && !TextUtils.isEmpty(locations.get(i).location.lng)){	
				LatLng point = new LatLng(Double.valueOf(locations.get(i).location.lat), Double.valueOf(locations.get(i).location.lng));
				LatLng centerPoint = null;
				boolean isOutDistance = false;
				// A safeConfig with both lat and lng non-empty is needed before a fence is drawn
				// for this member. isOutDistance stays false when there is no fence.
				if(locations.get(i).safeConfig != null && !TextUtils.isEmpty(locations.get(i).safeConfig.lat)&& !TextUtils.isEmpty(locations.get(i).safeConfig.lng)){
					centerPoint = new LatLng(Double.valueOf(locations.get(i).safeConfig.lat), Double.valueOf(locations.get(i).safeConfig.lng));
					double distance = DistanceUtil.getDistance(point, centerPoint);
					// For example, a member 120 m from a center with radius "100" counts as
					// outside.
					isOutDistance = distance>Double.valueOf(locations.get(i).safeConfig.radius);
				}
				LayoutInflater inflater = LayoutInflater.from(this);
				View markerView = inflater.inflate(R.layout.location_marker_view_item, null);
				markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				// The current user's marker always uses the fixed "me" icons, so it never shows
				// the outside-fence look.
				if(currentUserId.equals(locations.get(i).userInfo.userId)){
					((ImageView) markerView.findViewById(R.id.tx)).setImageResource(R.drawable.location_me_icon);
					((ImageView) markerView.findViewById(R.id.jiaob)).setImageResource(R.drawable.location_me_icon_jb);
					((ImageView) markerView.findViewById(R.id.bg)).setVisibility(View.GONE);
				} else {
					ImageView photoImage = (ImageView) markerView.findViewById(R.id.tx);
					imageLoader.displayImage(locations.get(i).userInfo.background, photoImage, displayOptions,imageListener);
					if(isOutDistance){
						((ImageView) markerView.findViewById(R.id.jiaob)).setImageResource(R.drawable.location_other01_icon_jb_out);
						((ImageView) markerView.findViewById(R.id.bg)).setImageResource(R.drawable.location_other01_icon_out);
					}
				}
				

				markerIcon = BitmapDescriptorFactory.fromView(markerView);
				OverlayOptions options = new MarkerOptions()
				.position(point)
				.icon(markerIcon).zIndex(9);
				marker = (Marker) baiduMap.addOverlay(options);
				// The marker title is the member's list index, so a tapped marker can be traced
				// back to its entry in groupInfo.
				marker.setTitle(String.valueOf(i));
				if(centerPoint!=null){
					List<LatLng> latLngs = new ArrayList<LatLng>();
					latLngs.add(point);
					latLngs.add(centerPoint);
					OverlayOptions polyLineOption = new PolylineOptions()
					.width(3).color(0xffff0000).points(latLngs);
					baiduMap.addOverlay(polyLineOption);
					
					// The circle radius is truncated to whole meters, e.g. 150.9 draws as 150.
					double radius = Double.valueOf(locations.get(i).safeConfig.radius);
					OverlayOptions circleOption = new CircleOptions()
					.fillColor(0x13f7371d).center(centerPoint)
					.stroke(new Stroke(1, 0xfff7371d)).radius((int)radius);
					baiduMap.addOverlay(circleOption);
					
					OverlayOptions dotOption = new DotOptions()
					.center(centerPoint).radius(15).color(0xfff33e3e);
					baiduMap.addOverlay(dotOption);
				}
			}
		}

		// Skipped when no box has ever been built; if computeBounds found nothing this time, the
		// previous box is reused.
		if(maxBound!=null && minBound!=null){
			MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(new LatLngBounds.Builder()
			.include(maxBound).include(minBound).build());
			baiduMap.setMapStatus(mapStatusUpdate);
		}
	}

	/**
	 * Candidate latitudes and longitudes for the bounding box, filled by computeBounds and
	 * addRadiusBounds in matching pairs.
	 */
	List<Double> latitudes = new ArrayList<Double>();
	List<Double> longitudes = new ArrayList<Double>();

	// Adds the extent of a circle (radius in meters) around the given point to the bound lists
	private void addRadiusBounds(double lat,double lng ,double distance){
		// Meters per degree of latitude; dividing a distance by it gives a degree offset, e.g.
		// 1000 m is about 0.008985 degrees.
		double metersPerDegree = 111293.63611111112;
		double PI = 3.14159265 ;
		double factor =  1.0/ metersPerDegree;
		double latMin = lat - factor * distance ;
		double latMax = lat + factor * distance;
		latitudes.add(latMin);
		latitudes.add(latMax);

		// A degree of longitude shrinks by cos(latitude), so the offset grows away from the
		// equator: at 60 degrees, cos is 0.5 and 1000 m becomes about 0.01797 degrees.
		double diff =1.0/ (Math.cos(PI/180.0*lat)*metersPerDegree) * distance;
		double lngMin = lng - diff ;
		double lngMax = lng + diff ;
		longitudes.add(lngMin);
		longitudes.add(lngMax);
	}


	// Collects member and fence positions and derives the bounding box shown on the map
	private void computeBounds(){
		// Both lists are rebuilt on every call, so stale positions never widen the box.
		latitudes.clear();
		longitudes.clear();
		for( int i= 0 ; i < groupInfo.data.userLocation.size();i++){
			// Members whose lat or lng is empty or parses to exactly 0.0 are left out of the box. The
			// box then covers only members with a non-zero reported position.
			if( groupInfo.data.userLocation.get(i).location != null && !TextUtils.isEmpty(groupInfo.data.userLocation.get(i).location.lat)
					&& !TextUtils.isEmpty(groupInfo.data.userLocation.get(i).location.lng) && Double.valueOf(groupInfo.data.userLocation.get(i).location.lat) != 0.0 
					&& Double.valueOf(groupInfo.data.userLocation.get(i).location.lng)!= 0.0){
				double lat = Double.valueOf(groupInfo.data.userLocation.get(i).location.lat);
				double lng = Double.valueOf(groupInfo.data.userLocation.get(i).location.lng);
				latitudes.add(lat);
				longitudes.add(lng);
				// When a fence radius is set, the fence circle's full extent is added so the whole
				// circle fits on screen; safeConfig.lat and lng must then parse as numbers.
				if(groupInfo.data.userLocation.get(i).safeConfig != null && !TextUtils.isEmpty(groupInfo.data.userLocation.get(i).safeConfig.radius)){
					addRadiusBounds(Double.valueOf(groupInfo.data.userLocation.get(i).safeConfig.lat), Double.valueOf(groupInfo.data.userLocation.get(i).safeConfig.lng),Double.valueOf(groupInfo.data.userLocation.get(i).safeConfig.radius));
				}
			}
		} 
		if(latitudes.size()>0 && longitudes.size()>0){
			double minlat = 0 ;
			double maxlat = 0;
			double minlng = 0;
			double maxlng = 0 ;
			// Seeds the minimum and maximum from element 1 on the first pass, then keeps the
			// extreme. For [30.0, 31.0, 29.5]: i=0 seeds 31.0, giving min 30 and max 31; i=1
			// changes nothing; i=2 gives min 29.5. The result is 29.5 to 31.
			if(latitudes.size()>1){
				for(int i=0;i<latitudes.size();i++){
					if(latitudes.get(i) != null){
						BigDecimal lat = new BigDecimal(latitudes.get(i));
						minlat = minlat == 0? latitudes.get(i+1) : minlat;
						BigDecimal minLatDecimal = new BigDecimal(minlat) ;
						minlat = lat.compareTo(minLatDecimal)<= 0 ? lat.doubleValue(): minLatDecimal.doubleValue() ;
						maxlat = maxlat == 0? latitudes.get(i+1) : maxlat;
						BigDecimal maxLatDecimal = new BigDecimal(maxlat) ;
						maxlat = lat.compareTo(maxLatDecimal)<= 0 ? maxLatDecimal.doubleValue(): lat.doubleValue() ;
					}
				}
			} else {
				minlat = latitudes.get(0);
				maxlat = latitudes.get(0);
			}

			// The same seeding and scan as for latitudes, applied to longitudes.
			if(longitudes.size()>1){
				for(int i=0;i<longitudes.size();i++){
					if(longitudes.get(i) != null){
						BigDecimal lng = new BigDecimal(longitudes.get(i));
						minlng = minlng == 0? longitudes.get(i+1) : minlng;
						BigDecimal minLngDecimal = new BigDecimal(minlng) ;
						minlng = lng.compareTo(minLngDecimal)<= 0 ? lng.doubleValue(): minLngDecimal.doubleValue() ;
						maxlng = maxlng == 0? longitudes.get(i+1) : maxlng;
						BigDecimal maxLngDecimal = new BigDecimal(maxlng) ;
						maxlng = lng.compareTo(maxLngDecimal)<= 0 ? maxLngDecimal.doubleValue(): lng.doubleValue() ;
					}
				}
			} else {
				minlng = longitudes.get(0);
				maxlng = longitudes.get(0);
			}
			DebugLog.logString("minlat is --" + minlat + "---minlng is-- " + minlng + "---maxlat is ----" + maxlat + "----maxlng is----" + maxlng );
			// height and width are corner points used only to log the box's size in meters.
			LatLng height = new LatLng(maxlat, minlng);
			LatLng width = new LatLng(maxlat, maxlng);
			 DebugLog.logString("height is ----" + DistanceUtil.getDistance(height, new LatLng(minlat, minlng)));
			 DebugLog.logString("width is ----" + DistanceUtil.getDistance(height, width));
			minBound = new LatLng(minlat, minlng);
			maxBound = new LatLng(maxlat, maxlng);
		}

	}

	/**
	 * Field initializers run when the activity is constructed, so handler and both map listeners
	 * exist before onCreate uses them.
	 */
	Handler handler = new LocationSafeHandler(this);
	private BaiduMap.OnMapClickListener mapClickListener = new SafeZoneMapClickListener(this);

	private BaiduMap.OnMarkerClickListener markerClickListener = new SafeZoneMarkerClickListener(this);

	/**
	 * Only results with resultCode 0 are acted on; each request flag maps to a handler message
	 * instead of touching views here.
	 */
	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String  flag = response.getRequest().getRequestFlag() ;
		// Message 1 follows a saved fence, 2 a deleted fence, and 3 a fresh group location list.
		if((resultCode==0)&&flag.equals("setSafeConfig")){
			handler.sendEmptyMessage(1);
		} else if((resultCode==0)&&flag.equals("deleteSafeConfig")){
			handler.sendEmptyMessage(2);
		} else if((resultCode==0)&&flag.equals("getGroupLocationList")){
			LocationGroupListInfos userInfo = response.getObject(LocationGroupListInfos.class);
			// The group data is replaced only when the response has a user list, so a partial
			// reply keeps the old data and sends no message.
			if(userInfo!=null && userInfo.data!= null && userInfo.data.userLocation != null ){
				groupInfo = userInfo ;
				handler.sendEmptyMessage(3);
			}
		}
	}



	@Override
	public void onNoNetwork() {
		super.onNoNetwork();
	}


	/**
	 * The map view is shown again and resumed before the base activity resumes.
	 */
	@Override
	protected void onResume() {
		mapView.setVisibility(View.VISIBLE);
		mapView.onResume();
		super.onResume();
	}


	/**
	 * The map is hidden and paused while the activity is not in the foreground.
	 */
	@Override
	protected void onPause() {
		mapView.setVisibility(View.GONE);
		mapView.onPause();
		super.onPause();
	}


	@Override
	protected void onStop() {
		super.onStop();
	}


	/**
	 * Only the most recent marker descriptor is held in markerIcon, so that is the one recycled
	 * here.
	 */
	@Override
	protected void onDestroy() {
		mapView.onDestroy();
		DebugLog.logString("LocationFamilyActivity---------onDestroy");
		if(markerIcon!=null){
			markerIcon.recycle();
		}
		super.onDestroy();
	}

	/**
	 * Only a back-key press is consumed, routed through handleBack; every other key returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			handleBack();
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Avatars show the same default drawable while loading, for an empty URL and on failure. They
	 * are rounded with radius 120 and cached in memory and on disk.
	 */
	private void initImageLoader() {
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.morentx).showImageForEmptyUri(R.drawable.morentx).showImageOnFail(R.drawable.morentx)
		.displayer(new RoundedBitmapDisplayer(120)).cacheInMemory(true).cacheOnDisk(true)
		.considerExifParams(true).resetViewBeforeLoading(true)
		.build();
		imageListener = new FadeInImageListener();
	}

	/**
	 * Fades each URL in over 500 ms only the first time it loads during this listener's life.
	 * Later loads of the same URL, such as on redraw, appear at once.
	 */
	private class FadeInImageListener extends SimpleImageLoadingListener {
		final List<String> cachedUrls = Collections.synchronizedList(new LinkedList<String>());
		@Override
		public void onLoadingComplete(String url, View view, Bitmap bitmap) {
			if (bitmap != null) {
				ImageView imageView = (ImageView) view;
				// The URL list is a synchronized wrapper and is never trimmed, so every URL stays
				// recorded for as long as the listener exists.
				boolean firstDisplay = !cachedUrls.contains(url);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					cachedUrls.add(url);
				}
			}
		}
	}
}
