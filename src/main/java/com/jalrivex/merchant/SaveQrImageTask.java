/*
 * Saves a snapshot of the QR code view to the DCIM shot file off the main thread and reports the
 * outcome. doInBackground captures the view and writes it, turning any exception into a false
 * result. onPostExecute runs back on the UI thread, hides the loading indicator and shows either a
 * saved toast or a failed toast.
 */
package com.jalrivex.merchant;

import android.os.AsyncTask;

import com.jalrivex.merchant.storage.StoragePaths;
import com.jalrivex.merchant.support.ImageUtil;
import com.jalrivex.merchant.util.ToastUtil;

class SaveQrImageTask extends AsyncTask {
    final FDShowQrCodeActivity activity;

    SaveQrImageTask(FDShowQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Stays false unless saveToFile returns true. A thrown exception leaves it false.
        boolean result = false;
        try {
            result = ImageUtil.saveToFile(ImageUtil.captureView(this.activity.context, this.activity.qrCodeView), StoragePaths.DCIM_QR_SHOT_FILE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Boolean.valueOf(result);
    }

    @Override
    public void onPostExecute(Object result) {
        super.onPostExecute(result);
        this.activity.hideLoading();
        if (result != null && (result instanceof Boolean)) {
            boolean success = ((Boolean) result).booleanValue();
            if (success) {
                ToastUtil.showToast(this.activity.context, "图片已保存到相册");
            } else if (!success) {
                ToastUtil.showToast(this.activity.context, "图片保存失败，请重试！");
            }
        }
    }
}
