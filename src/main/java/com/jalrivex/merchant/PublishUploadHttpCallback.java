/*
 * Uploads commodities one at a time, using the activity's shared index. Each success advances the
 * index and uploads the next one. An error hides the loading view and offers a retry dialog.
 */
package com.jalrivex.merchant;

import com.jalrivex.merchant.volley.http.HttpCallback;
import com.jalrivex.merchant.widget.OptionDialog;

class PublishUploadHttpCallback implements HttpCallback {
    final FDServicePublishActivity activity;

    PublishUploadHttpCallback(FDServicePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.hideLoading();
    }

    @Override
    public void onSuccess(String result) {
        // The pre-increment advances index before the call, so after index 0 succeeds, index 1 is
        // uploaded. On error the index is left unchanged, and the retry resumes at the failed row.
        activity.uploadCommodity(++activity.index);
    }

    @Override
    public void onError(String code, String message) {
        activity.hideLoading();
        new OptionDialog(activity.context, "服务上传失败,请重试！", "重试", "取消",
                new UploadRetryDialogListener(this)).show();
    }
}
