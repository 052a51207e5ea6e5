/*
 * Coupon redemption form: the user enters the last four digits of a phone number and a coupon or
 * voucher code. On submit, the phone field must hold exactly four characters and the code must be
 * non-empty; then loading is shown and MerchantApi.exchangeCoupon is called, with
 * TicketConsumptionCallback handling the result. Back finishes the screen with the slide-out
 * animation.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;

/**
 * 卡卷消费
 */
public class FDTicketConsumptionActivity extends BaseActivity {

    EditText phoneTailEditText;
    EditText couponCodeEditText;

    private Button submitButton;

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.submit:
                // Length must be exactly 4: "123" and "12345" both get the same toast. Only the
                // length is checked here, not whether the characters are digits.
                if (TextUtils.isEmpty(phoneTailEditText.getText()) || phoneTailEditText.getText()
                        .length() != 4) {
                    ToastUtil.showToast(context, "请输入手机号后4位");
                } else {
                    if (TextUtils.isEmpty(couponCodeEditText.getText())) {
                        ToastUtil.showToast(context, "请输入优惠券/代金券号");
                    } else {
                        // The coupon code is appended to the event name, so each code is logged as
                        // a separate event.
                        StatisticsHelper.onEvent(context, "提交卡券消费_" + couponCodeEditText.getText());

                        showLoading();

                        // Both fields are sent as plain strings; the response goes to
                        // TicketConsumptionCallback.
                        MerchantApi.exchangeCoupon(context, phoneTailEditText.getText().toString(),
                                couponCodeEditText.getText().toString(), new
                                        TicketConsumptionCallback(this));
                    }
                }

                break;
            case R.id.goback:
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ticket_consumption);

        TextView pageTitle = (TextView) findViewById(R.id.title);
        pageTitle.setText("卡券消费");
        pageName = pageTitle.getText().toString();

        View goback = findViewById(R.id.goback);
        goback.setOnClickListener(this);

        phoneTailEditText = (EditText) findViewById(R.id.phone_number);
        couponCodeEditText = (EditText) findViewById(R.id.ticket_code);

        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }
}
