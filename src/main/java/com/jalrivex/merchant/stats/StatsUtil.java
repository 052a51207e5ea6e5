package com.jalrivex.merchant.stats;

import android.content.Context;

import com.jalrivex.merchant.stat.StatisticsHelper;

public class StatsUtil {

    /**
     * Counts one click event; it is recorded with StatisticsHelper's events.
     */
    public static void onEvent(Context context, String eventId) {
        StatisticsHelper.onEvent(context, eventId);
    }
}
