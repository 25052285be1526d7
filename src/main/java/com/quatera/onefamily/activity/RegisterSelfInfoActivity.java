/*
 * Second registration step: it reads the "userTxUrl", "userAge", "userSex" and "userName" extras.
 * From them it pre-fills the name field, the two gender images with their labels and
 * "normal"/"checked" tags, and the decade wheel. The back arrow, the gender images and the next
 * button hand clicks to listener classes that receive this activity. Any reply with resultCode 0
 * posts message 1 to handler.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.litesuits.http.response.Response;
import com.quatera.onefamily.R;
import com.quatera.onefamily.util.DebugLog;
import com.quatera.onefamily.util.DensityUtil;
import com.quatera.onefamily.widget.TimerPick.TimerPickAdapter;
import com.quatera.onefamily.widget.agewidget.AgeWheelView;

import java.util.Calendar;

public class RegisterSelfInfoActivity extends BaseActivity {

	private Button nextButton;

	EditText nameEdit; // 姓名编辑框
	TextView nanLabel; // 男头像标签
	TextView nvLabel;// 女头像标签
	ImageView manImage;// 男头像
	ImageView womanImage;// 女头像

	AgeWheelView ageWheel;

	final String[] decades = new String[] { "1950", "1960", "1970", "1980",
			"1990", "2000" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register02);

		// Must run before initViews, which reads userName, userSex and userAge.
		readIntentExtras();
		
		initViews();

		initTitleBar();
	}
	
	private String userAge;
	
	String photoUrl;
	
	private String userSex;
	private String userName;
	private void readIntentExtras(){
		
		photoUrl=getIntent().getStringExtra("userTxUrl");
		userAge=getIntent().getStringExtra("userAge");
		userSex=getIntent().getStringExtra("userSex");
		userName=getIntent().getStringExtra("userName");
		
		DebugLog.logString( "url is --"+photoUrl+"-----age is -----"+userAge+"-----sex is---"+userSex+"-----name is----"+userName );
		
	}

	private void initTitleBar() {
		ImageView left = (ImageView) findViewById(R.id.left);
		left.setOnClickListener(new RegisterSelfInfoBackListener(this));
		TextView title = (TextView) findViewById(R.id.title);
		title.setText("个人信息");
	}

	
	private void initViews() {

		// /////////////////////////////////填写姓名//////////////////////////
		// 初始姓名
		nameEdit = (EditText) findViewById(R.id.name);
	
		if(!TextUtils.isEmpty(userName)){
			
			nameEdit.setText(userName);
			// Puts the cursor at the end of the pre-filled name; a null or empty userName leaves
			// the field as laid out.
			nameEdit.setSelection(userName.length());
		}

		// //////////////////////////选择头像,性别////////////////////////

		// 头像标签,男女
		// 初始化男女头像标签的颜色
		nanLabel = (TextView) findViewById(R.id.text_nan);
		nvLabel = (TextView) findViewById(R.id.text_nv);
		nanLabel.setTextColor(0xFF3E3E3E);
		nvLabel.setTextColor(0xFFD5D5D5);
		// 初始化男头像
		// tag标记头像当前是否被选中
		manImage = (ImageView) findViewById(R.id.nan);
		// Unlike the woman image, the man image keeps its layout drawable until a userSex value is
		// applied below.
		manImage.setTag("normal");
		manImage.setOnClickListener(new SelfInfoMaleSelectListener(this));

		// 初始化女头像
		womanImage = (ImageView) findViewById(R.id.nv);
		womanImage.setTag("checked");
		womanImage.setImageResource(R.drawable.modify_woman_checked);
		womanImage.setOnClickListener(new SelfInfoFemaleSelectListener(this));

		
		
		
		// "nv" swaps the images, labels and tags to the woman, as SelfInfoFemaleSelectListener
		// does; any other non-empty value keeps the default state set above.
		if (!TextUtils.isEmpty(userSex)) {
			if (userSex.equals("nv")) {
				womanImage
						.setImageResource(R.drawable.modify_woman_normal);
				womanImage.setTag("normal");
				manImage.setImageResource(R.drawable.modify_man_checked);
				manImage.setTag("checked");
				nvLabel.setTextColor(0xFF3E3E3E);
				nanLabel.setTextColor(0xFFD5D5D5);
			} else {
				// Any value other than "nv" sets the man image to modify_man_normal and the woman
				// image to modify_woman_checked without touching the tags, which already read
				// "normal" and "checked".
				manImage.setImageResource(R.drawable.modify_man_normal);
				womanImage
						.setImageResource(R.drawable.modify_woman_checked);
				nanLabel.setTextColor(0xFF3E3E3E);
				nvLabel.setTextColor(0xFFD5D5D5);
			}
		}


		// /////////////////////////////////年龄选择///////////////////////////////
		int current_index = 3;//默认1980
		// The birth year is taken as the current year minus userAge and mapped to the wheel index
		// of its decade, from the 1950s at 0 to the 2000s at 5. Example: if the current year minus
		// the age is 1985, it lies in 1980 to 1989 and gives index 3; below 1950 or above 2009 the
		// default 3 stays.
		if(!TextUtils.isEmpty(userAge))
		{
			
			// A value that is not a plain integer throws NumberFormatException here, during
			// onCreate.
			int userAge_int=Integer.valueOf(userAge);
			Calendar calendar=Calendar.getInstance();
			int yearInt=calendar.get(Calendar.YEAR);
			if(yearInt-userAge_int>=1950&&yearInt-userAge_int<1960) {
				current_index = 0;
			}
			else if(yearInt-userAge_int>=1960&&yearInt-userAge_int<1970) { 
				current_index= 1;
			
			}
			
			else if(yearInt-userAge_int>=1970&&(yearInt-userAge_int)<1980) 
				current_index=2;
			
			else if(yearInt-userAge_int>=1980&&yearInt-userAge_int<1990)
				current_index=3;
			
			else if(yearInt-userAge_int>=1990&&yearInt-userAge_int<2000) 
				current_index=4;
			else if(yearInt-userAge_int>=2000&&yearInt-userAge_int<2010) 
				current_index=5;
		}
				

		int pad_left = DensityUtil.dpToPx(this, 13f);
		int pad_right = DensityUtil.dpToPx(this, 16f);
		// 轮盘初始化
		ageWheel = (AgeWheelView) findViewById(R.id.wheel);
		String[] decadestr = new String[] { "1950年代", "1960年代", "1970年代",
				"1980年代", "1990年代", "2000年代" }; // 所有的年代字符串数组
		TimerPickAdapter timeradapter = new TimerPickAdapter(decadestr,
				3); // 将基本信息提供给轮盘适配器
		ageWheel.setWheelAdapter(timeradapter); // 将轮盘适配器设置为轮盘的适配器
		// Applies the index chosen above, which is 3 when no age was given.
		ageWheel.setCurrentItem(current_index); // 设置年代轮盘的当前年代
		ageWheel.leftPadding = pad_left;
		ageWheel.rightPadding = pad_right;

		// 轮盘结束

		// ////////////////////下一步//////////////////////
		nextButton = (Button) findViewById(R.id.next);
		nextButton.setOnClickListener(new SelfInfoSaveListener(this));

	}



	
	@Override
	public void onResponse(Response r) throws Exception {
		super.onResponse(r);
		
		// resultCode is read after super.onResponse(r) has run; the request flag is not checked,
		// so every successful reply posts message 1.
		if (resultCode == 0) {
			handler.sendEmptyMessage(1);

		}

	}
	
	Handler handler=new RegisterSelfInfoHandler(this);

}
