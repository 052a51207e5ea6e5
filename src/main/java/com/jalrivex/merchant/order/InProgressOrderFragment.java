/*
 * Shows the store's in-progress orders in a pull-to-refresh list. onCreateView builds the list,
 * hidden empty view and adapter; onResume decides whether to reload; loads go through MerchantApi
 * with an InProgressHttpCallback that writes results back into these package-visible fields. The
 * host must be FDMyOrderActivity, since loadOrders casts getActivity() to it to read the store id.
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
 * 处理中的订单
 */
public class InProgressOrderFragment extends BaseFragment {

    PullToRefreshListView refreshView;
    /**
     * Package-visible so InProgressHttpCallback can attach the empty view.
     */
    ListView listView;

    View emptyView;
    InProgressOrderAdapter adapter;

    /**
     * Last parsed result; null before any successful load and whenever a response parses to null,
     * which makes onResume reload.
     */
    ArrayList orders;

    /**
     * Requests at once; InProgressRefreshListener calls it on each pull, and it needs the views
     * from onCreateView because the callback touches them.
     */
    final void loadOrders() {
        String storeId = ((FDMyOrderActivity) getActivity()).getStoreId();
        MerchantApi.loadOrdersByType(activity, storeId, "1", new InProgressHttpCallback(this));
    }

    final void loadOrdersDelayed() {
        // Loading starts 300 ms later, through InProgressRefreshTask on the fragment's handler.
        createHandler().postDelayed(new InProgressRefreshTask(this), 300);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        pageName = "处理中";
        refreshView = (PullToRefreshListView) rootView.findViewById(R.id.common_listView);
        // 刷新时禁止滚动
        refreshView.setScrollingWhileRefreshingEnabled(false);
        // 设置下拉监听器
        refreshView.setOnRefreshListener(new InProgressRefreshListener(this));
        listView = refreshView.getRefreshableView();
        emptyView = rootView.findViewById(R.id.common_empty_view);
        // Stays hidden until InProgressHttpCallback gets a null parse result.
        emptyView.setVisibility(View.GONE);
        adapter = new InProgressOrderAdapter(this);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Preferences mPref = new Preferences(activity);
        // Reloads on the first resume, after a null result, or when either refresh flag is true;
        // both flags are then written false, so one set flag causes one reload.
        if (orders == null
                || mPref.getBoolean("refresh_order_edit", false)
                || mPref.getBoolean("refresh_order_accept", false)) {
            loadOrdersDelayed();
            mPref.saveBoolean("refresh_order_edit", false);
            mPref.saveBoolean("refresh_order_accept", false);
        }
    }
}
