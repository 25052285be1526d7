/*
 * Decides, once per launch, whether to show the first-run guide or go straight to login. The
 * boolean preference firstStartClient, which defaults to true, picks the path. On the first run it
 * builds a four-page ViewPager guide with a radio-group page indicator and immediately writes
 * false. On any later run it opens LoginActivity in a new task and finishes itself.
 * MyOnPageChangeListener keeps the indicator in step with the selected page, and pageIndicatorIds
 * maps page positions 0 to 3 onto the four radio buttons.
 */
package com.quatera.onefamily.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.quatera.onefamily.R;
import com.quatera.onefamily.util.PrefKeys;

import java.util.ArrayList;

public class WelcomeActivity extends Activity {

    /**
     *  滚动的viewpager
     */
    private ViewPager viewPager;

    /**
     * 离开页面的按钮
     */
    private Button enterButton;

    private RadioGroup indicatorGroup;
    /**
     * Ordered to match the four pages, so page position n checks the nth radio button.
     */
    private int[] pageIndicatorIds = new int[] { R.id.page0, R.id.page1, R.id.page2, R.id.page3 };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉Activity上面的标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_welcome);
        // A missing key counts as true, so a fresh install shows the guide.
        if (getSharedPreferences(PrefKeys.spFileName, Activity.MODE_PRIVATE).getBoolean(PrefKeys.firstStartClient, true)) {
            initViews();
            // The flag is cleared as soon as the guide is shown, not when it is finished, so
            // leaving it early still skips it next time; commit writes synchronously.
            getSharedPreferences(PrefKeys.spFileName, Activity.MODE_PRIVATE).edit().putBoolean(PrefKeys.firstStartClient, false).commit();
        } else {
            goToLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initViews() {
        MyOnPageChangeListener myListener = new MyOnPageChangeListener();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(myListener);
        ImageView imageView1 = new ImageView(this);
        imageView1.setBackgroundResource(R.drawable.page01);
        ImageView imageView2 = new ImageView(this);
        imageView2.setBackgroundResource(R.drawable.page02);
        ImageView imageView3 = new ImageView(this);
        imageView3.setBackgroundResource(R.drawable.page03);
        ImageView imageView4 = new ImageView(this);
        imageView4.setBackgroundResource(R.drawable.page04);
        // The last page image gets its own click listener, separate from the enter button.
        imageView4.setOnClickListener(new WelcomeClickListener(this));
        ArrayList<View> views = new ArrayList<View>();
        views.add(imageView1);
        views.add(imageView2);
        views.add(imageView3);
        views.add(imageView4);
        indicatorGroup = (RadioGroup) findViewById(R.id.radio_group);
        // The first indicator is checked by hand because onPageSelected does not fire for the
        // starting page.
        indicatorGroup.check(pageIndicatorIds[0]);
        WelcomePagerAdapter pagerAdapter = new WelcomePagerAdapter(this, views);
        viewPager.setAdapter(pagerAdapter);
        enterButton = (Button) findViewById(R.id.start);
        enterButton.setOnClickListener(new WelcomeEnterListener(this));
    }

    final void goToLogin() {
        Intent intent = new Intent();
        // Tells LoginActivity which screen opened it.
        intent.putExtra("from", "welcomActivity");
        intent.setClass(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 在新任务中启动登录页
        startActivity(intent);
        // Finishing removes the welcome screen, so going back from login does not return here.
        finish();
    }

    //页卡切换监听
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Maps the selected page position straight onto its radio button.
            indicatorGroup.check(pageIndicatorIds[position]);
        }


    }
}
