/*
 * Shows the members of the selected family group as avatar markers on a Baidu map and lets the
 * user switch between groups from a drop-down popup. Two inputs drive drawing: a one-shot device
 * location fix from LocationClient, and the group location list fetched through ApiService and
 * delivered to onResponse. Each sets a flag (hasLocation, hasGroupList), and whichever arrives
 * second posts message 1 to the handler. drawLocationMarkers first runs computeBounds, then adds
 * one marker per member, optional safe-zone overlays, and zooms to the bounds. Group state
 * (familyGroupId, familyGroupName, groupListInfos, loginToken) is inherited from BaseActivity and
 * mirrored into SharedPreferences.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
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
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.LocationGroupListInfos;
import com.quatera.onefamily.net.response.info2.UserGroupListInfos;
import com.quatera.onefamily.util.DebugLog;
import com.quatera.onefamily.util.DensityUtil;
import com.quatera.onefamily.util.ImageLoaderUtils;
import com.quatera.onefamily.util.PrefKeys;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class LocationFamilyActivity extends BaseActivity {

    // 标题
    Button leftButton;
    /**
     * Title text showing the current group name; setGroupInfo and onResume update it.
     */
    private TextView titleView;
    /**
     * Group-switch toggle; onResume shows it only when the user belongs to more than one group.
     */
    RadioButton toggleButton;
    /**
     * Red dot beside the toggle, visible when any group in groupListInfos has an unread message.
     */
    ImageView groupPointView;
    /**
     * The currently open group chooser, rebuilt on every showGroupPopup call.
     */
    PopupWindow groupPopup;
    // 百度地图
    /* 地图显示 */
    private MapView mapView;
    /* 地图 */
    BaiduMap baiduMap;
    // 设置
    private UiSettings uiSettings;
    // 最后添加的marker
    private Marker lastMarker;
    /**
     * Created in initMap, so initMap must run before onCreate calls start().
     */
    LocationClient locationClient;
    /**
     * Holds only the icon of the most recently added marker; each loop pass in drawLocationMarkers
     * overwrites it, and onDestroy recycles whatever it holds last.
     */
    private BitmapDescriptor markerIcon;
    // 位置
    public LocationReceiver locationListener = new LocationReceiver();
    /**
     * Latest device position as strings, filled by LocationReceiver from the fix.
     */
    String latitude;
    String longitude;
    /**
     * Readiness flags set by onResponse and LocationReceiver; markers are requested only once both
     * are true.
     */
    boolean hasGroupList = false;
    boolean hasLocation = false;

    // 头像
    DisplayImageOptions imageOptions;
    /**
     * Fades an avatar in the first time its URI finishes loading.
     */
    ImageLoadingListener imageListener;

    // 是否显示安全区域
    boolean showSafeZone = false;

    // 地图标记事件
    // 地图点击事件
    private BaiduMap.OnMapClickListener mapClickListener = new LocationFamilyMapClickListener(
            this);
    // 地图cell标记点击事件
    private BaiduMap.OnMarkerClickListener markerClickListener = new MemberMarkerClickListener(
            this);

    // 退出
    private long lastBackPressTime = 0;

    /**
     * Corner points of the box around all valid member positions, written by computeBounds and
     * read by the zoom step in drawLocationMarkers.
     */
    private LatLng boundsMin;
    private LatLng boundsMax;

    /**
     * Logged-in user's id from preferences (null if none is stored); drawLocationMarkers compares
     * it with each entry's user id to pick the "me" icon.
     */
    String currentUserId;

    /**
     * Group whose locations were last requested; onResume compares it with familyGroupId to avoid
     * repeating a request for an unchanged group.
     */
    private String lastGroupId;

    RelativeLayout unreadLayout;
    ImageView avatarView;
    TextView unreadCountView;

    InfoWindow infoWindow;

    /**
     * Most recent response for getGroupLocationList; drawLocationMarkers and computeBounds read
     * its data.userLocation list.
     */
    LocationGroupListInfos locationInfos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_display);
        SharedPreferences preferences = getSharedPreferences(
                PrefKeys.spFileName, Context.MODE_PRIVATE);
        // Read before the views are built because drawLocationMarkers needs it later to tell the
        // user's own marker apart.
        currentUserId = preferences.getString(PrefKeys.userId, null);
        // 标题
        initTitleBar();
        // 初始化图片组件
        initImageOptions();
        // 初始化基本View
        initViews();
        // 初始化地图
        initMap();
        // 开始定位
        locationClient.start();
        // First request for the group's member locations; the reply reaches onResponse under the
        // flag "getGroupLocationList".
        ApiService.getInstance().getGroupLocationList(this, "getGroupLocationList",
                loginToken, familyGroupId);
        BaseActivity.registerActivity("LocationFamilyActivity", this);

        // Recording the requested group here means the onResume that follows onCreate sees the
        // same id and does not send a second request.
        lastGroupId = familyGroupId;
    }

    private void initViews() {
        unreadLayout = (RelativeLayout) findViewById(R.id.unread_layout);
        unreadLayout.setVisibility(View.GONE);
        unreadLayout.setOnClickListener(new LocationUnreadOpenListener(this));
        avatarView = (ImageView) findViewById(R.id.tx);
        unreadCountView = (TextView) findViewById(R.id.nums);
        toggleButton = (RadioButton) findViewById(R.id.rbt);
        toggleButton.setOnCheckedChangeListener(new GroupSwitchCheckedListener(this));
        groupPointView = (ImageView) findViewById(R.id.group_point);
    }

    /**
     * Builds the group chooser: one row per entry in groupListInfos.data, each row's name tagged
     * with its list index for GroupSelectListener, plus a dot on rows whose hadUnreadMessage is
     * "1".
     */
    public void showGroupPopup() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.popu_group_layout, null);
        layout.findViewById(R.id.bg).setOnClickListener(new GroupPopupCloseListener(this));
        ScrollView scrollView = (ScrollView) layout.findViewById(R.id.scrollview);
        LinearLayout linearLayout = (LinearLayout) layout.findViewById(R.id.layout);
        for (int i = 0; i < groupListInfos.data.size(); i++) {
            View row = layoutInflater.inflate(R.layout.popu_group_item, null);
            View line = row.findViewById(R.id.line);
            TextView nameText = (TextView) row.findViewById(R.id.name);
            nameText.setText(groupListInfos.data.get(i).groupName);
            nameText.setTag(i);
            nameText.setOnClickListener(new GroupSelectListener(this));
            // The flag is compared as the string "1"; any other value leaves the unread dot
            // hidden.
            if (groupListInfos.data.get(i).hadUnreadMessage.equals("1")) {
                ImageView imageView = (ImageView) row.findViewById(R.id.point);
                imageView.setVisibility(View.VISIBLE);
            }
            // With a single group only this branch runs, so that row gets the top background and
            // keeps its divider.
            if (i == 0) {
                nameText.setBackgroundResource(R.drawable.selector_popu_group_item_top_bg);
            } else if (i == (groupListInfos.data.size() - 1)) {
                nameText.setBackgroundResource(R.drawable.selector_popu_group_item_bottom_bg);
                // The last row hides its divider line so nothing is drawn below the bottom row.
                line.setVisibility(View.INVISIBLE);
            } else {
                nameText.setBackgroundResource(R.drawable.selector_popu_group_item_middle_bg);
            }
            linearLayout.addView(row);
        }
        // Number of 40 dp rows that fit under the 50 dp title area; for example, if the screen is
        // 1920 px and the 50 and 40 dp conversions give 150 and 120 px, maxCount is (1920 − 150) /
        // 120 = 14.
        int maxCount = (DensityUtil.getScreenHeight(this) - DensityUtil.dip2px(this, 50)) / DensityUtil.dip2px(this, 40);
        int height;
        // The list is capped at maxCount rows of 41 dp, so with 20 groups and maxCount 14 the
        // scroll view is 14 × 41 = 574 dp tall, and the remainder scrolls.
        if (groupListInfos.data.size() >= maxCount) {
            height = maxCount * 41;
        } else {
            height = groupListInfos.data.size() * 41;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DensityUtil.dip2px(LocationFamilyActivity.this, 120),
                DensityUtil.dip2px(LocationFamilyActivity.this, height));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.topMargin = DensityUtil.dip2px(
                LocationFamilyActivity.this, 50);
        scrollView.setLayoutParams(params);
        groupPopup = new PopupWindow(layout, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT);
        groupPopup.setFocusable(true);
        groupPopup.setOutsideTouchable(true);
        groupPopup.update();
        // 这个是为了dismiss的时候用的
        groupPopup.setBackgroundDrawable(new BitmapDrawable());
        TextView title = (TextView) findViewById(R.id.title);
        groupPopup.setAnimationStyle(R.style.AlphaAnimationForPopupwindow);
        // The negative 50 dp offset lifts the full-screen popup up over the title bar it is
        // anchored to.
        groupPopup.showAsDropDown(title, 0, -DensityUtil.dip2px(this, 50));
        groupPopup.setOnDismissListener(new GroupPopupDismissListener(this));
    }

    /**
     * Switches the current group: updates the inherited group fields, stores id and name in
     * preferences, updates the title and requests that group's locations.
     */
    void setGroupInfo(String groupId, String groupName) {
        this.familyGroupId = groupId;
        familyGroupName = groupName;
        SharedPreferences.Editor sp = getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit();
        sp.putString(PrefKeys.groupId, groupId).commit();
        sp.putString(PrefKeys.groupName, groupName).commit();
        titleView.setText(groupName);
        ApiService.getInstance().getGroupLocationList(this, "getGroupLocationList", loginToken, groupId);
        // Updating lastGroupId here stops onResume from requesting the same group again.
        lastGroupId = groupId;
    }

    @Override
    protected void onResume() {
        super.onResume();
        DebugLog.logString("LocationFamilyActivity---------onResume");
        mapView.setVisibility(View.VISIBLE);
        mapView.onResume();
        // 显示最新的组信息：地点，名称
        if (TextUtils.isEmpty(lastGroupId) || !lastGroupId.equals(familyGroupId)) {
            ApiService.getInstance().getGroupLocationList(this, "getGroupLocationList", loginToken, familyGroupId);
            lastGroupId = familyGroupId;
        }
        // Falls back to the fixed title "一家" when no group name is known.
        titleView.setText(TextUtils.isEmpty(familyGroupName) ? "一家" : familyGroupName);

        // 组切换按钮是否可用
        if(groupListInfos.data != null && groupListInfos.data.size() > 1){
            toggleButton.setVisibility(View.VISIBLE);
            boolean existUnread = false;
            for (UserGroupListInfos.UserGroupListInfo info : groupListInfos.data) {
                if (info.hadUnreadMessage.equals("1")) {
                    existUnread = true;
                }
            }
            if (existUnread) {
                groupPointView.setVisibility(View.VISIBLE);
            } else {
                groupPointView.setVisibility(View.INVISIBLE);
            }
        }else{
            toggleButton.setVisibility(View.INVISIBLE);
            ApiService.getInstance().getGroupList(this, "getGroupList_no_show_popu", currentUserId);
        }
    }

    @Override
    protected void onPause() {
        // The map view is hidden before being paused and made visible again in onResume.
        mapView.setVisibility(View.GONE);
        mapView.onPause();
        DebugLog.logString("LocationFamilyActivity---------onPause");
        super.onPause();
    }


    private void initMap() {
        mapView = (MapView) findViewById(R.id.bmapView);
        // 获取百度地图对象
        baiduMap = mapView.getMap();
        // 设置地图
        baiduMap.setMyLocationEnabled(false);
        // 设置地图标记监听
        baiduMap.setOnMarkerClickListener(markerClickListener);
        // The map click listener set here is LocationFamilyMapTapListener, not the one held in
        // mapClickListener.
        baiduMap.setOnMapClickListener(new LocationFamilyMapTapListener(this));
        // 隐藏百度地图图标、比例尺等控件
        int count = mapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ImageView) {
                child.setVisibility(View.INVISIBLE);
            }
            if (child instanceof ZoomControls) {
                child.setVisibility(View.INVISIBLE);
            }
        }

        uiSettings = baiduMap.getUiSettings();
        // Turns off the tilt (overlook) gesture, so the map stays flat.
        uiSettings.setOverlookingGesturesEnabled(false);

        // 定位初始化
        locationClient = new LocationClient(getApplicationContext());
        // 设置定位的相关配置
        LocationClientOption option = new LocationClientOption();
        // Requests coordinates in Baidu's bd09ll latitude/longitude system, the system the map's
        // LatLng points use.
        option.setCoorType("bd09ll");
        // Scan every 5 s with a 10 s timeout; LocationReceiver stops the client after the first
        // fix, so each start() yields one update.
        option.setScanSpan(5 * 1000);
        option.setOpenGps(true);
        option.setAddrType("all");
        option.setTimeOut(10 * 1000);
        option.setPriority(1);

        locationClient.setLocOption(option);
        // 注册监听函数
        LocationReceiver listener = new LocationReceiver();
        locationClient.registerLocationListener(listener);
    }

    /**
     * Removes every overlay from the map: markers, lines, circles and dots.
     */
    public void clearMap(View view) {
        if (null != baiduMap) {
            baiduMap.clear();
        }
    }

    /**
     * Redraw path: the map is cleared first so markers from the previous list do not stay on
     * screen.
     */
    public void refreshMap() {
        clearMap(null);
        drawLocationMarkers();
    }

    private void initImageOptions() {
        // Every avatar uses the same default image while loading, for an empty URI and on failure,
        // is drawn rounded, and is cached in memory and on disk.
        imageOptions = ImageLoaderUtils.syncLoadingBuilder()
                .showImageOnLoading(R.drawable.morentx).showImageForEmptyUri(R.drawable.morentx)
                .showImageOnFail(R.drawable.morentx)
                .displayer(new RoundedBitmapDisplayer(120)).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true).resetViewBeforeLoading(true)
                .build();
        imageListener = new LocationImageListener();
    }

    // 定位
    public class LocationReceiver implements BDLocationListener {
        /**
         * Called by the location SDK with a fix; any exception is caught and printed so a bad fix
         * does not escape the callback.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            try {
                DebugLog.logString("locationActivity--------latitude----"
                        + location.getLatitude());
                DebugLog.logString("locationActivity--------longitude----"
                        + location.getLongitude());

                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());
                hasLocation = true;
                // Markers need both this device's fix and the group location list; whichever of
                // the two arrives second posts message 1 to the handler, so the drawing happens once
                // both are present.
                if (hasGroupList) {
                    handler.sendEmptyMessage(1);
                }
                // Stopped after the first fix, so later position changes are not picked up unless
                // the client is started again.
                locationClient.stop();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    // 图片加载
    private class LocationImageListener extends SimpleImageLoadingListener {

        /**
         * Synchronized because image-loader callbacks may arrive from more than one thread;
         * entries are only added, so each URI fades in once for the life of this listener.
         */
        final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUris.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUris.add(imageUri);
                }
            }
        }
    }

    /**
     * Rounds to at most one decimal and drops trailing zeros, e.g. 1234.56 gives "1234.6" and 3.0
     * gives "3".
     */
    String formatDistance(double distance) {
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        return decimalFormat.format(distance);
    }

    private void initTitleBar() {
        leftButton = (Button) findViewById(R.id.left);
        // The safe-zone button stays hidden while showSafeZone is false, which is its initial
        // value.
        if (!showSafeZone) {
            leftButton.setVisibility(View.INVISIBLE);
        }
        // 获取地图上的按钮监听事件
        leftButton.setOnClickListener(new LocationSetSafeOpenListener(this));
        ImageView rightImageView = (ImageView) findViewById(R.id.right);
        rightImageView.setOnClickListener(new LocationRefreshListener(this));
        titleView = (TextView) findViewById(R.id.title);
    }

    /**
     * Needs locationInfos.data to be set, which onResponse checks before raising hasGroupList;
     * refreshMap clears the map before calling this.
     */
    public void drawLocationMarkers() {

        // 计算各个家庭成员位置的最大最小经纬度
        computeBounds();

        List<LocationGroupListInfos.UserLocations> locations = locationInfos.data.userLocation;
        for (int i = 0; i < locations.size(); i++) {
            // Entries with no location, or with an empty latitude or longitude string, get no
            // marker.
            if (locations.get(i).location != null) {
                if (!TextUtils.isEmpty(locations.get(i).location.lat)
                        && !TextUtils.isEmpty(locations.get(i).location.lng)) {
                    // 每次循环都是一个新的点
                    LatLng point = new LatLng(
                            Double.valueOf(locations.get(i).location.lat),
                            Double.valueOf(locations.get(i).location.lng));
                    LatLng safeLatLng = null;
                    // 位置点在安全区域外
                    boolean out = false;
                    // An entry without safeConfig, or with empty fields, has no fence.
                    if (locations.get(i).safeConfig != null
                            && !TextUtils.isEmpty(locations.get(i).safeConfig.lat)
                            && !TextUtils.isEmpty(locations.get(i).safeConfig.lng)) {
                        safeLatLng = new LatLng(
                                Double.valueOf(locations.get(i).safeConfig.lat),
                                Double.valueOf(locations.get(i).safeConfig.lng));
                        // DistanceUtil returns metres, which is compared with the fence radius;
                        // e.g. a member 850 m from a centre with radius "500" is marked out.
                        double distance = DistanceUtil.getDistance(point,
                                safeLatLng);
                        if (distance > Double.valueOf(locations.get(i).safeConfig.radius)) {
                            out = true;
                        }
                    }
                    // 加载图片
                    // 在地图上标记指定位置
                    View cell = LayoutInflater.from(LocationFamilyActivity.this).inflate(
                            R.layout.location_marker_view_item, null);
                    // The cell is inflated without a parent, so it is given explicit wrap-content
                    // layout params before being turned into a bitmap.
                    cell.setLayoutParams(new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // currentUserId comes from preferences with a null default, so this equals call
                    // expects a stored user id; the current user gets the fixed "me" icon instead
                    // of a loaded avatar.
                    if (currentUserId.equals(locations.get(i).userInfo.userId)) {
                        ((ImageView) cell.findViewById(R.id.tx)).setImageResource(R.drawable.location_me_icon);
                        ((ImageView) cell.findViewById(R.id.jiaob)).setImageResource(R.drawable.location_me_icon_jb);
                        ((ImageView) cell.findViewById(R.id.bg)).setVisibility(View.GONE);
                    } else {
                        // Other members get their avatar loaded from the entry's
                        // userInfo.background URL; an out-of-zone member also gets the red corner
                        // and background images.
                        ImageView userIcon = ((ImageView) cell.findViewById(R.id.tx));
                        imageLoader.displayImage(locations.get(i).userInfo.background, userIcon, imageOptions, imageListener);
                        if (out) {
                            ((ImageView) cell.findViewById(R.id.jiaob)).setImageResource(R.drawable.location_other01_icon_jb_out);
                            ((ImageView) cell.findViewById(R.id.bg)).setImageResource(R.drawable.location_other01_icon_out);
                        }
                    }

                    // The cell is turned into a bitmap now, so an avatar that finishes loading
                    // later does not change an icon already placed.
                    markerIcon = BitmapDescriptorFactory.fromView(cell);
                    MarkerOptions options = new MarkerOptions().position(point)
                            .icon(markerIcon).zIndex(9);
                    // Stores the entry's list index as the marker title, the only link in this
                    // code from a marker back to its userLocation entry.
                    lastMarker = (Marker) baiduMap.addOverlay(options);
                    lastMarker.setTitle(String.valueOf(i));

                    // 设置显示
                    if (showSafeZone && out) {
                        // 如果在安全区域外，那么就绘制一条线出来
                        List<LatLng> polylines = new ArrayList<LatLng>();
                        polylines.add(point);
                        polylines.add(safeLatLng);
                        // 构建折线点坐标
                        PolylineOptions polylineOptions = new PolylineOptions().width(3)
                                .color(Color.RED).points(polylines);
                        // 增加折线
                        baiduMap.addOverlay(polylineOptions);

                        // The radius string is parsed again and cast to int for the circle, so a
                        // radius of 500.8 m is drawn as 500 m.
                        double radius = Double.valueOf(
                                locations.get(i).safeConfig.radius);
                        // 安全区域
                        CircleOptions circleOptions = new CircleOptions().fillColor(0x13F7371D)
                                .center(safeLatLng).stroke(new Stroke(1, 0xFFF7371D))
                                .radius((int) radius);
                        baiduMap.addOverlay(circleOptions);
                        // 标记
                        DotOptions dotOptions = new DotOptions().center(safeLatLng)
                                .radius(15).color(0xFFF33E3E);
                        baiduMap.addOverlay(dotOptions);
                    }

                }
            }
        }
        // 缩放地图以展示所有的点
        if (boundsMax != null && boundsMin != null) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
                    .newLatLngBounds(new LatLngBounds.Builder()
                            .include(boundsMax).include(boundsMin).build());
            baiduMap.setMapStatus(mapStatusUpdate);
        }

    }

    /**
     * 计算边界值
     */
    private void computeBounds() {
        // Local lists of the valid coordinates; their names shadow the latitude and longitude
        // fields.
        List<Double> latitude = new ArrayList<Double>();
        List<Double> longitude = new ArrayList<Double>();
        // 计算边界
        for (int i = 0; i < locationInfos.data.userLocation.size(); i++) {
            if (locationInfos.data.userLocation.get(i).location != null) {
                // Points whose latitude or longitude is empty or parses to exactly 0 are left out
                // of the bounds, but drawLocationMarkers still places a marker for them when the
                // strings are non-empty.
                if ((!TextUtils.isEmpty(locationInfos.data.userLocation.get(i).location.lat)
                        && !TextUtils.isEmpty(locationInfos.data.userLocation.get(i).location.lng)
                        && Double.valueOf(locationInfos.data.userLocation.get(i).location.lat) != 0
                        && Double.valueOf(locationInfos.data.userLocation.get(i).location.lng) != 0)) {
                    latitude.add(Double.valueOf(locationInfos.data.userLocation.get(i).location.lat));
                    longitude.add(Double.valueOf(locationInfos.data.userLocation.get(i).location.lng));
                }
            }
        }
        if (latitude.size() > 0 && longitude.size() > 0) {
            // 取纬度的最小最大值
            double minLatitude;
            double maxLatitude;
            // The loops use 0 as "not set yet": the first pass seeds min and max from element i +
            // 1, then compares element i with them. For [30, 31], i = 0 gives min 30 and max 31,
            // and i = 1 keeps both.
            if (latitude.size() > 1) {
                minLatitude = 0;
                maxLatitude = 0;
                for (int i = 0; i < latitude.size(); i++) {
                    if (latitude.get(i) != null) {
                        BigDecimal compareLatitude = new BigDecimal(latitude.get(i));
                        // BigDecimal compareTo gives the ordering; the result goes back to double
                        // for the LatLng corners.
                        minLatitude = minLatitude == 0 ? latitude.get(i + 1) : minLatitude;
                        BigDecimal minBigDecimalLatitude = new BigDecimal(minLatitude);
                        minLatitude = compareLatitude.compareTo(minBigDecimalLatitude) <= 0 ?
                                compareLatitude.doubleValue() : minBigDecimalLatitude.doubleValue();
                        maxLatitude = maxLatitude == 0 ? latitude.get(i + 1) : maxLatitude;
                        BigDecimal maxBigDecimalLatitude = new BigDecimal(maxLatitude);
                        maxLatitude = compareLatitude.compareTo(maxBigDecimalLatitude) <= 0 ?
                                maxBigDecimalLatitude.doubleValue() : compareLatitude.doubleValue();
                    }
                }
            } else {
                // A single point gives a zero-size box with both corners on that point.
                minLatitude = latitude.get(0);
                maxLatitude = latitude.get(0);
            }
            // 取经度的最大最小值
            double minLongitude;
            double maxLongitude;
            // Same seeding and comparison as for latitude, applied to the longitude list.
            if (longitude.size() > 1) {
                minLongitude = 0;
                maxLongitude = 0;
                for (int i = 0; i < longitude.size(); i++) {
                    if (longitude.get(i) != null) {
                        BigDecimal compareLongitde = new BigDecimal(longitude.get(i));
                        minLongitude = minLongitude == 0 ? longitude.get(i + 1) : minLongitude;
                        BigDecimal minBigDecimalLongitude = new BigDecimal(minLongitude);
                        minLongitude = compareLongitde.compareTo(minBigDecimalLongitude) <= 0 ?
                                compareLongitde.doubleValue() : minBigDecimalLongitude.doubleValue();
                        maxLongitude = maxLongitude == 0 ? longitude.get(i + 1) : maxLongitude;
                        BigDecimal maxBigDecimalLongitude = new BigDecimal(maxLongitude);
                        maxLongitude = compareLongitde.compareTo(maxBigDecimalLongitude) <= 0 ?
                                maxBigDecimalLongitude.doubleValue() : compareLongitde.doubleValue();
                    }
                }
            } else {
                minLongitude = longitude.get(0);
                maxLongitude = longitude.get(0);
            }

            // The corners pair the minimum latitude with the minimum longitude, and the maximum
            // with the maximum, which describes the box spanning every valid point.
            boundsMin = new LatLng(minLatitude, minLongitude);
            boundsMax = new LatLng(maxLatitude, maxLongitude);
        }

    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed first, then the last marker icon's bitmap is recycled.
        mapView.onDestroy();
        DebugLog.logString("LocationFamilyActivity---------onDestroy");
        if (null != markerIcon) {
            markerIcon.recycle();
        }
        super.onDestroy();
        // Removed from BaseActivity's activity registry after the normal destroy path; onCreate
        // registered it under "LocationFamilyActivity".
        BaseActivity.popActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Marks in preferences that location was stopped whenever the activity leaves the
        // foreground.
        getSharedPreferences(PrefKeys.spFileName, Context.MODE_PRIVATE).edit()
                .putBoolean(PrefKeys.isStopLocation, true).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back pressed within 1000 ms of the previous press finishes the activity; otherwise it
        // shows a hint and records the time.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            // 双击退出设置
            if (System.currentTimeMillis() - lastBackPressTime > 1000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT)
                        .show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }
        }
        // Returns true for every key, so all key-down events are reported as handled here,
        // including keys other than back.
        return true;
    }

    @Override
    public void onNoNetwork() {
        super.onNoNetwork();
    }

    @Override
    public void onResponse(Response response) throws Exception {
        // Each branch below checks resultCode as it stands after super.onResponse, and matches the
        // flag given when the request was made.
        super.onResponse(response);
        String requestFlag = response.getRequest().getRequestFlag();
        if (resultCode == 0 && requestFlag.equals("getGroupLocationList")) {
            locationInfos = response.getObject(LocationGroupListInfos.class);
            // Only a response with data sets hasGroupList; if the location fix already arrived,
            // message 1 is posted now.
            if (locationInfos != null && locationInfos.data != null) {
                hasGroupList = true;
                if (hasLocation) {
                    handler.sendEmptyMessage(1);
                }
            }
        } else if(resultCode == 0 && requestFlag.equals("getGroupList")) {
            // The plain "getGroupList" reply stores the list and posts message 2, while the
            // "no_show_popu" reply below posts message 3.
            UserGroupListInfos info = response.getObject(UserGroupListInfos.class);
            if (info.data != null) {
                groupListInfos = info;
                handler.sendEmptyMessage(2);
            }
        } else if(resultCode == 0 && requestFlag.equals("getGroupList_no_show_popu")) {
            UserGroupListInfos info = response.getObject(UserGroupListInfos.class);
            if (info.data != null) {
                groupListInfos = info;
                handler.sendEmptyMessage(3);
            }
        }
    }

    /**
     * LocationFamilyHandler receives the messages posted above: 1 when both location and group
     * list are ready, 2 and 3 after the group list loads.
     */
    Handler handler = new LocationFamilyHandler(this);
}
