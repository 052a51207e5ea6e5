/*
 * Edits a service's description, store price and activity price, or deletes the service. onCreate
 * reads the commodity from the "service_info" extra and prefills the fields. Saving runs
 * validateInput and, when nothing is missing, sends the three texts through
 * MerchantApi.updateCommodity with EditServiceCallback. The title bar's right text acts as a
 * delete button that opens an OptionDialog whose confirm action is EditServiceDeleteConfirm.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDMerchantModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.widget.OptionDialog;

public class FDEditServiceActivity extends BaseActivity {

	/**
	 * Null when the intent carried no "service_info" extra; the delete case checks for this before
	 * opening the dialog.
	 */
	FDMerchantModel.Commodity commodity;

	private TextView titleView;
	EditText descriptionEdit;
	private EditText priceEdit;
	private EditText activityPriceEdit;
	private Button saveButton;
	/**
	 * Created with the activity at field initialisation, but only attached to the description
	 * field in onCreate.
	 */
	TextWatcher textWatcher = new ServiceLengthWatcher(this);

	/**
	 * Returns true when input is invalid, not when it is valid. Fields are checked in order
	 * (description, store price, activity price), and only the first empty one is reported, so one
	 * call shows at most one toast.
	 */
	public boolean validateInput() {
		boolean isInvalid = false;
		if (TextUtils.isEmpty(descriptionEdit.getText())) {
			isInvalid = true;
			ToastUtil.showToast(context, "请输入服务描述");
		} else if (TextUtils.isEmpty(priceEdit.getText())) {
			isInvalid = true;
			ToastUtil.showToast(context, "请输入门店价格");
		} else if (TextUtils.isEmpty(activityPriceEdit.getText())) {
			isInvalid = true;
			ToastUtil.showToast(context, "请输入活动价格");
		}
		return isInvalid;
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.base_top_back_layout:
			finish();
			overridePendingTransition(R.anim.activity_close_enter,
					R.anim.activity_close_exit);
			break;
		case R.id.base_top_right_text:
			if(null != commodity) {
				StatisticsHelper.onEvent(context, "删除服务");
				OptionDialog optionDialog = new OptionDialog(context, "您将删除此项服务", "确定",
						"取消", new EditServiceDeleteConfirm(this));
				optionDialog.show();
			}
			break;
		case R.id.edit_service_save_btn:
			// The request goes out only when validateInput returned false, meaning all three
			// fields are filled.
			if (!validateInput()) {
				StatisticsHelper.onEvent(context, "修改服务");
				showLoading();
				// Prices are sent as the raw typed strings; nothing here parses or range-checks
				// them.
				MerchantApi.updateCommodity(context, commodity.getId(),
						commodity.getTypeId(),
						descriptionEdit.getText().toString(), priceEdit
								.getText().toString(), activityPriceEdit
								.getText().toString(), new EditServiceCallback(
								this));
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_service);

		TextView titleStr = (TextView) findViewById(R.id.base_top_title_view);
		titleStr.setText("修改服务");
		pageName = titleStr.getText().toString();

		// 删除按钮
		TextView deleteView = (TextView) findViewById(R.id.base_top_right_text);
		deleteView.setText("删除");
		deleteView.setVisibility(View.VISIBLE);
		deleteView.setOnClickListener(this);

		// 返回按钮监听
		View backView = findViewById(R.id.base_top_back_layout);
		backView.setOnClickListener(this);

		Bundle bundle = getIntentExtras();
		if (null != bundle) {
			commodity = (FDMerchantModel.Commodity) bundle
					.getSerializable("service_info");
		}

		// Shows the service title; it has no listener and is not sent on save.
		titleView = (TextView) findViewById(R.id.edit_service_name_title);
		descriptionEdit = (EditText) findViewById(R.id.edit_service_name_detail);
		descriptionEdit.addTextChangedListener(textWatcher);
		priceEdit = (EditText) findViewById(R.id.edit_service_price_edit);
		activityPriceEdit = (EditText) findViewById(R.id.edit_service_activity_price_edit);
		saveButton = (Button) findViewById(R.id.edit_service_save_btn);
		saveButton.setOnClickListener(this);

		// 页面数据
		if (null != commodity) {
			titleView.setText(commodity.getTitle());
			descriptionEdit.setText(commodity.getServiceDescription());
			if (!TextUtils.isEmpty(commodity.getServiceDescription())) {
				// Moves the cursor to the end of the prefilled description so typing appends to
				// it.
				descriptionEdit
						.setSelection(commodity.getServiceDescription().length());
			}
			// The prices are shown in full, so a price such as 19.9 is resent unchanged.
			priceEdit.setText(commodity.getPrice().toPlainString());
			activityPriceEdit.setText(commodity.getActivityPrice().toPlainString());
		}
	}
}
