/*
 * Shows the outcome of a coupon settlement, read from the JSON string in the "settlement_result"
 * extra. It takes arrival time, payment method and amount from the "data" object and fills three
 * text views. The back arrow is hidden, so the submit button is the way out offered on screen.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 卡券结算结果
 * 
 */
public class FDTicketSettlementResultActivity extends BaseActivity {
	private TextView arrivalTimeView;
	private TextView payTypeView;
	private TextView moneyView;
	private Button submitButton;

	private String resultJson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_settlement_result);
		Bundle extras = getIntentExtras();
		if (extras != null) {
			resultJson = extras.getString("settlement_result");
		}
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText("结算成功");
		this.pageName = title.getText().toString();

		View navReturn = findViewById(R.id.nav_return);
		navReturn.setVisibility(View.GONE);

		arrivalTimeView = (TextView) findViewById(R.id.arrival_time_text);
		payTypeView = (TextView) findViewById(R.id.pay_type_text);
		moneyView = (TextView) findViewById(R.id.money_text);

		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);

		showResult();
	}

	private void showResult() {
		try {
			if (!TextUtils.isEmpty(resultJson)) {
				JSONObject resultJO = new JSONObject(resultJson);
				if (resultJO != null) {
					JSONObject dataJO = resultJO.optJSONObject("data");
					if (dataJO != null) {
						String arrivalTimeStr = dataJO.optString("arrivalTime");
						// A missing or empty arrival time hides its view instead of showing a
						// blank.
						if (!TextUtils.isEmpty(arrivalTimeStr)) {
							arrivalTimeView.setText(arrivalTimeStr);
						} else {
							arrivalTimeView.setVisibility(View.GONE);
						}
						// optInt gives 0 when "type" is absent, so only 1 (Alipay) and 2 (bank
						// card) change the label; any other value leaves the layout text.
						int type = dataJO.optInt("type");
						if (type == 1) {
							payTypeView.setText("支付宝");
						} else if (type == 2) {
							String cardNum = dataJO.optString("cardNum");
							// The card number must be longer than 4 characters. For example,
							// cardNum "12345678" with bankName "XYZ" shows "XYZ(5678)", while a
							// shorter number leaves the label unchanged.
							if (!TextUtils.isEmpty(cardNum) && cardNum.length() > 4) {
								payTypeView.setText(
										dataJO.optString("bankName") + "(" + cardNum.substring(cardNum.length() - 4) + ")");
							}
						}
						// A missing amount shows "0.00元" rather than an empty field.
						String tradeMoney = dataJO.optString("money");
						if (!TextUtils.isEmpty(tradeMoney)) {
							moneyView.setText(tradeMoney + "元");
						} else {
							moneyView.setText("0.00元");
						}
					}
				}
			}
		} catch (JSONException e) {
			// Malformed JSON is only logged, and the views keep their layout text.
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.submit_btn:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		default:
			break;
		}
	}

}
