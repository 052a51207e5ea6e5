/*
 * Collects a merchant's store name, phone, map location, ID-card photo and business-license photo,
 * then submits them as a store application. Tapping a photo area opens FDSelectPicMethodActivity
 * with kind 10 (ID card) or 11 (license). The "select_from_camera" and "select_from_album" events
 * map that kind to request codes 100/102 (camera) or 101/103 (album), and onActivityResult routes
 * each result to loadCapturedImage or loadAlbumImage. Both shrink the picture to screen width,
 * show it, save it to a fixed file and upload it with kind 100 or 102. The returned picture ids
 * and the location from "setMerchantAddress" must all be present before submit calls
 * MerchantApi.applyStore.
 */
package com.jalrivex.merchant;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.storage.StoragePaths;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.support.ImageUtil;
import com.jalrivex.merchant.util.ToastUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class FDMerchantAuthActivity extends BaseActivity {
	/**
	 * Set only by setMerchantAddress. While it is null, submit stops with the address prompt;
	 * otherwise its latitude and longitude are what applyStore receives.
	 */
	private LatLng location;
	private TextView addressText;
	private LinearLayout idCardLayout;
	private LinearLayout licenseLayout;
	private ImageView idCardImage;
	private ImageView licenseImage;
	private ImageView idCardLoadingView;
	private ImageView licenseLoadingView;
	/**
	 * Both animations are the backgrounds of the loading image views, so the casts in onCreate
	 * need those views to have an animation-list background in the layout.
	 */
	AnimationDrawable idCardLoadingAnim;
	AnimationDrawable licenseLoadingAnim;
	EditText storeNameEdit;
	EditText phoneEdit;
	private CheckBox agreeCheckBox;
	private CheckBox chainCheckBox;
	private TextView agreementLink;
	private Button submitButton;
	/**
	 * Name of the camera output file inside StoragePaths.DCIM_DIR. createCameraIntent writes it
	 * before the camera starts, and loadCapturedImage reads it back when the result arrives.
	 */
	public String imageFileName;
	/**
	 * Picture ids returned by the upload service. Both must be non-empty before submit proceeds,
	 * and they are sent to applyStore in place of the images.
	 */
	private String identityPicId;
	private String licensePicId;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_merchant_auth);
		
		hideKeyboard();
		
		TextView pageTitle = (TextView) this.findViewById(R.id.page_title_text);
		pageTitle.setText("商户认证");
		pageName = pageTitle.getText().toString();
		
		findViewById(R.id.page_nav_back_img).setOnClickListener(this);
		
		addressText = (TextView) findViewById(R.id.address_text);
		addressText.setText("请编辑及定位商户地址");
		addressText.setOnClickListener(this);
		
		idCardLayout = (LinearLayout) findViewById(R.id.id_card_layout);
		idCardLayout.setOnClickListener(this);
		
		licenseLayout = (LinearLayout) findViewById(R.id.license_layout);
		licenseLayout.setOnClickListener(this);
		
		idCardImage = (ImageView) findViewById(R.id.idcard_frontside);
		
		licenseImage = (ImageView) findViewById(R.id.license_image);
		
		idCardLoadingView = (ImageView) findViewById(R.id.idcard_loading_image_view);
		idCardLoadingAnim = (AnimationDrawable)idCardLoadingView.getBackground();
		
		licenseLoadingView = (ImageView) findViewById(R.id.license_loading_image_view);
		licenseLoadingAnim = (AnimationDrawable)licenseLoadingView.getBackground();
		
		storeNameEdit = (EditText) findViewById(R.id.store_name_edit);
		storeNameEdit.addTextChangedListener(new StoreNameWatcher(this));
		
		phoneEdit = (EditText) findViewById(R.id.idcard_number_edit);
		phoneEdit.addTextChangedListener(new PhoneWatcher(this));

		agreeCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);
		chainCheckBox = (CheckBox) findViewById(R.id.is_chain_checkbox);
		agreementLink = (TextView) findViewById(R.id.read_agreement_link);
		agreementLink.setOnClickListener(this);
		
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Decodes the camera file in RGB_565, which uses 2 bytes per pixel, half the memory of
	 * ARGB_8888. Request code 100 goes to the ID-card slot and 102 to the license slot.
	 */
	private void loadCapturedImage(int kindOfClick) {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inDither = true;

		Bitmap bitmap = BitmapFactory.decodeFile(StoragePaths.DCIM_DIR + "/" + imageFileName, options);
		if (bitmap == null) {
			ToastUtil.showToast(context, "获取图片失败，请重新再试");
		} else {
			// Downscales only when the photo is wider than the screen, dividing both sides by the
			// same ratio so the aspect is kept. A 3000×4000 photo on a 1080-pixel-wide screen
			// gives ratio ≈ 2.78 and a 1080×1440 result; narrower photos are used unchanged.
			float ratio = (float) (bitmap.getWidth()) / metric.widthPixels;

			if (ratio > 1) {
				float newWidth = bitmap.getWidth() / ratio;
				float newHeight = bitmap.getHeight() / ratio;
				Bitmap scaledBitmap = scaleBitmap(bitmap, newWidth, newHeight);

				// The full-size original is neither shown nor saved once the scaled copy exists,
				// so its pixel memory is released right away.
				if (bitmap != null && !bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
				}

				if (kindOfClick == 100) {
					idCardImage.setVisibility(View.VISIBLE);
					idCardImage.setImageBitmap(scaledBitmap);
					
					saveAndUploadBitmap(scaledBitmap, 100, StoragePaths.ID_CARD_PIC_FILE);
				} else if (kindOfClick == 102) {
					licenseImage.setVisibility(View.VISIBLE);
					licenseImage.setImageBitmap(scaledBitmap);
					
					saveAndUploadBitmap(scaledBitmap, 102, StoragePaths.BUSINESS_LICENSE_PIC_FILE);
				}

			} else {

				if (kindOfClick == 100) {
					idCardImage.setVisibility(View.VISIBLE);
					idCardImage.setImageBitmap(bitmap);
					
					saveAndUploadBitmap(bitmap, 100, StoragePaths.ID_CARD_PIC_FILE);
				} else if (kindOfClick == 102) {
					licenseImage.setVisibility(View.VISIBLE);
					licenseImage.setImageBitmap(bitmap);
					
					saveAndUploadBitmap(bitmap, 102, StoragePaths.BUSINESS_LICENSE_PIC_FILE);
				}

			}
		}
	}

	/**
	 * Album results arrive with request codes 101 (ID card) or 103 (license), but the upload uses
	 * 100 or 102, so uploads carry the same kinds as the camera path. Any exception while loading
	 * is only printed, with no toast.
	 */
	private void loadAlbumImage(int kindOfClick, Intent data) {
		getContentResolver();
		if (data != null) {
			Uri originalUri = data.getData();
			try {
				DisplayMetrics metric = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metric);

				// 加载图片
				Bitmap bm = ImageUtil.loadBitmapFromUri(context, originalUri, metric.widthPixels, 150);
				if (bm == null) {
					ToastUtil.showToast(context, "获取图片失败，请重新再试");
				} else {
					float ratio = (float) (bm.getWidth()) / metric.widthPixels;
					if (ratio > 1) {
						float newWidth = bm.getWidth() / ratio;
						float newHeight = bm.getHeight() / ratio;
						Bitmap scaledBitmap = scaleBitmap(bm, newWidth, newHeight);

						if (bm != null && !bm.isRecycled()) {
							bm.recycle();
						}

						if (kindOfClick == 101) {
							idCardImage.setVisibility(View.VISIBLE);
							idCardImage.setImageBitmap(scaledBitmap);
							
							saveAndUploadBitmap(scaledBitmap, 100, StoragePaths.ID_CARD_PIC_FILE);
						} else if (kindOfClick == 103) {
							licenseImage.setVisibility(View.VISIBLE);
							licenseImage.setImageBitmap(scaledBitmap);
							
							saveAndUploadBitmap(scaledBitmap, 102, StoragePaths.BUSINESS_LICENSE_PIC_FILE);
						}

					} else {

						if (kindOfClick == 101) {
							idCardImage.setVisibility(View.VISIBLE);
							idCardImage.setImageBitmap(bm);
							
							saveAndUploadBitmap(bm, 100, StoragePaths.ID_CARD_PIC_FILE);
						} else if (kindOfClick == 103) {
							licenseImage.setVisibility(View.VISIBLE);
							licenseImage.setImageBitmap(bm);
							
							saveAndUploadBitmap(bm, 102, StoragePaths.BUSINESS_LICENSE_PIC_FILE);
						}

					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * If saving fails, nothing is uploaded and no loading indicator appears. Each photo kind is
	 * written to its own fixed path from StoragePaths before being uploaded as a file.
	 */
	private void saveAndUploadBitmap(Bitmap bm, int kindOfClick, String fileName) {
		if (ImageUtil.saveBitmap(bm, fileName)) {
			File imgFile = new File(fileName);
			
			// 上传图片到商城服务器
			uploadFile(imgFile, kindOfClick);
		}
	}

	/**
	 * The loading indicator is shown before the request. PicUploadCallback receives the kind, so
	 * the reply can be tied to the right slot.
	 */
	private void uploadFile(File imgFile, int kindOfClick) {
		showUploadLoading(kindOfClick);
		
		MerchantApi.uploadIdentityPic(context, imgFile, kindOfClick, new PicUploadCallback(this, kindOfClick));
	}
	
	/**
	 * Accepts both the camera and album codes of a slot: 100/101 for the ID card, 102/103 for the
	 * license. The view is made visible first, and its frame animation is started by a runnable
	 * posted 10 ms later.
	 */
	private void showUploadLoading(int kindOfClick) {
		
		if (kindOfClick == 100 || 
			kindOfClick == 101) {

			idCardLoadingView.setVisibility(View.VISIBLE);
			new AuthHandler(this).postDelayed(new StartIdCardAnimRunnable(this), 10);
			
		} else if (kindOfClick == 102 || 
			kindOfClick == 103) {
			
			licenseLoadingView.setVisibility(View.VISIBLE);
			new AuthTimerHandler(this).postDelayed(new StartLicenseAnimRunnable(this), 10);
			
		}
		
	}
	
	/**
	 * Reads data.identityPicId and data.buzLicensePicId from the upload response. Each key present
	 * with a non-null value sets its field and shows a success toast, so
	 * {"data":{"identityPicId":"7"}} sets only identityPicId to "7". Malformed JSON is printed and
	 * leaves both ids unchanged.
	 */
	void parseUploadResult(String result) {
		try {
			JSONObject resultObj = new JSONObject(result);
			if (resultObj != null) {
				JSONObject data = resultObj.optJSONObject("data");
				if (data != null) {
					if (!data.isNull("identityPicId")) {
						if (data.opt("identityPicId") != JSONObject.NULL) {
							identityPicId = data.optString("identityPicId");
							ToastUtil.showToast(context, "身份证照片上传成功");
						}
					}
					
					if (!data.isNull("buzLicensePicId")) {
						if (data.opt("buzLicensePicId") != JSONObject.NULL) {
							licensePicId = data.optString("buzLicensePicId");
							ToastUtil.showToast(context, "营业执照或门店合影照片上传成功");
						}
					}
					
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
		
	/**
	 * Uses the same slot codes as showUploadLoading: it hides that slot's loading view and stops
	 * its animation if it is still running.
	 */
	final void hideLoading(int kindOfClick) {
		if (kindOfClick == 100 || 
			kindOfClick == 101) {
			
			idCardLoadingView.setVisibility(View.GONE);
			if (idCardLoadingAnim.isRunning()) {
				idCardLoadingAnim.stop();
			}
		} else if (kindOfClick == 102 || 
			kindOfClick == 103) {
			
			licenseLoadingView.setVisibility(View.GONE);
			if (licenseLoadingAnim.isRunning()) {
				licenseLoadingAnim.stop();
			}
		}
	}
	
	/**
	 * The file name is built from the current time as yyyyMMdd_hhmmss.jpg and kept in
	 * imageFileName. The camera writes the photo to that URI, and loadCapturedImage rebuilds the
	 * same path from the field.
	 */
	private Intent createCameraIntent() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		
		DateFormat df = new DateFormat();
		imageFileName = df.format("yyyyMMdd_hhmmss",
				Calendar.getInstance(Locale.CHINA)) + ".jpg";

		File imageFile = new File(StoragePaths.DCIM_DIR, imageFileName);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
		return intent;
	}
	
	private Intent createAlbumIntent() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		return intent;
	}

	/**
	 * Kind 10 (ID card) becomes request code 101 and kind 11 (license) becomes 103; any other kind
	 * is ignored.
	 */
	@Subscriber(tag = "select_from_album")
	private void selectFromAlbum(int kindOfClick) {
		switch (kindOfClick) {
			case 10:
				startActivityForResult(createAlbumIntent(), 101);
				break;
			case 11:
				startActivityForResult(createAlbumIntent(), 103);
				break;
			default:
				break;
		}
	}

	/**
	 * Kind 10 maps to 100 and kind 11 to 102, each with a fresh output file name; other kinds are
	 * ignored.
	 */
	@Subscriber(tag = "select_from_camera")
	private void selectFromCamera(int kindOfClick) {
		switch (kindOfClick) {
			case 10:
				startActivityForResult(createCameraIntent(), 100);
				break;
			case 11:
				startActivityForResult(createCameraIntent(), 102);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Runs on the main thread because it updates addressText. The "merchant_latlng" value is cast
	 * to LatLng, and a missing key leaves location null, which keeps submit blocked.
	 */
	@Subscriber(tag = "setMerchantAddress", mode = ThreadMode.MAIN)
	private void setMerchantAddress(JSONObject addressObj) {
		if (addressObj != null) {
			location = (LatLng) addressObj.opt("merchant_latlng");
			addressText.setText(addressObj.optString("merchant_address"));
		}
	}
	
	/**
	 * Scale factors are target size over source size per axis, e.g. 1080/3000 = 0.36; passing true
	 * to createBitmap filters while resampling.
	 */
	public Bitmap scaleBitmap(Bitmap origin, float toWidth, float toHeight) {
		int width = origin.getWidth();
		int height = origin.getHeight();

		float scaleWidth = toWidth / width;
		float scaleHeight = toHeight / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		return Bitmap.createBitmap(origin, 0, 0, width, height, matrix,
				true);
	}

	/**
	 * Cancelled or failed picks (any result other than RESULT_OK) are ignored, leaving previous
	 * images and picture ids in place.
	 */
	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 100:
				case 102:
					loadCapturedImage(requestCode);
					break;
				case 101:
				case 103:
					loadAlbumImage(requestCode, data);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Built for every click, but only the photo and agreement cases put anything in it.
		Bundle args = new Bundle();
		super.onClick(v);
		switch (v.getId()) {
			case R.id.id_card_layout:
				StatisticsHelper.onEvent(context, "店铺认证_身份证");
				// The kind value 10 or 11 is what the select_from_camera and select_from_album
				// subscribers map to request codes.
				args.putInt("KIND_OF_CLICK", 10);
				ToastUtil.startActivityWithBundle(context, FDSelectPicMethodActivity.class, args);
				overridePendingTransition(R.anim.push_in_from_bottom, 0);
				break;
			case R.id.license_layout:
				StatisticsHelper.onEvent(context, "营业执照");
				args.putInt("KIND_OF_CLICK", 11);
				ToastUtil.startActivityWithBundle(context, FDSelectPicMethodActivity.class, args);
				overridePendingTransition(R.anim.push_in_from_bottom, 0);
				break;
			case R.id.address_text:
				StatisticsHelper.onEvent(context, "选择地址");
				openActivity(context, FDEditMerchantAddressActivity.class);
				break;
			case R.id.read_agreement_link:
				args.putString("web_url", "http://shop.example/html5/store/about/apply_store_serv.html");
				openActivityWithExtras(context, FDWithNavWebViewActivity.class, args);
				
				break;
			// Checks run in a fixed order: store name, phone, location, agreement box, ID-card
			// picture id, license picture id. Only the first missing item is reported by toast.
			case R.id.submit_button:
				if (!TextUtils.isEmpty(storeNameEdit.getText())) {
					String storeName = storeNameEdit.getText().toString();
					
					if (!TextUtils.isEmpty(phoneEdit.getText())) {
						// The text of phoneEdit (idcard_number_edit in the layout) is sent as the phone number.
						String phoneNumber = phoneEdit.getText().toString();
						
						TextUtils.isEmpty(addressText.getText());
						if (location == null) {
							ToastUtil.showToast(context, "请编辑及定位商户地址");
							
						} else {
							if (!agreeCheckBox.isChecked()) {
								ToastUtil.showToast(context, "您还未同意门店协议");
								
							} else {
								if (TextUtils.isEmpty(identityPicId)) {
									ToastUtil.showToast(context, "您还未上传您的身份证");
									
								} else {
									if (TextUtils.isEmpty(licensePicId)) {
										ToastUtil.showToast(context, "您还未上传您的营业执照或门店合影");
										
									} else {
										// The chain checkbox is optional and only decides the
										// isBranch flag sent with the application.
										boolean isBranch = chainCheckBox.isChecked();
										
										StatisticsHelper.onEvent(context, "店铺提交认证");
										
										// showLoading comes before the request, and the address
										// sent is the text currently in addressText.
										showLoading();
										MerchantApi.applyStore(context, storeName, addressText.getText().toString(), 
												phoneNumber, identityPicId, licensePicId, isBranch, 
												location.latitude, location.longitude, new MerchantAuthCallback(this));
									}
								}
							}
						}
					} else {
						ToastUtil.showToast(context, "请填写手机号");
					}
					
				} else {
					ToastUtil.showToast(context, "请填写店名");
				}
				
				break;
			case R.id.page_nav_back_img:
				this.finish();
				overridePendingTransition(R.anim.push_out_to_left, R.anim.push_out_to_right);
				break;
		}
	}
}
