/*
 * Shows the "about us" page. onCreate sets the title, copies it into pageName, and routes the back
 * button and three text rows to onClick. Each row click puts a "web_url" string into a Bundle and
 * opens FDWithNavWebViewActivity with it. Back finishes the page with an exit animation.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;

public class FDAboutUsActivity extends BaseActivity {

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// A new Bundle is built on every click, so extras from one row never carry over to
		// another.
		Bundle args = new Bundle();
		switch (v.getId()) {
		case R.id.about_us_contact_us:
			// 联系我们
			args.putString("web_url", "http://www.baidu.com");
			openActivityWithExtras(context, FDWithNavWebViewActivity.class,
					args);
			break;
		case R.id.about_us_privacy:
			// 隐私条款
			args.putString("web_url", "http://www.baidu.com");
			openActivityWithExtras(context, FDWithNavWebViewActivity.class,
					args);
			break;
		case R.id.about_us_rules:
			// 用户使用协议
			args.putString("web_url", "http://www.baidu.com");
			openActivityWithExtras(context, FDWithNavWebViewActivity.class,
					args);
			break;
		case R.id.back_btn:
			// 返回
			this.finish();
			// Called right after finish so this closing transition replaces the default one.
			overridePendingTransition(R.anim.no_scale, R.anim.flip_vertical_out);
			break;
		default:
			// invalid operation
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		TextView tvTitle = (TextView) findViewById(R.id.title_text);
		// 设置标题文字
		tvTitle.setText("关于宠缘商户管家");
		// pageName is read back from the TextView after it is set, so it always matches the title
		// shown.
		pageName = tvTitle.getText().toString();
		// 设置返回事件
		findViewById(R.id.back_btn).setOnClickListener(this);

		// 设置三个text view点击事件
		findViewById(R.id.about_us_rules).setOnClickListener(this);
		findViewById(R.id.about_us_privacy)
				.setOnClickListener(this);
		findViewById(R.id.about_us_contact_us)
				.setOnClickListener(this);

	}
}
