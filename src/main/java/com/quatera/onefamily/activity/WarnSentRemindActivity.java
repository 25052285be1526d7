/*
 * Shows the list of reminders the user has sent, in a pull-to-refresh list whose rows describe
 * each reminder's content, creation time and repeat schedule. onCreate asks ApiService for a page
 * of reminders under the request flag "getRemindLists_up", and onResume asks again whenever the
 * static needRefresh flag has been raised. Replies come back through onResponse, which parses them
 * into remindList and posts message 1 to the activity's handler. SentRemindAdapter reads whatever
 * list it was given through setData and turns each entry's rate code (0 to 4) into a readable
 * schedule string.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.WarnReceivedRemindListInfos;
import com.quatera.onefamily.util.DateUtils;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshBase;
import com.quatera.onefamily.widget.pulltofresh.PullToRefreshListView;

public class WarnSentRemindActivity extends BaseActivity {
    /**
     * Being static, this flag is shared by every instance, so other screens can raise it without
     * holding a reference to this activity.
     */
    public static boolean needRefresh = false;//为true时，onResume重新加载提醒列表后置为false
    private ListView listView; // 内部listview

    PullToRefreshListView pullListView; // 上下拉listview
    private PullToRefreshBase.OnRefreshListener refreshListener; // 上下拉listview的公共刷新监听器
    SentRemindAdapter adapter;

    WarnReceivedRemindListInfos remindList; // 提醒列表

    /**
     * Sent as an empty string while it is -1 and as its decimal text otherwise.
     */
    int lastId = -1;// 最后条数的id，当id=-1时，代表第一次加载
    int pageSize = 20;// 每次向服务器获取的数据条数

    /**
     * Receives message 1 from onResponse once remindList has been replaced.
     */
    Handler handler = new WarnSentRemindHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sent_remind);
        initTitleBar();
        refreshListener = new WarnSentRemindRefreshListener(this);
        initListView();
        // Passed to the request as the string "1", together with pageSize as "20".
        int rate = 1;
        ApiService.getInstance().getRemindList(this, "getRemindLists_up",
                loginToken, familyGroupId, rate + "", lastId == -1 ? ""
                        : lastId + "", pageSize + "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            // 重新加载提醒列表
            int rate = 1;
            // A refresh always sends an empty last id, so it fetches from the start rather than
            // after the current page.
            ApiService.getInstance().getRemindList(this, "getRemindLists_up",
                    loginToken, familyGroupId, rate + "", "", pageSize + "");
            needRefresh = false;// 刷新后，重置为false
        }
    }

    /**
     * 加载标题
     */
    private void initTitleBar() {
        ImageView backImage = (ImageView) findViewById(R.id.left);
        backImage.setOnClickListener(new WarnSentRemindBackListener(this));
        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText("发出的提醒");
    }

    /**
     * 实例化扩展的pulltofreshlistview，需提前配置各种默认属性,也可在xml文件中配置
     */
    private void initListView() {
        adapter = new SentRemindAdapter(this);
        pullListView = (PullToRefreshListView) findViewById(R.id.listview);
        pullListView.setMode(3);//设置滚动模式为双向滚动
        pullListView.setOnRefreshListener(refreshListener);//设置刷新监听器
        listView = pullListView.getRefreshableView();//得到内部的listview
        listView.setAdapter(adapter);// 填充数据
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));//去掉选中的底色
        listView.setOnItemClickListener(new WarnSentRemindItemClickListener(this));
    }

    public class SentRemindAdapter extends BaseAdapter {
        private WarnReceivedRemindListInfos remindInfos; // 提醒列表类对象，包含多条提醒对象数组
        /**
         * Taken from the enclosing activity rather than from the constructor's context.
         */
        private LayoutInflater inflater = getLayoutInflater();

        public SentRemindAdapter(Context context) {
        }

        public void setData(WarnReceivedRemindListInfos remindInfos) {
            this.remindInfos = remindInfos;
        }

        @Override
        public int getCount() {
            // Returns 0 for a missing list, a missing data array or an empty one, so the list
            // never calls getItem or getView on a null list.
            if (remindInfos == null || remindInfos.data == null || remindInfos.data.size() <= 0) {
                return 0;
            }
            return remindInfos.data.size();
        }

        @Override
        public Object getItem(int position) {
            return remindInfos.data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they change whenever the list is replaced.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final WarnReceivedRemindListInfos.WarnReceivedRemindListInfo info = remindInfos.data.get(position);
            ViewHolder holder;
            // Inflates a row and looks up its three text views only when no recycled row is
            // offered; recycled rows reuse the holder stored in their tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.warn_sent_remind_listview_item, null);
                holder.contentView = (TextView) convertView.findViewById(R.id.content);
                holder.timeView = (TextView) convertView.findViewById(R.id.time);
                holder.dateView = (TextView) convertView.findViewById(R.id.date);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.contentView.setText(info.content);
            // For a value shaped like yyyy-MM-dd HH:mm:ss this drops the seconds and swaps dashes
            // for dots, giving yyyy.MM.dd HH:mm followed by " 发出".
            holder.dateView.setText(info.createTime.substring(0, info.createTime.length() - 3).replace("-", ".") + " 发出");
            // The rate arrives as a string; only the values 0 to 4 produce text, and any other
            // value leaves timeString null.
            int rate = Integer.parseInt(info.rate);
            String timeString = null;
            if (rate == 0) {//单次
                // For yyyy-MM-dd HH:mm:ss, substring(5, length - 3) keeps MM-dd HH:mm.
                timeString = "单次 " + info.firstTime.substring(5, info.firstTime.length() - 3);
            } else if (rate == 1) {
                timeString = "每天  " + formatSendTime(info.sendTime);
            } else if (rate == 2) {
                // The weekday text is derived from sendTime by DateUtils and placed after "每".
                timeString = "每" + DateUtils.getWeekdayZhou(info.sendTime) + " " + formatSendTime(info.sendTime);
            } else if (rate == 3) {
                // Splits the date part of sendTime on dashes and takes the third piece, so
                // yyyy-MM-dd yields dd.
                timeString = "每月" + info.sendTime.split(" ")[0].split("-")[2] + " 号 " + formatSendTime(info.sendTime);
            } else if (rate == 4) {
                String dateString = info.sendTime.split(" ")[0];
                // Dropping the first five characters of yyyy-MM-dd leaves MM-dd.
                timeString = "每年" + dateString.substring(5, dateString.length()) + " 号 " + formatSendTime(info.sendTime);
            }
            holder.timeView.setText(timeString);
            return convertView;
        }

        /**
         * Takes the part after the first space and drops its last three characters, so "yyyy-MM-dd
         * HH:mm:ss" becomes "HH:mm".
         */
        private String formatSendTime(String timeStr) {
            return timeStr.split(" ")[1].substring(0, timeStr.split(" ")[1].length() - 3);
        }

        class ViewHolder {
            TextView contentView;
            TextView timeView;
            TextView dateView;
        }
    }

    @Override
    public void onResponse(Response response) throws Exception {
        super.onResponse(response);
        String flag = response.getRequest().getRequestFlag(); // 获取请求标记
        // The up and down flags are handled the same way: either reply replaces remindList as a
        // whole and sends the same message.
        if (resultCode == 0 && flag.equals("getRemindLists_up")) {
            remindList = response.getObject(WarnReceivedRemindListInfos.class);
            handler.sendEmptyMessage(1);
        } else if (resultCode == 0 && flag.equals("getRemindLists_down")) {
            remindList = response.getObject(WarnReceivedRemindListInfos.class);
            handler.sendEmptyMessage(1);
        }
    }
}
