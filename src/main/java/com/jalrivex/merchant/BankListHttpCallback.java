/*
 * Handles the reply to a bank-list request and updates the pull-to-refresh list. All three
 * callbacks first end the refresh indicator. On success the body is parsed with BankParser and
 * placed in the adapter; on error the message is shown as a toast.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.parser.BankParser;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;

import java.util.ArrayList;

// 加载
class BankListHttpCallback implements HttpCallback {
    final FDSelectBankActivity activity;

    BankListHttpCallback(FDSelectBankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.bankRefreshView.onRefreshComplete();
    }

    @Override
    public void onSuccess(String result) {
        activity.bankRefreshView.onRefreshComplete();

        ArrayList banks = BankParser.parseBanks(activity.context,
                result);
        // A null or empty parsed list leaves the banks already on screen in place; the adapter is
        // not cleared.
        if (banks != null && banks.size() > 0) {
            activity.bankAdapter.setBanks(banks);
            activity.bankAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String code, String message) {
        activity.bankRefreshView.onRefreshComplete();
        ToastUtil.show(activity.context, message);
    }
}
