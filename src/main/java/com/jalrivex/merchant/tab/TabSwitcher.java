/*
 * Links a RadioGroup to a list of fragments by position: the n-th child button selects
 * fragments.get(n) into containerId. When the checked button changes, the old fragment is paused
 * and the new one is added on first use or resumed. It is then shown while all others are hidden,
 * and the listener is notified. currentIndex starts at 0, so the list must be non-empty and must
 * match the group's children in count and order.
 */
package com.jalrivex.merchant.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

public class TabSwitcher implements RadioGroup.OnCheckedChangeListener {

    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private int containerId, currentIndex;
    private TabSelectListener listener;

    private List fragments;
    private RadioGroup radioGroup;

    public TabSwitcher(FragmentActivity activity, List fragments, int containerId, RadioGroup radios) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        this.radioGroup = radios;
        this.fragmentManager = this.activity.getSupportFragmentManager();
        this.currentIndex = 0;
        this.radioGroup.setOnCheckedChangeListener(this);
    }

    private void selectFragment(int position) {
        // Each fragment gets its own transaction, committed separately. Example with 3 fragments
        // and position 1: hide 0, show 1, hide 2, then currentIndex becomes 1.
        int count = this.fragments.size();
        for (int i = 0; i < count; i++) {
            Fragment fragment = (Fragment) this.fragments.get(i);
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            if (position == i) {
                transaction.show(fragment);
            } else {
                transaction.hide(fragment);
            }
            transaction.commit();
        }
        this.currentIndex = position;
    }

    public Fragment getCurrentFragment() {
        return (Fragment) this.fragments.get(this.currentIndex);
    }

    public void checkTab(int index) {
        // Checking the button fires onCheckedChanged, which does the actual switch. An index past
        // the last child makes getChildAt return null and throws.
        RadioButton radio = (RadioButton) this.radioGroup.getChildAt(index);
        radio.setChecked(true);
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        listener = tabSelectListener;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int count = this.radioGroup.getChildCount();
        for (int index = 0; index < count; index++) {
            if (this.radioGroup.getChildAt(index).getId() == checkedId) {
                Fragment fragment = (Fragment) this.fragments.get(index);
                FragmentTransaction transaction = this.fragmentManager.beginTransaction();
                // pause the fragment that is being left
                if (index != this.currentIndex) {
                    // Called directly because show and hide do not move a fragment through pause
                    // and resume.
                    getCurrentFragment().onPause();
                }
                // add the fragment to the container on its first selection
                if (fragment.isAdded()) {
                    fragment.onResume();
                } else {
                    // The add is committed before selectFragment's show and hide transactions run.
                    transaction.add(containerId, fragment);
                    transaction.commit();
                }
                // Example: the first move from tab 0 to tab 2 pauses fragment 0, adds fragment 2,
                // then shows 2 and hides 0 and 1, leaving currentIndex at 2.
                this.selectFragment(index);
                if (listener != null) {
                    listener.onTabSelected(this.radioGroup, checkedId, index);
                }
            }
        }
    }

}
