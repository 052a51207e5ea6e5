package com.jalrivex.merchant.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalrivex.merchant.R;
import com.jalrivex.merchant.bean.FDMerchantModel;

import java.math.BigDecimal;

public class CommodityEditView extends FrameLayout {
    EditText descriptionEdit;
    private EditText priceEdit;
    private EditText activityPriceEdit;

    private View serviceDeleteLayout;

    Context context;
    /**
     * Field initializers run before the constructor body, so this watcher exists when init
     * attaches it.
     */
    TextWatcher textWatcher = new MaxLengthWatcher(this);
    private ImageView deleteView;

    public CommodityEditView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout_ attributes are dropped and addView
        // applies default FrameLayout parameters.
        View view = layoutInflater.inflate(R.layout.commodity_edit, null);
        descriptionEdit = view.findViewById(R.id.service);
        descriptionEdit.addTextChangedListener(textWatcher);
        priceEdit = view.findViewById(R.id.price);
        activityPriceEdit = view.findViewById(R.id.activity_price);
        deleteView = view.findViewById(R.id.delete_btn);
        serviceDeleteLayout = view.findViewById(R.id.service_delete_layout);
        addView(view);
    }


    /**
     * 判断输入的商品数据是否为空
     */
    public boolean isInputEmpty(){
        // Any one of the three fields being empty, or a price of only ".", counts as empty input.
        if(TextUtils.isEmpty(descriptionEdit.getText())
                || TextUtils.isEmpty(priceEdit.getText())
                || TextUtils.isEmpty(activityPriceEdit.getText())
                || TextUtils.equals(priceEdit.getText(), ".")
                || TextUtils.equals(activityPriceEdit.getText(), ".")){
            return true;
        }
        return false;
    }

    public FDMerchantModel.Commodity getCommodityData(){
        // Commodity is an inner class and needs an FDMerchantModel instance. On empty input it
        // comes back with no fields set. The decimal inputs hold digits and one point, and "."
        // alone counts as empty, so the prices parse as BigDecimal.
        FDMerchantModel.Commodity commodity = new FDMerchantModel().new Commodity();
        if(!isInputEmpty()){
            commodity.setServiceDescription(descriptionEdit.getText().toString());
            commodity.setPrice(new BigDecimal(priceEdit.getText().toString()));
            commodity.setActivityPrice(new BigDecimal(activityPriceEdit.getText().toString()));
        }
        return commodity;
    }

    public ImageView getDeleteView(){
        return deleteView;
    }

    public void setServiceDeleteLayoutVisibility(int visibility){
        serviceDeleteLayout.setVisibility(visibility);
    }

}
