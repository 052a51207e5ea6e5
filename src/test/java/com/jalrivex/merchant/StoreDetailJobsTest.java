/*
 * Exercises an approved store's own screens: the detail page with its texts, album grid and
 * service tags; editing the description, hours, phone and types; changing the logo through a pick
 * and a crop; adding and deleting album pictures; and sharing or saving the QR code. storePage()
 * makes a fresh approved store, fills its fields and opens its page, keeping the store in a field
 * that assertions read back after saves. Photo flows are answered by hand: photo() picks the
 * source, forResult() takes the next real result request, and receiveResult() delivers the
 * pictures or crop bitmaps. Failures are forced with removed storage, missing files, an expired
 * token and a missing WeChat package.
 */
package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Model.Store;

import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.storage.StoragePaths;
import com.jalrivex.merchant.widget.FDCustomWheelView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Native graphics mode, so the bitmaps below are really encoded and decoded when they are
 * compressed, read or cropped.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StoreDetailJobsTest extends AppTestBase {

    /**
     * The store from the most recent storePage() call; a second call replaces it.
     */
    private Store store;

    /** A merchant with an approved store, logged in, on the store page that the main page opens. */
    private FDMyMerchantActivity storePage(String name, String description) {
        // Fields are set on the server's store before the page opens, so the page loads them;
        // service id "2" starts as the one selected type.
        store = shop();
        store.name = name;
        store.address = "上海市徐汇区漕溪北路88号";
        store.telephone = "021-64001234";
        store.description = description;
        store.businessTime = "8:00-20:00";
        store.serviceIds.add("2");
        // Storage is mounted so the photo flows can reach the camera and the gallery.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FDMyMerchantActivity.class);
        FDMyMerchantActivity page = start(FDMyMerchantActivity.class, intent.putExtra("storeId", store.id));
        // The page loads the store after it starts, so the test waits until it has.
        waitUntil(() -> page.merchantInfo != null);
        return page;
    }

    /** The store page's header picture tapped: the detail screen, loaded. */
    private FDMyMerchantDetailActivity detail(FDMyMerchantActivity page) {
        click(page, R.id.header_store_image);
        FDMyMerchantDetailActivity detail = next(page, FDMyMerchantDetailActivity.class);
        // The detail likewise loads its type list after it starts.
        waitUntil(() -> detail.merchantTypes != null);
        return detail;
    }

    /** Taps the view, then camera or gallery on the photo-source screen: what the detail asks next. */
    private static IntentForResult photo(FDMyMerchantDetailActivity detail, View tapped, int source) {
        tapped.performClick();
        FDSelectPicMethodActivity picker = next(detail, FDSelectPicMethodActivity.class);
        click(picker, source);
        assertTrue(picker.isFinishing());
        return forResult(detail);
    }

    private static List<View> album(Activity a) {
        // The album's pictures live in the grid with this id.
        return cells(a, R.id.service_grid);
    }

    private static String dialogTitle() {
        return ((TextView) dialog().findViewById(R.id.main_title)).getText().toString();
    }

    private static void dialogClick(String button) {
        clickText(dialog().getWindow().getDecorView(), button);
    }

    private static List<View> cells(Activity a, int gridId) {
        // Only visible children count, so hidden cells in the grid are left out.
        ViewGroup grid = a.findViewById(gridId);
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).getVisibility() == View.VISIBLE) {
                cells.add(grid.getChildAt(i));
            }
        }
        return cells;
    }

    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A transparent picture of the given size, returned as PNG bytes.
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Job 1: the detail shows the store's texts, its album grid and its service-type tags. */
    @Test
    public void storeDetailShowsStoreAlbumAndTypes() {
        FDMyMerchantActivity page = storePage("毛孩子乐园", "老店新开，欢迎光临");
        // One album picture, reusing the store's QR url as its picture.
        store.albums.put("a1", store.qrUrl);
        FDMyMerchantDetailActivity detail = detail(page);
        assertEquals("老店新开，欢迎光临", text(detail, R.id.desc));
        assertEquals("毛孩子乐园", text(detail, R.id.store_name));
        assertEquals("上海市徐汇区漕溪北路88号", text(detail, R.id.address));
        assertEquals("021-64001234", text(detail, R.id.phone));
        assertEquals("8:00-20:00", text(detail, R.id.time));
        assertEquals(2, album(detail).size()); // one picture and the add cell
        // The tag grid shows four tags; the store's selected type is drawn white and the others
        // grey #808080.
        List<View> tags = cells(detail, R.id.photo_grid);
        assertEquals(4, tags.size());
        TextView bath = (TextView) find(tags.get(1), "洗澡美容");
        assertEquals(Color.WHITE, bath.getCurrentTextColor());
        assertEquals(Color.parseColor("#808080"), ((TextView) find(tags.get(0), "寄养")).getCurrentTextColor());

        // A second store with an empty description: the detail shows the placeholder, but the edit
        // field starts empty rather than holding the placeholder.
        FDMyMerchantActivity empty = storePage("毛孩子乐园", "");
        FDMyMerchantDetailActivity placeholder = detail(empty);
        assertEquals("店主很懒！啥都没写！", text(placeholder, R.id.desc));
        click(placeholder, R.id.btn_right);
        assertEquals("", text(next(placeholder, FDEditMerchantDetailActivity.class), R.id.introduce_store_edit));
    }

    /** Job 2: description, hours from the hour wheel, phone and types saved; detail and store page follow. */
    @Test
    public void editStoreSavesDescriptionHoursPhoneAndTypes() {
        FDMyMerchantActivity page = storePage("毛孩子乐园", "老店新开");
        FDMyMerchantDetailActivity detail = detail(page);
        click(detail, R.id.btn_right);
        FDEditMerchantDetailActivity edit = next(detail, FDEditMerchantDetailActivity.class);
        // The edit screen opens with the store's current values.
        assertEquals("老店新开", text(edit, R.id.introduce_store_edit));
        assertEquals("021-64001234", text(edit, R.id.phone_text_edit));
        assertEquals("8:00-20:00", text(edit, R.id.time_frame_edit));

        type(edit, R.id.introduce_store_edit, "环境整洁，服务贴心");
        type(edit, R.id.phone_text_edit, "021-64005678");
        click(edit, R.id.time_slot);
        FDSelectHourWheelActivity wheel = next(edit, FDSelectHourWheelActivity.class);
        ((FDCustomWheelView) wheel.findViewById(R.id.hour_wheel)).setCurrentItem(10);
        ((FDCustomWheelView) wheel.findViewById(R.id.end_hour_wheel)).setCurrentItem(22);
        // The wheels were set straight to items 10 and 22 and the text shows 10:00-22:00, so an
        // item's index is its hour.
        click(wheel, R.id.time_wheel_confirm);
        assertTrue(wheel.isFinishing());
        assertEquals("10:00-22:00", text(edit, R.id.time_frame_edit));
        ViewGroup rows = edit.findViewById(R.id.type_list_view);
        rows.getChildAt(1).performClick(); // 洗澡美容 off
        rows.getChildAt(2).performClick(); // 医疗 on
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.icon_small).getVisibility());
        // Rebinding row 1 with its own view as convertView must keep the off state.
        View rebound = ((ListView) rows).getAdapter().getView(1, rows.getChildAt(1), rows);
        assertEquals(View.INVISIBLE, rebound.findViewById(R.id.icon_small).getVisibility()); // kept on rebinding

        click(edit, R.id.save_btn);
        awaitToast("店铺数据修改成功");
        assertTrue(edit.isFinishing());
        assertEquals("环境整洁，服务贴心", store.description);
        assertEquals("10:00-22:00", store.businessTime);
        assertEquals("021-64005678", store.telephone);
        // Only the row-2 type stays selected, and its id is 3; the row-1 type, id 2, was turned
        // off.
        assertEquals("[3]", store.serviceIds.toString());
        // The detail screen shows the saved values without being reopened.
        assertEquals("环境整洁，服务贴心", text(detail, R.id.desc));
        assertEquals("10:00-22:00", text(detail, R.id.time));
        assertEquals("021-64005678", text(detail, R.id.phone));
        // The tag grid and the store page refresh later, so the test waits for the medical tag to
        // turn white and for the page's phone to change.
        waitUntil(() -> {
            View medical = find(detail.findViewById(R.id.photo_grid), "医疗");
            return medical != null && ((TextView) medical).getCurrentTextColor() == Color.WHITE;
        });
        waitUntil(() -> "021-64005678".equals(page.merchantInfo.getTelephone()));

        // A second edit starts from the saved values, not from those the detail opened with.
        click(detail, R.id.phone);
        FDEditMerchantDetailActivity again = next(detail, FDEditMerchantDetailActivity.class);
        assertEquals("021-64005678", text(again, R.id.phone_text_edit));
        assertEquals("10:00-22:00", text(again, R.id.time_frame_edit));
    }

    /** Job 3: photo source, gallery picture, 300x300 crop, upload; the store page shows the new logo. */
    @Test
    public void changeLogoFromGallery() {
        FDMyMerchantActivity page = storePage("毛孩子乐园", "");
        FDMyMerchantDetailActivity detail = detail(page);
        // The detail's store image starts the logo flow, and the gallery choice asks with
        // ACTION_PICK.
        IntentForResult pick = photo(detail, detail.storeImage, R.id.picker_from_album);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picture = Uri.parse("content://media/external/images/media/7");
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The picked picture goes on to a crop request with a 300-pixel output.
        IntentForResult crop = forResult(detail);
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picture, crop.intent.getData());
        assertEquals(300, crop.intent.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The crop answers with the bitmap itself in the data extra.
        shadowOf(detail).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        // Lets 300 ms pass before the test waits for the upload result.
        advance(300);
        // Once uploaded, the store's icon url is set, the server holds its file, and the store
        // page shows the same url.
        waitUntil(() -> !store.iconUrl.isEmpty());
        assertNotNull(server.file(store.iconUrl));
        waitUntil(() -> store.iconUrl.equals(page.merchantInfo.getStoreImg()));
        assertEquals(View.GONE, detail.findViewById(R.id.header_store_image_loading).getVisibility());
    }

    /** Job 4: a camera picture added to the album grid, then deleted through its dialog. */
    @Test
    public void addAlbumPictureByCameraThenDeleteIt() throws Exception {
        FDMyMerchantDetailActivity detail = detail(storePage("毛孩子乐园", "老店新开"));
        // Before any picture is added, the grid shows only the add cell.
        assertEquals(1, album(detail).size());
        IntentForResult camera = photo(detail, album(detail).get(0), R.id.picker_take_photo);
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
        // The camera request names a file through its output extra; the test writes a 640x480 PNG
        // there and then answers with no data.
        File shot = new File(((Uri) camera.intent.getParcelableExtra("output")).getPath());
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(png(640, 480));
        }
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The new picture becomes cell 0 and the add cell moves after it; the store gains one
        // album entry whose file the server holds.
        waitUntil(() -> album(detail).size() == 2);
        assertEquals(1, store.albums.size());
        assertNotNull(server.file(store.albums.values().iterator().next()));

        // Clicking a picture cell asks whether to delete it, and confirming empties the store's
        // album.
        album(detail).get(0).performClick();
        assertEquals("您将删除此图片", dialogTitle());
        dialogClick("确定");
        waitUntil(() -> album(detail).size() == 1);
        assertTrue(store.albums.isEmpty());
    }

    /** Job 5: the QR screen; shared to a WeChat friend and to the timeline, then saved to the gallery. */
    @Test
    public void qrCodeSharedToWeChatAndSaved() {
        FDMyMerchantActivity page = storePage("毛孩子乐园", "");
        click(page, R.id.btn_right);
        FDShowQrCodeActivity qr = next(page, FDShowQrCodeActivity.class);
        assertEquals("毛孩子乐园", text(qr, R.id.store_name));
        // The QR picture is loaded after the screen starts.
        waitUntil(() -> qr.qrCodeView.getDrawable() != null);
        // Installing a package named com.tencent.mm lets the share actions go ahead instead of
        // reporting that WeChat is missing.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // Both share requests must carry this page link with the store id.
        String link = "url=http://merchant.example/html5/store/share/index.html?storeId=" + store.id;

        click(qr, R.id.action);
        click(awaitNext(qr, FDSharePicMethodActivity.class), R.id.share_friend);
        // The friend share logs scene=0 with the store name in the description.
        assertTrue(lastWeChatRequest().contains("scene=0 title=宠物店铺推荐 description=毛孩子乐园 欢迎您的爱宠到店体验"));
        assertTrue(lastWeChatRequest().contains(link));

        // A long click on the QR picture opens the same share menu as the action button.
        qr.qrCodeView.performLongClick();
        click(awaitNext(qr, FDSharePicMethodActivity.class), R.id.share_circle_friends);
        // The timeline share logs scene=1 with the store name in the title.
        assertTrue(lastWeChatRequest().contains("scene=1 title=毛孩子乐园 欢迎您的爱宠到店体验"));
        assertTrue(lastWeChatRequest().contains(link));

        click(qr, R.id.action);
        click(awaitNext(qr, FDSharePicMethodActivity.class), R.id.save_pic);
        awaitToast("图片已保存到相册");
        // Saving writes the QR picture to a fixed gallery path.
        assertTrue(new File(StoragePaths.DCIM_QR_SHOT_FILE).length() > 0);
    }

    /** The next screen the activity asked a result from (plain starts skipped). */
    private static IntentForResult forResult(Activity a) {
        IntentForResult r = requestForResult(a);
        assertNotNull("no screen asked for a result", r);
        return r;
    }

    private static IntentForResult requestForResult(Activity a) {
        IntentForResult r;
        // Plain startActivity calls are recorded with request code -1, so they are skipped; null
        // means the queue ran out.
        do {
            r = shadowOf(a).getNextStartedActivityForResult();
        } while (r != null && r.requestCode < 0);
        return r;
    }

    private static String lastWeChatRequest() {
        // Returns the newest message logged under tag WXAPI; with no such message, logs.get(-1)
        // throws.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WXAPI");
        return logs.get(logs.size() - 1).msg;
    }

    /** Job 6: the edit screen's footer; the call placed is the number its dialog shows. */
    @Test
    public void hotlineDialsTheNumberItsDialogShows() {
        FDMyMerchantDetailActivity detail = detail(storePage("毛孩子乐园", "老店新开"));
        click(detail, R.id.btn_right);
        FDEditMerchantDetailActivity edit = next(detail, FDEditMerchantDetailActivity.class);
        // The footer text starts with the contact notice.
        assertTrue(text(edit, R.id.hotline_text).startsWith("如需修改店名、地址,请联系客服重新认证\n联系方式:"));
        click(edit, R.id.hotline_text);
        // Tapping the footer opens a dialog titled with the hotline number, and its dial button
        // places an ACTION_CALL to exactly that number.
        assertEquals("010-55550100", dialogTitle());
        dialogClick("拨打");
        Intent call = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:010-55550100", call.getDataString());
    }

    /** The edit screen's checks, the hour wheel's cancel, the stand-in's error, and a store not loaded yet. */
    @Test
    public void editChecksAndErrors() {
        FDMyMerchantDetailActivity detail = detail(storePage("毛孩子乐园", "老店新开"));
        click(detail, R.id.btn_right);
        FDEditMerchantDetailActivity edit = next(detail, FDEditMerchantDetailActivity.class);
        // Forty-three characters, four runs of ten and then three more; the field keeps the first
        // 40.
        String longText = "一二三四五六七八九十".repeat(4) + "多出来";
        type(edit, R.id.introduce_store_edit, longText);
        assertEquals(longText.substring(0, 40), text(edit, R.id.introduce_store_edit));
        assertEquals("最多只能输入40个字哦～", toast());

        // Saving checks the description first and the phone second.
        type(edit, R.id.introduce_store_edit, "");
        click(edit, R.id.save_btn);
        assertEquals("请输入店铺简介", toast());
        type(edit, R.id.introduce_store_edit, "新简介");
        type(edit, R.id.phone_text_edit, "");
        click(edit, R.id.save_btn);
        assertEquals("请编辑店铺联系方式", toast());

        click(edit, R.id.time_slot);
        FDSelectHourWheelActivity wheel = next(edit, FDSelectHourWheelActivity.class);
        ((FDCustomWheelView) wheel.findViewById(R.id.hour_wheel)).setCurrentItem(6);
        // Cancel discards the wheel's change, so the hours stay as loaded.
        click(wheel, R.id.time_wheel_cancel);
        assertTrue(wheel.isFinishing());
        assertEquals("8:00-20:00", text(edit, R.id.time_frame_edit));

        type(edit, R.id.phone_text_edit, "021-64009999");
        // With an expired token the save is refused with the log-in toast, the screen stays open
        // and the store keeps its old description.
        StaticStringHolder.setFirstText("token=expired");
        click(edit, R.id.save_btn);
        awaitToast("请先登录");
        assertFalse(edit.isFinishing());
        assertEquals("老店新开", store.description);

        // The store page not loaded yet: the detail gets no store, the edit screen no hours.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FDMyMerchantDetailActivity.class);
        // A detail opened with a null merchant_info extra has no store, so its edit screen has no
        // hours and saving asks for them.
        FDMyMerchantDetailActivity bare = start(FDMyMerchantDetailActivity.class,
                intent.putExtra("merchant_info", (java.io.Serializable) null));
        click(bare, R.id.btn_right);
        FDEditMerchantDetailActivity blank = next(bare, FDEditMerchantDetailActivity.class);
        type(blank, R.id.introduce_store_edit, "新简介");
        click(blank, R.id.save_btn);
        assertEquals("请选择店铺营业时间", toast());
    }

    /** Photo source without an SD card, the camera giving nothing, a gallery picture,
     *  a cancelled delete, uploads refused by the stand-in, and the eight-cell limit. */
    @Test
    public void photoChecksAndErrors() throws Exception {
        FDMyMerchantDetailActivity detail = detail(storePage("毛孩子乐园", "老店新开"));
        // With storage removed, choosing the camera is refused with a toast and no result is asked
        // for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        album(detail).get(0).performClick();
        FDSelectPicMethodActivity picker = next(detail, FDSelectPicMethodActivity.class);
        click(picker, R.id.picker_take_photo);
        assertEquals("当前SD卡不可用，请检查SD卡挂载状态", toast());
        assertTrue(picker.isFinishing());
        assertNull(requestForResult(detail));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        IntentForResult camera = photo(detail, album(detail).get(0), R.id.picker_take_photo);
        shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, null); // no picture written
        assertEquals("获取图片失败，请重新再试", toast());

        Uri good = Uri.parse("content://media/external/images/media/9");
        byte[] picture = png(1200, 900);
        // A supplier gives a fresh stream on every open, so the 1200x900 PNG can be read more than
        // once.
        shadowOf(detail.getContentResolver()).registerInputStreamSupplier(good, () -> new ByteArrayInputStream(picture));
        IntentForResult pick = photo(detail, album(detail).get(0), R.id.picker_from_album);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(good));
        // The gallery picture is added to the album with no crop step, unlike the logo.
        waitUntil(() -> album(detail).size() == 2);
        assertEquals(1, store.albums.size());

        // Cancelling the delete dialog keeps the picture, which is still there after 1000 ms.
        album(detail).get(0).performClick();
        dialogClick("取消");
        advance(1000);
        assertEquals(1, store.albums.size());

        // From here uploads carry the expired token, so the added picture is refused and the album
        // keeps one entry.
        StaticStringHolder.setFirstText("token=expired");
        // The add cell now sits at index 1, after the one picture.
        pick = photo(detail, album(detail).get(1), R.id.picker_from_album);
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(good));
        awaitToast("请先登录");
        assertEquals(1, store.albums.size());
        // The logo flow, a pick and then a crop, reaches its upload and is refused too.
        pick = photo(detail, detail.storeImage, R.id.picker_from_album);
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(good));
        shadowOf(detail).receiveResult(forResult(detail).intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        // Clearing toasts first means the awaited log-in toast is one shown after the crop, not
        // the one from the album refusal.
        ShadowToast.reset();
        advance(300);
        awaitToast("请先登录");
        // The icon url stays empty, and the logo spinner is hidden.
        assertEquals("", store.iconUrl);
        assertEquals(View.GONE, detail.findViewById(R.id.header_store_image_loading).getVisibility());

        // A fresh store that is given eight album pictures.
        FDMyMerchantActivity fullPage = storePage("毛孩子乐园", "老店新开");
        for (int i = 0; i < 8; i++) {
            store.albums.put("full" + i, store.qrUrl);
        }
        FDMyMerchantDetailActivity full = detail(fullPage);
        waitUntil(() -> album(full).size() == 8);
        advance(1000);
        // At eight pictures the add cell is hidden, and each cell holds a picture view.
        assertEquals(8, album(full).size()); // eight pictures, no add cell
        for (View cell : album(full)) {
            assertNotNull(cell.findViewById(R.id.fd_album_normal_image));
        }
    }

    /** The QR screen without a store name, without WeChat, with the share text refused, and the save failing. */
    @Test
    public void qrChecksAndErrors() throws Exception {
        FDMyMerchantActivity page = storePage("", "");
        click(page, R.id.btn_right);
        FDShowQrCodeActivity qr = next(page, FDShowQrCodeActivity.class);
        // An empty store name hides the name view.
        assertEquals(View.GONE, qr.findViewById(R.id.store_name).getVisibility());
        click(qr, R.id.action);
        click(awaitNext(qr, FDSharePicMethodActivity.class), R.id.share_friend);
        // Without the WeChat package, both shares end in a toast; toasts are reset between them so
        // the second toast is the one read.
        assertEquals("设备未安装微信", toast());
        ShadowToast.reset();
        click(qr, R.id.action);
        click(awaitNext(qr, FDSharePicMethodActivity.class), R.id.share_circle_friends);
        assertEquals("设备未安装微信", toast());
        // Nothing was sent, because the last WXAPI message is not a sendReq line.
        assertFalse(lastWeChatRequest().startsWith("sendReq"));

        // A directory at the picture's path makes the save fail, and the directory is deleted
        // afterwards.
        File shot = new File(StoragePaths.DCIM_QR_SHOT_FILE);
        shot.delete();
        assertTrue(shot.mkdirs()); // a place the picture cannot be written to
        click(qr, R.id.action);
        click(awaitNext(qr, FDSharePicMethodActivity.class), R.id.save_pic);
        awaitToast("图片保存失败，请重试！");
        shot.delete();

        // With an expired token the share menu does not open: the log-in toast shows and no screen
        // is started.
        StaticStringHolder.setFirstText("token=expired");
        click(qr, R.id.action);
        awaitToast("请先登录");
        assertNull(shadowOf(qr).getNextStartedActivity());
    }
}
