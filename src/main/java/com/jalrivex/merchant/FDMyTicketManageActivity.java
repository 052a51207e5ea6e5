/*
 * Menu screen with three buttons that lead to ticket consumption, consumption detail and
 * settlement detail screens, plus a back button. Each button logs a statistics event before
 * opening its screen. The storeId read from the extras is passed on to the two detail screens
 * only.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.stat.StatisticsHelper;

/**
 * 卡券管理
 *
 */
public class FDMyTicketManageActivity extends BaseActivity {

    private String storeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fd_my_ticket_manage);

        Bundle extras = getIntentExtras();
        if (extras != null) {
            // Null when there are no extras; it is forwarded as is.
            storeId = extras.getString("storeId");
        }

        TextView titleText = (TextView) findViewById(R.id.navigation_title);
        titleText.setText("卡券管理");
        // pageName is read back from the title, so the two always match.
        pageName = titleText.getText().toString();

        findViewById(R.id.backTextView).setOnClickListener(this);

        View ticketConsumpBtn = findViewById(R.id.btn_ticket_consumption);
        View ticketConsumpDetailBtn = findViewById(R.id.btn_ticket_consumption_details);
        View ticketSettleDetailBtn = findViewById(R.id.btn_ticket_settlement_details);

        ticketConsumpBtn.setOnClickListener(this);
        ticketConsumpDetailBtn.setOnClickListener(this);
        ticketSettleDetailBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // One Bundle is made per click, but only the two detail branches fill and send it.
        Bundle bundle = new Bundle();

        switch (v.getId()) {
        case R.id.backTextView:

            finish();
            overridePendingTransition(R.anim.anim_none, R.anim.anim_push_right_out);

            break;
        case R.id.btn_ticket_consumption:// 卡券消费

            /* ======== 统计事件 ======= */
            StatisticsHelper.onEvent(context, "卡券消费");

            // Opened without extras, so this screen receives no storeId.
            openActivity(context, FDTicketConsumptionActivity.class);

            break;

        case R.id.btn_ticket_consumption_details:// 卡券消费明细

            /* ======== 统计事件 ======= */
            StatisticsHelper.onEvent(context, "卡券消费明细");

            bundle.putString("storeId", storeId);// 将storeId传入卡券消费明细页
            // The detail and settlement branches use the same "storeId" key the activity itself
            // read.
            openActivityWithExtras(context, FDTicketConsumptionDetailActivity.class, bundle);

            break;

        case R.id.btn_ticket_settlement_details:// 卡券结算明细

            /* ======== 统计事件 ======= */
            StatisticsHelper.onEvent(context, "卡券结算明细");

            bundle.putString("storeId", storeId);// 将storeId传入卡券结算明细页
            openActivityWithExtras(context, FDTicketSettlementDetailActivity.class, bundle);

            break;
        default:
            break;
        }

    }

}
