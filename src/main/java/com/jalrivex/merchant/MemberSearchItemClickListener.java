/*
 * Opens the member detail screen for the tapped search result. It clears the search box, then
 * passes the member as a serializable member_info extra.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;

import com.jalrivex.merchant.bean.FDMemberModel;

class MemberSearchItemClickListener implements View.OnClickListener {
    final MemberSearchResultAdapter adapter;
    private final FDMemberModel member;

    MemberSearchItemClickListener(MemberSearchResultAdapter adapter, FDMemberModel member) {
        this.adapter = adapter;
        this.member = member;
    }

    public void onClick(View view) {
        // Clearing happens before the new screen opens, so the search box is empty when the user
        // comes back.
        this.adapter.activity.searchEdit.setText("");
        Bundle bundle = new Bundle();
        bundle.putSerializable("member_info", this.member);
        this.adapter.activity.openActivityWithExtras(this.adapter.activity.context, FDMyMemberDetailActivity.class, bundle);
    }
}
