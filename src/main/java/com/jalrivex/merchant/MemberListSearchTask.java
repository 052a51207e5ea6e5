/*
 * Runs the activity's searchMembers on the current search text off the UI thread and sorts the
 * matches. Back on the UI thread it opens the search result screen with the matches, the full
 * member list and the search key, then clears the input. A null result, whether returned by
 * searchMembers or left after an exception, only hides loading.
 */
package com.jalrivex.merchant;

import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;

class MemberListSearchTask extends AsyncTask {
    final FDMyMemberActivity activity;

    MemberListSearchTask(FDMyMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object params[]) {
        ArrayList memberList = null;
        try {
            memberList = activity.searchMembers(activity.searchInput.getText().toString());
            if (memberList != null) {
                Collections.sort(memberList, new MyMemberPinyinComparator(activity));
            }
            return memberList;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberList;
    }
    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        // 隐藏加载
        activity.hideLoading();
        if (result != null) {
            // 进入搜索结果页面
            Bundle bundle = new Bundle();
            bundle.putSerializable("member_list", (ArrayList) result);
            bundle.putSerializable("all_member_list", activity.members);
            // The key is read before the input is cleared below; swapping the order would pass an
            // empty key.
            bundle.putString("key", activity.searchInput.getText().toString());
            activity.openActivityWithExtras(activity.context, FDMyMemberSearchActivity.class, bundle);
            // 清空搜索文本框
            activity.searchInput.setText("");
        }
    }
}
