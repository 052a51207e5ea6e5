/*
 * Collects a merchant address step by step (city, then area, then detail text and a map
 * coordinate) and posts the result back over EventBus. Row clicks start AddressCityLoadTask or
 * AddressAreaLoadTask. The choices come back through @Subscriber methods tagged setCityName,
 * setCurrentCity and setAreaName, which fill the TextViews, set cityChosen or areaChosen, and
 * rebuild addressText. The coordinate row opens FDCoordinateStorePosiActivity, and a setLatLng
 * event stores the result. Save posts a JSONObject under setMerchantAddress and finishes, and it
 * refuses while latLng is null.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDAddressModel;
import com.jalrivex.merchant.bean.StaticValueHolder;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FDEditMerchantAddressActivity extends BaseActivity {

	EditText supplementEdit;
	ImageButton clearButton;
	
	/**
	 * 商铺省市区
	 */
	private TextView latLngText;
	private TextView cityText;
	private TextView areaText;
	private TextView addressText;

	private EditText detailAddressEdit;
	private Button submitButton;
	
	TextWatcher addressWatcher = new DetailAddressWatcher(this);
	
	/**
	 * 商户坐标
	 */
	private View detailRow;
	
	/**
	 * 商户城市
	 */
	private View cityRow;

	private View areaRow;
	
	/**
	 * These flags are set only by the subscriber methods, and clearAreaOnNewCity resets
	 * areaChosen. The locate row needs each flag set together with its text being non-empty.
	 */
	private boolean cityChosen = false;
	private boolean areaChosen = false;

	/**
	 * Set only by setLatLng with a non-null value; the save case requires it.
	 */
	private LatLng latLng;

	/**
	 * Assigned only in setSelectedCityName; setCurrentCityName leaves it unchanged. loadAreas
	 * shows a toast instead of loading while it is null.
	 */
	FDAddressModel.City selectedCity;

	/**
	 * 加载街道信息
	 * 
	 * @param cityName
	 */
	private void loadCityDetail(String cityName) {
		// An empty name loads nothing and shows no loading state.
		if (!TextUtils.isEmpty(cityName)) {
			showLoading();
			new AddressCityDetailTask(FDEditMerchantAddressActivity.this,
					cityName).execute();
		}
	}

	/**
	 * 加载城市
	 */
	private void loadCities() {
		// Shows the loading state before the task starts, on every call.
		showLoading();
		new AddressCityLoadTask(FDEditMerchantAddressActivity.this).execute();
	}

	/**
	 * 加载街道
	 */
	private void loadAreas() {
		if (selectedCity == null) {
			ToastUtil.show(context, "请先选择城市");
		} else {
			showLoading();
			new AddressAreaLoadTask(this).execute();
		}
	}
	
	/**
	 * 设置当前城市名
	 * @param str
	 */
	@Subscriber(tag="setCurrentCity")
	private void setCurrentCityName(String str) {
		// 定位城市
		clearAreaOnNewCity(StaticValueHolder.getLabel());
		cityText.setText(StaticValueHolder.getLabel());
		loadCityDetail(StaticValueHolder.getLabel());
		
		cityChosen = true;
		// addressText is reset to the city alone, so any area or detail it showed before is
		// dropped.
		if (!TextUtils.isEmpty(cityText.getText())) {
			addressText.setText(cityText.getText().toString());
		}
	}

	/**
	 * 设置定位
	 * @param latLng
	 */
	@Subscriber(mode = ThreadMode.MAIN, tag="setLatLng")
	private void setLatLng(LatLng latLng) {
		// A null coordinate changes nothing, including latLngText.
		if (latLng != null) {
			this.latLng = latLng;
			latLngText.setText("已定位");
			
			// addressText grows one part at a time (city, then city plus area, then city plus area
			// plus detail), and each step runs only if the part before it is non-empty. With city
			// and area set but the detail empty, it shows city plus area.
			if (!TextUtils.isEmpty(cityText.getText())) {
				addressText.setText(cityText.getText().toString());
				
				if (!TextUtils.isEmpty(areaText.getText())) {
					addressText.setText(cityText.getText().toString()
							+ areaText.getText().toString());
					
					if (!TextUtils.isEmpty(detailAddressEdit.getText())) {
						addressText.setText(cityText.getText().toString()
								+ areaText.getText().toString()
								+ detailAddressEdit.getText().toString());
					}
				}
			}
		}
	}

	/**
	 * 设置街道
	 * @param area
	 */
	@Subscriber(tag = "setAreaName")
	private void setSelectedAreaName(FDAddressModel.Area area) {
		areaText.setText(area.getName());
		
		areaChosen = true;
		// Unlike setLatLng, this never appends the detail text.
		if (!TextUtils.isEmpty(cityText.getText())) {
			addressText.setText(cityText.getText().toString());
			
			if (!TextUtils.isEmpty(areaText.getText())) {
				addressText.setText(cityText.getText().toString()
						+ areaText.getText().toString());
			}
		}
	}

	/**
	 * Another city's area no longer holds, so it is cleared to be picked again.
	 */
	private void clearAreaOnNewCity(String cityName) {
		// If the new name equals the current city text, the area and its flag are kept.
		if (!TextUtils.equals(cityText.getText(), cityName)) {
			areaText.setText("");
			areaChosen = false;
		}
	}

	/**
	 * 设置城市
	 * @param city
	 */
	@Subscriber(tag="setCityName")
	private void setSelectedCityName(FDAddressModel.City city) {	
		clearAreaOnNewCity(city.getName());
		cityText.setText(city.getName());
		// loadAreas needs selectedCity.
		selectedCity = city;
		
		// Like the located city, this resets addressText to the city alone.
		cityChosen = true;
		if (!TextUtils.isEmpty(cityText.getText())) {
			addressText.setText(cityText.getText().toString());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			// 返回
			finish();
			overridePendingTransition(R.anim.no_scale, R.anim.flip_vertical_out);
			break;
		case R.id.clear_btn:
			// 清空详细地址
			detailAddressEdit.setText("");
			break;
		case R.id.address_detail:
			// 定位
			if (!TextUtils.isEmpty(cityText.getText()) && cityChosen) {
				if (!TextUtils.isEmpty(areaText.getText()) && areaChosen) {
					Editable address = detailAddressEdit.getText();
					if (TextUtils.isEmpty(address)) {
						ToastUtil.show(context, "请填写详细地址");
						return;
					}
					
					// 记录地址选择事件
					StatisticsHelper.onEvent(context, "定位地址");
					
					Bundle args = new Bundle();
					args.putString("merchant_city", cityText.getText().toString());
					args.putString("merchant_address", areaText
							.getText().toString() + address.toString());
					openActivityWithExtras(context,
							FDCoordinateStorePosiActivity.class, args);
				} else {
					ToastUtil.show(context, "请选择区县");
				}
			} else {
				ToastUtil.show(context, "请选择城市");
			}
			break;
		case R.id.city_address:
			// 选择城市
			
			// 记录选择城市
			StatisticsHelper.onEvent(context, "选择城市");
			
			loadCities();
			break;
		case R.id.area_address:
			// 选择区县
		
			// 记录选择区县事件
			StatisticsHelper.onEvent(context, "选择区县");
			
			loadAreas();
			break;
		case R.id.save_address_button:
			// 提交
			JSONObject addressObj;
			// Without a coordinate nothing is posted and the page stays open.
			if (latLng != null) {
				addressObj = new JSONObject();
				try {
					// The supplement field is read here, not detailAddressEdit. Its text is
					// appended after addressText when it is non-empty.
					if (!TextUtils.isEmpty(supplementEdit.getText()))
						addressObj.put("merchant_address", addressText.getText()
								.toString() + supplementEdit.getText().toString());
					else
						addressObj.put("merchant_address",
								addressText.getText().toString());
					// put(String, Object) stores the LatLng object itself, not separate numbers.
					addressObj.put("merchant_latlng", latLng);
				} catch (JSONException e) {
					// After a JSONException the partly filled object is still posted below.
					e.printStackTrace();
				}
				
				// 记录地址修改信息
				StatisticsHelper.onEvent(context, "完成地址修改");
				
				// Posted before finish, under the tag setMerchantAddress.
				EventBus.getDefault().post(addressObj, "setMerchantAddress");
				finish();
				overridePendingTransition(R.anim.no_scale, R.anim.flip_vertical_out);
			} else {
				ToastUtil.show(context, "请定位您的商户地址");
				return;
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
		setContentView(R.layout.activity_edit_merchant_address);
		
		TextView tvTitle = (TextView) findViewById(R.id.title_text);
		tvTitle.setText("选择地址");
		pageName = tvTitle.getText().toString();
		findViewById(R.id.back_btn).setOnClickListener(this);
		
		detailRow = findViewById(R.id.address_detail);
		detailRow.setOnClickListener(this);

		cityRow = findViewById(R.id.city_address);
		cityRow.setOnClickListener(this);
		
		areaRow = findViewById(R.id.area_address);
		areaRow.setOnClickListener(this);
		
		latLngText = (TextView) findViewById(R.id.coordinate_text);
		cityText = (TextView) findViewById(R.id.city_text);
		areaText = (TextView) findViewById(R.id.area_text);
		addressText = (TextView) findViewById(R.id.address_text);
		
		supplementEdit = (EditText) findViewById(R.id.address_supplement_edit);
		supplementEdit.addTextChangedListener(new AddressLengthWatcher(FDEditMerchantAddressActivity.this));
		
		clearButton = (ImageButton) findViewById(R.id.clear_btn);
		clearButton.setOnClickListener(this);
		
		detailAddressEdit = (EditText) findViewById(R.id.address_detail_edit);
		detailAddressEdit.addTextChangedListener(addressWatcher);
		
		submitButton = (Button) findViewById(R.id.save_address_button);
		submitButton.setOnClickListener(this);
	}
	
	
}
