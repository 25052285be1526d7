/*
 * Shows one received reminder's text, start time, end time and repeat label. The reminder either
 * arrives whole as the serializable extra "warnSentRemindDetailsInfos" and is shown at once, or is
 * fetched by its "id" extra under the flag "getRemindDetails". onResponse stores that reply in
 * detailInfos before signalling the handler with message 1.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.net.ApiService;
import com.quatera.onefamily.net.response.info2.WarnSentRemindDetailsInfos;
import com.quatera.onefamily.net.response.info2.WarnSentRemindDetailsInfos.WarnSentRemindDetailsInfo;

public class WarnReceivedRemindDetailActivity extends BaseActivity {
	
	WarnSentRemindDetailsInfos detailInfos;
	private TextView contentView;
	private TextView startTimeView;
	private TextView endTimeView;
	private TextView countView;
	private TextView outTimeTitleView;
	private View    divider;
	private String remindId;
	
	/**
	 * Indexed directly by the reminder's rate, so rate must be 0 to 4. Rate 0 is the single
	 * reminder, which has no end time.
	 */
	private String[] repeatOptions = new String[]{"单次","每天","每周","每月","每年"};
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_warn_received_remind_detail);
		initTitleBar();
		initViews();
		WarnSentRemindDetailsInfo item = (WarnSentRemindDetailsInfo) this.getIntent().getSerializableExtra("warnSentRemindDetailsInfos");
		// A passed item is wrapped in a fresh WarnSentRemindDetailsInfos so showDetails reads it
		// the same way as a fetched reply. No request is made in that case.
		if(item!=null){
			detailInfos = new WarnSentRemindDetailsInfos();
			detailInfos.data = item;
			showDetails();
		}else{
			remindId = this.getIntent().getStringExtra("id");
			ApiService.getInstance().getRemind(this, "getRemindDetails", loginToken, remindId);
		}
		
	}
	
	private void initViews(){
		contentView = (TextView)findViewById(R.id.content);
		startTimeView = (TextView)findViewById(R.id.start_time);
		endTimeView = (TextView)findViewById(R.id.end_time);
		countView = (TextView)findViewById(R.id.counts);
		outTimeTitleView = (TextView)findViewById(R.id.tv_out_time_title);
		divider = findViewById(R.id.view3);		
	}
	
	Handler handler =  new WarnReceivedRemindDetailHandler(this);
	
	private void initTitleBar() {
		ImageView btnBack = (ImageView)findViewById(R.id.left);
		btnBack.setOnClickListener(new WarnReceivedRemindDetailBackListener(this));
		TextView tvTitle = (TextView)findViewById(R.id.title);
		tvTitle.setText("提醒详情");
	}
	
	/**
	 * Needs initViews to have run and detailInfos.data to be set.
	 */
	final void showDetails(){
		
		contentView.setText(detailInfos.data.content);
		String startTimeStr = detailInfos.data.firstTime;
		// Drops the last three characters and turns each "-" into "."; firstTime needs at least
		// three characters.
		String startTime= startTimeStr.substring(0, startTimeStr.length()-3);
		String dateStardStr = startTime.replace("-", ".");
		startTimeView.setText(dateStardStr);

		int index = Integer.parseInt(detailInfos.data.rate);
		// 设置结束提醒视图
		if(index == 0){
			endTimeView.setVisibility(View.GONE);	
			outTimeTitleView.setVisibility(View.GONE);
			divider.setVisibility(View.GONE);
		}else{
			String endTimeStr = detailInfos.data.endTime;
			String endTime= endTimeStr.substring(0, endTimeStr.length()-3);
			String dateStr = endTime.replace("-", ".");
			endTimeView.setText(dateStr);		
		}
		countView.setText(repeatOptions[index]);
	}
	
	@Override
	public void onResponse(Response response) throws Exception {
		super.onResponse(response);
		String flag = response.getRequest().getRequestFlag();
		
		if (resultCode == 0 && flag.equals("getRemindDetails")) {
			// Replaces any details already held. The handler is signalled only when there are
			// details to show.
			detailInfos  = response.getObject(WarnSentRemindDetailsInfos.class);
			if (detailInfos != null && detailInfos.data != null) {
				handler.sendEmptyMessage(1);
			}
		}
	}
}
