/*
 * Handles the member-list response for the members screen. It parses the regular and special
 * members, sorts only the regular ones with MyMemberPinyinComparator and appends the special ones
 * after them. It then installs a new MemberListAdapter and binds the section bar to the list.
 * Nothing is rebuilt when the regular list parses to null, and errors are shown as a toast.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDMemberModel;
import com.jalrivex.merchant.parser.MemberParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;
import com.jalrivex.merchant.widget.FDSectionBar;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 加载会员列表回调
 * 
 */
class MemberListCallback implements HttpCallback {
    final FDMyMemberActivity activity;

    MemberListCallback(FDMyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // 隐藏加载
        activity.hideLoading();
    }

    @Override
    public void onError(String code, String msg) {
        // 隐藏加载
        activity.hideLoading();
        // 提示错误信息
        ToastUtil.showToast(activity.context, msg);
    }

    @Override
    public void onSuccess(String result) {
        // 隐藏加载
        activity.hideLoading();
        activity.members = MemberParser.parseMembers(activity.context, result);
        // 取得特殊用户列表
        ArrayList specialUserList = MemberParser.parseSpecialMembers(activity.context, result);
        if (activity.members != null) {
            // 排序会员列表
            Collections.sort(activity.members, new MyMemberPinyinComparator(activity));
            if (specialUserList != null) {
                // 添加至会员列表
                for (int i = 0; i < specialUserList.size(); i++) {
                    activity.members.add((FDMemberModel)specialUserList.get(i));
                }
            }
            // 设置会员列表适配器
            activity.memberAdapter = new MemberListAdapter(activity, activity.context, activity.members);
            activity.memberList.setAdapter(activity.memberAdapter);
            // 设置分区查找导航适配器
            activity.sectionBar = (FDSectionBar) activity.findViewById(R.id.section_bar);
            activity.sectionBar.setListView(activity.memberList);
        }
    }   
}
