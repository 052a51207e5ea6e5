/*
 * Edits a merchant's description, business hours, phone and business types, and sends them through
 * MerchantApi.setStoreDetails. onCreate reads the merchant, type list and description from the
 * extras, fills the inputs, falls back to default hours, and builds the type list with a hotline
 * footer. The hours row opens FDSelectHourWheelActivity, and the subscriber tagged selected_hour
 * writes hours back. Save checks three inputs, joins selectedTypes into one string and submits
 * with a MerchantEditHttpCallback. The footer opens a dialog handled by CallPhoneDialogListener.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDMerchantModel;
import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.widget.FDCustomListView;
import com.jalrivex.merchant.widget.OptionDialog;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 商户信息编辑
 * 
 */
public class FDEditMerchantDetailActivity extends BaseActivity {

	private LinearLayout businessHoursRow;

	/**
	 * 获取来自前一界面的信息
	 */
	private FDMerchantModel merchant;
	/**
	 * Raw list taken from the extras and handed to the type adapter when non-null.
	 */
	private ArrayList merchantTypes; // 商户经营类型
	private String description;
	/**
	 * Save only builds a request when this is non-null; no code in this class assigns it.
	 */
	String[] selectedTypes = null; // 记录选中的种类
	private TextView hotlineText;

	/**
	 * 商户信息编辑界面的编辑组件
	 */
	EditText descriptionEdit; // 商铺介绍
	TextView businessHoursText; // 营业时间
	EditText phoneEdit; // 联系方式

	private FDCustomListView typeListView; // 商铺经营范围listview
	private MerchantTypeTickAdapter typeAdapter;
	
	TextWatcher descriptionWatcher = new MerchantDetailLengthWatcher(this);

	@Subscriber(mode = ThreadMode.MAIN, tag = "selected_hour")
	private void setSelectedHourStr(String hourStr) {
		// 设置营业时间
		if (!TextUtils.isEmpty(hourStr)) {
			businessHoursText.setText(hourStr);
		}
	}


	/**
	 * The hotline that the footer shows and the dialog dials: the one from StaticStringHolder when
	 * it is non-empty, otherwise the fixed number.
	 */
	String hotline() {
		return TextUtils.isEmpty(StaticStringHolder.getSecondText()) ? "010-55550100"
				: StaticStringHolder.getSecondText();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			// 标题栏 返回按钮
			finish();
			overridePendingTransition(R.anim.no_scale, R.anim.flip_vertical_out);
			break;
		case R.id.save_btn:
			// 标题栏 保存按钮
			if (TextUtils.isEmpty(descriptionEdit.getText())) {
				ToastUtil.show(context, "请输入店铺简介");
				return;
			} else if (TextUtils.isEmpty(businessHoursText.getText())) {
				ToastUtil.show(context, "请选择店铺营业时间");
				return;
			} else if (TextUtils.isEmpty(phoneEdit.getText())) {
				ToastUtil.show(context, "请编辑店铺联系方式");
				return;
			} else {
				// Passing the three checks with selectedTypes still null sends nothing and shows
				// no message.
				if (selectedTypes != null) {
					// Every non-empty entry is followed by a comma: {"a", null, "b"} gives "a,b,"
					// and an array with no non-empty entries gives "".
					StringBuffer typeBuff = new StringBuffer();
					for (int i = 0; i < selectedTypes.length; i++) {
						if (!TextUtils.isEmpty(selectedTypes[i])) {
							typeBuff.append(selectedTypes[i]);
							typeBuff.append(",");
						}
					}

					String types = "";
					if (!TextUtils.isEmpty(typeBuff))
						types = typeBuff.toString();

					StatisticsHelper.onEvent(context, "提交商铺修改");

					showLoading();
					// merchant comes only from the extras, and its id is read here.
					MerchantApi.setStoreDetails(context, merchant.getId(),
							descriptionEdit.getText().toString(), businessHoursText
									.getText().toString(), types, phoneEdit
									.getText().toString(),
							new MerchantEditHttpCallback(
									FDEditMerchantDetailActivity.this));
				}
			}

			break;
			
		case R.id.time_slot:
			// 营业时间
			
			// 统计商铺信息修改-营业时间
			StatisticsHelper.onEvent(context, "修改营业时间");
			
			// The hours picker opens with no extras and slides in from the bottom.
			ToastUtil.openActivityWithExtras(context,
					FDSelectHourWheelActivity.class, null);
			overridePendingTransition(R.anim.activity_in_from_bottom, 0);
			break;
		case R.id.hotline_text:
			// 联系方式
			
			// 统计商铺信息修改-拨打客服电话
			StatisticsHelper.onEvent(context, "修改店铺_拨打客服电话");
			
			// The dialog shows the hotline number as its message.
			new OptionDialog(context, hotline(), "拨打","取消", 
					new CallPhoneDialogListener(this)).show();
			break;
		default:
			// invalid operation
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_merchant_detail);
		
		Bundle extras = getIntentExtras();
		if (extras != null) {
			merchant = (FDMerchantModel) extras.getSerializable("merchant_info");
			merchantTypes = (ArrayList) extras.getSerializable("merchant_type_list");
			description = extras.getString("merchant_desc");
		}
		
		TextView tvTitle = (TextView) findViewById(R.id.title_text);
		TextView tvSave = (TextView) findViewById(R.id.save_btn);
		
		// 设置标题等
		tvTitle.setText("店铺修改");
		pageName = tvTitle.getText().toString();
		tvSave.setText("保存");
		tvSave.setVisibility(View.VISIBLE);
		tvSave.setOnClickListener(this);
		findViewById(R.id.back_btn).setOnClickListener(this);
		
		descriptionEdit = (EditText) findViewById(R.id.introduce_store_edit);
		descriptionEdit.addTextChangedListener(descriptionWatcher);
		// The watcher was added first, so it also sees the initial description.
		descriptionEdit.setText(description);
		
		phoneEdit = (EditText) findViewById(R.id.phone_text_edit);
		
		businessHoursRow = (LinearLayout) findViewById(R.id.time_slot);
		businessHoursRow.setOnClickListener(this);
		
		businessHoursText = (TextView) findViewById(R.id.time_frame_edit);
		
		// Without a merchant, the phone and hours stay empty, so save then stops at the hours
		// check.
		if (merchant != null) {
			phoneEdit.setText(merchant.getTelephone());
			
			// 初始化营业时间
			if (!TextUtils.isEmpty(merchant.getBusinessTime()))
				businessHoursText.setText(merchant.getBusinessTime());
			else
				businessHoursText.setText("9:00-21:00");
		}
		
		typeListView = (FDCustomListView) findViewById(R.id.type_list_view);
		
		View footerView = LayoutInflater.from(context).inflate(R.layout.layout_merchant_edit_hotline, null);

		// 提示用户联系客服修改地址
		hotlineText = (TextView) footerView.findViewById(R.id.hotline_text);
		// The footer text and the dialog both use hotline(), so they always show the same number.
		hotlineText.setText("如需修改店名、地址,请联系客服重新认证\n联系方式:" + hotline());
		
		hotlineText.setOnClickListener(this);
		
		typeListView.addFooterView(footerView);
		
		typeAdapter = new MerchantTypeTickAdapter(
				FDEditMerchantDetailActivity.this);
		typeListView.setAdapter(typeAdapter);
		
		// Without a type list the adapter is given nothing, and only the footer row appears below
		// the list.
		if (merchantTypes != null) {
			typeAdapter.setTypeList(merchantTypes);
			typeAdapter.notifyDataSetChanged();
		}
		
	}
	
}
