/*
 * Downloads an update APK in the background and then asks the system to install it, showing
 * progress in a notification. UpdateNotifier.startDownload starts it with four arguments in a
 * fixed order: context, URL, notification and notification manager. The background step writes the
 * announced size and the file path into the owner's fields and stops early when the owner's
 * cancelled flag is set. The result step, run after it, clears the notification and either opens
 * the installer or shows a failure toast.
 */
package com.jalrivex.merchant.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.jalrivex.merchant.R;
import com.jalrivex.merchant.storage.StoragePaths;
import com.jalrivex.merchant.support.Preferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class ApkDownloadTask extends AsyncTask {
    private Context context;
    private Notification notification;
    private NotificationManager notificationManager;
    private String url;
    /**
     * The notifier whose totalSize, filePath and cancelled fields this task reads and writes.
     */
    final UpdateNotifier owner;
    ApkDownloadTask(UpdateNotifier notifier) {
        super();
        owner = notifier;
    }

    protected Integer downloadFile(final Object... params) {
        int totalReadSize = 0;
        // The casts match the argument order of startDownload; any other order throws
        // ClassCastException here.
        context = (Context) params[0];
        url = (String) params[1];
        notification = (Notification) params[2];
        notificationManager = (NotificationManager) params[3];

        notification.contentView.setProgressBar(R.id.task_progress_bar, 100, 0, false);
        notificationManager.notify(0, notification);

        InputStream input = null;
        FileOutputStream output = null;
        try {
            URLConnection connection = new URL(url).openConnection();
            // getContentLength gives -1 when the server sends no length; only 0 ends the download
            // at once.
            owner.totalSize = connection.getContentLength();
            if (owner.totalSize == 0)
                return 0;
            String fileUrl = connection.getURL().toString();
            // The file name is the last path segment of the URL, so ".../files/merchant.apk" is
            // saved as "merchant.apk".
            String filepath = fileUrl.substring(fileUrl
                    .lastIndexOf(File.separator) + 1);
            input = connection.getInputStream();

            File downloadDir = new File(StoragePaths.TEMP_DIR);
            if (!downloadDir.exists())
                downloadDir.mkdirs();
            File downloadFile = new File(downloadDir, filepath);
            owner.filePath = downloadFile.getAbsolutePath();
            // Opening the stream replaces any file of the same name that an earlier run left.
            output = new FileOutputStream(downloadFile);
            byte[] buffer = new byte[1024];
            int size = 0;
            long currentLength =  downloadFile.length();
            int count = 0;
            // Ends at end of stream or once owner.cancelled is set; a cancelled download still
            // returns the bytes read so far.
            while ((size = input.read(buffer)) > 0
                    && !owner.cancelled) {
                totalReadSize += size;
                output.write(buffer, 0, size);

                // Updates the progress bar about once every 512 reads rather than on every read,
                // so the notification is not posted for each 1024-byte chunk.
                if(count == 512 || (currentLength == owner.totalSize)) {
                    // Percent done: 3,000,000 bytes of 6,000,000 gives 300,000,000 / 6,000,000 =
                    // 50. The 100L keeps the product in long, which stays right past 21,474,836
                    // bytes, where an int would overflow.
                    notification.contentView.setProgressBar(R.id.task_progress_bar, 100, (int)(totalReadSize * 100L / owner.totalSize),false);
                    notificationManager.notify(0, notification);
                    count = 0;
                }
                count ++;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A broken download fails, also where the server gave no length to check it by.
            return 0;
        } finally {
            try {
                if (output != null)
                    output.close();
                if (input != null)
                    input.close();
            } catch (Exception e) {
            }
        }
        return totalReadSize;
    }

    /**
     * Runs on the UI thread through onPostExecute, after downloadFile has set owner.totalSize and
     * owner.filePath.
     */
    protected void showResult(Integer readSize) {
        super.onPostExecute(readSize);

        notificationManager.cancel(0);

        // A length of -1 means the server sent none, and a download read to its end is whole.
        if (readSize > 0 && (readSize == owner.totalSize || (owner.totalSize == -1 && !owner.cancelled))) {
        	Preferences sharedPreferences = new Preferences(context);
        	// Written before the installer is launched.
        	sharedPreferences.saveBoolean("isShowUpdateDialog", false);
        	
            File apkFile = new File(owner.filePath);
            if (apkFile.exists()) {
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
    	        // Needed to start an activity from a context that may not be an Activity.
    	        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	        installIntent.setDataAndType(Uri.parse("file://" + apkFile.toString()),
                        "application/vnd.android.package-archive");
                context.startActivity(installIntent);
            }
        } else {
            ToastUtil.showToast(context, "更新宠缘商户管家失败");
        }

    }

    @Override
    protected Object doInBackground(Object... params) {
        return downloadFile(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        showResult((Integer) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The flag belongs to the shared owner and may still be true from an earlier run, so it is
        // cleared before each download starts.
        owner.cancelled = false;
       
    }
}
