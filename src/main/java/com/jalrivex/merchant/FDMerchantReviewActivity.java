/*
 * Shows the review-progress page; the start button and the back arrow both just close it with the
 * same slide-out animation.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;

public class FDMerchantReviewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_merchant_review);

		TextView pageTitle = (TextView) this.findViewById(R.id.page_title_text);
		pageTitle.setText("审核进度");
		pageName = pageTitle.getText().toString();
		
		findViewById(R.id.page_nav_back_img).setOnClickListener(this);
		
		Button startButton = (Button) findViewById(R.id.button_start);
		startButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// Falls through to the back case, so the start button opens nothing and only finishes this
		// activity.
		case R.id.button_start:
		case R.id.page_nav_back_img:
			this.finish();
			overridePendingTransition(R.anim.push_out_to_left, R.anim.push_out_to_right);
			break;
		}
	}
}
