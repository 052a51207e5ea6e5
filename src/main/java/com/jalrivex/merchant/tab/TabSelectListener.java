/*
 * No-op callback that TabSwitcher calls after each tab switch; subclasses override onTabSelected
 * to react.
 */
package com.jalrivex.merchant.tab;

import android.widget.RadioGroup;

public class TabSelectListener {

    public void onTabSelected(RadioGroup radioGroup, int checkedId, int index) { }

}
