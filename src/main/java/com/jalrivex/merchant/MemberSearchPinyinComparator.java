package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDMemberModel;

import java.util.Comparator;

class MemberSearchPinyinComparator implements Comparator {
    final FDMyMemberSearchActivity activity;

    MemberSearchPinyinComparator(FDMyMemberSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * Same pinyin order as MyMemberPinyinComparator. Null pinyin throws NullPointerException.
     */
    public int comparePinyin(FDMemberModel first, FDMemberModel second) {
        String pinyin = first.getPinyin();
        String pinyin2 = second.getPinyin();
        if (pinyin.compareTo(pinyin2) > 0) {
            return 1;
        }
        return pinyin.compareTo(pinyin2) < 0 ? -1 : 0;
    }

    public int compare(Object first, Object second) {
        return comparePinyin((FDMemberModel) first, (FDMemberModel) second);
    }
}
