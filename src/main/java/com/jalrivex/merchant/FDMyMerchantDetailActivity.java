/*
 * Store detail screen. It shows the `merchant_info` passed in, then reloads the detail from the
 * server. It also lets the owner replace the store logo or add album photos. Events tagged
 * `select_from_album` and `select_from_camera` carry 13 for the logo or 12 for a photo and start
 * the picker or camera with a request code. For a photo, 104 (camera file) and 105 (gallery) are
 * scaled to the screen width, saved to `STORE_ALBUM_PIC_FILE` and uploaded at once. For the logo,
 * 106 (camera) and 107 (gallery) go through cropImage to 108, which shows the cropped bitmap,
 * saves it to `USER_AVATAR_FILE` and schedules the logo upload. Other events update the shown
 * description, phone and business time, and the edit button forwards the current data to the edit
 * screen.
 */
package com.jalrivex.merchant;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.base.BaseActivity;
import com.jalrivex.merchant.bean.FDMerchantModel;
import com.jalrivex.merchant.stat.StatisticsHelper;
import com.jalrivex.merchant.storage.StoragePaths;
import com.jalrivex.merchant.support.ImageUtil;
import com.jalrivex.merchant.util.ToastUtil;
import com.jalrivex.merchant.widget.FDCustomGridView;
import com.jalrivex.merchant.widget.FDCustomRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.simple.eventbus.Subscriber;

public class FDMyMerchantDetailActivity extends BaseActivity {
	private TextView storeNameView;
	FDCustomRoundImageView storeImage;

	ImageView loadingView;
	AnimationDrawable loadingAnimation;

	ArrayList merchantTypes;
	private FDCustomGridView typeGrid;
	MerchantTypeAdapter typeAdapter;
	private FDCustomGridView albumGrid;
	MerchantAlbumAdapter albumAdapter;

	/** Shown in descView when the store has no description. */
	static final String NO_DESCRIPTION = "店主很懒！啥都没写！";
	TextView descView;
	private TextView timeView;
	private TextView addressView;
	private TextView phoneView;
	private TextView editButton;

	ArrayList photoList;
	FDMerchantModel merchantInfo;

	/**
	 * Asks for a square 300 by 300 PNG crop returned inside the result intent under "data". Codes
	 * 106 and 107 lead to 108 and codes 104 and 105 lead to 109; any other code starts nothing.
	 */
	private void cropImage(Uri uri, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");

		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("outputFormat", "PNG");
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);

		switch (requestCode) {
		case 104:
		case 105:
			startActivityForResult(intent, 109);
			break;
		case 106:
		case 107:
			startActivityForResult(intent, 108);
			break;
		}
	}

	private void startLoading(ImageView imageView, AnimationDrawable animation) {
		imageView.setVisibility(View.VISIBLE);
		// The animation start is posted 10 ms later, after the view has been made visible, instead
		// of being started in the same call.
		new MerchantDetailHandler(this).postDelayed(new AnimationStartRunnable(this, animation), 10);
	}

	private void scheduleLogoUpload(File file, int kindOfTask) {
		// The spinner over the logo starts at once; the upload runnable is posted 300 ms later
		// through the base class's handler.
		startLoading(loadingView, loadingAnimation);

		createHandler().postDelayed(new LogoUploadRunnable(this, file, kindOfTask), 300);
	}

	void stopLoading(ImageView imageView, AnimationDrawable animation) {
		imageView.setVisibility(View.GONE);
		// The animation is stopped only when it is running, so calling this twice is harmless.
		if (animation.isRunning()) {
			animation.stop();
		}
	}

	/**
	 * Same 300 ms delay as the logo upload, but with the screen-wide loading indicator instead of
	 * the logo spinner.
	 */
	private void schedulePhotoUpload(File file, int kindOfTask) {
		showLoading();

		createHandler().postDelayed(new PhotoUploadRunnable(this, file, kindOfTask), 300);
	}

	/**
	 * Uploads with no delay; kindOfTask is passed to the server call, and the callback gets this
	 * activity.
	 */
	private void uploadPhoto(File file, int kindOfTask) {
		showLoading();

		MerchantApi.uploadIdentityPic(context, file, kindOfTask, new MerchantDetailRefreshCallback(
				this));
	}

	/**
	 * merchantInfo must be non-null; onCreate calls this only after checking it.
	 */
	final void loadMerchantDetail() {
		MerchantApi.loadStoreDetail(context, merchantInfo.getId(),
				new MerchantDetailRequestCallback(this));
	}

	/**
	 * Holds the camera file name between createCameraIntent and the 104 result, where the path is
	 * rebuilt from it.
	 */
	public String photoFileName;

	private Intent createCameraIntent() {
		Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
		DateFormat dateFormat = new DateFormat();

		photoFileName = dateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA))
				+ ".jpg";
		Uri uri = Uri.fromFile(new File(StoragePaths.DCIM_DIR, photoFileName));
		// "output" is the MediaStore output key, so the camera writes the full image to this file
		// and the 104 result is read from the file rather than from the returned intent.
		cameraIntent.putExtra("output", uri);

		return cameraIntent;
	}

	private Intent createPickIntent() {
		Intent pickIntent = new Intent("android.intent.action.PICK");
		pickIntent.setType("image/*");
		return pickIntent;
	}

	@Subscriber(tag = "reload_merchant_detail")
	private void reloadMerchantDetail(String msg) {
		// The edited description is shown at once, with the placeholder when it is empty, before
		// the server reload replaces it.
		if (!TextUtils.isEmpty(msg)) {
			descView.setText(msg);
		} else {
			descView.setText(NO_DESCRIPTION);
		}

		showLoading();

		loadMerchantDetail();
	}

	@Subscriber(tag = "reload_merchant_phone")
	private void reloadMerchantPhone(String phone) {
		if (!TextUtils.isEmpty(phone)) {
			phoneView.setText(phone);
			// Both the view and the model are updated, so the next edit screen receives the new
			// phone; the time handler below does the same for business time.
			merchantInfo.setTelephone(phone);
		}
	}

	@Subscriber(tag = "reload_merchant_time")
	private void reloadMerchantTime(String time) {
		if (!TextUtils.isEmpty(time)) {
			timeView.setText(time);
			merchantInfo.setBusinessTime(time);
		}
	}

	// 13：店铺头像，12：店铺图片
	@Subscriber(tag = "select_from_album")
	private void selectFromAlbum(int requestNo) {
		// A logo pick goes to 107 and then to a crop; a photo pick goes to 105 and is scaled
		// without cropping.
		switch (requestNo) {
		case 13:
			startActivityForResult(createPickIntent(), 107);
			break;
		case 12:
			Intent galleryIntent = new Intent("android.intent.action.PICK");
			galleryIntent.setType("image/*");
			startActivityForResult(galleryIntent, 105);
			break;
		}
	}

	@Subscriber(tag = "select_from_camera")
	private void selectFromCamera(int requestNo) {
		// A photo (12) is written to a timestamped DCIM file and returns as 104. A logo (13) gets
		// an empty MediaStore row whose content Uri the camera fills; it returns as 106 and is
		// then cropped.
		switch (requestNo) {
		case 12:
			startActivityForResult(createCameraIntent(), 104);
			break;
		case 13:
			Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
			ContentValues values = new ContentValues();
			cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					values);
			cameraIntent.putExtra("output", cameraUri);
			startActivityForResult(cameraIntent, 106);
			break;
		}
	}

	Bitmap lastBitmap;

	private Uri cameraUri;

	/**
	 * The target width and height are pixels, turned into factors here: for example, a 2000 by
	 * 1500 bitmap with targets 1000 and 750 gives factors 0.5 and 0.5.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, float scaleWidth, float scaleHeight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		Matrix matrix = new Matrix();
		// 设置矩阵的缩放比例
		matrix.postScale(scaleWidth / width, scaleHeight / height);
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled or failed results are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 104: {
				// 定义宽度的缩放比例，防止图片过大，加载会内存溢出
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				String photoPath = StoragePaths.DCIM_DIR + "/" + photoFileName;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Sampled down toward the screen width first, as a full-size photo may not fit in memory.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(photoPath, options);
				// Integer division of the image width by the screen width, never below 1: for
				// example, a 4000 px photo on a 1080 px screen gives 3, and a 720 px photo gives
				// 0, raised to 1.
				options.inSampleSize = Math.max(1, options.outWidth / dm.widthPixels);
				options.inJustDecodeBounds = false;
				// 设置位图的颜色显示优化方式
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				options.inDither = true;
				Bitmap photoBitmap = BitmapFactory.decodeFile(photoPath, options);
				if (photoBitmap == null) {
					ToastUtil.showToast(context, "获取图片失败，请重新再试");
					// This break leaves the switch, so nothing is saved or uploaded.
					break;
				}
				// 如果宽度的实际比例大于屏幕宽度比例，则对位图进行固定比例的缩放
				float scale = photoBitmap.getWidth() / (float) dm.widthPixels;
				if (scale > 1.0f) {
					Bitmap scaledBitmap = scaleBitmap(photoBitmap, photoBitmap.getWidth() / scale,
							photoBitmap.getHeight() / scale);
					// 释放原始位图所占的内存空间
					if (photoBitmap != null && !photoBitmap.isRecycled()) {
						photoBitmap.recycle();
						// Nulled after recycling so the check after the branches skips it; in the
						// other branch that later check recycles the bitmap after it is saved.
						photoBitmap = null;
					}
					// The upload only starts when the save succeeds, and it reads the saved file,
					// not the bitmap.
					if (ImageUtil.saveBitmap(scaledBitmap, StoragePaths.STORE_ALBUM_PIC_FILE)) {
						uploadPhoto(new File(StoragePaths.STORE_ALBUM_PIC_FILE), 104);
					}
				} else {
					if (ImageUtil.saveBitmap(photoBitmap, StoragePaths.STORE_ALBUM_PIC_FILE)) {
						uploadPhoto(new File(StoragePaths.STORE_ALBUM_PIC_FILE), 104);
					}
				}
				if (photoBitmap != null && !photoBitmap.isRecycled()) {
					photoBitmap.recycle();
				}
				break;
			}
			case 108:
				if (data != null) {
					Bitmap bitmap = data.getParcelableExtra("data");

					// The cropped bitmap is kept in lastBitmap after it is shown.
					lastBitmap = bitmap;

					BitmapDrawable drawable = new BitmapDrawable(bitmap);
					// The new logo is shown before the upload finishes.
					storeImage.setImageDrawable(drawable);

					if (ImageUtil.saveBitmap(bitmap, StoragePaths.USER_AVATAR_FILE)) {
						scheduleLogoUpload(new File(StoragePaths.USER_AVATAR_FILE), 108);
					}
				}
				break;
			case 109:
				if (data != null) {
					Bitmap bitmap = data.getParcelableExtra("data");

					if (ImageUtil.saveBitmap(bitmap, StoragePaths.STORE_PIC_FILE)) {
						schedulePhotoUpload(new File(StoragePaths.STORE_PIC_FILE), 109);
					}
				}
				break;
			case 105: {
				if (data != null) {
					Uri uri = data.getData();
					Bitmap bmp = null;
					try {
						// Decoding is requested within 320 by 480, then scaled down again below if
						// it is still wider than the screen.
						bmp = ImageUtil.decodeSampledBitmap(context, uri, 320, 480);// 按照设定的宽高进行缩放
						if (bmp == null) {
							ToastUtil.showToast(context, "获取图片失败，请重新再试");
							// Inside the try, this break still leaves the switch case, so nothing
							// is saved.
							break;
						}
						// 定义宽度的缩放比例，防止图片过大，加载会内存溢出
						DisplayMetrics dm = new DisplayMetrics();
						getWindowManager().getDefaultDisplay().getMetrics(dm);
						float scale = bmp.getWidth() / (float) dm.widthPixels;
						// 如果宽度的实际比例大于屏幕宽度比例，则对位图进行固定比例的缩放
						if (scale > 1.0f) {
							Bitmap scaledBitmap = scaleBitmap(bmp, bmp.getWidth() / scale,
									bmp.getHeight() / scale);
							if (bmp != null && !bmp.isRecycled()) {
								bmp.recycle();
							}
							if (ImageUtil.saveBitmap(scaledBitmap, StoragePaths.STORE_ALBUM_PIC_FILE)) {
								// Gallery photos are uploaded with kind 104, the same kind as
								// camera photos.
								uploadPhoto(new File(StoragePaths.STORE_ALBUM_PIC_FILE), 104);
							}
						} else {
							if (ImageUtil.saveBitmap(bmp, StoragePaths.STORE_ALBUM_PIC_FILE)) {
								uploadPhoto(new File(StoragePaths.STORE_ALBUM_PIC_FILE), 104);
							}
						}
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
			case 106:
				// The camera result is read through cameraUri, set when the camera was started,
				// not from the returned intent.
				if (cameraUri != null) {
					cropImage(cameraUri, 106);
				}
				break;
			case 107:
				if (data != null) {
					Uri uri = data.getData();
					cropImage(uri, 107);
				}
				break;
			}
		}
	}

	/**
	 * The description for the edit screen: the shown text, or "" when it is empty or the
	 * placeholder for none.
	 */
	String descriptionForEdit() {
		CharSequence desc = descView.getText();
		return TextUtils.isEmpty(desc) || TextUtils.equals(desc, NO_DESCRIPTION) ? "" : desc.toString();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		Bundle bundle = new Bundle();

		switch (v.getId()) {
		case R.id.header_store_image:
			StatisticsHelper.onEvent(context, "点击商铺头像");
			// 13 is the logo code that the select_from_album and select_from_camera handlers above
			// act on.
			bundle.putInt("KIND_OF_CLICK", 13);
			ToastUtil.openActivityWithExtras(context, FDSelectPicMethodActivity.class, bundle);
			overridePendingTransition(R.anim.bottom_in,
					0);
			break;
		// Tapping the time, the phone or the edit button all open the same edit screen with the
		// same data.
		case R.id.time:
		case R.id.phone:
		case R.id.btn_right:
			StatisticsHelper.onEvent(context, "编辑店铺数据");
			// 把数据传递给下一个界面
			bundle.putString("merchant_desc", descriptionForEdit());

			bundle.putSerializable("merchant_type_list", merchantTypes);
			bundle.putSerializable("merchant_info", merchantInfo);
			openActivityWithExtras(context, FDEditMerchantDetailActivity.class, bundle);
			break;
		case R.id.btn_left:
			finish();
			overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_merchant);
		hideKeyboard();

		TextView titleView = (TextView) findViewById(R.id.tv_title);

		titleView.setText("店铺详情");
		pageName = titleView.getText().toString();

		editButton = (TextView) findViewById(R.id.btn_right);
		editButton.setText("编辑");
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(this);
		findViewById(R.id.btn_left).setOnClickListener(this);

		Bundle bundle = getIntentExtras();
		if (bundle != null) {
			merchantInfo = (FDMerchantModel) bundle.getSerializable("merchant_info");
		}

		storeImage = (FDCustomRoundImageView) findViewById(R.id.header_store_image);
		storeImage.setOnClickListener(this);
		loadingView = (ImageView) findViewById(R.id.header_store_image_loading);
		// The layout must give this view an AnimationDrawable background; startLoading and
		// stopLoading drive that drawable.
		loadingAnimation = (AnimationDrawable) loadingView.getBackground();

		descView = (TextView) findViewById(R.id.desc);
		storeNameView = (TextView) findViewById(R.id.store_name);
		timeView = (TextView) findViewById(R.id.time);
		addressView = (TextView) findViewById(R.id.address);
		phoneView = (TextView) findViewById(R.id.phone);
		phoneView.setOnClickListener(this);
		typeGrid = (FDCustomGridView) findViewById(R.id.photo_grid);
		// A transparent selector removes the pressed highlight from the grid cells.
		typeGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		typeAdapter = new MerchantTypeAdapter(this);
		typeGrid.setAdapter(typeAdapter);

		albumGrid = (FDCustomGridView) findViewById(R.id.service_grid);
		albumGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		albumAdapter = new MerchantAlbumAdapter(this);
		albumGrid.setAdapter(albumAdapter);

		// Without merchant_info the views stay empty and no detail request is made.
		if (merchantInfo != null) {
			initImageOptions(context, R.drawable.logo);

			ImageLoader.getInstance().displayImage(merchantInfo.getStoreImg(), storeImage,
					imageOptions);

			if (!TextUtils.isEmpty(merchantInfo.getStoreDescription())) {
				descView.setText(merchantInfo.getStoreDescription());
			} else {
				descView.setText(NO_DESCRIPTION);
			}

			storeNameView.setText(merchantInfo.getStoreName());
			addressView.setText(merchantInfo.getAddress());
			phoneView.setText(merchantInfo.getTelephone());
			timeView.setText(merchantInfo.getBusinessTime());

			// The passed-in values are shown first; the server detail then refreshes them.
			showLoading();
			loadMerchantDetail();
		}
	}
}
