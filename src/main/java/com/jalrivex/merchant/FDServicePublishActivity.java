/*
 * Lets a merchant fill in one or more service entries, each in a CommodityEditView row, and upload
 * them. onCreate reads the commodity type and store id from the intent extras and adds a first row
 * with its delete control hidden. The add button appends a new row only when no existing row is
 * empty. Publish turns each row of the container into a Commodity, stamped with the store and type
 * ids, and then asks for confirmation. uploadCommodity sends the item at a given index through a
 * PublishUploadHttpCallback bound to this activity, and reaching the list size ends the run with a
 * success dialog.
 */
package com.jalrivex.merchant;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDCommodityTypeModel;
import com.jalrivex.merchant.bean.FDMerchantModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.widget.CommodityEditView;
import com.jalrivex.merchant.widget.ConfirmDialog;
import com.jalrivex.merchant.widget.OptionDialog;

import java.util.ArrayList;

/**
 * 发布服务页面
 */
public class FDServicePublishActivity extends BaseActivity {

    private TextView addButton;
    private TextView typeTitleView;

    private FDCommodityTypeModel commodityType;
    private String storeId;
    /**
     * Commodities built at publish time, in container order; uploadCommodity indexes into this
     * list, so it must stay unchanged while an upload run is in progress.
     */
    private ArrayList commodities;
    /**
     * Every edit row in the order it was added; the completeness checks scan this list, while
     * publish reads the container's children instead.
     */
    ArrayList serviceItems = null;

    LinearLayout container;

    /**
     * 商品编辑View中是否有未填写入直
     */
    private boolean hasIncompleteItem = false;

    int index = 0;

    /**
     * Uploads the commodity at newIndex, or finishes the run when newIndex equals the list size;
     * with two commodities, index 2 hides loading and shows the success dialog. If the list is
     * empty, index 0 goes straight to success without any request.
     */
    void uploadCommodity(int newIndex) {
        if (newIndex == commodities.size()) {
            hideLoading();

            new ConfirmDialog(context, "服务上传成功", "确定", new PublishSuccessDialogListener(this)).show();
            return;
        }
        // The raw list needs this cast; only Commodity objects are added to it in onClick.
        MerchantApi.saveCommodity(context, (FDMerchantModel.Commodity) commodities.get(newIndex), new
                PublishUploadHttpCallback
                        (this));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.add:
                // Reset before scanning so an earlier failed check does not block this tap; the
                // scan stops at the first empty row, so only one toast shows.
                hasIncompleteItem = false;
                for (int i = 0; i < serviceItems.size(); i++) {
                    CommodityEditView editView = (CommodityEditView) serviceItems.get(i);
                    if (editView.isInputEmpty()) {
                        ToastUtil.showToast(context, "请先填写完整数据");
                        hasIncompleteItem = true;
                        break;
                    }
                }
                if (!hasIncompleteItem) {
                    final CommodityEditView itemView = new CommodityEditView(context);
                    //删除按钮显示
                    itemView.setServiceDeleteLayoutVisibility(View.VISIBLE);
                    // Registered in serviceItems as well as the container so later completeness
                    // checks include the new row.
                    serviceItems.add(itemView);
                    container.addView(itemView);

                    //添加商品View的同时需要添加删除View的响应
                    itemView.getDeleteView().setOnClickListener(new ServiceItemRemoveClickListener(this, itemView));
                }
                break;
            //发布
            case R.id.option:
                // Same completeness check as for add; publishing is blocked while any row has
                // empty input.
                hasIncompleteItem = false;
                for (int i = 0; i < serviceItems.size(); i++) {
                    CommodityEditView editView = (CommodityEditView) serviceItems.get(i);
                    if (editView.isInputEmpty()) {
                        ToastUtil.showToast(context, "请先填写完整数据");
                        hasIncompleteItem = true;
                        break;
                    }
                }
                if (!hasIncompleteItem) {
                    //发布商品
                    commodities.clear();
                    // Rows are read from the container's children, and the cast assumes each child
                    // is a CommodityEditView. A row whose getCommodityData returns null is skipped
                    // rather than failing the publish.
                    for (int i = 0; i < container.getChildCount(); i++) {
                        CommodityEditView editView = (CommodityEditView) container.getChildAt(i);
                        FDMerchantModel.Commodity commodity = editView.getCommodityData();
                        if (commodity != null) {
                            commodity.setStoreId(storeId);
                            commodity.setTypeId(commodityType.getId());
                            commodities.add(commodity);
                        }
                    }
                    StatisticsHelper.onEvent(context, "发布服务");
                    // Nothing is uploaded here; the upload only starts from the dialog's listener,
                    // after the user confirms.
                    new OptionDialog(context, "您将要发布新服务", "发布", "取消", new
                            PublishConfirmDialogListener(this)).show();
                }

                break;
            case R.id.goback:
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_replenish);

        TextView pageTitle = (TextView) findViewById(R.id.title);
        pageTitle.setText("发布服务");
        pageName = pageTitle.getText().toString();

        TextView pageOption = (TextView) findViewById(R.id.option);
        pageOption.setText("发布");
        pageOption.setVisibility(View.VISIBLE);
        pageOption.setOnClickListener(this);
        View goback = findViewById(R.id.goback);
        goback.setOnClickListener(this);

        Bundle extras = getIntentExtras();
        if (extras != null) {
            commodityType = (FDCommodityTypeModel) extras.getSerializable("commodityTypeModel");
            storeId = extras.getString("storeId");
        }

        // Created before the first row is added so both lists exist before any click can reach
        // onClick.
        commodities = new ArrayList();
        serviceItems = new ArrayList();

        //服务种类名称显示
        typeTitleView = (TextView) findViewById(R.id.type_title);
        if (commodityType != null) {
            typeTitleView.setText(commodityType.getTitle());
        }

        container = (LinearLayout) findViewById(R.id.replenish_container);
        // The first row keeps its delete control hidden (GONE), so the user cannot remove it with
        // its own button.
        final CommodityEditView startItemView = new CommodityEditView(context);
        serviceItems.add(startItemView);
        startItemView.setServiceDeleteLayoutVisibility(View.GONE);
        container.addView(startItemView);

        addButton = (TextView) findViewById(R.id.add);
        addButton.setOnClickListener(this);
    }
}
