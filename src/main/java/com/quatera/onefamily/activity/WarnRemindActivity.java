/*
 * Builds the screen where a user writes a reminder, picks a first reminder time, an optional
 * repeat period with an end time, and the family-group members to remind, then sends it to the
 * server. onCreate inflates the layout, wires the rows to listener objects and requests the member
 * list. onResponse parses the list and posts message 1 to the handler, which drives
 * updateGridLayout and the MemberGridAdapter. Chosen times are kept as dash-separated strings in
 * the tags of tvTime and tvEndTime, and the repeat type is kept as a numeric string in the tag of
 * tvCounts. commitRemind reads those tags and the adapter's selected ids, checks them, and calls
 * createRemind, whose success posts message 2.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.GroupMemberUserInfos;
import com.quatera.onefamily.util.DateUtils;
import com.quatera.onefamily.util.DebugLog;
import com.quatera.onefamily.util.DensityUtil;
import com.quatera.onefamily.widget.TimerPick.WheelRange;
import com.quatera.onefamily.widget.TimerPick.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 提醒家人页面
 */
public class WarnRemindActivity extends BaseActivity {

    /**
     * Its trimmed text is the reminder content, and commitRemind refuses to send it when empty.
     */
    private EditText wayEdit;//叮嘱内容
    /**
     * The visible text shows dots for display, while the tag keeps the dash form that
     * parseTimeSeconds must be able to read.
     */
    TextView tvTime;//预约时间
    private RelativeLayout timeLayout;
    /**
     * Its tag holds the repeat type as a decimal string: "0" means no repeat, and 1 to 4 index
     * repeatPeriods through type - 1.
     */
    TextView tvCounts;//循环周期
    private RelativeLayout countsLayout;
    /**
     * The end time is only checked and sent when the repeat type is above zero; otherwise the
     * start time is sent in its place.
     */
    TextView tvEndTime;//到期提醒时间
    private RelativeLayout endTimeLayout;
    /**
     * 选择哪些人提醒
     */
    private GridView gridView;
    /**
     * Package-private, so classes in the same package, such as the listeners built here, can reach
     * it and its selection list.
     */
    MemberGridAdapter adapter;
    Button selectBtn;
    private Button commitBtn;//提交

    private TextView outTimeTitle;

    /**
     * This is in pixels and is set in onCreate from 75dp; multiplied by rowCount it gives the
     * grid's height.
     */
    private int itemHeight = 0;//item控件高度
    /**
     * updateGridLayout recomputes this, and getView reads it to find the items of the last row.
     */
    private int rowCount = 2;//多少行
    private int secondsPerHour = 60 * 60;//一小时的秒数
    /**
     * These are repeat periods in seconds, in the order type 1 to 4: 86400 (one day), 604800
     * (seven days), 2678400 (31 days) and 31536000 (365 days).
     */
    private long[] repeatPeriods = new long[]{24 * secondsPerHour, 24 * secondsPerHour * 7, 24 * secondsPerHour * 31, 24 * secondsPerHour * 365};
    private View countsView = null;//按时间循环弹框
    /**
     * One listener instance is shared by all five items of the repeat popup.
     */
    private View.OnClickListener itemClickListener = new WarnRemindTypeClickListener(this);
    Animation showAnimation;//渐显动画
    TextView bgView;
    boolean pickingEndTime = false;

    //群组成员
    GroupMemberUserInfos userInfos;

    //图像加载及显示
    private DisplayImageOptions displayOptions;
    private ImageLoadingListener imageListener;

    /**
     * It receives what 1 after the member list parses and what 2 after a reminder is created.
     */
    Handler handler = new WarnRemindHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_remind);
        // The height must be known before updateGridLayout runs, which happens only after the
        // member list arrives.
        itemHeight = DensityUtil.dip2px(this, 75.0F);
        initImageOptions();
        initTitleBar();
        initViews();
        // The call is asynchronous; the flag string "getGroupMemberList" is what onResponse
        // matches to recognise the reply.
        ApiService.getInstance().getGroupMemberList(this, "getGroupMemberList", loginToken, familyGroupId);
    }

    private void initViews() {
        tvTime = (TextView) findViewById(R.id.tv_time);//预约时间
        tvTime.setText(DateUtils.getCurrentDateTime().replace("-", "."));
        tvTime.setTag(DateUtils.getCurrentDateTime());
        tvCounts = (TextView) findViewById(R.id.tv_counts);//循环周期
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        tvEndTime.setText(DateUtils.getCurrentDateTime().replace("-", "."));
        tvEndTime.setTag(DateUtils.getCurrentDateTime());

        timeLayout = (RelativeLayout) findViewById(R.id.time_layout);//预约时间
        timeLayout.setOnClickListener(new WarnRemindStartTimeClickListener(this));
        countsLayout = (RelativeLayout) findViewById(R.id.counts_layout);//循环周期
        // The default is "0", no repeat, which is why the end-time section is hidden a few lines
        // below.
        tvCounts.setTag("0");//不循环
        countsLayout.setOnClickListener(new WarnRemindRepeatClickListener(this));
        endTimeLayout = (RelativeLayout) findViewById(R.id.end_time_layout);//到期提醒时间
        endTimeLayout.setOnClickListener(new WarnRemindEndTimeClickListener(this));

        gridView = (GridView) findViewById(R.id.gridview);//成员
        adapter = new MemberGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        selectBtn = (Button) findViewById(R.id.btn_qx);//全选
        selectBtn.setOnClickListener(new WarnRemindSelectAllListener(this));
        // The select-all button starts with the tag "choice".
        selectBtn.setTag("choice");

        showAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_animation_show);
        bgView = (TextView) findViewById(R.id.bg);
        showAnimation.setAnimationListener(new WarnRemindAnimationListener(this));

        outTimeTitle = (TextView) findViewById(R.id.tv_out_time_title);//到期时间标题

        setTimeVisible(false);//隐藏

        commitBtn = (Button) findViewById(R.id.btn_commit);//提交
        commitBtn.setOnClickListener(new WarnRemindSubmitListener(this));

        wayEdit = (EditText) findViewById(R.id.way);//叮嘱内容
    }

    /**
     * The checks run in order and stop at the first failure with a toast. The three end-time
     * checks run only when a repeat is chosen, so a one-off reminder needs just non-empty content,
     * at least one member, and a start time not in the past. All times are sent as epoch seconds
     * converted to strings.
     */
    final void commitRemind() {

        String content = wayEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "叮嘱内容不能为空", Toast.LENGTH_SHORT).show();
        } else if (adapter.selectedUserIds.size() <= 0) {
            Toast.makeText(this, "请选择要提醒的成员", Toast.LENGTH_SHORT).show();
        } else {
            String startTimeStr = tvTime.getTag().toString();
            DebugLog.logString("startTimeStr is ---" + startTimeStr);
            String endTime = tvEndTime.getTag().toString();
            DebugLog.logString("endTime is ---" + endTime);
            // The tag is only ever set to "0" here; other values come from the repeat popup's
            // listener, and a non-numeric tag would make parseInt throw.
            int type = Integer.parseInt(tvCounts.getTag().toString());
            // Both sides are whole seconds, so a start time in the current minute but earlier than
            // now by seconds is rejected.
            if (currentTimeSeconds() > parseTimeSeconds(startTimeStr)) {
                Toast.makeText(this, "首次提醒时间需大于当前时间", Toast.LENGTH_SHORT).show();
            } else if (type > 0 && currentTimeSeconds() > parseTimeSeconds(endTime)) {
                Toast.makeText(this, "到期提醒时间需大于当前时间", Toast.LENGTH_SHORT).show();
            } else if (type > 0 && parseTimeSeconds(endTime) < parseTimeSeconds(startTimeStr)) {
                Toast.makeText(this, "到期提醒时间需大于首次提醒时间", Toast.LENGTH_SHORT).show();
            } else if (type > 0 && parseTimeSeconds(endTime) - parseTimeSeconds(startTimeStr) < repeatPeriods[type - 1]) {
                Toast.makeText(this, "开始与结束时间必须大于一个提醒周期", Toast.LENGTH_SHORT).show();
            } else {
                // For a one-off reminder the start time fills the last field too, so both time
                // fields sent are equal.
                String restTime = type == 0 ? startTimeStr : endTime;
                ApiService.getInstance().createRemind(this, "createRemind", loginToken, familyGroupId, content
                        , String.valueOf(parseTimeSeconds(startTimeStr)), String.valueOf(type)
                        , adapter.selectedUserIds, String.valueOf(parseTimeSeconds(restTime)));
            }
        }
    }

    /**
     * Whole seconds since the epoch; the division drops the milliseconds.
     */
    public long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * It parses "yyyy-MM-dd HH:mm" in the device's default time zone and returns epoch seconds, or
     * 0 when the text cannot be parsed. SimpleDateFormat.parse ignores trailing text, so a string
     * that also carries seconds still parses to the minute.
     */
    private long parseTimeSeconds(String timeString) {
        long seconds = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = sdf.parse(timeString);
            seconds = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return seconds;
    }

    //循环周期
    public void showCountsPopup(String countsType) {
        // Closing the keyboard first stops it covering the bottom-anchored popup.
        hideKeyboard();
        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        // A new view and popup are built on every call; no earlier instance is reused.
        countsView = layoutInflater.inflate(R.layout.add_new_timer_remind_counts_item, null); // 加载布局
        bindCountsItem(countsView, countsType);//初始化内部控件
        countsPopup = new PopupWindow(countsView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countsPopup.setFocusable(true);
        countsPopup.setOutsideTouchable(true);
        countsPopup.update();
        countsPopup.setAnimationStyle(R.style.TranslateAnimationForPopuwindow);
        // A non-null background is what lets the popup react to outside touches and the back key
        // on older platform versions.
        countsPopup.setBackgroundDrawable(new BitmapDrawable());
        // It is anchored to the title bar but placed at the bottom of the window by
        // Gravity.BOTTOM.
        countsPopup.showAtLocation((View) findViewById(R.id.title_layout), Gravity.BOTTOM, 0, 0);
        countsPopup.setOnDismissListener(new WarnRemindDismissListener(this));
    }

    PopupWindow countsPopup;
    PopupWindow timePopup;

    /**
     * It looks up a resource id by name at run time in the app's package; Resources.getIdentifier
     * returns 0 when no such name exists.
     */
    private int getResId(String attrName, String defType) {
        Resources resources = getResources();
        return resources.getIdentifier(attrName, defType, getApplication().getPackageName());
    }

    /**
     * countsType must match existing resource names; for "2" it shows view2_left and view2_right
     * and colours tv2, marking the current choice.
     */
    private void bindCountsItem(View popupView, String countsType) {
        String viewIdLeft = "view" + countsType + "_left";
        String viewIdRight = "view" + countsType + "_right";
        View left = popupView.findViewById(getResId(viewIdLeft, "id"));
        View right = popupView.findViewById(getResId(viewIdRight, "id"));
        left.setVisibility(View.VISIBLE);
        right.setVisibility(View.VISIBLE);

        TextView tv = (TextView) popupView.findViewById(getResId("tv" + countsType, "id"));//当前选中的item名称变色
        // 0xFFFF4800 is an opaque ARGB value, with the alpha in the top byte.
        tv.setTextColor(0xFFFF4800);//设置颜色为橘色
        RelativeLayout item0 = (RelativeLayout) popupView.findViewById(R.id.layout0);
        RelativeLayout item1 = (RelativeLayout) popupView.findViewById(R.id.layout1);
        RelativeLayout item2 = (RelativeLayout) popupView.findViewById(R.id.layout2);
        RelativeLayout item3 = (RelativeLayout) popupView.findViewById(R.id.layout3);
        RelativeLayout item4 = (RelativeLayout) popupView.findViewById(R.id.layout4);
        item0.setOnClickListener(itemClickListener);
        item1.setOnClickListener(itemClickListener);
        item2.setOnClickListener(itemClickListener);
        item3.setOnClickListener(itemClickListener);
        item4.setOnClickListener(itemClickListener);
    }

    /**
     * When true it shows the end-time title and row; when false it hides them with GONE, so they
     * take no space. The visibility checks only skip setting a value that is already there.
     */
    void setTimeVisible(boolean flag) {
        if (flag) {
            if (outTimeTitle.getVisibility() == View.GONE)
                outTimeTitle.setVisibility(View.VISIBLE);
            if (endTimeLayout.getVisibility() == View.GONE)
                endTimeLayout.setVisibility(View.VISIBLE);
        } else {
            if (outTimeTitle.getVisibility() == View.VISIBLE)
                outTimeTitle.setVisibility(View.GONE);
            if (endTimeLayout.getVisibility() == View.VISIBLE)
                endTimeLayout.setVisibility(View.GONE);

        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is checked, because with no focused view there is no window token to
        // hide the keyboard from.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 预约时间
     */
    private View timeView = null;//时间选择弹框
    private TextView yearTv, weekTv, hourTv;
    private Button completeBtn;
    private WheelView yearWheel, monthWheel, dayWheel, hourWheel, minsWheel;
    /**
     * These hold the wheel values as strings, padded to two digits by updateDate and updateTime.
     */
    String year, month, day;
    String hour, mins;
    /**
     * dateStr is "yyyy-MM-dd" and timeStr is "HH:mm"; together they follow the pattern
     * parseTimeSeconds reads.
     */
    String dateStr, timeStr;
    private WheelRange dayRange;

    /**
     * The wheels are set up before the popup is shown so that it opens on the current date and
     * time. The complete button is handed to a listener that gets this activity.
     */
    public void showTimePopup() {
        hideKeyboard();
        LayoutInflater layoutInflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        timeView = layoutInflater.inflate(R.layout.add_new_timer_remind_time_layout, null); // 加载布局
        yearTv = (TextView) timeView.findViewById(R.id.year_tv);
        weekTv = (TextView) timeView.findViewById(R.id.week_tv);
        hourTv = (TextView) timeView.findViewById(R.id.hour_tv);
        completeBtn = (Button) timeView.findViewById(R.id.complete);
        completeBtn.setOnClickListener(new WarnRemindDateConfirmListener(this));
        timePopup = new PopupWindow(timeView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initWheels(timeView);//初始化wheelview

        timePopup.setFocusable(true);
        timePopup.setOutsideTouchable(true);
        timePopup.update();
        timePopup.setAnimationStyle(R.style.TranslateAnimationForPopuwindow);
        timePopup.setBackgroundDrawable(new BitmapDrawable());
        timePopup.showAtLocation((View) findViewById(R.id.title_layout), Gravity.BOTTOM, 0, 0);
        timePopup.setOnDismissListener(new WarnRemindPopupDismissListener(this));
    }

    /**
     * The order matters: year and month are set first because updateDays reads them to find the
     * month's length, and updateDate and updateTime run last because they read day, hour and mins.
     */
    private void initWheels(View timeView) {
        int normalSize = DensityUtil.dip2px(this, 13.0F);
        int selectedSize = DensityUtil.dip2px(this, 14.0F);

        yearWheel = (WheelView) timeView.findViewById(R.id.year_wheel);
        monthWheel = (WheelView) timeView.findViewById(R.id.month_wheel);
        dayWheel = (WheelView) timeView.findViewById(R.id.day_wheel);
        hourWheel = (WheelView) timeView.findViewById(R.id.hour_wheel);
        minsWheel = (WheelView) timeView.findViewById(R.id.mins_wheel);
        //设置 年
        yearWheel.setAdapter(new WheelRange(14, 99));
        int yearOffset = DateUtils.getCurrentYearOffset();
        // The year wheel covers offsets 14 to 99, so the item index is the offset minus 14. Index
        // 3 gives year "2017" on the line below.
        yearWheel.setCurrentItem(yearOffset - 14);
        yearWheel.setLabel("年");
        yearWheel.normalTextSize = normalSize;
        yearWheel.selectedTextSize = selectedSize;
        // The offset has two digits, so prefixing "20" gives a four-digit year.
        year = "20" + (14 + yearWheel.getCurrentItem());
        yearWheel.addChangingListener(new WarnRemindYearWheelListener(this));//设置滑动监听
        //设置 月
        monthWheel.setAdapter(new WheelRange(1, 12));
        // The current month is used as a zero-based index, so index 0 becomes month "1" on the
        // next line.
        monthWheel.setCurrentItem(DateUtils.getCurrentMonth());
        monthWheel.setLabel("月");
        monthWheel.normalTextSize = normalSize;
        monthWheel.selectedTextSize = selectedSize;
        monthWheel.setCyclic(true);
        month = String.valueOf(monthWheel.getCurrentItem() + 1);
        monthWheel.addChangingListener(new WarnRemindMonthWheelListener(this));
        //设置 日
        updateDays();
        //设置 时
        hourWheel.setAdapter(new WheelRange(0, 23));
        // The hour range starts at 0, so the item index equals the hour value.
        hourWheel.setCurrentItem(DateUtils.getCurrentHour());
        hourWheel.setLabel("时");
        hourWheel.normalTextSize = normalSize;
        hourWheel.selectedTextSize = selectedSize;
        hour = String.valueOf(hourWheel.getCurrentItem());
        hourWheel.addChangingListener(new WarnRemindHourWheelListener(this));
        //设置 分
        minsWheel.setAdapter(new WheelRange(0, 59));
        minsWheel.setCurrentItem(DateUtils.getCurrentMinute());
        minsWheel.setLabel("分");
        minsWheel.normalTextSize = normalSize;
        minsWheel.selectedTextSize = selectedSize;
        minsWheel.setCyclic(true);
        mins = String.valueOf(minsWheel.getCurrentItem());
        minsWheel.addChangingListener(new WarnRemindMinuteWheelListener(this));
        //初始化默认显示内容
        updateDate();
        updateTime();
    }

    /**
     * 更新日期显示
     */
    final void updateDate() {
        // The length check stops a value that is already padded, such as "05", from becoming
        // "005"; "7" becomes "07", while "12" is left as it is.
        if (Integer.parseInt(month) < 10 && month.length() < 2) {
            month = "0" + month;
        }
        if (Integer.parseInt(day) < 10 && day.length() < 2) {
            day = "0" + day;
        }
        yearTv.setText(year + "年" + month + "月" + day + "日");
        dateStr = year + "-" + month + "-" + day;
        // The weekday label is derived from the padded dash-form date just built.
        weekTv.setText(DateUtils.getWeekdayStarred(dateStr));
    }

    /**
     * 更新时间显示
     */
    final void updateTime() {
        // The same padding as updateDate, so that 9 hours 5 minutes gives timeStr "09:05".
        if (Integer.parseInt(hour) < 10 && hour.length() < 2) {
            hour = "0" + hour;
        }
        if (Integer.parseInt(mins) < 10 && mins.length() < 2) {
            mins = "0" + mins;
        }
        hourTv.setText(hour + "时" + mins + "分");
        timeStr = hour + ":" + mins;
    }

    /**
     * 更新“日”轮
     */
    final void updateDays() {
        int normalSize = DensityUtil.dip2px(this, 13.0F);
        int selectedSize = DensityUtil.dip2px(this, 14.0F);

        // parseInt accepts a padded month such as "05", so a month already formatted by updateDate
        // still works here.
        int maxDays = DateUtils.getMaxDayOfMonth(Integer.parseInt(year), Integer.parseInt(month));
        dayRange = new WheelRange(1, maxDays);

        dayWheel.setAdapter(dayRange);
        dayWheel.setCurrentItem(DateUtils.getCurrentDay() - 1);
        dayWheel.setLabel("日");
        dayWheel.selectedTextSize = selectedSize;
        dayWheel.normalTextSize = normalSize;
        dayWheel.setCyclic(true);
        day = String.valueOf(dayWheel.getCurrentItem() + 1);
        dayWheel.addChangingListener(new WarnRemindDayWheelListener(this));
    }

    private void initTitleBar() {
        ImageView leftBtn = (ImageView) findViewById(R.id.left);
        leftBtn.setOnClickListener(new WarnRemindBackListener(this));
        ((TextView) findViewById(R.id.title)).setText("提醒家人");
    }

    /**
     * 根据人数确定GridView高度
     */
    final void updateGridLayout() {
        if (userInfos.data == null) {
            rowCount = 0;
        } else {
            int itemCount = userInfos.data.size();
            rowCount = itemCount % 4 == 0 ? itemCount / 4 : itemCount / 4 + 1;
            adapter.setUserInfos(userInfos);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
            layoutParams.height = itemHeight * rowCount;
            gridView.setLayoutParams(layoutParams);
            // Setting the adapter again makes the grid rebuild every item with the new data and
            // row count.
            gridView.setAdapter(adapter);
        }
    }

    /**
     * 服务器返回的数据
     *
     * @param response 接口返回
     * @throws Exception
     */
    @Override
    public void onResponse(Response response) throws Exception {
        // resultCode is not declared in this class; it is expected to be set by the call to super
        // before it is tested against 0.
        super.onResponse(response);
        String request = response.getRequest().getRequestFlag();
        // A reply whose object parses to null posts nothing, so the grid stays empty.
        if (resultCode == 0 && request.equals("getGroupMemberList")) {
            userInfos = response.getObject(GroupMemberUserInfos.class);
            if (userInfos != null) {
                handler.sendEmptyMessage(1);
            }
        }
        if (resultCode == 0 && request.equals("createRemind")) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 成员选择
     */
    class MemberGridAdapter extends BaseAdapter {

        GroupMemberUserInfos userInfos;
        private List<String> selectedUserIds = new ArrayList<String>();
        private boolean checking = false;
        private LayoutInflater inflater;

        public MemberGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setUserInfos(GroupMemberUserInfos userInfos) {
            this.userInfos = userInfos;
        }

        /**
         * 设置图片显示
         *
         * @param isChecking true:全选 false:清空
         */
        public void setChecking(boolean isChecking) {
            // Turning select-all off clears every selection. Turning it on adds nothing by itself;
            // ids enter the list only as getView draws each item.
            this.checking = isChecking;
            if (!isChecking) {
                selectedUserIds.clear();
            }
        }

        @Override
        public int getCount() {
            // The count is 0 until setUserInfos is called, so the grid draws nothing before the
            // member list arrives.
            return userInfos != null ? userInfos.data.size() : 0;
        }

        void addSelected(String id) {
            // The contains check keeps each id in the list once, even when an item is drawn
            // several times.
            if (!selectedUserIds.contains(id)) {
                selectedUserIds.add(id);
            }
        }

        final void removeSelected(String id) {
            if (selectedUserIds.contains(id)) {
                selectedUserIds.remove(id);
            }
        }

        @Override
        public Object getItem(int i) {
            return userInfos.data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new view is inflated on every call and the recycled view is ignored, so no state
            // carries over between positions.
            View contentView = inflater.inflate(R.layout.warn_yjwa_gridview_item, null);
            // 最后一行不显示分隔线
            if (i >= (rowCount - 1) * 4) {
                contentView.findViewById(R.id.view).setVisibility(View.GONE);
            }
            ImageView checkImage = (ImageView) contentView.findViewById(R.id.tx_bg);
            if (checking) {
                checkImage.setBackgroundResource(R.drawable.yjwa_gd_checked);
                checkImage.setTag("checked");
                // Under select-all, a member is added to the selection when its item is drawn, not
                // when the button is pressed.
                addSelected(userInfos.data.get(i).userId);
            } else {
                checkImage.setBackgroundResource(R.drawable.yjwa_gd_normal);
                checkImage.setTag("normal");
            }
            // Each check image gets its own listener carrying the adapter, the image and the
            // position.
            checkImage.setOnClickListener(new WarnRemindMemberCheckListener(this, checkImage, i));
            //头像
            ImageView avatar = (ImageView) contentView.findViewById(R.id.tx);
            // imageLoader is not declared in this class. The options show the default avatar while
            // loading, on failure, or for an empty URI.
            imageLoader.displayImage(userInfos.data.get(i).background, avatar, displayOptions, imageListener);
            TextView nameText = (TextView) contentView.findViewById(R.id.name);
            nameText.setText(userInfos.data.get(i).name);
            return contentView;
        }
    }

    private void initImageOptions() {
        /**
         * 初始化图片加载、显示选项
         */
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.morentx)
                .showImageForEmptyUri(R.drawable.morentx)
                .showImageOnFail(R.drawable.morentx)
                .displayer(new RoundedBitmapDisplayer(230)/*圆形*/)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .build();
        imageListener = new ImageLoadListener();
    }

    private static class ImageLoadListener extends SimpleImageLoadingListener {

        /**
         * The list is static and synchronized, so it is shared by every listener instance, and the
         * shown code never removes anything from it.
         */
        static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first time a URI is shown in the process does the 500 ms fade-in play;
                // later displays of the same URI appear at once.
                boolean firstDisplay = !displayedImages.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }
}
