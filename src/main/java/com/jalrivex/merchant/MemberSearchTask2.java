package com.jalrivex.merchant;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Collections;

class MemberSearchTask2 extends AsyncTask {
    final FDMyMemberSearchActivity activity;

    MemberSearchTask2(FDMyMemberSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * If the search throws, null is returned. If only the sort throws, the list is returned
     * unsorted.
     */
    protected Object doInBackground(Object... params) {
        ArrayList list = null;
        try {
            list = this.activity.filterMembers(this.activity.searchEdit.getText().toString());
            if (list != null) {
                Collections.sort(list, new MemberSearchPinyinComparator(this.activity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        this.activity.hideLoading();
        // Setting visibility 0 (VISIBLE) shows the empty view for a null result or no matches;
        // otherwise it is hidden (8, GONE).
        if (result == null) {
            this.activity.emptyView.setVisibility(0);
            return;
        }
        ArrayList list = (ArrayList) result;
        this.activity.emptyView.setVisibility(list.isEmpty() ? 0 : 8);
        this.activity.memberAdapter.setMembers(list);
        this.activity.memberAdapter.notifyDataSetChanged();
    }
}
