/*
 * Walks a merchant through applying for a store: which screen each main tile opens for each store
 * status, ID and licence photos from the camera or the gallery, picking a city, an area, a detail
 * and a map point, and submitting the form with its checks in order. The device location comes
 * from system properties that prepareDevice sets and restoreDevice clears, and the external
 * storage state is switched inside single tests. Helpers chain the screens: photo() answers the
 * camera or gallery request the form made, address() fills the address screen and confirms the
 * map's first point, and row() finds a list row by the name it shows.
 */
package com.jalrivex.merchant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Model;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.stat.LocationCallback;
import com.jalrivex.merchant.stat.LocationHelper;
import com.jalrivex.merchant.storage.StoragePaths;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Issue 9: apply for a store (photos, address, map position) and the review status. */
public class StoreApplyJobsTest extends AppTestBase {

    /**
     * The fixed position that the location properties report; map and store assertions compare
     * against these values to within 1e-9.
     */
    private static final double LAT = 30.274;
    private static final double LON = 120.155;
    /**
     * Counts the merchants made so far in this JVM, so each merchant() phone differs, for example
     * 13900001001 and then 13900001002.
     */
    private static int merchants;

    /** The device's location fix (read by the Baidu stand-ins) and SD card. */
    @Before
    public void prepareDevice() {
        // Sets the location properties before each test; tests that need no location call
        // locate(false) themselves.
        locate(true);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void restoreDevice() {
        // Clears the properties so a later test does not inherit the location.
        locate(false);
    }

    private static void locate(boolean on) {
        // Keys and values pair by index; clearing only uses the keys.
        String[] keys = {"location.latitude", "location.longitude", "location.city"};
        String[] values = {String.valueOf(LAT), String.valueOf(LON), "杭州市"};
        for (int i = 0; i < keys.length; i++) {
            if (on) {
                System.setProperty(keys[i], values[i]);
            } else {
                System.clearProperty(keys[i]);
            }
        }
    }

    /** Each fix reaches a locating callback once, and locating again stops the earlier request. */
    @Test
    public void locationFixReachesTheLatestRequestOnce() {
        // fixes[0] counts the calls to the first callback, and fixes[1] counts the calls to the
        // second.
        int[] fixes = new int[2];
        for (int i = 0; i < 2; i++) {
            final int n = i;
            LocationHelper.start(RuntimeEnvironment.getApplication(), new LocationCallback() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    fixes[n]++;
                }

                @Override
                public void onLocationError(String errorMsg) {
                }
            });
        }
        advance(50);
        // Only the second request got its single location, so starting again dropped the first
        // request before it was answered.
        assertArrayEquals(new int[] {0, 1}, fixes);
    }

    /** A merchant with no store, logged in; returns the phone. */
    private static String merchant() {
        // The pre-increment makes the first phone 13900001001.
        String phone = "1390000" + (1000 + ++merchants);
        server.addUser(phone, "pw123456");
        login(phone, "pw123456");
        return phone;
    }

    /** Through the photo-source screen, the camera (a JPEG where asked) or the gallery (width 0: a gone file) answers. */
    private static void photo(FDMerchantAuthActivity auth, int layout, boolean camera, int width) throws IOException {
        click(auth, layout);
        FDSelectPicMethodActivity picker = next(auth, FDSelectPicMethodActivity.class);
        click(picker, camera ? R.id.picker_take_photo : R.id.picker_from_album);
        // The picker finishes itself once a source is chosen.
        assertTrue(picker.isFinishing());
        // Requests with a code below 100 are skipped, and the loop stops at the first one with
        // code 100 or more, which is taken as the camera or gallery request; if there is none,
        // asked becomes null and the loop throws.
        ShadowActivity.IntentForResult asked = shadowOf(auth).getNextStartedActivityForResult();
        while (asked.requestCode < 100) {
            asked = shadowOf(auth).getNextStartedActivityForResult();
        }
        // The same intent also sits in the plain started-activity queue; taking it here checks
        // that it matches and keeps it out of later checks of that queue.
        assertEquals(asked.intent, shadowOf(auth).getNextStartedActivity());
        // The picture is width by width/2 and at least 1x1: width 1000 gives 1000x500, and width 0
        // gives a 1x1 that is never used.
        Bitmap bm = Bitmap.createBitmap(Math.max(width, 1), Math.max(width / 2, 1), Bitmap.Config.ARGB_8888);
        bm.eraseColor(0xFF3366CC);
        Intent result = null;
        // A camera answer carries no data: the JPEG is written to the file the request named, and
        // the result intent stays null.
        if (camera) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.getAction());
            File out = new File(((Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
            out.getParentFile().mkdirs();
            out.deleteOnExit();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bm.compress(Bitmap.CompressFormat.JPEG, 90, stream);
            }
        } else if (width == 0) {
            result = new Intent().setData(Uri.fromFile(new File("/sdcard/DCIM/gone.jpg")));
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, asked.intent.getAction());
            // Each width gets its own content URI; for example 200 gives .../media/200, which
            // serves that bitmap's PNG bytes.
            Uri uri = Uri.parse("content://media/external/images/media/" + width);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            shadowOf(auth.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(bytes.toByteArray()));
            result = new Intent().setData(uri);
        }
        // Delivers RESULT_OK to the form as the answer to the exact request it made.
        shadowOf(auth).receiveResult(asked.intent, Activity.RESULT_OK, result);
    }

    /** The row of the screen's list whose name view shows the text, as the list builds it. */
    private static View row(Activity a, int nameId, String name) {
        ListView list = a.findViewById(R.id.address_list);
        for (int i = 0; i < list.getCount(); i++) {
            // getView with a null convertView builds a fresh, detached row every time, so the row
            // that is found can be clicked but is not the list's own child.
            View v = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) v.findViewById(nameId)).getText().toString())) {
                return v;
            }
        }
        // fail throws, so the null return is never reached.
        fail("no row " + name);
        return null;
    }

    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one time and place, so the view sees a tap and not a drag or a long
        // press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void search(FDCoordinateStorePosiActivity map, String address) {
        // Types the address and then fires the keyboard's search action on the field, which starts
        // the map search.
        type(map, R.id.address_edit, address);
        ((EditText) map.findViewById(R.id.address_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm(FDCoordinateStorePosiActivity map) {
        click(map, R.id.save_btn);
        // The save button asks for confirmation, and the map screen finishes only after the
        // dialog's OK button is clicked.
        clickText(dialog().getWindow().getDecorView(), "确定");
        assertTrue(map.isFinishing());
    }

    /** Picks a city from the address screen's city list. */
    private static void pickCity(FDEditMerchantAddressActivity addr, String city) {
        click(addr, R.id.city_address);
        // The city row's click goes to its name view, while pickArea clicks the whole area row.
        row(awaitNext(addr, FDSelectCityActivtiy.class), R.id.cityNameView, city).findViewById(R.id.cityNameView).performClick();
    }

    /** Picks an area of the city from the address screen's area list. */
    private static void pickArea(FDEditMerchantAddressActivity addr, String area) {
        click(addr, R.id.area_address);
        row(awaitNext(addr, FDSelectAreaActivtiy.class), R.id.areaNameView, area).performClick();
    }

    /** From the form through a named city, its area, the detail and the map's first answer. */
    private static void address(FDMerchantAuthActivity auth, String city, String area, String detail) {
        click(auth, R.id.address_text);
        FDEditMerchantAddressActivity addr = next(auth, FDEditMerchantAddressActivity.class);
        pickCity(addr, city);
        pickArea(addr, area);
        type(addr, R.id.address_detail_edit, detail);
        click(addr, R.id.address_detail);
        // Relies on the location properties: the map opens on the located point, and confirming
        // that point returns to the address screen with a position set.
        confirm(next(addr, FDCoordinateStorePosiActivity.class));
        // Saving sends the city, area, detail and position back to the form.
        click(addr, R.id.save_address_button);
    }

    /** Job 1: the tiles route by store status: none, under review, rejected. */
    @Test
    public void tilesOpenApplicationOrReviewByStoreStatus() {
        String phone = merchant();
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_main_shop_info_layout);
        // With no store, the shop-info tile opens the application form.
        assertEquals("商户认证", text(awaitNext(main, FDMerchantAuthActivity.class), R.id.page_title_text));

        // A store in status 1 makes the order tile open the review-progress screen, whose start
        // button only closes it.
        Model.Store store = server.addStore(phone, "宠乐园", 1);
        click(main, R.id.btn_main_order_layout);
        FDMerchantReviewActivity review = awaitNext(main, FDMerchantReviewActivity.class);
        assertEquals("审核进度", text(review, R.id.page_title_text));
        click(review, R.id.button_start);
        assertTrue(review.isFinishing());

        // After rejection, the coupon tile leads back to the application form.
        server.rejectStore(store);
        click(main, R.id.btn_main_coupon_layout);
        assertEquals("商户认证", text(awaitNext(main, FDMerchantAuthActivity.class), R.id.page_title_text));
    }

    /** Job 2: the ID card from the camera and the licence from the album are shown, saved and uploaded. */
    @Test
    public void photosFromCameraAndAlbumAreShownSavedAndUploaded() throws IOException {
        merchant();
        FDMerchantAuthActivity auth = start(FDMerchantAuthActivity.class);
        // A 1000x500 camera JPEG for the ID card.
        photo(auth, R.id.id_card_layout, true, 1000);
        ImageView idCard = auth.findViewById(R.id.idcard_frontside);
        assertEquals(View.VISIBLE, idCard.getVisibility());
        int screen = auth.getResources().getDisplayMetrics().widthPixels;
        // The bitmap shown for the ID card is scaled to the screen width.
        assertEquals(screen, ((BitmapDrawable) idCard.getDrawable()).getBitmap().getWidth());
        awaitToast("身份证照片上传成功");
        assertEquals(View.GONE, auth.findViewById(R.id.idcard_loading_image_view).getVisibility());
        // After the upload toast the spinner is hidden and the picture has been saved at its fixed
        // path.
        assertTrue(new File(StoragePaths.ID_CARD_PIC_FILE).length() > 0);

        // A 200x100 gallery PNG for the licence; its shown width stays 200.
        photo(auth, R.id.license_layout, false, 200);
        ImageView licence = auth.findViewById(R.id.license_image);
        assertEquals(200, ((BitmapDrawable) licence.getDrawable()).getBitmap().getWidth());
        awaitToast("营业执照或门店合影照片上传成功");
        assertEquals(View.GONE, auth.findViewById(R.id.license_loading_image_view).getVisibility());
        assertTrue(new File(StoragePaths.BUSINESS_LICENSE_PIC_FILE).length() > 0);
    }

    /** Job 3: city (located one on top), area, detail, the map's point, confirm, save to the form. */
    @Test
    public void addressAndMapPointReachTheForm() {
        FDMerchantAuthActivity auth = start(FDMerchantAuthActivity.class);
        click(auth, R.id.address_text);
        FDEditMerchantAddressActivity addr = next(auth, FDEditMerchantAddressActivity.class);

        click(addr, R.id.city_address);
        FDSelectCityActivtiy cities = awaitNext(addr, FDSelectCityActivtiy.class);
        // The located city's row is found by name and carries the located-city header, while
        // Beijing's row carries the hot-city header.
        View top = row(cities, R.id.cityNameView, "杭州市");
        assertEquals("定位城市", ((TextView) top.findViewById(R.id.cityHeaderLetterView)).getText().toString());
        assertEquals("热门城市", ((TextView) row(cities, R.id.cityNameView, "北京市")
                .findViewById(R.id.cityHeaderLetterView)).getText().toString());
        ListView list = cities.findViewById(R.id.address_list);
        View bar = cities.findViewById(R.id.section_bar);
        // offsetY and itemHeight are the bar's private layout values; the tap lands in the middle
        // of row 18, since 'S' - 'A' = 18.
        int offset = (int) ReflectionHelpers.getField(bar, "offsetY");
        int item = (int) ReflectionHelpers.getField(bar, "itemHeight");
        tap(bar, bar.getWidth() / 2f, offset + item * ('S' - 'A') + item / 2f);
        // After the tap, the selected row is the first city under S.
        assertEquals("上海市", ((TextView) list.getAdapter().getView(list.getSelectedItemPosition(), null, list)
                .findViewById(R.id.cityNameView)).getText().toString());
        top.findViewById(R.id.cityNameView).performClick();
        assertEquals("杭州市", text(addr, R.id.city_text));
        // The picked city object is set later than the shown text, so the test waits for it before
        // opening the area list.
        waitUntil(() -> addr.selectedCity != null);

        click(addr, R.id.area_address);
        FDSelectAreaActivtiy areas = awaitNext(addr, FDSelectAreaActivtiy.class);
        // Hangzhou's area list has three entries here.
        assertEquals(3, ((ListView) areas.findViewById(R.id.address_list)).getCount());
        row(areas, R.id.areaNameView, "西湖区").performClick();
        assertEquals("西湖区", text(addr, R.id.area_text));
        assertEquals("杭州市西湖区", text(addr, R.id.address_text));
        // Another city drops the area picked for the first, until one of its own is picked.
        pickCity(addr, "北京市");
        assertEquals("", text(addr, R.id.area_text));
        click(addr, R.id.address_detail);
        assertEquals("请选择区县", toast());
        pickCity(addr, "杭州市");
        // Waits until the city object is Hangzhou's again, so the area list that opens next
        // belongs to that city and not to the previous one.
        waitUntil(() -> "330100".equals(addr.selectedCity.getId()));
        pickArea(addr, "西湖区");

        type(addr, R.id.address_detail_edit, "文三路100号");
        click(addr, R.id.address_detail);
        FDCoordinateStorePosiActivity map = next(addr, FDCoordinateStorePosiActivity.class);
        // The map's search field gets the area plus the detail, without the city.
        assertEquals("西湖区文三路100号", text(map, R.id.address_edit));
        // The map starts on the located latitude.
        assertEquals(LAT, map.latLng.latitude, 1e-9);
        View mapView = ((ViewGroup) map.findViewById(R.id.map_container)).getChildAt(0);
        // Degrees of longitude per pixel at zoom 18 with 256-pixel tiles: 360 / 67108864, about
        // 5.36e-6, so a tap 100 px right of centre moves the point about 5.36e-4 degrees east.
        double step = 360 / (256 * Math.pow(2, 18));
        tap(mapView, mapView.getWidth() / 2f + 100, mapView.getHeight() / 2f);
        assertEquals(LON + 100 * step, map.latLng.longitude, 1e-9);
        search(map, "文三路200号");
        // A search answers with the located position, so the longitude returns to LON.
        assertEquals(LON, map.latLng.longitude, 1e-9);
        // A tap 50 px above centre moves the point north.
        tap(mapView, mapView.getWidth() / 2f, mapView.getHeight() / 2f - 50);
        LatLng point = map.latLng;
        assertTrue(point.latitude > LAT);

        confirm(map);
        assertEquals("已定位", text(addr, R.id.coordinate_text));
        // The address text keeps the detail typed on the address screen, not the later map search
        // text.
        assertEquals("杭州市西湖区文三路100号", text(addr, R.id.address_text));
        type(addr, R.id.address_supplement_edit, "2楼");
        click(addr, R.id.save_address_button);
        assertTrue(addr.isFinishing());
        // Saving appends the supplement to the address and hands the result to the form.
        assertEquals("杭州市西湖区文三路100号2楼", text(auth, R.id.address_text));
        // The form keeps the exact point confirmed on the map in its private location field.
        assertEquals(point, ReflectionHelpers.getField(auth, "location"));
    }

    /** Job 4: each check in order, then the review screen; approval opens the store's screens. */
    @Test
    public void submitChecksInOrderThenReviewAndApproval() throws IOException {
        String phone = merchant();
        FDMerchantAuthActivity auth = start(FDMerchantAuthActivity.class);
        // Checks appear one at a time in this order: name, phone, address, agreement, ID card,
        // licence; each is met before the next one shows.
        click(auth, R.id.submit_button);
        assertEquals("请填写店名", toast());
        // Twenty-one characters: the field keeps the first 20 and shows the limit toast.
        type(auth, R.id.store_name_edit, "宠乐园宠乐园宠乐园宠乐园宠乐园宠乐园宠乐园");
        assertEquals("最多只能输入20个字哦～", toast());
        assertEquals(20, text(auth, R.id.store_name_edit).length());
        type(auth, R.id.store_name_edit, "宠乐园");
        click(auth, R.id.submit_button);
        assertEquals("请填写手机号", toast());
        // The phone number goes into the field with this id.
        type(auth, R.id.idcard_number_edit, "0571-88886666");
        click(auth, R.id.submit_button);
        assertEquals("请编辑及定位商户地址", toast());
        // address() needs the location properties that prepareDevice set.
        address(auth, "北京市", "朝阳区", "建国路8号");
        click(auth, R.id.submit_button);
        assertEquals("您还未同意门店协议", toast());
        ((CheckBox) auth.findViewById(R.id.agree_checkbox)).setChecked(true);
        click(auth, R.id.submit_button);
        assertEquals("您还未上传您的身份证", toast());
        // The ID card comes from a 300x150 gallery picture, and the licence from a camera shot.
        photo(auth, R.id.id_card_layout, false, 300);
        awaitToast("身份证照片上传成功");
        click(auth, R.id.submit_button);
        assertEquals("您还未上传您的营业执照或门店合影", toast());
        photo(auth, R.id.license_layout, true, 300);
        awaitToast("营业执照或门店合影照片上传成功");
        ((CheckBox) auth.findViewById(R.id.is_chain_checkbox)).setChecked(true);
        // Keeps the held text so it can be restored after the expired-token attempt.
        String token = StaticStringHolder.getFirstText();
        // With the held text set to token=expired, the submit is refused with the log-in toast,
        // the form stays open and no store is created.
        StaticStringHolder.setFirstText("token=expired");
        click(auth, R.id.submit_button);
        awaitToast("请先登录");
        assertFalse(auth.isFinishing());
        assertNull(server.storeOf(phone));
        // With the held text restored, the same submit succeeds, opens the review screen and
        // closes the form.
        StaticStringHolder.setFirstText(token);
        click(auth, R.id.submit_button);
        awaitNext(auth, FDMerchantReviewActivity.class);
        assertTrue(auth.isFinishing());

        Model.Store store = server.storeOf(phone);
        // The new store is in status 1, the status that opens the review screen.
        assertEquals(1, store.status);
        assertEquals("宠乐园", store.name);
        assertEquals("0571-88886666", store.mobPhone);
        assertEquals("北京市朝阳区建国路8号", store.address);
        assertEquals(LAT, Double.parseDouble(store.latitude), 1e-9);
        assertEquals(LON, Double.parseDouble(store.longitude), 1e-9);
        // The ticked chain box comes back as isHospital.
        assertTrue(store.isHospital);
        // The server holds the same bytes as the saved local files.
        assertArrayEquals(Files.readAllBytes(new File(StoragePaths.ID_CARD_PIC_FILE).toPath()), server.file(store.identityPic));
        assertArrayEquals(Files.readAllBytes(new File(StoragePaths.BUSINESS_LICENSE_PIC_FILE).toPath()),
                server.file(store.buzLicensePic));

        // Once the store is approved, the shop tile opens the store's own page and passes the
        // store id.
        server.approveStore(store);
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_main_shop_info_layout);
        // The next screen starts only after the store status has been fetched, so the test waits
        // for it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FDMyMerchantActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(store.id, opened.getStringExtra("storeId"));
    }

    /** No SD card, an unreadable gallery picture, and the stand-in's errors for an upload and the store status. */
    @Test
    public void photoFailuresAndStandInErrorsShowTheirMessages() throws IOException {
        merchant();
        FDMerchantAuthActivity auth = start(FDMerchantAuthActivity.class);
        // With storage removed, the album choice is refused with a toast before any request is
        // made.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        click(auth, R.id.id_card_layout);
        FDSelectPicMethodActivity picker = next(auth, FDSelectPicMethodActivity.class);
        click(picker, R.id.picker_from_album);
        assertEquals("当前SD卡不可用，请检查SD卡挂载状态", toast());
        assertTrue(picker.isFinishing());
        assertNull(shadowOf(auth).getNextStartedActivity());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        // Width 0 answers with the missing file.
        photo(auth, R.id.id_card_layout, false, 0);
        assertEquals("获取图片失败，请重新再试", toast());

        // From here on requests carry the expired token, which is still set when the main tile is
        // tapped below, so both the upload and the status request are refused.
        StaticStringHolder.setFirstText("token=expired");
        photo(auth, R.id.license_layout, false, 120);
        awaitToast("请先登录");
        // The licence spinner is hidden after the refused upload.
        assertEquals(View.GONE, auth.findViewById(R.id.license_loading_image_view).getVisibility());

        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_main_shop_info_layout);
        awaitToast("请先登录");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The address screen's checks in order, saving without a point, and the 40-character supplement. */
    @Test
    public void addressScreenChecksInOrder() {
        FDMerchantAuthActivity auth = start(FDMerchantAuthActivity.class);
        click(auth, R.id.address_text);
        FDEditMerchantAddressActivity addr = next(auth, FDEditMerchantAddressActivity.class);
        // An area cannot be chosen before a city.
        click(addr, R.id.area_address);
        assertEquals("请先选择城市", toast());
        // The detail checks run city first, then area, then the detail text.
        click(addr, R.id.address_detail);
        assertEquals("请选择城市", toast());
        pickCity(addr, "宁波市");
        click(addr, R.id.address_detail);
        assertEquals("请选择区县", toast());
        pickArea(addr, "江北区");
        click(addr, R.id.address_detail);
        assertEquals("请填写详细地址", toast());
        // Saving without a map point is refused, and the screen stays open.
        click(addr, R.id.save_address_button);
        assertEquals("请定位您的商户地址", toast());
        assertFalse(addr.isFinishing());
        // Forty-one characters: the field keeps 40 and shows the limit toast.
        type(addr, R.id.address_supplement_edit, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多");
        assertEquals("最多只能输入40个字哦～", toast());
        assertEquals(40, text(addr, R.id.address_supplement_edit).length());
    }

    /** The map screen: the address not found, no point to save, an empty search, a declined confirmation. */
    @Test
    public void mapScreenWithoutAnswerAndDeclinedConfirm() {
        FDMerchantAuthActivity auth = start(FDMerchantAuthActivity.class);
        click(auth, R.id.address_text);
        FDEditMerchantAddressActivity addr = next(auth, FDEditMerchantAddressActivity.class);
        pickCity(addr, "深圳市");
        pickArea(addr, "南山区");
        type(addr, R.id.address_detail_edit, "科技园1号");
        // Without the location properties, the map finds no address.
        locate(false);
        click(addr, R.id.address_detail);
        FDCoordinateStorePosiActivity map = next(addr, FDCoordinateStorePosiActivity.class);
        assertEquals("抱歉，未能定位到地址", toast());
        // With no point, saving reports bad address data.
        click(map, R.id.save_btn);
        assertEquals("抱歉，地址数据错误", toast());
        // Clearing the field and then searching the empty text asks for an address.
        click(map, R.id.clear_btn);
        search(map, "");
        assertEquals("请输入要搜索的地址", toast());

        // With the location back, a search finds the located latitude.
        locate(true);
        search(map, "科技园2号");
        assertEquals(LAT, map.latLng.latitude, 1e-9);
        click(map, R.id.save_btn);
        // Declining the confirmation keeps the map open and leaves the address screen without a
        // position.
        clickText(dialog().getWindow().getDecorView(), "取消");
        assertFalse(map.isFinishing());
        assertFalse("已定位".equals(text(addr, R.id.coordinate_text)));
    }
}
