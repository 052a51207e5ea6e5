/*
 * Lists a store's settlement bills in a pull-to-refresh list. A
 * SettlementDetailStartRefreshRunnable is posted to run 300 ms after creation, and pulls go to
 * SettlementDetailRefreshListener. loadDetails asks the server for the bills of storeId and passes
 * the reply to SettlementDetailCallback. The empty view appears whenever the adapter has no rows.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshListView;

/**
 * 结算详情
 * 
 */
public class FDTicketSettlementDetailActivity extends BaseActivity {
	PullToRefreshListView refreshListView;
	private ListView listView;
	SettlementBillAdapter adapter;

	private String storeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_settlement_detail);
		Bundle extras = getIntentExtras();
		if (extras != null) {
			storeId = extras.getString("storeId");
		}
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText("结算明细");
		this.pageName = title.getText().toString();

		View navReturn = findViewById(R.id.nav_return);
		navReturn.setOnClickListener(this);

		refreshListView = (PullToRefreshListView) findViewById(R.id.ticket_settlement_detail);
		// Scrolling is blocked while a refresh runs, so the list cannot be moved during a reload.
		refreshListView.setScrollingWhileRefreshingEnabled(false);

		scheduleLoad();

		refreshListView.setOnRefreshListener(new SettlementDetailRefreshListener(this));

		listView = refreshListView.getRefreshableView();
		View emptyView = findViewById(R.id.empty_view);
		listView.setEmptyView(emptyView);
		adapter = new SettlementBillAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void scheduleLoad() {
		createHandler().postDelayed(new SettlementDetailStartRefreshRunnable(this), 300);
	}

	/**
	 * Nothing in this class calls it directly. It is package-visible for outside callers and is
	 * run again on every load, using the storeId read in onCreate.
	 */
	final void loadDetails() {
		MerchantApi.loadBillsByStore(context, storeId, new SettlementDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.nav_return:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		default:
			break;
		}
	}

}
