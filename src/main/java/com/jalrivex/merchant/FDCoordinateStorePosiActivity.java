/*
 * Geocodes a merchant address on a Baidu map so the user can confirm the store position. onCreate
 * reads the city and address extras, builds a MapView into the container, creates a GeoCoder, runs
 * a first geocode of the passed address and attaches GeoCodeResultListener. Later searches start
 * from the keyboard search action through searchAddress. Save opens a confirmation dialog only
 * while latLng is non-null. The map view follows the activity's pause, resume and destroy calls,
 * and the geocoder is destroyed along with it.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.widget.OptionDialog;

public class FDCoordinateStorePosiActivity extends BaseActivity implements OnEditorActionListener {

	private EditText addressEdit;
	ImageButton clearButton;
	
	private LinearLayout mapContainer;
	private MapView mapView;
	// 地图界面
	BaiduMap baiduMap;
	// 地理编码服务
	GeoCoder geoCoder = null;
	// 地址编码结果监听器
	OnGetGeoCoderResultListener geoCoderListener = new GeoCodeResultListener(this);
	// 定位img
	BitmapDescriptor markerIcon;
	
	/**
	 * bundle中传递的信息
	 */
	private String city; // 城市名
	private String address; // 完整商户地址
	
	/**
	 * No method in this class assigns it; the save case in onClick requires it to be non-null.
	 */
	LatLng latLng;
	
	/**
	 * Added to addressEdit before setText(address) in onCreate, so it also sees the prefilled
	 * address.
	 */
	TextWatcher addressWatcher = new SearchAddressWatcher(this);

	/**
	 * 地理编码
	 */
	private void searchAddress() {
		// Empty input shows a toast and sends no request. Non-empty input is geocoded within the
		// extras' city, and the keyboard is then hidden.
		if (!TextUtils.isEmpty(addressEdit.getText())) {
			// 执行地址查询
			geoCoder.geocode(new GeoCodeOption().city(city).address(
					addressEdit.getText().toString()));
			// 隐藏键盘
			hideKeyboard();
		} else
			ToastUtil.show(context, "请输入要搜索的地址");		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			// 标题栏返回事件
			finish();
			overridePendingTransition(R.anim.no_scale, R.anim.flip_vertical_out);
			break;
		case R.id.clear_btn:
			// 清空按钮
			addressEdit.setText("");
			break;
		case R.id.save_btn:
			// 保存按钮
			if (latLng != null) {
				// The dialog only asks for confirmation; what happens on confirm is left to
				// CoordinateConfirmListener.
				new OptionDialog(context, "商户地址定位成功？", "确定", "取消",
						new CoordinateConfirmListener(this)).show();
			} else {
				ToastUtil.show(context, "抱歉，地址数据错误");
			}
			break;
		default:
			// invalid operation
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coordinate_store_position);
		
		// Without extras, city and address stay null and are still passed to the first geocode
		// below.
		Bundle extras = getIntentExtras();
		if (extras != null) {
			city = extras.getString("merchant_city");
			address = extras.getString("merchant_address");
		}
		
		markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.pet_location1);
		
		TextView tvTitle = (TextView) findViewById(R.id.title_text);
		tvTitle.setText("店铺坐标定位");
		pageName = tvTitle.getText().toString();
		findViewById(R.id.back_btn).setOnClickListener(this);
		
		
		TextView saveButton = (TextView) findViewById(R.id.save_btn);
		saveButton.setText("完成定位");
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(this);
		
		
		
		clearButton = (ImageButton) findViewById(R.id.clear_btn);
		clearButton.setOnClickListener(this);
		
		addressEdit = (EditText) findViewById(R.id.address_edit);
		addressEdit.setOnEditorActionListener(this);
		addressEdit.addTextChangedListener(addressWatcher);
		
		addressEdit.setText(address);
		// Moves the cursor to the end of the prefilled address. Skipped when the address is null
		// or empty, because address.length() would throw on null.
		if (!TextUtils.isEmpty(address))
			addressEdit.setSelection(address.length());
		
		
		mapContainer = (LinearLayout) findViewById(R.id.map_container);
		
		// 初始化地图配置
		BaiduMapOptions mapOptions = new BaiduMapOptions();
		mapOptions.zoomControlsEnabled(false);
		mapOptions.scaleControlEnabled(false);
		
		// The MapView is built in code so the options apply: no zoom or scale controls. It is
		// added so it fills the container.
		mapView = new MapView(context, mapOptions);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mapContainer.addView(mapView, layoutParams);
		
		baiduMap = mapView.getMap();
		// Starts at zoom level 18 and turns on the my-location layer.
		baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
		baiduMap.setMyLocationEnabled(true);
		
		geoCoder = GeoCoder.newInstance();
		
		// 根据完整地址进行编码
		geoCoder.geocode(new GeoCodeOption().city(city).address(address));
		geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both objects were created in onCreate and are released here after super.onDestroy.
		mapView.onDestroy();
		geoCoder.destroy();
	}
	
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 调用地图查询
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			// 执行查询
			searchAddress();
			break;
		default:
			// invalid action
			break;
		}

		// Returns true for every action, so the editor treats even non-search actions as handled.
		return true;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}
	
}
