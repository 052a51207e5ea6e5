/*
 * Click handler attached to each member row's name. It records a statistics event tagged with the
 * member's user id, then opens the member detail screen with the member passed as a Serializable
 * extra under "member_info".
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;

import com.jalrivex.merchant.bean.FDMemberModel;
import com.jalrivex.merchant.stat.StatisticsHelper;

/**
 * 会员信息点击监听
 *
 */
class MemberClickListener implements View.OnClickListener {
    final MemberListAdapter adapter;
    private final FDMemberModel member;

    MemberClickListener(MemberListAdapter adapter, FDMemberModel member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {
        // 统计查看会员
        StatisticsHelper.onEvent(adapter.context, "查看会员详情" + member.getUserId());
        Bundle bundle = new Bundle();
        bundle.putSerializable("member_info", member);
        adapter.activity.openActivityWithExtras(adapter.context, FDMyMemberDetailActivity.class, bundle);
    }
}
