/*
 * Shows one member's avatar, city, nickname and phone from the FDMemberModel passed as
 * "member_info", and lists that member's pets in a pull-to-refresh list. showMemberInfo fills the
 * header once in onCreate. A MemberDetailLoadRunnable posted 500 ms later and
 * MemberDetailRefreshListener are both built with this activity. fetchUserDetail requests the pets
 * by the member's user id, and MemberDetailRequestCallback handles the reply. Tapping the phone
 * opens an OptionDialog to confirm a call.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDMemberModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshListView;
import com.jalrivex.merchant.widget.FDCustomRoundImageView;
import com.jalrivex.merchant.widget.OptionDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

public class FDMyMemberDetailActivity extends BaseActivity {
	private FDCustomRoundImageView avatarView;
	private TextView cityNickText;
	private TextView phoneText;
	PullToRefreshListView refreshList;
	private ListView listView;
	MemberPetListAdapter detailAdapter;

	/**
	 * Null when the intent has no extras or no "member_info"; showMemberInfo then leaves the
	 * header untouched.
	 */
	FDMemberModel member;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymember_detail);
		
		Bundle extras = getIntentExtras();
		if (extras != null) {
			member = (FDMemberModel) extras.getSerializable("member_info");
		}
		
		
		TextView pageTitle = (TextView) this.findViewById(R.id.page_title_text);
		pageTitle.setText("会员详情");
		pageName = pageTitle.getText().toString();
		
		findViewById(R.id.page_nav_back_img).setOnClickListener(this);
		
		avatarView = (FDCustomRoundImageView) findViewById(R.id.head_avatar);
		cityNickText = (TextView) findViewById(R.id.city_and_nick);
		phoneText = (TextView) findViewById(R.id.phone_number);
		phoneText.setOnClickListener(this);
		
		showMemberInfo();
		
		refreshList = (PullToRefreshListView) this.findViewById(R.id.refreshListView);
		// 设置刷新时不响应滚动事件
		refreshList.setScrollingWhileRefreshingEnabled(false);
		loadDetailAfterDelay();
		// 设置刷新监听器
		refreshList.setOnRefreshListener(new MemberDetailRefreshListener(this));
		
		listView = refreshList.getRefreshableView();
		// 设置列表为空时显示的View
		View emptyView = findViewById(R.id.empty_text_layout);
		listView.setEmptyView(emptyView);
		detailAdapter = new MemberPetListAdapter(this);
		listView.setAdapter(detailAdapter);
	}
	
	/**
	 * Builds "city | nickname" from whichever parts are non-empty. City A and nickname B give "A |
	 * B", city alone gives "A | " with the trailing separator, and nickname alone gives "B".
	 */
	private void showMemberInfo() {
		if (member != null) {
			initImageOptions(context, R.drawable.icon_default_avatar_big);
			ImageLoader.getInstance().displayImage(member.getBigPicName(), avatarView, imageOptions);
			
			// 显示城市和昵称
			StringBuffer cityAndNick = new StringBuffer();
			
			if (!TextUtils.isEmpty(member.getCity())) {
				cityAndNick.append(member.getCity() + " | ");
			}
			
			if (!TextUtils.isEmpty(member.getNickName())) {
				cityAndNick.append(member.getNickName());
			}
			
			// An empty result hides the line with INVISIBLE, which keeps its space in the layout;
			// the phone line below follows the same rule.
			if (!TextUtils.isEmpty(cityAndNick)) {
				cityNickText.setVisibility(View.VISIBLE);
				cityNickText.setText(cityAndNick);
			} else {
				cityNickText.setText("");
				cityNickText.setVisibility(View.INVISIBLE);
			}
			
			// 显示电话号码
			if (!TextUtils.isEmpty(member.getPhone())) {
				phoneText.setVisibility(View.VISIBLE);
				phoneText.setText(member.getPhone());
			} else {
				phoneText.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	private void loadDetailAfterDelay() {
		// The first pet load starts 500 ms after onCreate, through MemberDetailLoadRunnable rather
		// than a direct call.
		createHandler().postDelayed(new MemberDetailLoadRunnable(this), 500L);
	}

	final void fetchUserDetail() {
		MerchantApi.loadUserPets(context, member.getUserId(), new MemberDetailRequestCallback(this));		
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.page_nav_back_img:
				this.finish();
				overridePendingTransition(R.anim.push_out_to_left, R.anim.push_out_to_right);
				break;
				
			// Only a non-empty phone offers the call dialog, and the user's choice in it is
			// handled by MemberDetailCallListener.
			case R.id.phone_number:
				if (!TextUtils.isEmpty(member.getPhone())) {
					StatisticsHelper.onEvent(context, "会员详情_拨打用户电话");
					new OptionDialog(context, "拨打" + member.getPhone(), "拨打", "取消", 
							new MemberDetailCallListener(this)).show();
				}
				break;
		}
	}
}
