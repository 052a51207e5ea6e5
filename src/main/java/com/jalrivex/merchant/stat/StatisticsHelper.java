/*
 * Thin wrapper that forwards named click events to MobclickAgent.onEvent, so callers such as the
 * order click handlers log by event id only.
 */
package com.jalrivex.merchant.stat;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class StatisticsHelper {
    /**
     * 统计点击行为各事件发生次数。
     *
     * @param context
     *            参数为Context,指定当前的Context
     * @param eventId
     *            参数为String,为当前统计的事件ID。
     */
    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
