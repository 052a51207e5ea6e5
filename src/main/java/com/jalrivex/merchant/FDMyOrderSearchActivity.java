/*
 * Shows order search results in a list, starting from the store id and keyword passed as
 * "store_id" and "key". With a keyword it fills the box and searches at once; with none it shows
 * the keyboard instead. Every search shows a loading state and passes a callback built on this
 * activity to MerchantApi. After an order is accepted, refused or completed, refreshData or
 * refreshOrders sets the Preferences flags that FDMyOrderActivity clears, then runs the search
 * again with the box's current text.
 */
package com.jalrivex.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.support.Preferences;
import com.jalrivex.merchant.util.ToastUtil;

public class FDMyOrderSearchActivity extends BaseActivity implements TextView.OnEditorActionListener {

    private String storeId;
    private String keyword;
    private EditText keywordInput;
    private ListView resultList;
    OrderListAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fd_myorder_search);

        pageName = "订单搜索";

        Intent intent = getIntent();
        if (intent != null) {
            storeId = intent.getStringExtra("store_id");
            keyword = intent.getStringExtra("key");
        }

        findViewById(R.id.backTextView).setOnClickListener(this);
        keywordInput = (EditText) findViewById(R.id.search_keyword_input);
        keywordInput.setHint("请输入订单号或手机号");
        keywordInput.setOnEditorActionListener(this);

        resultList = (ListView) findViewById(R.id.result_list);
        View emptyView = findViewById(R.id.empty_frame);
        resultList.setEmptyView(emptyView);

        resultAdapter = new OrderListAdapter(this);
        resultList.setAdapter(resultAdapter);

        if (!TextUtils.isEmpty(keyword)) {
            keywordInput.setText(keyword);
            // Moves the cursor to the end of the pre-filled keyword.
            keywordInput.setSelection(keyword.length());
            // The initial keyword is always searched as an order number.
            this.searchOrderNumber(storeId, keyword);
        } else {
            // No keyword to search, so the keyboard is brought up for typing.
            showKeyboardDelayed();
        }

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
        case EditorInfo.IME_ACTION_SEARCH:
            submitSearch();
            break;
        }
        // True for every action, so the editor event is consumed even when no search starts.
        return true;
    }

    /**
	 * 搜索订单号
	 */
    private void searchOrderNumber(String storeId, String orderNo) {
        showLoading();
        MerchantApi.searchOrders(context, storeId, orderNo, new OrderSearchCallback(this));
    }

    /**
	 * 搜索手机号
	 */
    private void searchPhoneNumber(String storeId, String phone) {
        showLoading();
        MerchantApi.acceptOrRefuseOrder(context, storeId, phone, new OrderChangeCallback(this));
    }

    /**
     * Accepts ("1") or refuses ("2") the order of a result row.
     */
    final void changeOrder(String orderId, String status) {
        showLoading();
        MerchantApi.acceptOrRefuseOrder(context, orderId, status,
                new OrderChangeCallback(this));
    }

    /**
     * After an accept or refusal: the order tabs reload when shown again, and the search runs
     * again.
     */
    final void refreshData() {
        Preferences pref = new Preferences(context);
        pref.saveBoolean("refresh_order_accept", true);
        pref.saveBoolean("refresh_order_refused", true);
        // Searches with the box's current text, not the keyword the screen opened with, so any
        // edits made since count. This path does not check for empty text the way submitSearch
        // does.
        searchOrderNumber(storeId, keywordInput.getText().toString());
    }

    /**
     * After an order is completed: the processed tab reloads when shown again, and the search runs
     * again.
     */
    final void refreshOrders() {
        new Preferences(context).saveBoolean("refresh_order_done", true);
        // Same re-search as refreshData, after setting only the flag for completed orders.
        searchOrderNumber(storeId, keywordInput.getText().toString());
    }

    final void submitSearch() {
        // Empty text only shows a toast; non-empty text is searched as an order number.
        if (!TextUtils.isEmpty(keywordInput.getText())) {

            searchOrderNumber(storeId, keywordInput.getText().toString());

        } else
            ToastUtil.show(context, "请输入订单号或手机号");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.backTextView:
            // The keyboard is hidden before finishing so it does not stay up over the previous
            // screen.
            hideKeyboard();
            finish();
            overridePendingTransition(R.anim.anim_none, R.anim.anim_push_right_out);

            break;

        default:
            break;
        }
    }

}
