/*
 * Receives the member detail reply for FDMyMemberDetailActivity. It parses the pet list with
 * PetListParser, gives it to the detail adapter and redraws the list; on error it shows the server
 * message as a toast.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.parser.PetListParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import java.util.ArrayList;

class MemberDetailRequestCallback implements HttpCallback {
    final FDMyMemberDetailActivity activity;

    MemberDetailRequestCallback(FDMyMemberDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * All three outcomes call refreshList.onRefreshComplete() first, so none of them leaves it out.
     */
    public void onError(String code, String message) {
        this.activity.refreshList.onRefreshComplete();
        ToastUtil.show(this.activity.context, message);
    }

    public void onFinish() {
        this.activity.refreshList.onRefreshComplete();
    }

    public void onSuccess(String response) {
        this.activity.refreshList.onRefreshComplete();
        // The parsed list replaces the adapter's list. If the parser returns null, the list shows
        // zero rows, because the adapter counts a null list as empty.
        ArrayList pets = PetListParser.parsePets(this.activity.context, response);
        this.activity.detailAdapter.setPets(pets);
        this.activity.detailAdapter.notifyDataSetChanged();
    }
}
