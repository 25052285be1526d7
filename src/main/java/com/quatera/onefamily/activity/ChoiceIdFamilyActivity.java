/*
 * Screen for choosing to join or create a family group. It wires the join and create images and
 * the header's close button to their listeners. It also registers itself under
 * "ChoiceIdFamilyActivity" so BaseActivity.finishRegistered can close it from another screen. The
 * "from" intent extra decides whether the enter button, its group row and divider are shown.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quatera.onefamily.R;

/**选择加入或创建家庭圈的页面
 */
public class ChoiceIdFamilyActivity extends BaseActivity {
	String from;//来源页面标记，为“porfile”时隐藏进入按钮
	private ImageView joinButtonView;//加入家庭组按钮
	private ImageView createButtonView;//创建家庭组
	private Button nextButton;//进入按钮
	private LinearLayout layoutGroup;//选择组按钮显示
	private View dividerView;//进入按钮下分割线
	/**初始化进入程序，选择家庭界面*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register03);
		//获取Intent传入的来源标记
		from = getIntent().getStringExtra("from");
		initViews();//进行按钮初始化
		initHeader();//设置标题
		// registerActivity keeps the first activity stored under a name, so a later instance is
		// not recorded while an earlier one is still registered.
		BaseActivity.registerActivity("ChoiceIdFamilyActivity", this);//UI切换页面注册
	}
	/**设置标题栏并设定按钮点击事件*/
	private void initHeader(){
		((ImageView)findViewById(R.id.left)).setOnClickListener(new CloseChoiceListener(this));
		((TextView)findViewById(R.id.title)).setText("选择家庭");
	}
	/**初始化按钮，并赋予按钮事件*/
	private void initViews(){
		joinButtonView = (ImageView)findViewById(R.id.jion);
		joinButtonView.setOnClickListener(new ChoiceIdJoinGroupListener(this));
		createButtonView = (ImageView)findViewById(R.id.create);
		createButtonView.setOnClickListener(new ChoiceIdCreateGroupListener(this));
		layoutGroup = (LinearLayout)findViewById(R.id.layout1);
		dividerView = (View)findViewById(R.id.view1);
		nextButton = (Button)findViewById(R.id.btn);
		// A null extra or any other value shows the enter button with its listener; only exactly
		// "porfile" hides the button, the group row and the divider, and INVISIBLE keeps their
		// space in the layout.
		if(TextUtils.isEmpty(from) || !from.equals("porfile")){//不是从个人资料页进入时显示进入按钮
			nextButton.setOnClickListener(new ChoiceIdFamilyEnterListener(this));
		}else{
			nextButton.setVisibility(View.INVISIBLE);
			layoutGroup.setVisibility(View.INVISIBLE);
			dividerView.setVisibility(View.INVISIBLE);
		}
	}
}
