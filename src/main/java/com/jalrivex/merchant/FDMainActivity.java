/*
 * Home screen. It routes to the shop, orders, members and coupons sections, plus the message and
 * settings screens. Each section tap logs an event and calls switchTab with an index; switchTab
 * requires login and loads the store status, and StoreStatusCallback receives that index. Back
 * must be pressed twice within two seconds to exit the app. onCreate starts a version check, and
 * onResume either loads the new-order count or hides the content layout, depending on
 * StaticStringHolder.getFirstText.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.support.StateDrawables;
import com.jalrivex.merchant.support.UserSession;
import com.jalrivex.merchant.util.ActivityRegistry;

/**
 * 主页
 */
public class FDMainActivity extends BaseActivity {

	RelativeLayout contentLayout;
	TextView statusText;

	/**
	 * Starts at 0, so the first back press always shows the hint instead of exiting.
	 */
	private long lastBackTime;

	private void switchTab(int tabIndex) {
		// When checkLogin fails nothing is loaded; any prompt it shows comes from the base class.
		if (!checkLogin()) {
			return;
		}
		showLoading();
		// Which section opens is decided in StoreStatusCallback from this index: 0 shop, 1 orders,
		// 2 members, 3 coupons, as set in onClick.
		MerchantApi.loadStoreStatus(context, new StoreStatusCallback(this,
				tabIndex));
	}

	private void loadNewOrderCount() {
		MerchantApi.loadNewOrderCount(context,
				UserSession.getCurrentUserId(),
				new MainOrderCountCallback(this));
	}

	private void checkAppVersion() {
		MerchantApi.loadAppVersion(context, "2",
				new UpdateCheckCallback(this));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean isIntercepted = false;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				// Double-press window: a second press 1500 ms after the first exits. A press after
				// 2500 ms shows the hint again and restarts the window.
				if ((System.currentTimeMillis() - lastBackTime) > 2000) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					lastBackTime = System.currentTimeMillis();
				} else {
					ActivityRegistry.getInstance().exitApp(context);
				}
				// Only the back key-down is consumed; the back key-up and every other key still
				// reach super.dispatchKeyEvent.
				isIntercepted = true;
			}
		}

		return isIntercepted ? isIntercepted : super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_main_shop_info_layout:
			StatisticsHelper.onEvent(context, "我的店铺");
			switchTab(0);
			break;
		case R.id.btn_main_order_layout:
			StatisticsHelper.onEvent(context, "订单管理");
			switchTab(1);
			break;
		case R.id.btn_main_user_info_layout:
			StatisticsHelper.onEvent(context, "我的会员");
			switchTab(2);
			break;
		case R.id.btn_main_coupon_layout:
			StatisticsHelper.onEvent(context, "卡券管理");
			switchTab(3);
			break;
		case R.id.btn_msg_edit_layout:
		// The icon and its surrounding layout both have listeners, so a tap on either runs the
		// same case.
		case R.id.btn_msg_edit:
			StatisticsHelper.onEvent(context, "消息通知");
			if (checkLogin()) {
				openActivity(context, FDMessageActivity.class);
			}
			break;
		case R.id.btn_setting_layout:
		// Unlike messages, settings opens without a login check.
		case R.id.btn_setting:
			StatisticsHelper.onEvent(context, "设置");
			openActivity(context, FDSettingsActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		pageName = "首页";

		contentLayout = (RelativeLayout) findViewById(R.id.main_content_layout);
		statusText = (TextView) findViewById(R.id.main_title_status_text);

		// 商店信息
		RelativeLayout shopLayout = (RelativeLayout) findViewById(R.id.btn_main_shop_info_layout);
		// 订单管理
		RelativeLayout orderLayout = (RelativeLayout) findViewById(R.id.btn_main_order_layout);
		// 会员
		RelativeLayout userLayout = (RelativeLayout) findViewById(R.id.btn_main_user_info_layout);
		// 卡券
		RelativeLayout couponLayout = (RelativeLayout) findViewById(R.id.btn_main_coupon_layout);
		// 消息
		ImageView msgImgBtn = (ImageView) findViewById(R.id.btn_msg_edit);
		// 设置
		ImageView settingsImgBtn = (ImageView) findViewById(R.id.btn_setting);

		// 消息按钮图
		msgImgBtn.setBackgroundDrawable(StateDrawables.create(context,
				R.drawable.main_msg_pressed, R.drawable.main_msg_normal));

		// 设置按钮图
		settingsImgBtn.setBackgroundDrawable(StateDrawables.create(context,
				R.drawable.main_setting_pressed, R.drawable.main_setting_normal));

		shopLayout.setOnClickListener(this);
		orderLayout.setOnClickListener(this);
		userLayout.setOnClickListener(this);
		couponLayout.setOnClickListener(this);
		msgImgBtn.setOnClickListener(this);
		settingsImgBtn.setOnClickListener(this);
		// The layouts around the two icons are registered too, giving a larger tap area with the
		// same ids handled in onClick.
		findViewById(R.id.btn_msg_edit_layout).setOnClickListener(this);
		findViewById(R.id.btn_setting_layout).setOnClickListener(this);

		checkAppVersion();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume. While getFirstText is empty the content layout stays hidden and no
		// count is requested.
		if (!TextUtils.isEmpty(StaticStringHolder.getFirstText())) {
			loadNewOrderCount();
		} else {
			contentLayout.setVisibility(View.GONE);
		}
	}

}
