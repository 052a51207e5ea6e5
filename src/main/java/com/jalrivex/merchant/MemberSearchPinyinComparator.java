/*
 * Orders members by their getPinyin strings using String.compareTo, with the result reduced to -1,
 * 0 or 1.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDMemberModel;

import java.util.Comparator;

class MemberSearchPinyinComparator implements Comparator {
    final FDMyMemberSearchActivity activity;

    MemberSearchPinyinComparator(FDMyMemberSearchActivity activity) {
        this.activity = activity;
    }

    public int comparePinyin(FDMemberModel first, FDMemberModel second) {
        String firstPinyin = first.getPinyin();
        String secondPinyin = second.getPinyin();
        // Example: comparing "li" with "wang" compares 'l' with 'w', which is negative, so the
        // result is -1. A null pinyin on either side throws.
        if (firstPinyin.compareTo(secondPinyin) > 0) {
            return 1;
        }
        return firstPinyin.compareTo(secondPinyin) < 0 ? -1 : 0;
    }

    public int compare(Object first, Object second) {
        return comparePinyin((FDMemberModel) first, (FDMemberModel) second);
    }
}
