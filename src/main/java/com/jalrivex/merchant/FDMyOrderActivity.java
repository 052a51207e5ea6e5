/*
 * Hosts three order-list fragments behind a radio-group tab switcher, with a search box that opens
 * FDMyOrderSearchActivity. onCreate wires the views, gives the first fragment a count listener and
 * the tab group a pre-draw listener, then hands the fragment list to TabSwitcher. The static
 * currentTab index is reset to 0 in onCreate and reselected on every onResume. When the activity
 * is destroyed, four refresh flags in Preferences are set back to false.
 */
package com.jalrivex.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseSimpleActivity;
import com.jalrivex.merchant.order.InProgressOrderFragment;
import com.jalrivex.merchant.order.NewOrderFragment;
import com.jalrivex.merchant.order.ProcessedOrderFragment;
import com.jalrivex.merchant.support.Preferences;
import com.jalrivex.merchant.tab.TabSwitcher;
import com.jalrivex.merchant.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class FDMyOrderActivity extends BaseSimpleActivity implements TextView.OnEditorActionListener {

    ImageButton clearButton;
    RadioGroup orderTabGroup;
    TextView tabTipText;
    private AutoCompleteTextView searchInput;
    RelativeLayout tabContainer;
    private List tabFragments;
    private ViewTreeObserver layoutObserver;
    /**
     * Two-element arrays, the shape that View location queries fill with x and y.
     */
    int[] tabLocation = new int[2];
    private String storeId;
    int[] tabLocationNow = new int[2];
    private TabSwitcher tabHelper;

    /**
     * Public and static, so the value outlives any one instance of this activity; onResume
     * reselects whatever index it holds at that moment.
     */
    public static int currentTab = 0;

    /**
     * Built at field initialisation with this activity, so it already exists when onCreate
     * attaches it to the search box.
     */
    TextWatcher searchTextWatcher = new OrderSearchTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fd_myorder);

        // storeId stays null when the intent has no extras; it is forwarded unchanged as
        // "store_id" by startSearch and returned by getStoreId.
        Bundle extras = getIntentExtras();
        if (extras != null) {
            storeId = extras.getString("storeId");
        }

        ((TextView) findViewById(R.id.navigation_title)).setText("订单管理");
        findViewById(R.id.backTextView).setOnClickListener(this);
        clearButton = (ImageButton) findViewById(R.id.clear_button);
        clearButton.setOnClickListener(this);
        searchInput = (AutoCompleteTextView) findViewById(R.id.search_keyword_input);
        searchInput.setOnEditorActionListener(this);
        searchInput.addTextChangedListener(searchTextWatcher);
        hideKeyboard();
        orderTabGroup = (RadioGroup) findViewById(R.id.order_tab_group);
        tabContainer = (RelativeLayout) findViewById(R.id.rlytOrderTab);
        tabTipText = (TextView) findViewById(R.id.order_tab_tip);
        layoutObserver = orderTabGroup.getViewTreeObserver();
        // The listener gets this activity and runs before each draw of the tab group's view tree,
        // not just once.
        layoutObserver.addOnPreDrawListener(new OrderLocationPreDrawListener(this));

        NewOrderFragment newOrderFragment = new NewOrderFragment();

        newOrderFragment.setOrderCountListener(new OrderCountListener(this));

        // The order of adds fixes the tab indexes: 0 is the fragment with the count listener, 1 is
        // InProgressOrderFragment, 2 is ProcessedOrderFragment.
        tabFragments = new ArrayList();
        tabFragments.add(newOrderFragment);
        tabFragments.add(new InProgressOrderFragment());
        tabFragments.add(new ProcessedOrderFragment());

        tabHelper = new TabSwitcher(this, tabFragments, R.id.order_fragment, orderTabGroup);
        // Reset here because the static field may still hold the index left by an earlier
        // instance; the onResume that follows onCreate then selects the first tab.
        currentTab = 0;
        tabHelper.setTabSelectListener(new OrderStatusCheckListener(this));

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // The flags are set to true by FDMyOrderSearchActivity after an order changes; clearing
        // them here means a fresh order screen starts with none pending.
        Preferences pref = new Preferences(context);

        pref.saveBoolean("refresh_order_done", false);
        pref.saveBoolean("refresh_order_edit", false);
        pref.saveBoolean("refresh_order_accept", false);
        pref.saveBoolean("refresh_order_refused", false);

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action starts a search, but true is returned for every action, so the
        // editor event is always consumed.
        switch (actionId) {
        case EditorInfo.IME_ACTION_SEARCH:
            startSearch();
            break;
        }
        return true;
    }

    private void startSearch() {

        // With an empty box only a toast is shown and nothing opens. Otherwise the store id and
        // typed text go to the search screen and the box is emptied, which also fires
        // searchTextWatcher.
        if (!TextUtils.isEmpty(searchInput.getText())) {
            Intent intent = new Intent(context, FDMyOrderSearchActivity.class);
            intent.putExtra("store_id", storeId);
            intent.putExtra("key", searchInput.getText().toString());
            context.startActivity(intent);

            // Called straight after startActivity so the slide-in animation replaces the default
            // transition.
            overridePendingTransition(R.anim.anim_push_left_in, R.anim.anim_push_left_out);

            searchInput.setText("");
        } else
            ToastUtil.show(context, "请输入订单号或手机号");
    }

    public String getStoreId() {
        return storeId;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.backTextView:

            finish();
            overridePendingTransition(R.anim.anim_none, R.anim.anim_push_right_out);

            break;

        case R.id.clear_button:

            searchInput.setText("");

            break;

        default:
            break;
        }
    }

    @Override
    public void onResume() {

        super.onResume();

        // Runs on every resume, including the first one right after onCreate, so the shown tab
        // always matches currentTab.
        tabHelper.checkTab(currentTab);
    }
}
