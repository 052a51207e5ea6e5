/*
 * Base activity that registers itself with ActivityRegistry and the default EventBus on creation.
 * It reports resume, pause and page start and end to Umeng under pageName. It also offers helpers
 * for starting activities with slide or fade transitions, a reusable loading dialog, delayed
 * keyboard showing and hiding, and a login check. pageName is read on every resume and pause, so a
 * subclass must set it before onResume for its own name to be reported.
 */
package com.jalrivex.merchant.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalrivex.merchant.FDInputPhoneToLoginActivity;
import com.jalrivex.merchant.R;
import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.util.ActivityRegistry;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.widget.LoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import org.simple.eventbus.EventBus;

public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Both activity and context are set to this in onCreate and are null before that.
     */
    protected FragmentActivity activity;
    private LoadingDialog loadingDialog;
    public Context context;
    /**
     * 与延迟显示软键盘相关
     */
    private Timer delayTimer;
    public DisplayImageOptions imageOptions;//初始化UIL的图片加载参数
    public String pageName = "";//统计的页面名字

    /**
     * imageOptions stays null until this is called. imgDefault is the image shown for an empty
     * URI.
     */
    protected void initImageOptions(Context context, int imgDefault) {
        imageOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageForEmptyUri(imgDefault)
                .build();

    }

    public void openActivity(Context mContext, Class clazz) {
        // The transition is applied right after the start: the new screen slides in from the
        // right.
        ToastUtil.startActivity(mContext, clazz, null);
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    public void openActivityWithExtras(Context mContext, Class clazz, Bundle extras) {
        ToastUtil.startActivity(mContext, clazz, extras);
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    public void openActivityWithFade(Context mContext, Class clazz) {
        ToastUtil.startActivity(mContext, clazz, null);
        this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public void openActivityWithTransition(Context mContext, Class clazz) {
        ToastUtil.startActivity(mContext, clazz);
        this.overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
    }

    /**
     * 创建Handler
     */
    protected Handler createHandler() {
        return new Handler();
    }

    @Override
    public void onClick(View v) {
    }

    protected Bundle getIntentExtras() {
        return getIntent().getExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        ActivityRegistry.getInstance().register(this);
        // Matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The name ended here is the same pageName started in onResume.
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 延迟显示输入法
     */
    public void showKeyboardDelayed() {
        // Every call schedules another 800 ms task on the same timer. Each task toggles the
        // keyboard, so two quick calls toggle it twice.
        if (delayTimer == null) {
            delayTimer = new Timer();
        }
        int delay = 800; // 800 milliseconds
        delayTimer.schedule(new KeyboardToggleTask(this), delay);
    }

    /**
     * 隐藏输入法
     */
    public void hideKeyboard() {

        if (delayTimer != null) {
            delayTimer.cancel();
            // A cancelled Timer cannot be reused, so it is cleared and the next show creates a new
            // one.
            delayTimer = null;
        }

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        try {
            // With no focused view, getCurrentFocus() returns null. The resulting exception is
            // swallowed and the keyboard stays as it was.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    /**
     * 判断是否已登陆
     *
     * @return boolean
     */
    protected boolean checkLogin() {
        // An empty or null first text means not logged in. In that case the login screen opens and
        // the method returns false.
        if (TextUtils.isEmpty(StaticStringHolder.getFirstText())) {
            openActivity(context, FDInputPhoneToLoginActivity.class);
            return false;
        }
        return true;
    }

    /**
     * 显示等待
     */
    public void showLoading() {
        // The dialog is built once and reused. It is not shown again while it is already showing
        // or while the activity is finishing, and a failing show is only printed.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setCanceledOnTouchOutside(false);
        if (!loadingDialog.isShowing() && !this.isFinishing()) {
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
        // Dismissal is skipped once the activity is finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && !this.isFinishing()) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    //返回物理按键处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back press the activity finishes with the reverse slide. The event is still passed to
        // super afterwards.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            finish();
            this.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

}
