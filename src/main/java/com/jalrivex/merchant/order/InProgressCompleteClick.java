/*
 * Handles the complete button of one in-progress order and acts as its own dialog and HTTP
 * callback, so the same object carries the order id from the tap to the server reply. Each of
 * onFinish, onSuccess and onError hides the loading view, so it is cleared whichever of them the
 * HTTP layer calls, even if more than one runs.
 */
package com.jalrivex.merchant.order;

import android.view.View;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.bean.FDOrderModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.support.Preferences;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.volley.http.HttpCallback;
import com.jalrivex.merchant.widget.OptionDialog;
import com.jalrivex.merchant.widget.OptionListener;

/**
 * 完成订单: a tap asks first; the confirm sends status "3", and its reply reloads this tab and
 * flags the processed tab.
 */
class InProgressCompleteClick implements View.OnClickListener, OptionListener, HttpCallback {

    final InProgressOrderAdapter outer;
    private final FDOrderModel order;

    InProgressCompleteClick(InProgressOrderAdapter outer, FDOrderModel order) {
        this.outer = outer;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        StatisticsHelper.onEvent(outer.outer.activity, "处理中_完成订单");
        new OptionDialog(outer.outer.activity, "您将完成此订单？", "完成", "取消",
                this).show();
    }

    @Override
    public void onPositive() {
        // Loading is shown before the request starts, so the callbacks below have something to
        // hide.
        outer.outer.showLoading();
        MerchantApi.acceptOrRefuseOrder(outer.outer.activity, order.getId(), "3", this);
    }

    @Override
    public void onNegative() {
        //nothing to do
    }

    @Override
    public void onFinish() {
        outer.outer.hideLoading();
    }

    @Override
    public void onSuccess(String responseInfo) {
        outer.outer.hideLoading();
        // Written to Preferences rather than a field, so it survives this adapter being rebuilt by
        // the refresh that follows.
        new Preferences(outer.outer.activity).saveBoolean("refresh_order_done", true);
        outer.outer.refreshView.setRefreshing();
    }

    @Override
    public void onError(String code, String msg) {
        outer.outer.hideLoading();
        ToastUtil.show(outer.outer.activity, msg);
    }
}
