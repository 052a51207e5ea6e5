/*
 * Lists commodity types taken from the extras, with a publish button added as the list footer.
 * selectedPosition starts at -1 and selectedType at null; the item click listener receives this
 * activity. The publish button checks selectedPosition before passing selectedType and storeId to
 * FDServicePublishActivity. The adapter is loaded from the same extras list on every onResume.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDCommodityTypeModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;

import java.util.ArrayList;

public class FDSelectServiceToPublishActivity extends BaseActivity {

    private ListView serviceList;
    private String storeId;
    ServiceTypeAdapter serviceAdapter;
    /**
     * -1 means nothing has been chosen; the publish button relies on this value.
     */
    int selectedPosition = -1;
    FDCommodityTypeModel selectedType;
    private ArrayList commodityTypes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fd_select_services_to_publish_activity);

        Bundle extras = getIntentExtras();
        if (extras != null) {
            commodityTypes = (ArrayList) extras.getSerializable("commodityTypeModels");
            storeId = extras.getString("storeId");
        }

        initImageOptions(context, R.drawable.bg_service);

        TextView titleText = (TextView) findViewById(R.id.navigation_title);
        titleText.setText("发布服务");
        pageName = "选择服务发布";
        findViewById(R.id.backTextView).setOnClickListener(this);

        serviceList = (ListView) findViewById(R.id.service_list);

        // Inflated with a null parent, so the footer is laid out by the ListView once it is added.
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_service_publish_button, null);
        Button btnPost = (Button) view.findViewById(R.id.btn_post_service);
        btnPost.setOnClickListener(this);

        // Added before setAdapter; on older Android versions addFooterView fails if it is called
        // after an adapter is set.
        serviceList.addFooterView(view);

        serviceAdapter = new ServiceTypeAdapter(this);
        serviceList.setAdapter(serviceAdapter);
        serviceList.setOnItemClickListener(new ServiceTypeItemClickListener(this));

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
        case R.id.backTextView:

            finish();
            overridePendingTransition(R.anim.anim_none, R.anim.anim_push_right_out);

            break;

        case R.id.btn_post_service:

            // When no type is chosen, only a toast is shown. The other branch reads selectedType,
            // so it must be set whenever selectedPosition is not -1.
            if (selectedPosition == -1)
                ToastUtil.show(context, "您还未选择服务类型");

            else {// 进入发布页

                /* ======== 统计事件 ======= */
                StatisticsHelper.onEvent(context, "选择服务发布类型" + selectedType.getId());

                Bundle bundle = new Bundle();
                bundle.putSerializable("commodityTypeModel", selectedType);
                bundle.putString("storeId", storeId);

                openActivityWithExtras(context, FDServicePublishActivity.class, bundle);
            }

            break;

        default:
            break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so returning from the publish screen reloads the list from the
        // same extras. Nothing is loaded when the extra was absent.
        if (commodityTypes != null) {
            serviceAdapter.setTypes(commodityTypes);
            serviceAdapter.notifyDataSetChanged();
        }

    }

}
