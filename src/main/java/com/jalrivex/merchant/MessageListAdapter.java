/*
 * Adapter behind the pull-to-refresh message list. MessageLoadCallback replaces its list through
 * setMessages and then notifies it. Each filled row shows the message content and creation time,
 * with child views fetched through ViewHolder.findViewCached on the recycled row.
 */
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

    MessageListAdapter(FDMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list, before the first load or after a parse that returns null, counts as zero
        // rows.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isItemEnabled(int position) {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row is inflated with a null parent, so the layout params of the layout's root
            // element are not applied.
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.message_item_layout, null);
        }
        FDMessageModel msg = getMessage(position);
        if (msg != null) {
            ImageView icon = (ImageView) ViewHolder.findViewCached(convertView, R.id.message_icon);
            TextView content = (TextView) ViewHolder.findViewCached(convertView, R.id.message_content);
            TextView time = (TextView) ViewHolder.findViewCached(convertView, R.id.message_time);
            content.setText(msg.getContent());
            time.setText(msg.getCreateTime());
        }
        return convertView;
    }

    public FDMessageModel getMessage(int position) {
        // Returns null for a missing or empty list; getView then leaves the row's texts unset.
        if ((this.messages != null) && (this.messages.size() > 0)) {
            return (FDMessageModel) this.messages.get(position);
        }
        return null;
    }

    /**
     * Stores the given list without copying it. Callers must call notifyDataSetChanged afterwards
     * for the list view to redraw.
     */
    public void setMessages(ArrayList messages) {
        this.messages = messages;
    }
}
