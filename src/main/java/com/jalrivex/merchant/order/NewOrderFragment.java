/*
 * Shows pending orders of type "0" for the store named by the host FDMyOrderActivity and reloads
 * on every resume and every pull. onResume calls setRefreshing on the list, which calls this
 * fragment's onRefresh, which runs loadOrders; NewOrderHttpCallback then fills the adapter and
 * reports the count. Accepting or refusing goes through updateOrderStatus, whose callback sets a
 * preference flag for another tab and triggers a fresh refresh here.
 */
package com.jalrivex.merchant.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalrivex.merchant.FDMyOrderActivity;
import com.jalrivex.merchant.R;
import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseFragment;
import com.jalrivex.merchant.pulltorefresh.OnRefreshListener;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshBase;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 待处理的订单 (new orders, type "0"): each can be accepted or refused.
 */
public class NewOrderFragment extends BaseFragment implements OnRefreshListener {

    PullToRefreshListView refreshView;
    NewOrderAdapter adapter;
    /**
     * Last parsed list, shared with the adapter; null before the first load and whenever the
     * parser returns null.
     */
    ArrayList orders;
    /**
     * Told the number of new orders after each load.
     */
    NewOrderCountListener countListener;

    public void setOrderCountListener(NewOrderCountListener listener) {
        countListener = listener;
    }

    final void loadOrders() {
        // The cast throws ClassCastException if the host is any other activity.
        String storeId = ((FDMyOrderActivity) getActivity()).getStoreId();
        MerchantApi.loadOrdersByType(activity, storeId, "0", new NewOrderHttpCallback(this));
    }

    /**
     * Accepts ("1") or refuses ("2") an order.
     */
    final void updateOrderStatus(String orderId, String status) {
        // NewOrderStatusHttpCallback hides this again in onFinish, onSuccess and onError.
        showLoading();
        MerchantApi.acceptOrRefuseOrder(activity, orderId, status,
                new NewOrderStatusHttpCallback(this, status));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        pageName = "待处理";
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.common_listView);
        refreshView.setScrollingWhileRefreshingEnabled(false);
        refreshView.setOnRefreshListener(this);
        ListView listView = refreshView.getRefreshableView();
        // The empty view is attached at creation, so it shows whenever the adapter has no rows,
        // including before the first load finishes.
        listView.setEmptyView(rootView.findViewById(R.id.common_empty_view));
        adapter = new NewOrderAdapter(this);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // New orders come in from customers at any time, so every showing reloads.
        refreshView.setRefreshing();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        loadOrders();
    }
}
