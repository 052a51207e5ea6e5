/*
 * Lists a store's coupon consumption records and leads on to settlement. onCreate reads storeId,
 * starts loadCouponsByStore with a TicketConsumptionDetailCallback, and sets up a ListView whose
 * footer holds the total view and whose ConsumptionDetailAdapter is bound to this activity.
 * Settling requires totalAmount to be at least 100; otherwise a dialog explains the minimum. A
 * "settlement_success" event closes this page.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.widget.ConfirmDialog;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 卡卷消费明细
 */
public class FDTicketConsumptionDetailActivity extends BaseActivity {
    /**
     * Package-private, like totalView and totalAmount, so the callback and dialog listener bound
     * to this activity can reach it.
     */
    ConsumptionDetailAdapter adapter;

    private ListView listView;

    TextView totalView;
    private String storeId;
    private Button settleButton;
    /**
     * Read only by the settle check in this class; it starts at 0, so settling is refused until
     * another piece of code sets it.
     */
    int totalAmount;

    /**
     * Runs on the main thread because finish and the transition animation are UI calls; posting
     * "settlement_success" anywhere closes this list page.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "settlement_success")
    private void finishSelf(String tag) {
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
    }

    private void loadConsumptionDetail() {
        showLoading();
        // Shows loading; TicketConsumptionDetailCallback receives the store's coupon records.
        MerchantApi.loadCouponsByStore(context, storeId, new TicketConsumptionDetailCallback(this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.goback:
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
            case R.id.settle:
                // For example 99 shows the minimum-amount dialog and 100 opens settlement with the
                // same storeId.
                if (totalAmount < 100) {
                    new ConfirmDialog(context, "总金额大于等于100元才能结算，继续加油哦～", "确定", new
                            TicketConsumptionDetailDialogListener(this)).show();
                } else {
                    StatisticsHelper.onEvent(context, "卡券结算");
                    Bundle args = new Bundle();
                    args.putString("storeId", storeId);
                    openActivityWithExtras(context, FDTicketSettlementActivity.class, args);
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_consumption_detail);

        Bundle extras = getIntentExtras();
        if (extras != null) {
            storeId = extras.getString("storeId");
        }

        TextView pageTitle = (TextView) findViewById(R.id.title);
        pageTitle.setText("卡券消费明细");
        pageName = pageTitle.getText().toString();

        View goback = findViewById(R.id.goback);
        goback.setOnClickListener(this);

        settleButton = (Button) findViewById(R.id.settle);
        settleButton.setOnClickListener(this);

        loadConsumptionDetail();

        listView = (ListView) findViewById(R.id.list_view);

        // The header layout is added as a footer, so the total appears below the rows; it is
        // attached before setAdapter, which older Android versions require for footers.
        View headerView = LayoutInflater.from(context).inflate(R.layout
                .header_layout_ticket_consumption_detail, null);
        totalView = (TextView) headerView.findViewById(R.id.total);
        listView.addFooterView(headerView);

        adapter = new ConsumptionDetailAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
