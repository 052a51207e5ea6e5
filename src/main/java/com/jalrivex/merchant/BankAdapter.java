/*
 * Backs the pull-to-refresh bank list. BankListHttpCallback fills it through setBanks and then
 * redraws it. Each row shows a bank name, and a tap hands that row's bank to
 * BankItemClickListener. Through PullToRefreshAdapter, every row reports as not enabled, and the
 * adapter reports two view types.
 */
package com.jalrivex.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDbankModel;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshAdapter;

import java.util.ArrayList;

class BankAdapter extends BaseAdapter implements PullToRefreshAdapter {
    final FDSelectBankActivity activity;
    private ArrayList banks = null;

    BankAdapter(FDSelectBankActivity activity) {
        this.activity = activity;
    }

	
	public FDbankModel getBank(int position) {
		// Null for a null or empty list. Otherwise the cast expects each element to be an
		// FDbankModel, and any other type throws ClassCastException.
		if (banks != null && banks.size() > 0) {
			return (FDbankModel)banks.get(position);
		}
		return null;
	}

    public void setBanks(ArrayList banks) {
        this.banks = banks;
    }

    @Override
    public boolean isItemEnabled(int position) {
        // Part of the PullToRefreshAdapter contract. It returns false for every position.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

   
    public int getCount() {
        return banks == null ? 0 : banks.size();
    }

   
    public Object getItem(int position) {
        return getBank(position);
    }

   
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity.context).inflate(R.layout.item_bank, null);
        }
        TextView nameView = (TextView) ViewHolder.findViewCached(view, R.id.bankNameView);

        FDbankModel item = getBank(position);
        if (item != null) {
            nameView.setText(item.getName());
        }
        // The listener is replaced on every bind, so a recycled row always refers to the bank at
        // its current position.
        view.setOnClickListener(new BankItemClickListener(this, item));
        return view;
    }
}
