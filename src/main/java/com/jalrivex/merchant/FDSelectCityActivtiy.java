/*
 * Shows the cities of an FDAddressModel passed as "address_info" in a list, with an FDSectionBar
 * linked to that list, plus a back button. The city list taken from the model goes straight to
 * CityAdapter, which also receives this activity.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDAddressModel;
import com.jalrivex.merchant.widget.FDSectionBar;

import java.util.ArrayList;

public class FDSelectCityActivtiy extends BaseActivity {

    private ListView cityListView;

    private FDSectionBar sectionBar;

    private FDAddressModel addressModel;

    private ArrayList cityList;

    private CityAdapter cityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fd_select_city_layout);

        Bundle extras = getIntentExtras();
        if (extras != null) {
            addressModel = (FDAddressModel) extras.getSerializable("address_info");
        }

        TextView titleText = (TextView) findViewById(R.id.navigation_title);
        titleText.setText("选择城市");
        pageName = titleText.getText().toString();
        findViewById(R.id.backTextView).setOnClickListener(this);

        if (addressModel != null) {
            // cityList stays null when there is no model, and is passed to the adapter as is.
            cityList = addressModel.getCityList();
        }

        cityListView = (ListView) findViewById(R.id.address_list);
        sectionBar = (FDSectionBar) findViewById(R.id.section_bar);

        // The same activity instance fills both of the adapter's first two parameters.
        cityAdapter = new CityAdapter(this, this, cityList);
        cityListView.setAdapter(cityAdapter);
        // Links the section bar to the list view after the adapter has been attached.
        sectionBar.setListView(cityListView);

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
