/*
 * Shows the coupons attached to one bill in a pull-to-refresh list. onCreate reads bill_id from
 * the extras, schedules a delayed start-refresh task, attaches CouponRefreshListener, and gives
 * the inner ListView a CouponUserAdapter and an empty view. requestCouponDetail asks
 * MerchantApi.loadCouponsByBill for billId and passes a CouponHttpCallback. Back finishes the page
 * with an exit animation.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshListView;

public class FDCouponUserDetailActivity extends BaseActivity {

	PullToRefreshListView refreshListView;
	private ListView listView;
	CouponUserAdapter couponAdapter;
	
	private String billId;
	
/**
 * 安排刷新，加载优惠卡详情
 */
	private void scheduleRefresh() {
		
		// The start-refresh task is posted, not run here, so it does not run inside onCreate. The
		// adapter is only set after this call.
		createHandler().postDelayed(new CouponStartRefreshTask(this), 300);
	}
	
	/**
	 * 获取优惠卡详情
	 */
	final void requestCouponDetail() {
		
		// Sends billId as read in onCreate; it stays null when the intent had no extras.
		MerchantApi.loadCouponsByBill(context, billId, new CouponHttpCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			overridePendingTransition(R.anim.no_scale, R.anim.flip_vertical_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupon_user_detail);
		
		Bundle extras = getIntentExtras();
		if (extras != null) {
			// 前一页传递的订单id
			billId = extras.getString("bill_id");
		}
		
		TextView tvTitle = (TextView) findViewById(R.id.title_text);
		tvTitle.setText("卡券详情");
		pageName = tvTitle.getText().toString();
		findViewById(R.id.back_btn).setOnClickListener(this);
		
		// 获取下拉刷新控件
		refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_list_view);
		// The list cannot be scrolled while a refresh is running.
		refreshListView.setScrollingWhileRefreshingEnabled(false);
		scheduleRefresh();
		refreshListView.setOnRefreshListener(new CouponRefreshListener(FDCouponUserDetailActivity.this));
		
		listView = refreshListView.getRefreshableView();

		// empty_list_layout is shown in place of the list while the adapter has no rows.
		View emptyView = findViewById(R.id.empty_list_layout);
		listView.setEmptyView(emptyView);
		
		couponAdapter = new CouponUserAdapter(this);
		listView.setAdapter(couponAdapter);
	}

	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
