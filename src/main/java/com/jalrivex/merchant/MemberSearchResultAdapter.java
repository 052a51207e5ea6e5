/*
 * Backs the member search result list with the FDMemberModel list that MemberSearchFilterTask
 * sets. Each row shows the member's nickname, or the phone number when the nickname is empty. Each
 * row also gets a click listener that opens that member's detail screen.
 */
package com.jalrivex.merchant;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDMemberModel;

import java.util.ArrayList;

class MemberSearchResultAdapter extends BaseAdapter {
    private ArrayList<FDMemberModel> members = null;
    final FDMyMemberSearchActivity activity;

    MemberSearchResultAdapter(FDMyMemberSearchActivity activity) {
        this.activity = activity;
    }

    public FDMemberModel getMember(int i) {
        // Returns null for a null or empty list; a non-empty list needs i to be in range.
        return (this.members == null || this.members.size() <= 0) ? null : this.members.get(i);
    }

    public void setMembers(ArrayList<FDMemberModel> list) {
        this.members = list;
    }

    public int getCount() {
        return this.members == null ? 0 : this.members.size();
    }

    public Object getItem(int i) {
        return getMember(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(this.activity.context).inflate(R.layout.fd_member_search_item, null);
        }
        FDMemberModel member = getMember(i);
        if (member != null) {
            TextView textView = (TextView) ViewHolder.findViewCached(view, R.id.memberNameText);
            // TextUtils.isEmpty treats null and "" the same, so either one falls back to the phone
            // number.
            if (!TextUtils.isEmpty(member.getNickName())) {
                textView.setText(member.getNickName());
            } else {
                textView.setText(member.getPhone());
            }
            // A new listener is set on every bind, so a recycled row opens the member it shows
            // now, not the one it first held.
            view.setOnClickListener(new MemberSearchItemClickListener(this, member));
        }
        return view;
    }
}
