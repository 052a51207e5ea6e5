/*
 * Filters the activity's members by the search box text off the main thread and sorts the matches
 * by pinyin. Back on the main thread, it hides the loading view and hands the list to the result
 * adapter.
 */
package com.jalrivex.merchant;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

class MemberSearchFilterTask extends AsyncTask {
    final FDMyMemberSearchActivity activity;

    MemberSearchFilterTask(FDMyMemberSearchActivity activity) {
        this.activity = activity;
    }

    protected Object doInBackground(Object... params) {
        ArrayList list = null;
        try {
            // The search text is read inside doInBackground, so it is the text at the moment the
            // task runs, not when the task was created.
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
        // The empty view is shown for a null result or no matches; otherwise it is hidden.
        if (result == null) {
            this.activity.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        ArrayList list = (ArrayList) result;
        this.activity.emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        this.activity.memberAdapter.setMembers(list);
        this.activity.memberAdapter.notifyDataSetChanged();
    }
}
