/*
 * Base fragment that keeps its host activity as a Context, reports page start and end to Umeng
 * under pageName on resume and pause, and shows a reusable loading dialog. The activity field is
 * set in onAttach, so showLoading only works after the fragment is attached.
 */
package com.jalrivex.merchant.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalrivex.merchant.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

    /**
     * Null until onAttach, where it is set from getActivity().
     */
    public Context activity;
    private LoadingDialog loadingDialog;

    protected String pageName = "";//统计的页面名字

    /**
     * 创建Handler
     */
    protected Handler createHandler() {
        return new Handler();
    }

    /**
     * 显示等待
     */
    public void showLoading() {
        // Built once with the context current at that moment; later calls reuse the same dialog.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 隐藏等待
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // TabSwitcher also calls onPause and onResume directly when tabs change, so these
        // analytics calls run on tab switches as well as lifecycle changes.
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);

    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
