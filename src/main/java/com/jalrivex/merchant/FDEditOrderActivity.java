/*
 * Lets a merchant change an order's arrival time, departure time and remark and send the change
 * through MerchantApi. onCreate reads the serialized order from the intent extras, fills the views
 * from it, and shows the departure row only when the commodity type id is "1". Tapping a time
 * field opens FDSelectTimeWheelActivity with a "type_select" extra, and the picked time comes back
 * through the "selected_time" event-bus tag to setSelectedTimeStr, which writes it into the
 * matching view. Submitting checks the required times, appends seconds and hands the request to
 * OrderEditHttpCallback.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.util.ToastUtil;

import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 编辑交易
 */
public class FDEditOrderActivity extends BaseActivity {

	// 订单
	private FDOrderModel order;
	// 到店时间
	private TextView inTimeView;
	// 离店时间
	private TextView outTimeView;
	// 备注信息
	EditText remarkEdit;
	// 确定提交按钮
	private Button submitButton;
	/**
	 * Row holding the departure time; onCreate shows it only for commodity type "1".
	 */
	private View extraLayout;

	@Override
	public void onClick(View v) {
		// Built on every click, but only the two time cases put anything in it.
		Bundle bundle = new Bundle();
		super.onClick(v);

		switch (v.getId()) {
		case R.id.base_top_back_layout:
			finish();
			overridePendingTransition(R.anim.activity_close_enter,
					R.anim.activity_close_exit);
			break;
		case R.id.edit_order_in_time_btn:
			// setSelectedTimeStr routes a result by these same "in_time"/"out_time" values under
			// "type_select", so the strings must stay identical in both places.
			bundle.putString("type_select", "in_time");
			ToastUtil.openActivityWithExtras(context,
					FDSelectTimeWheelActivity.class, bundle);
			overridePendingTransition(R.anim.activity_popup_enter, 0);
			break;
		case R.id.edit_order_out_time_btn:
			bundle.putString("type_select", "out_time");
			ToastUtil.openActivityWithExtras(context,
					FDSelectTimeWheelActivity.class, bundle);
			overridePendingTransition(R.anim.activity_popup_enter, 0);
			break;
		case R.id.edit_order_submit_btn:
			if (TextUtils.isEmpty(inTimeView.getText())) {
				ToastUtil.showToast(context, "请选择到店时间");
				return;
			}
			// Stays empty for any commodity type other than "1", so the request then carries an
			// empty departure time.
			String goOutTime = "";
			// 只有类型 "1" 需要离店时间
			if (TextUtils.equals(order.getCommodityTypeId(), "1")) {
				if (TextUtils.isEmpty(outTimeView.getText())) {
					ToastUtil.showToast(context, "请选择离店时间");
					return;
				}
				// Adds a seconds field to the shown text, e.g. "10:15" is sent as "10:15:00"; the
				// arrival time below gets the same treatment.
				goOutTime = new StringBuilder().append(outTimeView.getText().toString())
						.append(":00").toString();
			}
			Editable remarkStr = remarkEdit.getText();
			// An empty or missing remark is sent as "" rather than null.
			String remarkContent = "";
			if (!TextUtils.isEmpty(remarkStr)) {
				remarkContent = remarkStr.toString();
			}
			showLoading();
			// Id, status and creation time are passed back exactly as loaded from the extras; only
			// the times and the remark come from the screen.
			MerchantApi.updateOrderProcessing(context, order.getId(),
					order.getStatus(), order.getCreateTime(), new StringBuilder().append(inTimeView.getText().toString())
					.append(":00").toString(), goOutTime,
					remarkContent, new OrderEditHttpCallback(this));
			break;

		default:
			break;
		}
	}

	// 更新选择的时间显示
	@Subscriber(mode = ThreadMode.MAIN, tag = "selected_time")
	private void setSelectedTimeStr(JSONObject json) {
		// A null payload, or one whose "type_select" matches neither value, changes nothing.
		if (json != null) {
			String typeSelect = json.optString("type_select");
			if (TextUtils.equals(typeSelect, "in_time")) {
				inTimeView.setText(json.optString("time_data"));
			} else if (TextUtils.equals(typeSelect, "out_time")) {
				outTimeView.setText(json.optString("time_data"));
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_order);

		Bundle bundle = getIntentExtras();
		if (null != bundle) {
			// Stays null when there are no extras; the views are then left empty and the departure
			// row keeps its layout visibility.
			order = (FDOrderModel) bundle.getSerializable("orderInfo");
		}

		View backLayout = findViewById(R.id.base_top_back_layout);
		TextView titleView = (TextView) findViewById(R.id.base_top_title_view);
		titleView.setText("订单管理");
		pageName = titleView.getText().toString();
		// 返回按钮监听
		backLayout.setOnClickListener(this);

		inTimeView = (TextView) findViewById(R.id.edit_order_in_time_btn);
		outTimeView = (TextView) findViewById(R.id.edit_order_out_time_btn);
		inTimeView.setOnClickListener(this);
		outTimeView.setOnClickListener(this);
		
		remarkEdit = (EditText) findViewById(R.id.edit_order_remark_edit);
		remarkEdit.addTextChangedListener(new OrderEditLengthWatcher(this));

		submitButton = (Button) findViewById(R.id.edit_order_submit_btn);
		submitButton.setOnClickListener(this);
		extraLayout = findViewById(R.id.edit_order_out_time_layout);

		// 页面数据
		if (null != order) {
			if (!TextUtils.isEmpty(order.getInTime())) {
				inTimeView.setText(order.getInTime());
			}
			if (!TextUtils.isEmpty(order.getOutTime())) {
				outTimeView.setText(order.getOutTime());
			}
			if (!TextUtils.isEmpty(order.getRemark())) {
				remarkEdit.setText(order.getRemark());
			}
			// Same type "1" rule that the submit case uses to require a departure time.
			if (TextUtils.equals(order.getCommodityTypeId(), "1")) {
				extraLayout.setVisibility(View.VISIBLE);
			} else {
				extraLayout.setVisibility(View.GONE);
			}
		}
	}

}
