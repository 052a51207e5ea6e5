/*
 * Lists a store's members and filters them by phone or nickname. onCreate reads the storeId extra
 * and sets up the search box with this activity as its editor-action listener plus searchWatcher.
 * It then starts loadMembers, whose reply goes to MemberListCallback. The keyboard's search action
 * runs performSearch, which starts a MemberListSearchTask, and searchMembers does the matching
 * over the shared members list.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDMemberModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.widget.FDSectionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 我的会员页
 */
public class FDMyMemberActivity extends BaseActivity implements TextView.OnEditorActionListener {
	/**
	 * Read from the "storeId" extra. It stays null when the activity was started without extras
	 * and is passed as-is to loadVipList.
	 */
	private String storeId;
	/**
	 * Raw list of FDMemberModel entries that searchMembers scans; while it is null, every search
	 * returns an empty list.
	 */
	ArrayList members;
	AutoCompleteTextView searchInput;
	ImageButton clearButton;
	FDSectionBar sectionBar;
	ListView memberList;
	MemberListAdapter memberAdapter;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Registered on searchInput, so it is notified of every edit, including the clear button's
	 * setText("").
	 */
	TextWatcher searchWatcher = new MemberSearchTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mymember);
		
		Bundle extras = getIntentExtras();
		if (extras != null) {
			storeId = extras.getString("storeId");
		}
		
		initImageOptions(context, R.drawable.icon_default_pet);
		
		TextView pageTitle = (TextView) this.findViewById(R.id.page_title_text);
		pageTitle.setText("我的会员");
		pageName = pageTitle.getText().toString();
		
		findViewById(R.id.page_nav_back_img).setOnClickListener(this);
		
		clearButton = (ImageButton) findViewById(R.id.clear_button);
		clearButton.setOnClickListener(this);
		
		searchInput = (AutoCompleteTextView) this.findViewById(R.id.search_input);
		searchInput.setOnEditorActionListener(this);
		searchInput.addTextChangedListener(searchWatcher);
		
		memberList = (ListView) findViewById(R.id.member_list);
		loadMembers();
	}
	
	private void loadMembers() {
		showLoading();
		MerchantApi.loadVipList(context, storeId, new MemberListCallback(this));
	}
	
	/**
	 * Keeps members whose phone is non-empty and contains the keyword, or whose nickname is
	 * non-empty and contains it. Matching is a case-sensitive substring test, e.g. "138" matches
	 * phone 13812345678. Members with an empty phone never match, even by nickname, and null
	 * entries are skipped.
	 */
	final ArrayList searchMembers(String keyword) {
		ArrayList searchResult = new ArrayList();
		
		if (members != null) {
			
			for (int i = 0; i < members.size(); i++) {
				FDMemberModel member = (FDMemberModel) members.get(i);
				if (member != null) {
					String nickName = member.getNickName();
					String phone = member.getPhone();
					
					if (!TextUtils.isEmpty(phone)) {
						
						if (!TextUtils.isEmpty(nickName)) {
							if (phone.contains(keyword) || nickName.contains(keyword)) {
								searchResult.add(member);
							}
						} else {
							if (phone.contains(keyword)) {
								searchResult.add(member);
							}
						}
					}
					
				}
			}
			
		}
		
		return searchResult;
	}
	
	/**
	 * Empty input only shows a prompt. Otherwise the query text is appended to the statistics
	 * event name, and MemberListSearchTask runs with the loading indicator shown.
	 */
	private void performSearch() {
		if (!TextUtils.isEmpty(searchInput.getText())) {
			
			StatisticsHelper.onEvent(context, "会员搜索" + searchInput.getText());
			
			showLoading();
			new MemberListSearchTask(this).execute();
			
		} else {
			ToastUtil.showToast(context, "请输入手机号或会员名");
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.page_nav_back_img:
				this.finish();
				overridePendingTransition(R.anim.push_out_to_left, R.anim.push_out_to_right);
				break;
				
			case R.id.clear_button:
				searchInput.setText("");
				break;
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
			case EditorInfo.IME_ACTION_SEARCH:
				performSearch();
				break;
		}
		return true;
	}
}
