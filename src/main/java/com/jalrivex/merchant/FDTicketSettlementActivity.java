/*
 * Lets a store settle its coupon balance to an Alipay account or a bank card. On creation it
 * requests the balance, and the reply goes to TicketSettlementCallback. Tapping one of the two
 * option rows sets settlementType and enables only that option's inputs. The bank name arrives
 * through the "setBankName" event subscriber. Submitting checks the chosen option's fields, then
 * calls submitBillCoupons with TicketSettlementResultCallback. balance is sent as the settlement
 * amount; this class never assigns it.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;

import org.simple.eventbus.Subscriber;

/**
 * 卡券结算
 * 
 */
public class FDTicketSettlementActivity extends BaseActivity {
	private ImageView alipayRadio;
	private ImageView bankRadio;
	private EditText alipayAccountInput;
	private EditText realNameInput;
	private TextView bankNameView;
	private EditText bankCardInput;
	private EditText bankAccountNameInput;
	private LinearLayout alipayLayout;
	private LinearLayout bankLayout;
	private Button submitButton;

	TextView balanceText;

	private String storeId;
	/**
	 * 0 means no method chosen yet, 1 is Alipay and 2 is bank card; submitting is refused until a
	 * row tap sets 1 or 2.
	 */
	private int settlementType = 0;

	/**
	 * Package-visible and never set in this class, so it stays 0 unless other code assigns it. It
	 * is sent as a decimal string, for example "0".
	 */
	int balance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ticket_settlement);
		// Without extras storeId stays null, and that null goes to both server calls.
		Bundle extras = getIntentExtras();
		if (extras != null) {
			storeId = extras.getString("storeId");
		}
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText("卡券结算");
		this.pageName = title.getText().toString();

		View navReturn = findViewById(R.id.nav_return);
		navReturn.setOnClickListener(this);

		balanceText = (TextView) findViewById(R.id.money_text);
		alipayRadio = (ImageView) findViewById(R.id.alipay_radio);
		bankRadio = (ImageView) findViewById(R.id.bank_radio);
		alipayAccountInput = (EditText) findViewById(R.id.alipay_input);
		realNameInput = (EditText) findViewById(R.id.real_name_input);
		bankNameView = (TextView) findViewById(R.id.bank_name_text);
		bankNameView.setOnClickListener(this);
		bankCardInput = (EditText) findViewById(R.id.bank_card_input);
		bankAccountNameInput = (EditText) findViewById(R.id.account_name_input);

		alipayLayout = (LinearLayout) findViewById(R.id.alipay_layout);
		bankLayout = (LinearLayout) findViewById(R.id.bank_layout);

		alipayLayout.setOnClickListener(this);
		bankLayout.setOnClickListener(this);

		submitButton = (Button) findViewById(R.id.submit_btn);
		submitButton.setOnClickListener(this);

		loadSettlementInfo();
	}

	/**
	 * 读取结算信息
	 */
	private void loadSettlementInfo() {
		showLoading();
		MerchantApi.loadCouponMoneyCount(context, storeId, "1", new TicketSettlementCallback(this));
	}

	/**
	 * Shows the bank name posted under the "setBankName" tag. The submit check treats the
	 * placeholder "请选择开户行" as no bank chosen.
	 */
	@Subscriber(tag = "setBankName")
	private void setSelectedbankName(String bankName) {
		bankNameView.setText(bankName);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.nav_return:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		case R.id.alipay_layout:
			settlementType = 1;
			alipayRadio.setSelected(true);
			bankRadio.setSelected(false);
			// The other option's inputs are disabled, not cleared, so their text remains and is
			// still sent on submit.
			bankCardInput.setEnabled(false);
			bankAccountNameInput.setEnabled(false);
			alipayAccountInput.setEnabled(true);
			realNameInput.setEnabled(true);
			break;
		case R.id.bank_layout:
			settlementType = 2;
			alipayRadio.setSelected(false);
			bankRadio.setSelected(true);
			bankCardInput.setEnabled(true);
			bankAccountNameInput.setEnabled(true);
			alipayAccountInput.setEnabled(false);
			realNameInput.setEnabled(false);
			break;
		case R.id.bank_name_text:
			// The bank picker opens only while the bank-card option is active; in any other state
			// the tap does nothing.
			if (settlementType == 2) {
				openActivity(context, FDSelectBankActivity.class);
			}
			break;
		case R.id.submit_btn:
			if (settlementType != 1 && settlementType != 2) {
				ToastUtil.showToast(context, "请选择结算方式");
				break;
			}
			// Set from the real-name field for Alipay and from the account-holder field for a bank
			// card.
			String accountName = "";
			if (settlementType == 1) {// 支付宝方式
				if (TextUtils.isEmpty(alipayAccountInput.getText())) {
					ToastUtil.showToast(context, "请输入支付宝账号");
					break;
				}
				if (TextUtils.isEmpty(realNameInput.getText())) {
					ToastUtil.showToast(context, "请输入真实姓名");
					break;
				}
				accountName = realNameInput.getText().toString();
			}
			if (settlementType == 2) {// 银行卡
				// Both an empty label and the placeholder label count as no bank selected.
				if (TextUtils.isEmpty(bankNameView.getText()) || TextUtils.equals(bankNameView.getText(), "请选择开户行")) {
					ToastUtil.showToast(context, "请选择银行");
					break;
				}
				if (TextUtils.isEmpty(bankCardInput.getText())) {
					ToastUtil.showToast(context, "请输入银行卡号");
					break;
				}
				if (TextUtils.isEmpty(bankAccountNameInput.getText())) {
					ToastUtil.showToast(context, "请输入银行卡开户姓名");
					break;
				}
				accountName = bankAccountNameInput.getText().toString();
			}
			if (settlementType == 1) {
				StatisticsHelper.onEvent(context, "卡券结算_支付宝方式");
			} else {
				StatisticsHelper.onEvent(context, "卡券结算_银行卡方式");
			}
			showLoading();
			// Every field is sent whatever the method. With settlementType 1, the bank name and
			// card number still go out holding whatever text they show.
			MerchantApi.submitBillCoupons(context, storeId, settlementType, alipayAccountInput.getText().toString(),
					accountName, bankNameView.getText().toString(), bankCardInput.getText().toString(), balance + "",
					new TicketSettlementResultCallback(this));
			break;
		default:
			break;
		}
	}
}
