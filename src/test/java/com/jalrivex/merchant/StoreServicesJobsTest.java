/*
 * Robolectric tests that drive the merchant app's main page, store page, service publishing,
 * editing and deleting against the test server object `server`, and check both the screens and
 * what the server holds. Each test seeds data with shop() and the server's add methods, then
 * starts a screen and clicks. Results arrive asynchronously, so assertions wait with waitUntil or
 * the await helpers first. The helpers opened, rows/texts and awaitDialog read back started
 * screens, list rows and dialogs, and storePage reaches the store page the way a user does.
 */
package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import backend.Model.Commodity;
import backend.Model.Store;

import com.jalrivex.merchant.bean.FDCommodityTypeModel;
import com.jalrivex.merchant.bean.StaticStringHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Main page tiles and badge, the store page, publishing, editing and deleting services. */
public class StoreServicesJobsTest extends AppTestBase {

    /** The screen the activity asked to open, without starting it. */
    private static Intent opened(Activity a) {
        // A click may start the next screen only after async work, so this waits for a recorded
        // start; peek leaves it queued, while get removes it so the following call sees the next
        // start.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The texts each row of the list shows, header and footer rows left out. */
    private static List<String> rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        // The bounds skip header rows at the start and footer rows at the end; with one header,
        // three services and no footer the adapter count is 4, so i runs 1 to 3 and yields three
        // rows.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            StringBuilder sb = new StringBuilder();
            // A null convert view makes the adapter build a fresh row, so no recycled view's text
            // leaks in.
            texts(adapter.getView(i, null, list), sb);
            out.add(sb.toString());
        }
        return out;
    }

    /**
     * Walks the view tree depth first and joins the text of each visible TextView (EditText
     * included) with "|" in child order, giving rows like "单间寄养|68元|80元"; hidden text views are
     * skipped.
     */
    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            // The first text gets no separator, so a row with a single text has no "|".
            sb.append(sb.length() == 0 ? "" : "|").append(((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The shown dialog that holds the text, once it is there. */
    private static View awaitDialog(String text) {
        // A one-element array carries the result out, since the lambda can only capture
        // effectively final locals.
        final View[] found = new View[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only a dialog still showing counts, so a listed dialog that was already
                // dismissed but held the same text is not matched.
                if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) {
                    found[0] = d.getWindow().getDecorView();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The store page as the main page's store tile opens it, loaded. */
    private static FDMyMerchantActivity storePage() {
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_main_shop_info_layout);
        FDMyMerchantActivity page = awaitNext(main, FDMyMerchantActivity.class);
        // The page fetches the store asynchronously; merchantInfo stays null until that reply is
        // applied.
        waitUntil(() -> page.merchantInfo != null);
        return page;
    }

    private static ListView list(Activity a) {
        return a.findViewById(R.id.listView);
    }

    // ---------------------------------------------------------------- main page

    @Test
    public void tilesOpenTheirScreensWithTheStoreId() {
        // shop() sets up the store whose id every tile must pass on as "storeId".
        Store store = shop();
        FDMainActivity main = start(FDMainActivity.class);
        int[] tiles = {R.id.btn_main_shop_info_layout, R.id.btn_main_order_layout, R.id.btn_main_user_info_layout,
                R.id.btn_main_coupon_layout};
        Class<?>[] screens = {FDMyMerchantActivity.class, FDMyOrderActivity.class, FDMyMemberActivity.class,
                FDMyTicketManageActivity.class};
        // The same main page serves every tile; opened consumes each intent, so the i-th click is
        // matched to the i-th expected screen.
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            Intent intent = opened(main);
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            assertEquals(store.id, intent.getStringExtra("storeId"));
        }
    }

    @Test
    public void tilesAskForLoginWithoutAValidSession() {
        // Before shop() there is no session, so a tile leads to the phone login screen instead.
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_main_order_layout);
        assertEquals(FDInputPhoneToLoginActivity.class.getName(), opened(main).getComponent().getClassName());

        shop();
        // With a store present but the held text set to an expired token, the coupon tile only
        // toasts and starts nothing.
        StaticStringHolder.setFirstText("token=expired");
        click(main, R.id.btn_main_coupon_layout);
        awaitToast("请先登录");
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void badgeShowsNewOrdersUpToTenPlus() {
        Store store = shop();
        // Pairs of new-order counts and expected badge text: 0 hides the badge and anything above
        // 10 shows "10+".
        int[] counts = {0, 1, 10, 11};
        String[] shown = {null, "1", "10", "10+"};
        // This first order, added with 1 instead of 0, is one the badge must not count, so the
        // total is always counts[i] + 1.
        server.addOrder(store, "2", 1, "老顾客", "13900002222");
        for (int i = 0; i < counts.length; i++) {
            // Orders accumulate across rounds, so this only tops up; for 11 it adds one more to
            // reach 12 orders, 11 of them new.
            while (server.orders(store).size() < counts[i] + 1) {
                server.addOrder(store, "2", 0, "顾客", "13900001111");
            }
            // A fresh main page each round makes the badge reflect the current order count.
            FDMainActivity main = start(FDMainActivity.class);
            View badge = main.findViewById(R.id.main_content_layout);
            if (shown[i] == null) {
                waitUntil(() -> badge.getVisibility() == View.GONE);
            } else {
                String expected = shown[i];
                waitUntil(() -> badge.getVisibility() == View.VISIBLE
                        && expected.equals(text(main, R.id.main_title_status_text)));
            }
        }
    }

    // ---------------------------------------------------------------- store page

    @Test
    public void storePageShowsNameLogoCountsAndServices() {
        Store store = shop();
        // Seven visitors show as "今日访客  7", with two spaces before the number.
        store.todayVisitors = 7;
        // The logo check below waits for the decoded bitmap of this type picture.
        store.iconUrl = server.commodityTypes().get(1).picUrl;
        server.addCommodity(store, "1", "单间寄养", "80", "68");
        server.addCommodity(store, "2", "洗澡修剪", "120.5", "99");
        server.addOrder(store, "2", 0, "顾客", "13900001111");

        FDMyMerchantActivity page = storePage();
        assertEquals(store.name, text(page, R.id.store_name));
        assertEquals("今日访客  7", text(page, R.id.header_visitors));
        assertEquals("今日订单  1", text(page, R.id.header_orders));
        // Each row reads description, activity price, then store price; 120.5 shows as "120元", so
        // the fraction is dropped.
        assertEquals(List.of("单间寄养|68元|80元", "洗澡修剪|99元|120元"), rows(list(page)));
        ImageView logo = page.findViewById(R.id.header_store_image);
        waitUntil(() -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 120);
    }

    @Test
    public void storePageAndTypeListShowWhatFails() {
        shop();
        // An explicit start with a storeId the server does not know, to reach the failure path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FDMyMerchantActivity.class);
        intent.putExtra("storeId", "no-such-store");
        FDMyMerchantActivity page = start(FDMyMerchantActivity.class, intent);
        awaitToast("店铺不存在");
        assertTrue(rows(list(page)).isEmpty());

        // Stopping the server makes the type-list request fail; the finally block restarts it and
        // reapplies the proxy even if an assertion fails.
        server.stop();
        try {
            click(page, R.id.header_service_type);
            awaitToast("网络连接失败，请稍后重试");
            assertEquals(null, shadowOf(page).getNextStartedActivity());
        } finally {
            server.start();
            server.useAsProxy();
        }
    }

    // ---------------------------------------------------------------- publish

    private static void fill(View row, String description, String price, String activityPrice) {
        ((EditText) row.findViewById(R.id.service)).setText(description);
        ((EditText) row.findViewById(R.id.price)).setText(price);
        ((EditText) row.findViewById(R.id.activity_price)).setText(activityPrice);
    }

    /**
     * Lists the server's commodities as typeId:description:price:activityPrice, in the server's
     * order.
     */
    private static List<String> saved(Store store) {
        List<String> out = new ArrayList<>();
        for (Commodity c : server.commodities(store)) {
            out.add(c.typeId + ":" + c.description + ":" + c.price + ":" + c.activityPrice);
        }
        return out;
    }

    /** The publish screen for a type, as the type picker opens it. */
    private static FDServicePublishActivity publishScreen(Store store) {
        // Builds the type model the picker would pass; id "2" makes every saved commodity carry
        // type 2.
        FDCommodityTypeModel type = new FDCommodityTypeModel();
        type.setId("2");
        type.setTitle("洗澡美容");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FDServicePublishActivity.class);
        intent.putExtra("commodityTypeModel", type);
        intent.putExtra("storeId", store.id);
        return start(FDServicePublishActivity.class, intent);
    }

    @Test
    public void publishServicesOfAPickedType() {
        Store store = shop();
        FDMyMerchantActivity page = storePage();
        click(page, R.id.header_service_type);
        FDSelectServiceToPublishActivity pick = awaitNext(page, FDSelectServiceToPublishActivity.class);
        ListView types = pick.findViewById(R.id.service_list);
        List<String> titles = new ArrayList<>();
        for (backend.Model.CommodityType t : server.commodityTypes()) {
            titles.add(t.title);
        }
        assertEquals(titles, rows(types));
        // Posting before a type is picked is refused with a toast.
        click(pick, R.id.btn_post_service);
        assertEquals("您还未选择服务类型", toast());
        // Position 1 picks the second type, whose title the publish screen must show.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        click(pick, R.id.btn_post_service);

        FDServicePublishActivity publish = next(pick, FDServicePublishActivity.class);
        assertEquals(titles.get(1), text(publish, R.id.type_title));
        LinearLayout box = publish.findViewById(R.id.replenish_container);
        fill(box.getChildAt(0), "全套洗护", "150", "128");
        // Adding is allowed here because the first row is complete, and it appends a second row to
        // the container.
        click(publish, R.id.add);
        fill(box.getChildAt(1), "基础洗澡", "60", "49.5");
        click(publish, R.id.option);
        // Publishing asks for confirmation first; only the success dialog confirms the save.
        clickText(awaitDialog("您将要发布新服务"), "发布");
        View done = awaitDialog("服务上传成功");
        assertEquals(List.of("2:全套洗护:150:128", "2:基础洗澡:60:49.5"), saved(store));
        clickText(done, "确定");
        // Confirming success closes the publish screen and the store page reloads; 49.5 shows as
        // "49元".
        assertTrue(publish.isFinishing());
        waitUntil(() -> rows(list(page)).equals(List.of("全套洗护|128元|150元", "基础洗澡|49元|60元")));
    }

    @Test
    public void publishRowsAreCheckedAddedAndRemoved() {
        Store store = shop();
        FDServicePublishActivity publish = publishScreen(store);
        LinearLayout box = publish.findViewById(R.id.replenish_container);
        // The first row hides its delete control, so the form can never be left without a row.
        assertEquals(View.GONE, box.getChildAt(0).findViewById(R.id.service_delete_layout).getVisibility());
        click(publish, R.id.add);
        // Add is refused while the current row is incomplete, and the row count stays at 1.
        assertEquals("请先填写完整数据", toast());
        assertEquals(1, box.getChildCount());
        fill(box.getChildAt(0), "全套洗护", "150", "");
        click(publish, R.id.option);
        assertEquals("请先填写完整数据", toast());
        // A price of only "." counts as incomplete, like an empty field.
        fill(box.getChildAt(0), "全套洗护", ".", "128");
        click(publish, R.id.option);
        assertEquals("请先填写完整数据", toast());
        // Rejected input never reaches the confirmation dialog.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        fill(box.getChildAt(0), "全套洗护", "150", "128");
        click(publish, R.id.add);
        View second = box.getChildAt(1);
        EditText description = second.findViewById(R.id.service);
        // Twenty-one characters are cut to the first twenty and a toast explains the limit.
        description.setText("一二三四五六七八九十一二三四五六七八九十多");
        assertEquals("一二三四五六七八九十一二三四五六七八九十", description.getText().toString());
        assertEquals("最多只能输入20个字哦～", toast());
        // The second row has no prices yet, so add is refused and there are still two rows.
        click(publish, R.id.add);
        assertEquals(2, box.getChildCount());
        // Deleting the incomplete second row leaves one, so publishing saves only the first.
        second.findViewById(R.id.delete_btn).performClick();
        assertEquals(1, box.getChildCount());
        click(publish, R.id.option);
        clickText(awaitDialog("您将要发布新服务"), "发布");
        clickText(awaitDialog("服务上传成功"), "确定");
        assertEquals(List.of("2:全套洗护:150:128"), saved(store));
    }

    @Test
    public void failedSaveOffersRetryThatSavesTheRestOnce() throws Exception {
        Store store = shop();
        FDServicePublishActivity publish = publishScreen(store);
        LinearLayout box = publish.findViewById(R.id.replenish_container);
        fill(box.getChildAt(0), "全套洗护", "150", "128");
        click(publish, R.id.add);
        fill(box.getChildAt(1), "基础洗澡", "60", "49");
        click(publish, R.id.option);
        // The main looper waits: the stand-in saves the first row and its reply is queued; then it goes down.
        find(awaitDialog("您将要发布新服务"), "发布").performClick();
        long end = System.currentTimeMillis() + 10000;
        // Waits, for at most ten seconds, until exactly one row is saved while the main looper
        // still has queued work, so the server goes down between the two saves.
        while (!(server.commodities(store).size() == 1 && !shadowOf(Looper.getMainLooper()).isIdle())) {
            assertTrue("first row not saved", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        server.stop();
        View failed = awaitDialog("服务上传失败,请重试！");
        server.start();
        server.useAsProxy();
        // Retry saves only the rows not yet saved; the result lists each row once, not the first
        // twice.
        clickText(failed, "重试");
        awaitDialog("服务上传成功");
        assertEquals(List.of("2:全套洗护:150:128", "2:基础洗澡:60:49"), saved(store));
    }

    // ---------------------------------------------------------------- edit and delete

    @Test
    public void editAServiceFromItsRow() {
        Store store = shop();
        Commodity c = server.addCommodity(store, "2", "洗澡修剪", "120", "99");
        FDMyMerchantActivity page = storePage();
        ListView list = list(page);
        // Position 1 is the only service, after the list's header row, and it opens the edit
        // screen.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        FDEditServiceActivity edit = next(page, FDEditServiceActivity.class);
        // The title shows the name of type "2", not the service description.
        assertEquals("洗澡美容", text(edit, R.id.edit_service_name_title));
        assertEquals("洗澡修剪", text(edit, R.id.edit_service_name_detail));
        assertEquals("120", text(edit, R.id.edit_service_price_edit));
        assertEquals("99", text(edit, R.id.edit_service_activity_price_edit));
        type(edit, R.id.edit_service_name_detail, "洗澡修剪吹干");
        type(edit, R.id.edit_service_price_edit, "130");
        type(edit, R.id.edit_service_activity_price_edit, "110");
        click(edit, R.id.edit_service_save_btn);
        awaitToast("修改服务成功");
        assertTrue(edit.isFinishing());
        // The server's own commodity object is updated in place, so c shows the saved values.
        assertEquals("洗澡修剪吹干:130:110", c.description + ":" + c.price + ":" + c.activityPrice);
        waitUntil(() -> rows(list).equals(List.of("洗澡修剪吹干|110元|130元")));
    }

    @Test
    public void editChecksItsFieldsAndKeepsDecimalPrices() {
        Store store = shop();
        Commodity c = server.addCommodity(store, "2", "洗澡修剪", "120.5", "99.9");
        FDMyMerchantActivity page = storePage();
        ListView list = list(page);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        FDEditServiceActivity edit = next(page, FDEditServiceActivity.class);
        int[] fields = {R.id.edit_service_name_detail, R.id.edit_service_price_edit,
                R.id.edit_service_activity_price_edit};
        String[] messages = {"请输入服务描述", "请输入门店价格", "请输入活动价格"};
        for (int i = 0; i < fields.length; i++) {
            String before = text(edit, fields[i]);
            // Each field is cleared alone and restored afterwards, so every message belongs to
            // exactly one empty field.
            type(edit, fields[i], "");
            click(edit, R.id.edit_service_save_btn);
            assertEquals(messages[i], toast());
            type(edit, fields[i], before);
        }
        type(edit, R.id.edit_service_name_detail, "一二三四五六七八九十一二三四五六七八九十多");
        assertEquals("一二三四五六七八九十一二三四五六七八九十", text(edit, R.id.edit_service_name_detail));
        assertEquals("最多只能输入20个字哦～", toast());

        // A commodity the server marks deleted makes saving fail with "服务不存在" while the edit
        // screen stays open.
        c.deleted = true;
        click(edit, R.id.edit_service_save_btn);
        awaitToast("服务不存在");
        assertFalse(edit.isFinishing());
        c.deleted = false;
        click(edit, R.id.edit_service_save_btn);
        awaitToast("修改服务成功");
        // Saving without touching the prices keeps 120.5 and 99.9 exactly, with no rounding to
        // whole yuan.
        assertEquals("120.5:99.9", c.price + ":" + c.activityPrice);
    }

    @Test
    public void deleteFromTheEditScreenAndByLongPress() {
        Store store = shop();
        server.addCommodity(store, "1", "单间寄养", "80", "68");
        server.addCommodity(store, "2", "洗澡修剪", "120", "99");
        FDMyMerchantActivity page = storePage();
        ListView list = list(page);
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        FDEditServiceActivity edit = next(page, FDEditServiceActivity.class);
        // The top-right text opens the delete confirmation.
        click(edit, R.id.base_top_right_text);
        clickText(awaitDialog("您将删除此项服务"), "确定");
        waitUntil(edit::isFinishing);
        // The first row shown, 单间寄养, is the one deleted, so only 洗澡修剪 remains.
        waitUntil(() -> rows(list).equals(List.of("洗澡修剪|99元|120元")));

        // Calls the long-press listener directly; cancelling must leave the server's single
        // commodity untouched.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        clickText(awaitDialog("您将删除此项服务"), "取消");
        assertEquals(1, server.commodities(store).size());
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(1, null, list), 1, 1);
        clickText(awaitDialog("您将删除此项服务"), "确定");
        waitUntil(() -> rows(list).isEmpty());
        assertTrue(server.commodities(store).isEmpty());
    }
}
