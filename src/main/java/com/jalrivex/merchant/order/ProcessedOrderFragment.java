/*
 * onCreateView builds the pull-to-refresh list, hidden empty view and adapter; onResume schedules
 * a delayed refresh when needed; loadOrders asks MerchantApi for this store's orders and
 * ProcessedHttpCallback writes the reply back into the package-visible fields. The host must be
 * FDMyOrderActivity, since loadOrders casts getActivity() to read the store id.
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
import com.jalrivex.merchant.pulltorefresh.PullToRefreshListView;
import com.jalrivex.merchant.support.Preferences;

import java.util.ArrayList;

/**
 * Lists processed orders, type "2"; the in-progress tab uses type "1" with the same layout.
 */
public class ProcessedOrderFragment extends BaseFragment {
    PullToRefreshListView refreshView;
    private ListView listView;
    View emptyView;
    ProcessedOrderAdapter adapter;

    /**
     * Null before the first successful load and whenever a reply parses to null; onResume treats
     * null as a reason to reload.
     */
    ArrayList orders;

    final void loadOrders() {
        String storeId = ((FDMyOrderActivity) getActivity()).getStoreId();
        MerchantApi.loadOrdersByType(activity, storeId, "2", new ProcessedHttpCallback(this));
    }

    /**
     * Defers the refresh by 300 ms through ProcessedRefreshTask on the fragment's handler instead
     * of requesting at once.
     */
    private void loadOrdersDelayed() {
        createHandler().postDelayed(new ProcessedRefreshTask(this),300);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        pageName = "已处理";
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.common_listView);
        // 刷新时禁止滚动
        refreshView.setScrollingWhileRefreshingEnabled(false);
        // 设置下拉监听器
        refreshView.setOnRefreshListener(new ProcessedRefreshListener(this));
        listView = refreshView.getRefreshableView();
        emptyView = rootView.findViewById(R.id.common_empty_view);
        emptyView.setVisibility(View.GONE);
        adapter = new ProcessedOrderAdapter(this);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Preferences mPref = new Preferences(activity);
        // Reload on the first resume, after a null result, or when the done or refused flag is
        // set; both flags are reset, so one set flag causes one reload.
        if (orders == null
                || mPref.getBoolean("refresh_order_done", false)
                || mPref.getBoolean("refresh_order_refused", false)) {
            loadOrdersDelayed();
            mPref.saveBoolean("refresh_order_done", false);
            mPref.saveBoolean("refresh_order_refused", false);
        }
    }
}
