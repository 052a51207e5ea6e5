/*
 * Bank picker list inside a pull-to-refresh view. onCreate sets up the view, the adapter and the
 * refresh listener, and schedules a runnable that starts the first refresh 300 ms later. loadBanks
 * requests the bank list through MerchantApi; the response is handled by a BankListHttpCallback
 * built on this activity, not here.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshListView;

public class FDSelectBankActivity extends BaseActivity {
    PullToRefreshListView bankRefreshView;
    private ListView bankList;
    BankAdapter bankAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fd_select_bank_activity);
        TextView titleText = (TextView) findViewById(R.id.navigation_title);
        titleText.setText("选择银行");
        pageName = titleText.getText().toString();
        findViewById(R.id.backTextView).setOnClickListener(this);

        bankRefreshView = (PullToRefreshListView) findViewById(R.id.bank_list);
        // Stops the list from scrolling while a refresh is running.
        bankRefreshView.setScrollingWhileRefreshingEnabled(false);
        // Runs BankStartRefreshRunnable after 300 ms instead of during onCreate; the listener and
        // adapter below are set before that delay ends.
        scheduleRefresh();
        bankRefreshView.setOnRefreshListener(new BankRefreshListener(this));
        // The adapter and empty view go on the inner ListView, not on the pull-to-refresh wrapper.
        bankList = bankRefreshView.getRefreshableView();
        View emptyView = findViewById(R.id.empty_frame);
        bankList.setEmptyView(emptyView);

        bankAdapter = new BankAdapter(this);
        bankList.setAdapter(bankAdapter);

    }

    /**
     * Only sends the request; nothing in this method touches the adapter.
     */
    final void loadBanks() {

        MerchantApi.loadBankList(context, new BankListHttpCallback(this));

    }

    private void scheduleRefresh() {

        // The Handler comes from the base class's createHandler; the delay is 300 milliseconds.
        createHandler().postDelayed(new BankStartRefreshRunnable(this), 300);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.backTextView:
            finish();
            overridePendingTransition(R.anim.anim_none, R.anim.anim_push_right_out);
            break;

        default:
            break;

        }

    }

    @Override
    protected void onResume() {
        // Only calls super; no extra work on resume.
        super.onResume();
    }

}
