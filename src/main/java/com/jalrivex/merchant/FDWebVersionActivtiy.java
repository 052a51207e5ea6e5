/*
 * Shows a QR code for the web version of the merchant tool. On creation it shows the loading
 * indicator and requests the web images. WebVersionHttpCallback, which is given this activity,
 * handles the reply. This class never sets an image on qrCodeView itself.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;

/**
 * 商户管家网页版
 * 
 */
public class FDWebVersionActivtiy extends BaseActivity {

	ImageView qrCodeView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webversion);
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText("乐享商户管家网页版");
		this.pageName = title.getText().toString();

		View navReturn = findViewById(R.id.nav_return);
		navReturn.setOnClickListener(this);

		qrCodeView = (ImageView) findViewById(R.id.qrcode_image);

		loadQrCode();
	}

	private void loadQrCode() {
		showLoading();
		MerchantApi.loadWebImages(context, new WebVersionHttpCallback(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.nav_return:
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			break;
		default:
			break;
		}
	}
}
