/*
 * Shows one sent reminder in detail: its content, start and end time, repeat label and a grid of
 * the people it was sent to. onCreate takes the reminder id from the "id" intent extra and
 * requests the details under the flag "getRemindDetails". onResponse stores the parsed reply in
 * detailInfos and posts message 1, or posts message 2 after a successful "deleteRemind" reply.
 * fillUserGrid and fillDetails both read detailInfos, so they only work after that reply has
 * arrived. The grid lays out four avatars per row, gets an explicit height of rows × itemHeight,
 * and loads avatars through the image loader with rounded display and a one-time fade-in.
 */
package com.quatera.onefamily.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.WarnSentRemindDetailsInfos;
import com.quatera.onefamily.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class WarnSentRemindDetailActivity extends BaseActivity {

    /**
     * 控件上不需显示的内容
     */
    private Button deleteButton; // 删除按钮
    private GridView gridView; // 接收人头像网格
    private DisplayImageOptions displayOptions; // 构造头像所需的参数
    private ImageLoadingListener imageListener; // 加载头像所需的监听器
    private UserGridAdapter userAdapter; // 适配器
    private View dividerView; // 分割线，当提醒为“单次”时隐藏过期时间的textview，同时隐藏过期时间右边的灰色

    /**
     * 控件内需要填写的数据
     */
    private TextView contentView; // 内容
    private TextView startTimeView; // 开始时间
    private TextView endTimeView; // 过期时间
    private TextView countView; // 重复
    private TextView outTimeTitleView; // 过期时间的标题，当单次重复时，需隐藏

    private int itemHeight = 0; // 每项的高度，在初始化中由75dp换算
    /**
     * Also read by UserGridAdapter.getView to tell which cells are on the last row.
     */
    private int rowCount = 2; // 显示几行，需依据remindUserList的数量计算（向上取整）
    /**
     * Indexed directly by the reminder's rate code, so 0 gives "单次" and 2 gives "每周".
     */
    private String[] rateLabels = {"单次", "每天", "每周", "每月", "每年"};

    WarnSentRemindDetailsInfos detailInfos; // 服务器返回的详情字段的对象
    String remindId; // intent传入的提醒id

    Handler handler = new WarnSentRemindDetailHandler(this);// detail操作消息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warn_sent_remind_detail);
        // Converted before the request goes out, so fillUserGrid never multiplies by the initial
        // 0.
        itemHeight = DensityUtil.dip2px(this, 75.0F);
        initImageOptions();
        initTitleBar();
        initViews();
        Intent intent = getIntent();
        remindId = intent.getStringExtra("id");
        ApiService.getInstance().getRemind(this, "getRemindDetails",
                loginToken, remindId);
    }

    private void initViews() {
        gridView = (GridView) findViewById(R.id.gridview);
        userAdapter = new UserGridAdapter(this);
        gridView.setAdapter(userAdapter);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        contentView = (TextView) findViewById(R.id.content);
        startTimeView = (TextView) findViewById(R.id.start_time);
        endTimeView = (TextView) findViewById(R.id.end_time);
        countView = (TextView) findViewById(R.id.counts);
        outTimeTitleView = (TextView) findViewById(R.id.tv_out_time_title);
        dividerView = findViewById(R.id.view3);
        deleteButton = (Button) findViewById(R.id.delete);
        deleteButton
                .setOnClickListener(new WarnSentRemindDetailDeleteListener(this));
    }

    /**
     * 初始化抬头
     */
    private void initTitleBar() {
        ImageView backImage = (ImageView) findViewById(R.id.left);
        backImage.setOnClickListener(new WarnSentRemindDetailBackListener(this));
        TextView tvTitle = (TextView) findViewById(R.id.title);
        tvTitle.setText("提醒详情");
    }

    /**
     * 填充网格
     */
    final void fillUserGrid() {
        // With no recipient list the row count becomes 0 and the adapter and grid height are left
        // as they were.
        if (detailInfos.data.remindUserList == null) {
            rowCount = 0;
        } else {
            int gridItemCount = detailInfos.data.remindUserList.size();
            // Ceiling division by four: 8 users give 2 rows, 9 users give 9/4 + 1 = 3 rows.
            if (gridItemCount % 4 == 0) {
                rowCount = gridItemCount / 4;
            } else {
                rowCount = gridItemCount / 4 + 1;
            }
            userAdapter.setUsers(detailInfos.data.remindUserList);
            LinearLayout.LayoutParams gridParams = (LinearLayout.LayoutParams) gridView.getLayoutParams();
            // The height is set from the row count rather than left to the grid, so 3 rows become
            // 3 × itemHeight pixels.
            gridParams.height = itemHeight * rowCount;
            gridView.setLayoutParams(gridParams);
            // Setting the adapter again makes the grid rebuild its cells from the new user list.
            gridView.setAdapter(userAdapter);// 填充数据
        }
    }

    /**
     * 填充内容等信息
     */
    final void fillDetails() {
        // Reads detailInfos.data without a null check, relying on the check in onResponse before
        // message 1 is sent.
        contentView.setText(detailInfos.data.content);
        // Drops the last three characters and turns dashes into dots, so yyyy-MM-dd HH:mm:ss shows
        // as yyyy.MM.dd HH:mm.
        startTimeView.setText(detailInfos.data.firstTime.substring(0,
                detailInfos.data.firstTime.length() - 3).replace("-", "."));
        int rate = Integer.parseInt(detailInfos.data.rate);
        // A single reminder (rate 0) hides the end time, its title and the divider, and never
        // reads endTime.
        if (rate == 0) {
            endTimeView.setVisibility(View.GONE);
            outTimeTitleView.setVisibility(View.GONE);
            dividerView.setVisibility(View.GONE);
        } else {
            endTimeView.setText(detailInfos.data.endTime.substring(0,
                    detailInfos.data.endTime.length() - 3).replace("-", "."));
        }
        // The same rate code picks the label from rateLabels.
        countView.setText(rateLabels[rate]);
    }

    @Override
    public void onResponse(Response response) throws Exception {
        super.onResponse(response);
        String flag = response.getRequest().getRequestFlag(); // 获取请求标记
        if (resultCode == 0 && flag.equals("getRemindDetails")) {
            detailInfos = response.getObject(WarnSentRemindDetailsInfos.class);
            // Message 1 is sent only when both the parsed object and its data are present, because
            // the fill methods dereference detailInfos.data directly.
            if (detailInfos != null && detailInfos.data != null) {
                handler.sendEmptyMessage(1);
            }
        }
        // Reached when a delete request for this reminder succeeds; the handler gets message 2.
        if (resultCode == 0 && flag.equals("deleteRemind")) {
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 生成显示头像的图片的配置，在初始化中构造
     */
    private void initImageOptions() {
        // Every loading, empty-URI and failure case shows the morentx drawable; avatars are drawn
        // with a 230-pixel corner radius and cached in memory and on disk.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.morentx).showImageForEmptyUri(R.drawable.morentx)
                .showImageOnFail(R.drawable.morentx)
                .displayer(new RoundedBitmapDisplayer(230)).resetViewBeforeLoading(true)
                .cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .build();
        imageListener = new FadeInDisplayListener();
    }

    /**
     * 当ImageLoader加载完成后的动画监听器
     *
     */
    private static class FadeInDisplayListener extends SimpleImageLoadingListener {

        /**
         * Static and synchronized, so it is shared by every listener in the process and records
         * which URIs have already faded in.
         */
        static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());
        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // A null bitmap gets no animation and is not recorded.
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                // Only the first completed load of a given URI fades in, over 500 ms; later loads
                // of the same URI appear without animation.
                boolean firstDisplay = !loadedUris.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUris.add(imageUri);
                }
            }
        }
    }

    /**
     * 发送给谁，grid中的头像网格的数据适配器类
     *
     */
    class UserGridAdapter extends BaseAdapter {
        private ArrayList<WarnSentRemindDetailsInfos.WarnSentRemindDetailsUserInfo> users;
        private LayoutInflater inflater;

        public UserGridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public void setUsers(ArrayList<WarnSentRemindDetailsInfos.WarnSentRemindDetailsUserInfo> users) {
            this.users = users;
        }
        @Override
        public int getCount() {
            return users != null ? users.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return users.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new cell on every call instead of reusing convertView.
            View v = inflater.inflate(R.layout.warn_yjwa_gridview_item, null);
            // Hides the cell's divider on the last row: with rowCount 3, positions 8 and above are
            // affected.
            if (position >= (rowCount-1)*4) {
                v.findViewById(R.id.view).setVisibility(View.GONE);
            }

            ImageView iv = (ImageView) v.findViewById(R.id.tx);
            // 头像地址取自background字段
            imageLoader.displayImage(users.get(position).background, iv, displayOptions,
                    imageListener);
            // Each cell shows the user's name under the avatar.
            TextView tv = (TextView) v.findViewById(R.id.name);
            tv.setText(users.get(position).name);
            return v;
        }

    }
}
