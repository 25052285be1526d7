/*
 * Shows the 注意事项 screen from a fixed layout and sets its title. The title bar's left button gets a
 * ZhuYiCloseClickListener. onResume and onPause only pass through to the base class.
 */
package com.quatera.onefamily.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.quatera.onefamily.R;

public class ZhuYiSXActivity extends BaseActivity {

	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_zhu_yi_sx);
		initTitleBar();
	}
	
	/***
	 * 初始化标题栏
	 */
	private void initTitleBar()
	{
		ImageView closeBtn = (ImageView) findViewById(R.id.left);
		closeBtn.setOnClickListener(new ZhuYiCloseClickListener(this));
		TextView tvTitle = (TextView) findViewById(R.id.title);
		tvTitle.setText("注意事项");
	}

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

}
