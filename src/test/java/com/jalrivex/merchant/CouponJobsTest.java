/*
 * Drives the coupon screens end to end under Robolectric against the in-process server object.
 * Each test seeds coupons, banks or bills on the server, then clicks and types through the app,
 * and checks both the screen text and the server state. Navigation starts at the main page and
 * passes through the coupon hub via fromHub, except where a test opens a page directly with a
 * storeId or bill_id extra. The helpers rows, dialogText and tap read lists and dialogs and press
 * dialog buttons. Redeeming a coupon feeds the store's unsettled sum, settling turns that sum into
 * a bill, and the bill screens list those bills.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Model.Bill;
import backend.Model.Coupon;
import backend.Model.Store;

import com.jalrivex.merchant.api.MerchantApi;
import com.jalrivex.merchant.volley.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class CouponJobsTest extends AppTestBase {

    /** A coupon already redeemed at the store. */
    private static Coupon redeemed(Store s, String phone, String code, int amount) {
        // The nickname is 客 plus the code and the coupon name is 券 plus the code. So code 500001
        // later shows as nickname 客500001 on the coupon detail, and as 券500001 among a bill's
        // coupon names.
        Coupon c = server.addCoupon(phone, "客" + code, "券" + code, code, amount);
        // Setting the consuming store marks the coupon redeemed there. Only such coupons enter the
        // store's unsettled total, as the 80元 check beside an unredeemed 80 coupon shows.
        c.consumeStoreId = s.id;
        // The consumption detail list shows this time in each row's consumptionTime view.
        c.consumeTime = "2024-05-06 10:00:00";
        return c;
    }

    /** From the main page, "卡券管理", then one of its buttons. */
    private static <T extends Activity> T fromHub(int button, Class<T> type) {
        // Each call starts a fresh main page, so a test that calls this twice walks the whole path
        // again rather than reusing a page.
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_main_coupon_layout);
        // The hub is awaited, while the target page is taken straight after the click. Pages that
        // load from the server are then waited on through their own views by the caller.
        FDMyTicketManageActivity hub = awaitNext(main, FDMyTicketManageActivity.class);
        click(hub, button);
        return next(hub, type);
    }

    /**
     * Only laid-out children are read, so rows outside the visible area are missing. A child
     * without the view id adds nothing rather than a null, and the order is top to bottom.
     */
    private static List<String> rows(ListView lv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView t = lv.getChildAt(i).findViewById(id);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** The text of a view in the dialog showing it, once shown (the loading dialog comes first). */
    private static String dialogText(int id) {
        // Waiting on the view id rather than on any dialog skips the loading dialog, which shows
        // first but lacks the view, so the cast below does not fail on it.
        waitUntil(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null);
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    private static void tap(String button) {
        // Acts on whichever dialog dialog() returns at the time, so it belongs after dialogText or
        // another wait that put the wanted dialog up.
        clickText(dialog().getWindow().getDecorView(), button);
    }

    /**
     * The toast is checked at once, so this suits only checks the page makes locally before any
     * server call. Answers that come back from the server are waited for with awaitToast instead.
     */
    private static void submit(Activity a, int button, String expectedToast) {
        click(a, button);
        assertEquals(expectedToast, toast());
    }

    @Test
    public void redeemChecksThenRedeemsOnce() {
        Store s = shop();
        Coupon c = server.addCoupon("13912345678", "小美", "洗澡美容券", "100001", 50);
        FDTicketConsumptionActivity page = fromHub(R.id.btn_ticket_consumption, FDTicketConsumptionActivity.class);
        submit(page, R.id.submit, "请输入手机号后4位");
        type(page, R.id.phone_number, "567");
        submit(page, R.id.submit, "请输入手机号后4位");
        type(page, R.id.phone_number, "5678");
        submit(page, R.id.submit, "请输入优惠券/代金券号");
        // Code 100002 was never added to the server, so this attempt is refused.
        type(page, R.id.ticket_code, "100002");
        click(page, R.id.submit);
        awaitToast("优惠券码或手机号不正确");
        type(page, R.id.phone_number, "1234");
        type(page, R.id.ticket_code, "100001");
        // The previous toast had the same text, so it is cleared here. Otherwise awaitToast would
        // be met by the old toast without waiting for this refusal.
        ShadowToast.reset();
        click(page, R.id.submit);
        awaitToast("优惠券码或手机号不正确");
        // A refused attempt must leave the coupon unredeemed.
        assertNull(c.consumeStoreId);

        // Restoring the digits that match the end of the coupon's phone lets the redemption go
        // through.
        type(page, R.id.phone_number, "5678");
        click(page, R.id.submit);
        assertEquals("您已成功兑换50元优惠券!", dialogText(R.id.confirm_message));
        // After success, both inputs are emptied for the next coupon.
        assertEquals("", text(page, R.id.phone_number));
        assertEquals("", text(page, R.id.ticket_code));
        assertEquals(s.id, c.consumeStoreId);
        // The redeemed amount of 50 now counts toward the store's unsettled sum.
        assertEquals(50, server.unsettledSum(s));
        tap("确定");
        // Confirming the success dialog closes the redemption page.
        assertTrue(page.isFinishing());

        // A second attempt with the same code through a new page is refused as already redeemed.
        // The sum stays at 50, so a coupon is counted once.
        FDTicketConsumptionActivity again = fromHub(R.id.btn_ticket_consumption, FDTicketConsumptionActivity.class);
        type(again, R.id.phone_number, "5678");
        type(again, R.id.ticket_code, "100001");
        click(again, R.id.submit);
        awaitToast("该优惠券已兑换");
        assertEquals(50, server.unsettledSum(s));
    }

    @Test
    public void consumptionDetailListsUnsettledCouponsAndRefusesUnder100() {
        // Two redeemed coupons of 50 and 30 make the 80 total. The third coupon is never redeemed,
        // so its 80 is left out.
        Store s = shop();
        redeemed(s, "13912340001", "200001", 50);
        redeemed(s, "13912340002", "200002", 30);
        server.addCoupon("13912340003", "未兑", "券", "200003", 80);
        FDTicketConsumptionDetailActivity page =
                fromHub(R.id.btn_ticket_consumption_details, FDTicketConsumptionDetailActivity.class);
        ListView lv = page.findViewById(R.id.list_view);
        // The list reaches three children, but only two of them carry the phone and code views, so
        // rows returns two entries per column.
        waitUntil(() -> "80元".equals(text(page, R.id.total)) && lv.getChildCount() == 3);
        assertEquals(List.of("13912340001", "13912340002"), rows(lv, R.id.user_phone_number));
        assertEquals(List.of("200001", "200002"), rows(lv, R.id.ct_password));
        assertEquals(List.of("50元", "30元"), rows(lv, R.id.amount));
        // Only the first row's time is checked; both coupons carry the same time from redeemed().
        assertEquals("2024-05-06 10:00:00", rows(lv, R.id.consumptionTime).get(0));

        // A total of 80 is under the 100 threshold, so settling only shows a dialog. No page
        // starts, and the detail page stays open after confirming.
        click(page, R.id.settle);
        assertEquals("总金额大于等于100元才能结算，继续加油哦～", dialogText(R.id.confirm_message));
        tap("确定");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());
    }

    /** From the consumption detail (130 yuan), settles by bank card picked from the stand-in's banks. */
    @Test
    public void settlementByBankCard() {
        // The coupons of 50 and 80 add up to 130, which clears the 100 threshold, so settling
        // opens the settlement page with that amount.
        Store s = shop();
        server.addBank("中国工商银行", "ICBC");
        server.addBank("招商银行", "CMB");
        redeemed(s, "13912340011", "300001", 50);
        redeemed(s, "13912340012", "300002", 80);
        FDTicketConsumptionDetailActivity detail =
                fromHub(R.id.btn_ticket_consumption_details, FDTicketConsumptionDetailActivity.class);
        waitUntil(() -> "130元".equals(text(detail, R.id.total)));
        click(detail, R.id.settle);
        FDTicketSettlementActivity page = next(detail, FDTicketSettlementActivity.class);
        waitUntil(() -> "130元".equals(text(page, R.id.money_text)));

        // With no method chosen, the page refuses first. Choosing the bank layout selects its
        // radio and swaps the two radio pictures.
        submit(page, R.id.submit_btn, "请选择结算方式");
        click(page, R.id.bank_layout);
        assertTrue(page.findViewById(R.id.bank_radio).isSelected());
        assertEquals(android.R.drawable.radiobutton_on_background, radioPicture(page, R.id.bank_radio));
        assertEquals(android.R.drawable.radiobutton_off_background, radioPicture(page, R.id.alipay_radio));
        // The bank choice then requires a bank, which is picked on a separate page.
        submit(page, R.id.submit_btn, "请选择银行");
        click(page, R.id.bank_name_text);
        FDSelectBankActivity banks = next(page, FDSelectBankActivity.class);
        ListView bl = banks.findViewById(android.R.id.list);
        // At 250 ms the bank list is still empty, so nothing loads before the delay.
        advance(250);
        assertEquals(0, bl.getCount());
        // At 300 ms the posted call puts the list into refreshing, whose listener loads the banks.
        advance(50);
        waitUntil(() -> rows(bl, R.id.bankNameView).contains("招商银行"));
        assertNotNull(find(banks.getWindow().getDecorView(), "下拉刷新"));
        // The row is found by its bank name text, so the pick does not depend on the order in
        // which the server returns banks.
        bl.getChildAt(rows(bl, R.id.bankNameView).indexOf("招商银行")).performClick();
        // Picking a bank closes the bank page at once. The short advance then lets its result
        // reach the settlement page.
        assertTrue(banks.isFinishing());
        advance(10);
        assertEquals("招商银行", text(page, R.id.bank_name_text));
        // The remaining checks come in order: card number first, then account holder name.
        submit(page, R.id.submit_btn, "请输入银行卡号");
        type(page, R.id.bank_card_input, "6225880112345678");
        submit(page, R.id.submit_btn, "请输入银行卡开户姓名");
        type(page, R.id.account_name_input, "张三");
        click(page, R.id.submit_btn);

        // Submitting waits for the server. Then the result page opens, and both the settlement
        // page and the detail page behind it are finished.
        FDTicketSettlementResultActivity result = awaitNext(page, FDTicketSettlementResultActivity.class);
        assertTrue(page.isFinishing());
        assertTrue(detail.isFinishing());
        // The pay type shows the bank name followed by the last four digits of the typed card
        // number, here 5678.
        assertEquals("招商银行(5678)", text(result, R.id.pay_type_text));
        assertEquals("130元", text(result, R.id.money_text));
        Bill b = server.bills(s).get(0);
        // Joins the bill's fields into one string: state 1, type 2 for a bank card, then bank,
        // card, holder and the 130 total.
        assertEquals("1 2 招商银行 6225880112345678 张三 130",
                String.join(" ", b.state, "" + b.type, b.bankName, b.cardNum, b.ownerName, "" + b.money));
        assertEquals(b.arrivalTime, text(result, R.id.arrival_time_text));
        // The bill took every unsettled coupon, leaving the store's sum at 0.
        assertEquals(0, server.unsettledSum(s));
        click(result, R.id.submit_btn);
        assertTrue(result.isFinishing());
    }

    /**
     * getCurrent() picks the drawable for the view's present state, and the shadow reports which
     * resource it was created from. That tells the on and off radio pictures apart.
     */
    private static int radioPicture(Activity a, int id) {
        return shadowOf(((ImageView) a.findViewById(id)).getDrawable().getCurrent()).getCreatedFromResId();
    }

    /** Alipay's checks and bill; then the stand-in's refusals: nothing left, no such store. */
    @Test
    public void settlementByAlipayAndItsChecks() {
        // Opens the settlement page directly with the store id, skipping the detail page and its
        // 100 threshold. The single 120 coupon sets the amount.
        Store s = shop();
        redeemed(s, "13912340021", "400001", 120);
        Intent open = new Intent().putExtra("storeId", s.id);
        FDTicketSettlementActivity page = start(FDTicketSettlementActivity.class, open);
        waitUntil(() -> "120元".equals(text(page, R.id.money_text)));
        // Choosing the alipay option disables the card input, and tapping the bank name then
        // starts no page.
        click(page, R.id.alipay_layout);
        assertTrue(page.findViewById(R.id.alipay_radio).isSelected());
        assertFalse(page.findViewById(R.id.bank_card_input).isEnabled());
        click(page, R.id.bank_name_text);
        assertNull(shadowOf(page).getNextStartedActivity());
        // This option's checks come in order: account first, then real name.
        submit(page, R.id.submit_btn, "请输入支付宝账号");
        type(page, R.id.alipay_input, "shop@example.com");
        submit(page, R.id.submit_btn, "请输入真实姓名");
        type(page, R.id.real_name_input, "李四");
        click(page, R.id.submit_btn);
        FDTicketSettlementResultActivity result = awaitNext(page, FDTicketSettlementResultActivity.class);
        assertEquals("支付宝", text(result, R.id.pay_type_text));
        assertEquals("120元", text(result, R.id.money_text));
        Bill b = server.bills(s).get(0);
        // Type 1 marks the bill as the alipay kind, with the account and the name as typed.
        assertEquals("1 shop@example.com 李四", b.type + " " + b.alipayName + " " + b.ownerName);

        // A second page for the same store finds nothing left after the first bill and shows 0.
        // The server then refuses the submission without adding a bill.
        FDTicketSettlementActivity empty = start(FDTicketSettlementActivity.class, open);
        waitUntil(() -> "0元".equals(text(empty, R.id.money_text)));
        click(empty, R.id.alipay_layout);
        type(empty, R.id.alipay_input, "shop@example.com");
        type(empty, R.id.real_name_input, "李四");
        click(empty, R.id.submit_btn);
        awaitToast("暂无可结算的金额");
        assertEquals(1, server.bills(s).size());

        // putExtra changes the same intent, replacing storeId with an unknown id; open is not used
        // after this.
        FDTicketSettlementActivity bad = start(FDTicketSettlementActivity.class, open.putExtra("storeId", "x"));
        // The unknown store is reported in a dialog whose confirm button finishes the page.
        assertEquals("店铺不存在", dialogText(R.id.confirm_message));
        tap("确定");
        assertTrue(bad.isFinishing());
    }

    /** Makes a bill of the store's unsettled coupons through the app's own call. */
    private static void bill(Store s, int type, String bankName, String cardNum) {
        // Calls the app's bill submission for the store's unsettled coupons and blocks until
        // onFinish, while any error fails the test through an AssertionError. A one-element array
        // lets the anonymous callback set the flag that the waiting lambda reads.
        final boolean[] done = new boolean[1];
        MerchantApi.submitBillCoupons(RuntimeEnvironment.getApplication(), s.id, type, "a@example.com", "王五",
                bankName, cardNum, "0", new HttpCallback() {
                    public void onSuccess(String result) { }
                    public void onError(String code, String msg) { throw new AssertionError(msg); }
                    public void onFinish() { done[0] = true; }
                });
        waitUntil(() -> done[0]);
    }

    @Test
    public void billsAndTheirCouponsWithCall() {
        // Builds two bills. The first comes from coupons of 50 and 60 paid by bank card (type 2),
        // the second from the later 100 coupon by alipay (type 1). Only the second bill is
        // settled.
        Store s = shop();
        redeemed(s, "13912340031", "500001", 50);
        // The reward message is set on the coupon before billing. The coupon detail later shows it
        // in parentheses after the amount.
        redeemed(s, "13912340032", "500002", 60).rewardMsg = "满赠";
        bill(s, 2, "招商银行", "6225880112349999");
        redeemed(s, "13912340033", "500003", 100);
        // The first two coupons already belong to the first bill, so this bill holds only the 100
        // coupon.
        bill(s, 1, "", "");
        server.settleBill(server.bills(s).get(1));

        FDTicketSettlementDetailActivity page =
                fromHub(R.id.btn_ticket_settlement_details, FDTicketSettlementDetailActivity.class);
        // The list loads after a posted delay, so the clock is moved past it before waiting for
        // rows.
        advance(300);
        ListView lv = page.findViewById(android.R.id.list);
        waitUntil(() -> lv.getChildCount() == 2);
        // Each bill row joins its coupon names with 、 and shows the count and the sum: 2 coupons
        // for 50 + 60 = 110, then 1 coupon for 100.
        assertEquals(List.of("券500001、券500002", "券500003"), rows(lv, R.id.ct_couponName));
        assertEquals(List.of("2张", "1张"), rows(lv, R.id.ct_couponCnt));
        assertEquals(List.of("110", "100"), rows(lv, R.id.ct_money));
        // A bank bill shows the bank with the card's last four digits, 9999, while an alipay bill
        // shows the alipay label.
        assertEquals(List.of("招商银行(9999)", "支付宝"), rows(lv, R.id.ct_trade_no));
        assertEquals(server.bills(s).get(0).createTime, rows(lv, R.id.ct_createTime).get(0));
        // The unsettled bill shows the pending icon and the settled bill the settled icon, read as
        // the resources their backgrounds came from.
        assertEquals(List.of(R.drawable.icon_shenhezhong, R.drawable.icon_yijiesuan), List.of(icon(lv, 0), icon(lv, 1)));

        // Tapping the first bill opens its coupons, which are again loaded after a delay.
        lv.getChildAt(0).performClick();
        FDCouponUserDetailActivity coupons = next(page, FDCouponUserDetailActivity.class);
        advance(300);
        ListView cl = coupons.findViewById(android.R.id.list);
        waitUntil(() -> cl.getChildCount() == 2);
        assertEquals(List.of("500001", "500002"), rows(cl, R.id.merchant_password_text));
        assertEquals(List.of("50元", "60元"), rows(cl, R.id.coupon_money_text));
        assertEquals(List.of("客500001", "客500002"), rows(cl, R.id.nick_name_text));
        // The reward view shows the amount, followed by the reward message in parentheses when the
        // coupon has one.
        assertEquals(List.of("50元", "60元(满赠)"), rows(cl, R.id.reward_detail_text));
        assertEquals(List.of("13912340031", "13912340032"), rows(cl, R.id.phone_text));

        // Tapping a phone opens a call dialog titled with that number. Its call button starts an
        // ACTION_CALL with a tel: URI.
        cl.getChildAt(1).findViewById(R.id.phone_text).performClick();
        assertEquals("拨打13912340032", dialogText(R.id.main_title));
        tap("拨打");
        Intent call = shadowOf(coupons).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13912340032", call.getAction() + " " + call.getDataString());
    }

    private static int icon(ListView lv, int row) {
        return shadowOf(lv.getChildAt(row).findViewById(R.id.couponIcon).getBackground()).getCreatedFromResId();
    }

    @Test
    public void noBillsShowEmptyViewAndUnknownBillShowsMessage() {
        // With no bills, the settlement list shows its empty view once the delayed load returns.
        shop();
        FDTicketSettlementDetailActivity page =
                fromHub(R.id.btn_ticket_settlement_details, FDTicketSettlementDetailActivity.class);
        advance(300);
        waitUntil(() -> page.findViewById(R.id.empty_view).isShown());

        // An unknown bill id makes the server refuse with a toast, and the coupon page then shows
        // its empty layout.
        FDCouponUserDetailActivity coupons =
                start(FDCouponUserDetailActivity.class, new Intent().putExtra("bill_id", "no-such-bill"));
        advance(300);
        awaitToast("账单不存在");
        assertTrue(coupons.findViewById(R.id.empty_list_layout).isShown());
    }
}
