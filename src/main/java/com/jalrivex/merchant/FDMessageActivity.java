/*
 * Shows notification messages in a pull-to-refresh list. onCreate disables scrolling during
 * refresh, schedules a first refresh, registers MessageRefreshListener and attaches a
 * MessageListAdapter with an empty-state view. loadMessages sends the request, and
 * MessageLoadCallback handles the reply.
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
 * 消息通知页，显示消息列表
 */
public class FDMessageActivity extends BaseActivity {
	PullToRefreshListView refreshListView;
	private ListView listView;
	MessageListAdapter messageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_messages);

		TextView pageTitle = (TextView) this.findViewById(R.id.page_title_text);
		pageTitle.setText("消息通知");
		pageName = pageTitle.getText().toString();
		
		findViewById(R.id.page_nav_back_img).setOnClickListener(this);		
		
		refreshListView = (PullToRefreshListView) this.findViewById(R.id.refreshListView);
		// 设置刷新时不响应滚动事件
		refreshListView.setScrollingWhileRefreshingEnabled(false);
		// Posts a MessageStartRefreshRunnable 500 ms after creation, before the refresh listener and
		// adapter below are set up.
		refreshAfterDelay();
		// 设置刷新监听器
		refreshListView.setOnRefreshListener(new MessageRefreshListener(this));
		
		// This is the ListView wrapped by the pull-to-refresh widget; the adapter and empty view
		// go on it, not on the wrapper.
		listView = refreshListView.getRefreshableView();
		// 设置列表为空时显示的View
		View emptyView = findViewById(R.id.empty_text_layout);
		listView.setEmptyView(emptyView);
		messageAdapter = new MessageListAdapter(this);
		listView.setAdapter(messageAdapter);
	}
	
	private void refreshAfterDelay() {
		createHandler().postDelayed(new MessageStartRefreshRunnable(this), 500L);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	final void loadMessages() {
		// Requests message type "0" from a fixed start timestamp. Neither argument depends on
		// earlier loads, so every call asks for the same range.
		MerchantApi.loadMessagesByType(context, "0", "2015-01-01 00:00:00", new MessageLoadCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.page_nav_back_img:
			this.finish();
			overridePendingTransition(R.anim.push_out_to_left, R.anim.push_out_to_right);
			break;
		}
	}
}
