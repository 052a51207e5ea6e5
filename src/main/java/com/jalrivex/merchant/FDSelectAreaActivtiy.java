/*
 * Lists the areas of an FDAddressModel passed as the serializable extra "address_info", with an
 * empty frame shown when the list has no rows, plus a back button. The adapter is filled once in
 * onCreate; this class adds no selection handling of its own.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDAddressModel;

public class FDSelectAreaActivtiy extends BaseActivity {

    private ListView areaListView;

    private FDAddressModel addressModel;

    private AreaAdapter areaAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fd_select_area_activity);

        Bundle extras = getIntentExtras();
        if (extras != null) {
            // The cast result is null when the extra is absent. The adapter then stays unfilled
            // and the empty frame is shown.
            addressModel = (FDAddressModel) extras.getSerializable("address_info");
        }

        TextView titleText = (TextView) findViewById(R.id.navigation_title);
        titleText.setText("选择区县");
        pageName = titleText.getText().toString();
        findViewById(R.id.backTextView).setOnClickListener(this);

        areaListView = (ListView) findViewById(R.id.address_list);
        View emptyView = findViewById(R.id.empty_frame);
        // The empty view is attached before the adapter, so it takes over whenever the adapter
        // reports no rows.
        areaListView.setEmptyView(emptyView);

        areaAdapter = new AreaAdapter(this);
        areaListView.setAdapter(areaAdapter);

        if (addressModel != null) {
            areaAdapter.setAreas(addressModel.getAreaList());
            // Notifies the list after setAreas so the new rows are drawn.
            areaAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.backTextView:
            finish();
            overridePendingTransition(R.anim.anim_none, R.anim.anim_push_right_out);

            break;

        default:
            break;
        }

    }

}
