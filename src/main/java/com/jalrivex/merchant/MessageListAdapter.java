package com.jalrivex.merchant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivex.merchant.base.ViewHolder;
import com.jalrivex.merchant.bean.FDMessageModel;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshAdapter;

import java.util.ArrayList;

/**
 * 消息列表适配器
 * 
 */
class MessageListAdapter extends BaseAdapter implements PullToRefreshAdapter {
    final FDMessageActivity activity;
    private ArrayList messages = null;

    MessageListAdapter(FDMessageActivity fdmessageactivity) {
        activity = fdmessageactivity;
    }

    @Override
    public int getCount() {
        // A list that was never set counts as empty.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int paramInt) {
        return getMessage(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemEnabled(int paramInt) {
        return false;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        // Rows are reused, so inflating happens only when there is no convertView.
        if (paramView == null) {
            paramView = LayoutInflater.from(activity.context).inflate(R.layout.message_item_layout, null);
        }
        FDMessageModel msg = getMessage(paramInt);
        // Binding is skipped when getMessage returns null.
        if (msg != null) {
            ImageView icon = (ImageView) ViewHolder.findViewCached(paramView, R.id.message_icon);
            TextView content = (TextView) ViewHolder.findViewCached(paramView, R.id.message_content);
            TextView time = (TextView) ViewHolder.findViewCached(paramView, R.id.message_time);
            content.setText(msg.getContent());
            time.setText(msg.getCreateTime());
        }
        return paramView;
    }

    /**
     * Returns null for a null or empty list. Otherwise it indexes directly, so the position must
     * be below getCount().
     */
    public FDMessageModel getMessage(int paramInt) {
        if ((this.messages != null) && (this.messages.size() > 0)) {
            return (FDMessageModel) this.messages.get(paramInt);
        }
        return null;
    }

    /**
     * This does not refresh the view, so callers follow it with notifyDataSetChanged().
     */
    public void setMessages(ArrayList paramArrayList) {
        this.messages = paramArrayList;
    }
}
