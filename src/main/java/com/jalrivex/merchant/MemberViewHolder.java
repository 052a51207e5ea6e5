/*
 * Per-row view cache for MemberListAdapter, stored as the row View's tag so recycled rows skip
 * view lookups.
 */
package com.jalrivex.merchant;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MemberViewHolder {
    ImageView avatar;
    TextView nameText;
    TextView pinyinText;
    LinearLayout sectionLayout;  
    
    final MemberListAdapter adapter;

    MemberViewHolder(MemberListAdapter adapter) {
        this.adapter = adapter;
    }
}
