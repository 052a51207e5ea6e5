/*
 * Sorts FDMemberModel objects by their pinyin string with String.compareTo, clamping the result to
 * -1, 0 or 1.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.bean.FDMemberModel;

import java.util.Comparator;

class MyMemberPinyinComparator implements Comparator {
    final FDMyMemberActivity memberActivity;

    MyMemberPinyinComparator(FDMyMemberActivity activity) {
        this.memberActivity = activity;
    }

    public int comparePinyin(FDMemberModel first, FDMemberModel second) {
        String firstPinyin = first.getPinyin();
        String secondPinyin = second.getPinyin();
        // The comparison is case-sensitive by code unit: "Zhao" sorts before "an" because 'Z' (90)
        // is below 'a' (97). Equal pinyin gives 0, which leaves those members in their existing
        // order under a stable sort.
        if (firstPinyin.compareTo(secondPinyin) > 0) {
            return 1;
        }
        return firstPinyin.compareTo(secondPinyin) < 0 ? -1 : 0;
    }

    public int compare(Object first, Object second) {
        return comparePinyin((FDMemberModel) first, (FDMemberModel) second);
    }
}
