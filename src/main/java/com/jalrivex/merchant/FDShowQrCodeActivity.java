/*
 * Shows the store's QR code and name from the "merchant_info" extra, and handles saving and
 * sharing it. The overflow action calls loadQrCode, which requests share data with a
 * ShowQrCodeCallback. @Subscriber methods react to the tags posted by FDSharePicMethodActivity:
 * one saves the image through SaveQrImageTask, and two send a web page message to WeChat chat or
 * to the timeline. Sharing reads shareUrl, shareTitle and shareDescription, which this class only
 * reads and never assigns. A long press on the QR image goes to QrCodeLongClickListener.
 */
package com.jalrivex.merchant;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDMerchantModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.support.StateDrawables;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.simple.eventbus.Subscriber;

public class FDShowQrCodeActivity extends BaseActivity {

    FDMerchantModel merchant;
    private TextView storeNameView;

    private ImageLoader imageLoader;
    ImageView qrCodeView;
    String shareUrl;
    String shareTitle;
    String shareDescription;
    private IWXAPI wxApi;

    /**
     * Built at field initialisation with this activity and attached to the QR image at the end of
     * onCreate.
     */
    View.OnLongClickListener longClickListener = new QrCodeLongClickListener(this);

    /**
     * Encodes the bitmap as PNG; PNG is lossless, so the quality value 100 is ignored. When
     * recycle is true the bitmap is recycled after its bytes are captured, so the caller must not
     * use it afterwards. Closing a ByteArrayOutputStream has no effect, so the catch is only there
     * for the checked exception.
     */
    private byte[] compressBitmap(Bitmap template, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        template.compress(Bitmap.CompressFormat.PNG, 100, output);

        if (recycle) {
            template.recycle();
        }

        byte[] picBytes = output.toByteArray();

        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return picBytes;
    }

    /**
     * getPackageInfo throws when the package is not installed; the catch turns that, or any other
     * failure, into false.
     */
    private boolean isAppInstalled(String packageName) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            if (packageInfo == null) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Shows loading before the request; ShowQrCodeCallback receives the response.
     */
    final void loadQrCode() {
        showLoading();
        MerchantApi.shareStore(context, new ShowQrCodeCallback(this));
    }

    private void saveQrCodeToAlbum() {
        showLoading();
        new SaveQrImageTask(this).execute();
    }

    /**
     * Triggered by the "save_pic" event; the tag argument is the empty payload and is not used.
     */
    @Subscriber(tag = "save_pic")
    private void savePic(String tag) {
        StatisticsHelper.onEvent(context, "保存图片");
        saveQrCodeToAlbum();
    }

    @Subscriber(tag = "share_friend")
    private void shareToFriends(String tag) {
        StatisticsHelper.onEvent(context, "分享到微信朋友");
        // WeChat's package name; without it the share is skipped and a toast is shown instead.
        if (isAppInstalled("com.tencent.mm")) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareUrl;

            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = webPage;
            mediaMessage.title = shareTitle;
            mediaMessage.description = shareDescription;

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_thumb);
            // The decoded thumbnail is recycled inside compressBitmap once its PNG bytes are
            // taken.
            mediaMessage.thumbData = compressBitmap(bitmap, true);

            SendMessageToWX.Req sendRequest = new SendMessageToWX.Req();
            // Current time in milliseconds serves as the request's transaction id, so two requests
            // in the same millisecond would share an id.
            sendRequest.transaction = String.valueOf(System.currentTimeMillis());
            sendRequest.message = mediaMessage;
            // WXSceneSession sends the message to a chat; the timeline variant below differs only
            // in scene and in swapping title and description.
            sendRequest.scene = SendMessageToWX.Req.WXSceneSession;
            wxApi.sendReq(sendRequest);
        } else {
            Toast.makeText(context, "设备未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Subscriber(tag = "share_circle_friends")
    private void shareToFriendsCircle(String tag) {
        StatisticsHelper.onEvent(context, "分享到微信朋友圈");

        if (isAppInstalled("com.tencent.mm")) {
            WXWebpageObject webPage = new WXWebpageObject();
            webPage.webpageUrl = shareUrl;

            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = webPage;
            // Title and description are swapped compared with the chat share: here the description
            // becomes the title.
            mediaMessage.title = shareDescription;
            mediaMessage.description = shareTitle;

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.share_thumb);
            mediaMessage.thumbData = compressBitmap(bitmap, true);

            SendMessageToWX.Req sendRequest = new SendMessageToWX.Req();
            sendRequest.transaction = String.valueOf(System.currentTimeMillis());
            sendRequest.message = mediaMessage;
            sendRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
            wxApi.sendReq(sendRequest);
        } else {
            Toast.makeText(context, "设备未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.action:
                loadQrCode();
                break;
            case R.id.goback:
                finish();
                overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_qrcode);

        Bundle extras = getIntentExtras();
        if (extras != null) {
            merchant = (FDMerchantModel) extras.getSerializable("merchant_info");
        }
        /**
         * 向微信注册appId
         */
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        // Registered in onCreate, before any share event can call sendReq on wxApi.
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        TextView pageTitle = (TextView) findViewById(R.id.title);
        pageTitle.setText("店铺二维码");
        pageName = pageTitle.getText().toString();

        View goback = findViewById(R.id.goback);
        goback.setOnClickListener(this);

        ImageView actionView = (ImageView) findViewById(R.id.action);
        // StateDrawables.create pairs the selected and normal overflow images for the action
        // button's pressed and normal states.
        actionView.setBackgroundDrawable(StateDrawables.create(context,
                R.drawable.overflow_selected,
                R.drawable.overflow_normal));
        actionView.setVisibility(View.VISIBLE);
        actionView.setOnClickListener(this);

        storeNameView = (TextView) findViewById(R.id.store_name);

        imageLoader = ImageLoader.getInstance();
        qrCodeView = (ImageView) findViewById(R.id.qr_code);

        // Without the extra, the QR image and store name are left untouched; an empty store name
        // hides its view.
        if (merchant != null) {
            if (!TextUtils.isEmpty(merchant.getQrCode())) {
                imageLoader.displayImage(merchant.getQrCode(), qrCodeView);
            }

            if (!TextUtils.isEmpty(merchant.getStoreName())) {
                storeNameView.setText(merchant.getStoreName());
            } else {
                storeNameView.setVisibility(View.GONE);
            }
        }

        qrCodeView.setOnLongClickListener(longClickListener);
    }
}
