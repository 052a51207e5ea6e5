/*
 * Shows the member search results handed in through the intent extras, and lets the user search
 * again from the keyboard. onCreate reads `all_member_list`, `member_list` and `key` from the
 * extras and fills the search field with `key`. It then shows `member_list` in
 * `MemberSearchResultAdapter`, or the empty view when that list is null or empty. The keyboard's
 * search action calls doSearch, which starts `MemberSearchFilterTask` with this activity behind
 * the loading indicator. filterMembers builds a match list from `allMemberList`.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDMemberModel;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.widget.OptionDialog;

import java.util.ArrayList;

public class FDMyMemberSearchActivity extends BaseActivity implements
		TextView.OnEditorActionListener {
	private ListView listView;
	View emptyView;
	EditText searchEdit;

	private ArrayList memberList;
	private ArrayList allMemberList;
	private String keyword;

	MemberSearchResultAdapter memberAdapter;
	FDMemberModel selectedMember;

	/**
	 * Returns a new list and leaves allMemberList unchanged, so a null allMemberList gives an
	 * empty list; key must be non-null because String.contains throws on null. A member with an
	 * empty phone is never matched, even when the nickname matches. For example, key "138" matches
	 * a member with phone "13800001111", and a member whose phone is "" and nickname is "138" is
	 * skipped.
	 */
	final ArrayList filterMembers(String key) {
		ArrayList searchList = new ArrayList();

		if (allMemberList != null) {
			for (int i = 0; i < allMemberList.size(); i++) {
				FDMemberModel member = (FDMemberModel) allMemberList.get(i);
				if (member != null) {
					String nickName = member.getNickName();
					String phone = member.getPhone();

					if (!TextUtils.isEmpty(phone)) {
						if (!TextUtils.isEmpty(nickName)
								&& (phone.contains(key) || nickName
										.contains(key))) {
							searchList.add(member);
						} else if (phone.contains(key)) {
							searchList.add(member);
						}
					}
				}
			}
		}

		return searchList;
	}

	private void doSearch() {
		// The keyboard is hidden first, even when the field is empty and only a toast follows.
		hideKeyboard();

		if (!TextUtils.isEmpty(searchEdit.getText())) {
			showLoading();

			new MemberSearchFilterTask(this).execute();
		} else {
			ToastUtil.showToast(context, "请输入手机号或会员号");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.btn_left:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.call_button:
			// The call dialog is offered only when the selected member has a phone number; the
			// dialog text is the prefix followed by that number.
			if (!TextUtils.isEmpty(selectedMember.getPhone())) {
				new OptionDialog(context, "拨打" + selectedMember.getPhone(), "拨打",
						"取消", new MemberSearchCallListener(this)).show();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_member);

		pageName = "会员搜索";

		Bundle bundle = getIntentExtras();
		if (bundle != null) {
			// Either list stays null when its extra is absent; onCreate then shows the empty view.
			allMemberList = (ArrayList) bundle.getSerializable("all_member_list");
			memberList = (ArrayList) bundle.getSerializable("member_list");
			keyword = bundle.getString("key");
		}

		findViewById(R.id.btn_left).setOnClickListener(this);

		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEdit.setHint("请输入手机号或会员号");
		if (!TextUtils.isEmpty(keyword)) {
			searchEdit.setText(keyword);
			// Puts the cursor after the prefilled keyword so typing continues at its end.
			searchEdit.setSelection(keyword.length());
		}

		searchEdit.setOnEditorActionListener(this);
		emptyView = findViewById(R.id.empty_view);
		listView = (ListView) findViewById(R.id.search_list_view);
		memberAdapter = new MemberSearchResultAdapter(this);

		listView.setAdapter(memberAdapter);

		// No matches show the empty view.
		if (memberList != null && !memberList.isEmpty()) {
			emptyView.setVisibility(View.GONE);
			memberAdapter.setMembers(memberList);
			memberAdapter.notifyDataSetChanged();
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEARCH:
			doSearch();
			break;
		}
		// Returns true for every editor action, so all of them count as handled, but only the
		// search action runs doSearch.
		return true;
	}
}
