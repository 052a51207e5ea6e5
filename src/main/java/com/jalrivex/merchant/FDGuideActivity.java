/*
 * Shows a swipeable series of guide images with a row of dot indicators. onCreate stores the
 * current app version name under "guide_key" in Preferences, then builds one page and one dot per
 * image in initViews. Only the last page reacts to a tap, through GuideEnterClickListener.
 * onPageSelected keeps the dots in step with the shown page.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.support.Preferences;
import com.jalrivex.merchant.util.ActivityRegistry;

import java.util.ArrayList;

/**
 * 引导页
 */
public class FDGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private PagerAdapter pagerAdapter;
	private LinearLayout indicatorLayout;
	// 引导页集合
	private ArrayList pageViews;
	// 引导图片
	private int[] guideImages;

	private ImageView[] indicators = null;

	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.guide_page_viewer);
		indicatorLayout = (LinearLayout) findViewById(R.id.guide_page_indicators);
		pageViews = new ArrayList<Object>();

		// 引导界面指示器
		indicators = new ImageView[guideImages.length];

		// 设置每个引导页
		int length = guideImages.length;
		for (int i = 0; i < length; i++) {
			View itemView = LayoutInflater.from(context).inflate(
					R.layout.guide_viewer_item, null);
			// Only the last page gets a tap listener; the earlier pages can only be swiped.
			if (i == (length - 1)) {
				itemView.setOnClickListener(new GuideEnterClickListener(this));
			}
			ImageView pageImg = (ImageView) itemView
					.findViewById(R.id.guide_img_viwer);
			pageImg.setBackgroundDrawable(getResources().getDrawable(
					guideImages[i]));
			pageViews.add(itemView);

			indicators[i] = new ImageView(this);
			// The first dot starts dark and has no margin. Each later dot starts light with a
			// 20-pixel left margin (setMargins takes pixels) to space the row.
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.darkpot);
			} else {
				indicators[i].setBackgroundResource(R.drawable.lightpot);
				LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				containerParams.setMargins(20, 0, 0, 0);
				indicators[i].setLayoutParams(containerParams);
			}

			indicatorLayout.addView(indicators[i]);
		}

		pagerAdapter = new GuidePagerAdapter(this, pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Left empty; the only tap handling on this screen is the last page's GuideEnterClickListener.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// Leaves exactly one dark dot: for index 2 of 4, dot 2 is set dark on each pass and dots
		// 0, 1 and 3 are set light.
		for (int i = 0; i < indicators.length; i++) {
			indicators[index].setBackgroundResource(R.drawable.darkpot);
			if (index != i) {
				indicators[i].setBackgroundResource(R.drawable.lightpot);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide_viewer);
		pageName = "引导页";
		guideImages = new int[] { R.drawable.guide_one, R.drawable.guide_two,
				R.drawable.guide_three, R.drawable.guide_four, };

		// 保存当前版本号
		Preferences preferences = new Preferences(context);
		// Overwritten with the current version name every time this screen is created, before the
		// pages are built.
		preferences.saveString("guide_key",
				ActivityRegistry.getVersionName(context));
		initViews();
	}

}
