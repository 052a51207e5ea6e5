/*
 * Store home screen. It loads the store home page for `storeId` and fills a list of commodities
 * under an inflated header that shows the store image, the store name, and today's visitor and
 * order counts. onCreate wires the header and the title-bar buttons, sets the adapter and starts
 * the first load behind the loading indicator. `MerchantInfoRequestCallback` gets this activity;
 * bindMerchant is the step that writes a `FDMerchantModel` into the header and adapter. An
 * event-bus post tagged `reload_merchant_info` repeats the load. The store image and the QR button
 * pass `merchantInfo` on to the detail and QR screens.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDMerchantModel;
import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.widget.FDCustomRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;

public class FDMyMerchantActivity extends BaseActivity {
	private TextView ordersView;
	private TextView visitorsView;
	private TextView storeNameView;
	private FDCustomRoundImageView storeImage;

	private ListView listView;
	private View headerView;

	MerchantServiceAdapter commodityAdapter;
	/**
	 * Both list listeners are built when the field is initialised and hold this activity, so they
	 * exist before onCreate attaches them.
	 */
	AdapterView.OnItemClickListener itemClickListener = new MerchantServiceItemClickListener(this);
	AdapterView.OnItemLongClickListener longClickListener = new MerchantServiceLongClickListener(this);

	FDMerchantModel merchantInfo;
	String storeId;

	/**
	 * A null merchant leaves every view as it was. Empty counts are shown as "0": for example, a
	 * visitors value of "" displays the prefix followed by 0. The commodity list is handed to the
	 * adapter before notifyDataSetChanged redraws the rows.
	 */
	void bindMerchant(FDMerchantModel merchant) {
		if (merchant != null) {
			ArrayList commodityList = merchant.getCommoditysList();

			commodityAdapter.setCommodities(commodityList);
			commodityAdapter.notifyDataSetChanged();

			// 更新访客和订单数
			String visitors = merchant.getTodayVisitors();
			visitorsView.setText("今日访客  " + (TextUtils.isEmpty(visitors) ? "0" : visitors));
			String orders = merchant.getTodayOrders();
			ordersView.setText("今日订单  " + (TextUtils.isEmpty(orders) ? "0" : orders));

			// 更新商铺名称
			if (!TextUtils.isEmpty(merchant.getStoreName())) {
				storeNameView.setText(merchant.getStoreName());
			} else {
				storeNameView.setText("");
			}

			// 更新店铺图片
			initImageOptions(context, R.drawable.logo);
			ImageLoader.getInstance().displayImage(merchant.getStoreImg(), storeImage, imageOptions);
		}
	}

	/**
	 * Uses storeId from the extras and shows no loading indicator itself, so callers call
	 * showLoading first.
	 */
	final void loadCommodities() {
		MerchantApi.loadStoreHomePage(context, storeId, new MerchantInfoRequestCallback(this));
	}

	/**
	 * Shows loading before the request for commodity types; its result goes to
	 * ServiceTypeRequestCallback with this activity.
	 */
	private void loadServiceTypes() {
		showLoading();

		MerchantApi.loadCommodityTypes(context, new ServiceTypeRequestCallback(this));
	}

	@Subscriber(tag = "reload_merchant_info")
	private void reloadMerchantInfo(String msg) {
		// A post on this tag reloads the whole home page behind the loading indicator; the payload
		// does not change what is requested.
		showLoading();

		loadCommodities();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// A fresh Bundle is made on every click, but only the image and QR cases fill it.
		Bundle bundle = new Bundle();

		switch (v.getId()) {
		case R.id.header_store_image:
			StatisticsHelper.onEvent(context, "点击头像");
			// merchant_info is the key FDMyMerchantDetailActivity reads in its onCreate.
			bundle.putSerializable("merchant_info", merchantInfo);
			openActivityWithExtras(context, FDMyMerchantDetailActivity.class, bundle);
			break;
		case R.id.btn_left:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.header_service_type:
			StatisticsHelper.onEvent(context, "获取商铺支持服务发布类型");
			loadServiceTypes();
			break;
		case R.id.btn_right:
			StatisticsHelper.onEvent(context, "店铺二维码");
			bundle.putSerializable("merchant_info", merchantInfo);
			openActivityWithExtras(context, FDShowQrCodeActivity.class, bundle);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_merchant);

		Bundle bundle = getIntentExtras();
		if (bundle != null) {
			storeId = bundle.getString("storeId");
		}

		TextView titleView = (TextView) findViewById(R.id.tv_title);
		TextView rightButton = (TextView) findViewById(R.id.btn_right);

		titleView.setText("我的店铺");

		// The page name used by the base activity is taken from the title just set.
		pageName = titleView.getText().toString();

		rightButton.setText("店铺二维码");
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(this);
		findViewById(R.id.btn_left).setOnClickListener(this);

		listView = ((ListView) findViewById(R.id.listView));
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(longClickListener);

		// Inflated with no parent, so the header's child views are found on headerView, not on the
		// activity layout.
		headerView = LayoutInflater.from(context).inflate(R.layout.merchant_header, null);
		storeNameView = (TextView) headerView.findViewById(R.id.store_name);
		visitorsView = (TextView) headerView.findViewById(R.id.header_visitors);
		ordersView = (TextView) headerView.findViewById(R.id.header_orders);
		storeImage = (FDCustomRoundImageView) headerView.findViewById(R.id.header_store_image);
		storeImage.setOnClickListener(this);
		RelativeLayout typeLayout = (RelativeLayout) headerView
				.findViewById(R.id.header_service_type);
		typeLayout.setOnClickListener(this);

		// The header is added before setAdapter, the order ListView requires on older Android
		// releases.
		listView.addHeaderView(headerView);

		commodityAdapter = new MerchantServiceAdapter(this);
		listView.setAdapter(commodityAdapter);

		// The first load uses the same path as the reload event.
		showLoading();
		loadCommodities();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
