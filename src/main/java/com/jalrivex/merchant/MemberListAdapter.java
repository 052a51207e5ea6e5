/*
 * List adapter for the merchant's members that also serves as the section bar's letter indexer.
 * The constructor builds a map from each upper-cased first pinyin letter to the first position
 * holding it, and indexOf answers lookups from that map. getView shows a section header on a row
 * when its full pinyin differs from the previous row's, so it relies on the list arriving already
 * ordered.
 */
package com.jalrivex.merchant;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivex.merchant.bean.FDMemberModel;
import com.jalrivex.merchant.widget.ItemIndexer;

import java.util.HashMap;
import java.util.List;

/**
 * 会员列表适配器
 * 
 */
class MemberListAdapter extends BaseAdapter implements ItemIndexer {
    final FDMyMemberActivity activity;
    /**
     * Shared with MemberClickListener for recording statistics and launching the detail screen.
     */
    Context context;
    private final LayoutInflater inflater;
    private List members;
    // 会员昵称拼音首字母索引
    private HashMap pinyinIndex = new HashMap(); 
    
    public MemberListAdapter(FDMyMemberActivity activity, Context context, List list) {
        this.activity = activity;
        members = list;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        
        // 创建数据索引
        for (int i = 0; i < members.size(); i++) {
            String pinyin = ((FDMemberModel)members.get(i)).getPinyin();
            if(pinyin == null||"".equals(pinyin)){
            	continue;
            }
            pinyin = pinyin.toUpperCase().substring(0, 1);
            if (!pinyinIndex.containsKey(pinyin)) {
                pinyinIndex.put(pinyin, i);
            }
        }
    }
    private void setSectionText(TextView textView, String s) {
        if ("#".equals(s)) {
            textView.setText("#");
        } else {
            textView.setText(s);
        }
    }

    @Override
    public int indexOf(String s) {
        if (pinyinIndex.containsKey(s)) {
            return ((Integer) pinyinIndex.get(s)).intValue();
        }
        return -1;
    }
    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return getMember(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the pinyin's hash (0 for none), so members with the same pinyin share an id.
        return java.util.Objects.hashCode(((FDMemberModel)members.get(i)).getPinyin());
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewgroup) {
        MemberViewHolder viewHolder = null;
        String pinyin;
        // A recycled row brings its holder in the tag, so findViewById runs only once per inflated
        // row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.member_item, viewgroup, false);

            viewHolder = new MemberViewHolder(this);
            viewHolder.avatar = (ImageView) convertView.findViewById(R.id.member_avatar);
            viewHolder.pinyinText = (TextView) convertView.findViewById(R.id.member_pinyin);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.member_name);
            viewHolder.sectionLayout = (LinearLayout) convertView.findViewById(R.id.section_layout);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MemberViewHolder) convertView.getTag();
        }
        
        // 获取会员信息
        FDMemberModel member = (FDMemberModel) members.get(i);
        // 加载会员头像图片
        this.activity.imageLoader.displayImage(member.getBigPicName(), viewHolder.avatar, this.activity.imageOptions);
        // 获取会员昵称拼音
        pinyin = member.getPinyin();
        // The first row always shows its header. Later rows show one only when their pinyin
        // differs from the row above; TextUtils.equals is used, so two null values count as equal.
        if(i==0){
        	viewHolder.sectionLayout.setVisibility(View.VISIBLE);
            setSectionText(viewHolder.pinyinText, pinyin);
            viewHolder.nameText.setText(member.getNickName());
        }else{
        	 if (TextUtils.equals(((FDMemberModel)members.get(i-1)).getPinyin(), pinyin)) {
                viewHolder.sectionLayout.setVisibility(View.GONE);
            } else {
                viewHolder.sectionLayout.setVisibility(View.VISIBLE);
                setSectionText(viewHolder.pinyinText, String.valueOf(pinyin));
            }
            viewHolder.nameText.setText(member.getNickName());
        }

        // 设置会员详情点击监听
        viewHolder.nameText.setOnClickListener(new MemberClickListener(this, member));

        return convertView;
    }
    
    public FDMemberModel getMember(int position) {
        return (FDMemberModel) members.get(position);
    }
}
