/*
 * Caches the header letter, name and header layout views of one city row; CityAdapter stores it as
 * that row's tag.
 */
package com.jalrivex.merchant;

import android.widget.LinearLayout;
import android.widget.TextView;

class CityViewHolder {
    final CityAdapter outer;
    TextView letterView;
    TextView nameView;
    LinearLayout headerLayout;

    CityViewHolder(CityAdapter adapter) {
        this.outer = adapter;
    }
}
