/*
 * Sets up one ongoing progress notification, with a custom layout, and starts APK downloads that
 * report into it. The constructor builds the notification once. startDownload passes it, with the
 * notification manager, to a new ApkDownloadTask. The package-private fields filePath, totalSize
 * and cancelled are state the task writes and reads. Two downloads started from one notifier would
 * share these fields and the same notification.
 */
package com.jalrivex.merchant.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.jalrivex.merchant.R;

public class UpdateNotifier {
    private NotificationManager notificationManager;
    private Notification notification;
    private RemoteViews remoteViews;
    String filePath;
    /**
     * Set from the response length by the task; -1 means none was sent.
     */
    int totalSize = 0;
    /**
     * Polled by the task's read loop to stop early, and cleared by the task before each run.
     */
    boolean cancelled;

    public UpdateNotifier(Context context) {
        notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.layout_task_progress_notification);
        // The bar starts at 0 of a 100 maximum, as a percentage, and is not indeterminate.
        remoteViews.setProgressBar(R.id.task_progress_bar, 100, 0, false);

        String tickerText = "正在更新宠缘商户管家";
        notification = new Notification(R.drawable.ic_logo_mini, tickerText,
                SystemClock.uptimeMillis());
        notification.largeIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);
        //设置默认通知方式为声音
        notification.defaults = Notification.DEFAULT_SOUND;
        // Ongoing keeps the notification in place while the download runs, and only-alert-once
        // keeps the repeated progress posts from sounding again.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE
                | Notification.FLAG_AUTO_CANCEL;
        // 自定义的一个View
        notification.contentView = remoteViews;
    }

    public void startDownload(Context context, String url) {
        // The argument order must stay in step with the casts in ApkDownloadTask.downloadFile.
        new ApkDownloadTask(this).execute(context, url, notification,
                notificationManager);
    }
}
