/*
 * Drives the order screens under Robolectric against the Order objects held by server. Each test
 * seeds orders with server.addOrder, opens the order list from the main page, and checks which
 * order ids each tab or search result draws, what a row shows, and how accepting, refusing,
 * completing, calling and editing change both the Order fields and the lists. The helpers find the
 * shown ListView in the decor tree, read row texts by view id, and tap a row's control before
 * answering its confirm dialog. Loads and replies finish later than the taps that cause them, so
 * each check after an action waits for the expected state instead of asserting at once.
 */
package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.Model.Order;
import backend.Model.Store;

import com.jalrivex.merchant.widget.FDCustomWheelView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The three order tabs, order search and order editing. A tall screen lays out every row of a list. */
@Config(qualifiers = "w400dp-h4000dp")
public class OrderJobsTest extends AppTestBase {

    /**
     * Set by openOrders and null before it. editedOrderShowsItsNewValues pauses and resumes this
     * controller around the edit screen, so the list reloads when it returns to the front.
     */
    private ActivityController<FDMyOrderActivity> ordersScreen;

    /** Opens the main page and taps the order tile. */
    private FDMyOrderActivity openOrders() {
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_main_order_layout);
        // The main page opens the order screen by intent. The test waits for that intent, checks
        // its target class, then builds the activity itself from the same intent so that any
        // extras reach it.
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FDMyOrderActivity.class.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, which begins the first
        // tab's load.
        ordersScreen = Robolectric.buildActivity(FDMyOrderActivity.class, intent).setup();
        return ordersScreen.get();
    }

    /**
     * Index 0 is the new-order tab (status 0), 1 is in progress (status 1), and 2 is processed
     * (refused 2 and completed 3), as the tests below use them.
     */
    private static void tab(FDMyOrderActivity a, int index) {
        ((RadioGroup) a.findViewById(R.id.order_tab_group)).getChildAt(index).performClick();
        advance(400);
        // Showing a tab reloads it; an action taken before that load ends would be overwritten by it.
        waitUntil(() -> find(a.getWindow().getDecorView(), "正在刷新...") == null);
    }

    /**
     * Depth-first search for the first ListView that is shown. isShown needs every ancestor to be
     * visible, so lists belonging to hidden tabs are passed over. Returns null when there is none.
     */
    private static ListView shownList(View root) {
        if (root instanceof ListView && root.isShown()) {
            return (ListView) root;
        }
        // For a view that is not a ViewGroup the loop condition fails at once, so a leaf yields
        // null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView l = shownList(((ViewGroup) root).getChildAt(i));
            if (l != null) {
                return l;
            }
        }
        return null;
    }

    /** The rows the shown list draws. */
    private static List<View> rows(Activity a) {
        // A ListView only has children for rows it has laid out, so this list is exactly what is
        // drawn. With no shown list the result is empty, which a waitIds call given no orders
        // accepts as an empty tab.
        advance(50);
        ListView list = shownList(a.getWindow().getDecorView());
        List<View> rows = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * Collects one id text per drawn row, in screen order, so callers can compare both membership
     * and order.
     */
    private static List<String> ids(Activity a, int idView) {
        List<String> ids = new ArrayList<>();
        for (View row : rows(a)) {
            ids.add(rowText(row, idView));
        }
        return ids;
    }

    /**
     * Builds the expected ids in argument order and waits until the drawn ids equal them exactly,
     * including order and count. For example, waitIds(orders, id, a, b) fails while a third row is
     * still drawn.
     */
    private static void waitIds(Activity a, int idView, Order... orders) {
        List<String> want = new ArrayList<>();
        for (Order o : orders) {
            want.add(o.id);
        }
        waitUntil(() -> want.equals(ids(a, idView)));
    }

    /**
     * Matches the first drawn row whose idView text equals o.id. It throws rather than returning
     * null, so an absent row fails at the point of the call.
     */
    private static View row(Activity a, int idView, Order o) {
        for (View row : rows(a)) {
            if (o.id.equals(rowText(row, idView))) {
                return row;
            }
        }
        throw new AssertionError("no row for order " + o.id);
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Whether the search result row of the order shows that status text. */
    private static boolean statusShown(Activity a, Order o, String status) {
        // Looks the row up by fd_order_id, so this only applies to search-result rows. A row
        // layout without a status view gives false.
        TextView v = row(a, R.id.fd_order_id, o).findViewById(R.id.fd_order_status);
        return v != null && status.equals(v.getText().toString());
    }

    private static boolean shown(View row, int id) {
        // findViewById returns null when the row has no such view, and that null makes this call
        // throw instead of reporting false.
        return row.findViewById(id).isShown();
    }

    /** Taps a view of the order's row, checks the dialog's question and answers with the button. */
    private static void tapAndAnswer(Activity a, int idView, Order o, int target, String question, String answer) {
        ShadowToast.reset(); // a later awaitToast waits for this action's toast, not an earlier one alike
        row(a, idView, o).findViewById(target).performClick();
        // The dialog's title must match the question before the answer is clicked, so a different
        // dialog fails here instead of being answered.
        assertEquals(question, ((TextView) dialog().findViewById(R.id.main_title)).getText().toString());
        clickText(dialog().getWindow().getDecorView(), answer);
    }

    private static void assertDialled(Activity a, String phone) {
        // getNextStartedActivity removes the intent from the queue, so each call checks one dial
        // and a second call sees the next started screen. The dial must be ACTION_CALL with "tel:"
        // followed by the number.
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + phone, call.getDataString());
    }

    private static boolean emptyShown(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /**
     * Sets the keyword, then fires the IME search action as the keyboard's search key would,
     * instead of tapping a button.
     */
    private static void search(Activity a, String key) {
        EditText box = a.findViewById(R.id.search_keyword_input);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        advance(50);
    }

    /** Picks a day (0 = today) and a half-hour slot (0 = 08:00) on the wheels and confirms. */
    private static String pickTime(FDEditOrderActivity edit, int button, int day, int slot) {
        click(edit, button);
        FDSelectTimeWheelActivity wheel = next(edit, FDSelectTimeWheelActivity.class);
        ((FDCustomWheelView) wheel.findViewById(R.id.day_wheel)).setCurrentItem(day);
        ((FDCustomWheelView) wheel.findViewById(R.id.hour_wheel)).setCurrentItem(slot);
        click(wheel, R.id.time_wheel_confirm);
        // Confirming must close the wheel screen. Otherwise the button text read next may not yet
        // carry the pick.
        assertTrue(wheel.isFinishing());
        return text(edit, button);
    }

    @Test
    public void newOrdersAreAcceptedOrRefused() {
        Store s = shop();
        Order a = server.addOrder(s, "1", 0, "王小明", "13911112222");
        Order b = server.addOrder(s, "2", 0, "李娜", "13633334444");
        Order c = server.addOrder(s, "2", 1, "张伟", "13755556666");
        FDMyOrderActivity orders = openOrders();
        waitIds(orders, R.id.order_id, a, b);
        // The tip counts status-0 orders only: a and b make 2, while c (status 1) is not counted.
        assertEquals("2", text(orders, R.id.order_tab_tip));
        View ra = row(orders, R.id.order_id, a);
        // a's shuttle text is 否, and the next test sets isShuttle and expects 是. The pet text
        // holds breed and age separated by two spaces.
        assertEquals(Arrays.asList(a.inTime, a.outTime, "泰迪  2岁", a.title, "否", "王小明", "请按时照顾"),
                Arrays.asList(rowText(ra, R.id.order_status_in_time), rowText(ra, R.id.order_out_time),
                        rowText(ra, R.id.order_breet), rowText(ra, R.id.order_title), rowText(ra, R.id.order_shuttle),
                        rowText(ra, R.id.order_user_name), rowText(ra, R.id.order_leave_msg)));
        assertTrue(shown(ra, R.id.order_out_time_ll));
        assertTrue(!shown(row(orders, R.id.order_id, b), R.id.order_out_time_ll));
        tapAndAnswer(orders, R.id.order_id, a, R.id.order_user_phone, "拨打13911112222", "拨打");
        assertDialled(orders, "13911112222");

        // Before any action, tab 1 holds only c and tab 2 is empty. The test returns to tab 0
        // before acting so that the action's rows are the drawn ones.
        tab(orders, 1);
        waitIds(orders, R.id.order_id, c);
        tab(orders, 2);
        waitUntil(() -> emptyShown(orders, "暂无订单"));
        tab(orders, 0);

        tapAndAnswer(orders, R.id.order_id, a, R.id.fd_order_new_accept, "您将接受此订单！", "接受");
        // Accepting sets the status to 1, removes a from the new tab and lowers the tip from 2 to
        // 1.
        waitUntil(() -> a.status == 1);
        waitIds(orders, R.id.order_id, b);
        assertEquals("1", text(orders, R.id.order_tab_tip));
        tapAndAnswer(orders, R.id.order_id, b, R.id.fd_order_new_reject, "您将拒绝此订单！", "拒绝");
        waitUntil(() -> b.status == 2);
        waitIds(orders, R.id.order_id);
        // Once the last new order is refused, the tip count drops to zero and the rlytOrderTab
        // view is hidden.
        assertEquals(View.GONE, orders.findViewById(R.id.rlytOrderTab).getVisibility());
        assertTrue(emptyShown(orders, "暂无订单"));

        tab(orders, 1);
        // a now sits in the in-progress tab next to c, and the refused b reaches the processed tab
        // with its status text.
        waitIds(orders, R.id.order_id, a, c);
        tab(orders, 2);
        waitIds(orders, R.id.order_id, b);
        assertEquals("已拒绝", rowText(row(orders, R.id.order_id, b), R.id.order_status));
        assertTrue(!emptyShown(orders, "暂无订单"));
    }

    @Test
    public void inProgressOrdersAreModifiedCalledAndCompleted() {
        Store s = shop();
        Order a = server.addOrder(s, "1", 1, "张伟", "13755556666");
        // remark and isShuttle are set before the list loads, so the first drawn row already
        // carries them. This row also shows the phone text, which the new-order row does not
        // check.
        a.remark = "每天喂两次";
        a.isShuttle = true;
        Order b = server.addOrder(s, "2", 1, "刘洋", "15800007777");
        FDMyOrderActivity orders = openOrders();
        tab(orders, 1);
        waitIds(orders, R.id.order_id, a, b);
        View ra = row(orders, R.id.order_id, a);
        assertEquals(Arrays.asList(a.inTime, a.outTime, "泰迪  2岁", a.title, "是", "张伟", "13755556666", "请按时照顾",
                "每天喂两次"), Arrays.asList(rowText(ra, R.id.order_status_in_time), rowText(ra, R.id.order_out_time),
                rowText(ra, R.id.order_breet), rowText(ra, R.id.order_title), rowText(ra, R.id.order_shuttle),
                rowText(ra, R.id.order_user_name), rowText(ra, R.id.order_user_phone),
                rowText(ra, R.id.order_leave_msg), rowText(ra, R.id.order_remark)));
        assertTrue(!shown(row(orders, R.id.order_id, b), R.id.order_out_time_ll));

        tapAndAnswer(orders, R.id.order_id, b, R.id.order_user_phone, "拨打15800007777", "拨打");
        assertDialled(orders, "15800007777");
        tapAndAnswer(orders, R.id.order_id, a, R.id.order_edit_ll, "您将要修改此订单？", "修改");
        // Answering the edit dialog opens the edit screen filled with the order's times. This test
        // leaves it without submitting.
        FDEditOrderActivity edit = next(orders, FDEditOrderActivity.class);
        assertEquals(a.inTime, text(edit, R.id.edit_order_in_time_btn));

        tapAndAnswer(orders, R.id.order_id, b, R.id.item_complete_flag_iv, "您将完成此订单？", "完成");
        // Completing sets status 3 and drops b from the tab while a stays drawn.
        waitUntil(() -> b.status == 3);
        waitIds(orders, R.id.order_id, a);
        // The last one: the tab empties.
        tapAndAnswer(orders, R.id.order_id, a, R.id.item_complete_flag_iv, "您将完成此订单？", "完成");
        waitUntil(() -> a.status == 3);
        waitIds(orders, R.id.order_id);
        assertTrue(emptyShown(orders, "暂无订单"));
        tab(orders, 2);
        // Both completed orders now appear under the processed tab.
        waitIds(orders, R.id.order_id, a, b);
        assertEquals("已完成", rowText(row(orders, R.id.order_id, b), R.id.order_status));
    }

    @Test
    public void processedOrdersShowTheirEnd() {
        Store s = shop();
        Order refused = server.addOrder(s, "2", 2, "陈静", "18612348888");
        Order later = server.addOrder(s, "2", 0, "孙丽", "13512340000");
        Order done = server.addOrder(s, "1", 3, "赵磊", "13511119999");
        FDMyOrderActivity orders = openOrders();
        tab(orders, 2);
        waitIds(orders, R.id.order_id, refused, done);
        // Refused now, it takes the completed order's place in the list, with nothing of that order.
        tab(orders, 0);
        tapAndAnswer(orders, R.id.order_id, later, R.id.fd_order_new_reject, "您将拒绝此订单！", "拒绝");
        waitUntil(() -> later.status == 2);
        waitIds(orders, R.id.order_id); // the reply reached the app, which marks the processed tab for reloading
        tab(orders, 2);
        // The newly refused order sits between the two older ones, so its row is not simply
        // appended after theirs.
        waitIds(orders, R.id.order_id, refused, later, done);
        View rl = row(orders, R.id.order_id, later);
        assertEquals(Arrays.asList("已拒绝", ""), Arrays.asList(rowText(rl, R.id.order_status),
                rowText(rl, R.id.order_status_in_time)));
        View rd = row(orders, R.id.order_id, done);
        assertEquals(Arrays.asList("已完成", done.inTime, done.outTime, "赵磊"), Arrays.asList(
                rowText(rd, R.id.order_status), rowText(rd, R.id.order_status_in_time),
                rowText(rd, R.id.order_out_time), rowText(rd, R.id.order_user_name)));
        View rr = row(orders, R.id.order_id, refused);
        assertEquals("已拒绝", rowText(rr, R.id.order_status));
        // The refused order is of type "2", so its row has no out-time line, and its phone can
        // still be dialled from the processed tab.
        assertTrue(!shown(rr, R.id.order_out_time_ll));
        tapAndAnswer(orders, R.id.order_id, refused, R.id.order_user_phone, "拨打18612348888", "拨打");
        assertDialled(orders, "18612348888");
    }

    @Test
    public void searchListsMatchesWithTheirActions() {
        Store s = shop();
        String phone = "13512340000";
        // All six orders share one phone number, so a search by that number lists every status
        // together.
        Order fresh = server.addOrder(s, "1", 0, "孙丽", phone);
        Order active = server.addOrder(s, "2", 1, "孙丽", phone);
        Order refused = server.addOrder(s, "2", 2, "孙丽", phone);
        Order done = server.addOrder(s, "1", 3, "孙丽", phone);
        Order other = server.addOrder(s, "2", 0, "孙丽", phone);
        Order last = server.addOrder(s, "1", 3, "孙丽", phone);
        FDMyOrderActivity orders = openOrders();
        // An empty keyword only shows the prompt toast and starts no screen, as the null next
        // intent proves.
        search(orders, "");
        assertEquals("请输入订单号或手机号", toast());
        assertNull(shadowOf(orders).getNextStartedActivity());
        search(orders, phone);
        FDMyOrderSearchActivity results = next(orders, FDMyOrderSearchActivity.class);
        // A search that opens the results screen clears the list screen's box.
        assertEquals("", text(orders, R.id.search_keyword_input));
        waitIds(results, R.id.fd_order_id, fresh, active, refused, done, other, last);
        assertTrue(statusShown(results, refused, "已拒绝") && statusShown(results, done, "已完成"));

        tapAndAnswer(results, R.id.fd_order_id, fresh, R.id.fd_order_new_accept, "您将接受此订单！", "接受");
        waitUntil(() -> fresh.status == 1);
        // The accepted order's row turns active; each row shows and acts on its own order.
        waitUntil(() -> row(results, R.id.fd_order_id, fresh).findViewById(R.id.fd_modify_layout) != null);
        // Accepting changes the row in place: the ids keep their order.
        assertEquals(Arrays.asList(fresh.id, active.id, refused.id, done.id, other.id, last.id),
                ids(results, R.id.fd_order_id));
        assertEquals("孙丽", rowText(row(results, R.id.fd_order_id, fresh), R.id.fd_order_user_name));
        tapAndAnswer(results, R.id.fd_order_id, active, R.id.fd_service_complete, "您将完成此订单？", "完成");
        waitUntil(() -> active.status == 3);
        waitUntil(() -> statusShown(results, active, "已完成"));
        tapAndAnswer(results, R.id.fd_order_id, fresh, R.id.fd_modify_layout, "您将要修改此订单？", "修改");
        assertEquals(fresh.inTime, text(next(results, FDEditOrderActivity.class), R.id.edit_order_in_time_btn));
        // Even a completed order's row dials its customer.
        tapAndAnswer(results, R.id.fd_order_id, done, R.id.fd_order_user_phone, "拨打" + phone, "拨打");
        assertDialled(results, phone);

        tapAndAnswer(results, R.id.fd_order_id, other, R.id.fd_order_new_reject, "您将拒绝此订单！", "拒绝");
        waitUntil(() -> other.status == 2);
        waitUntil(() -> statusShown(results, other, "已拒绝"));
        // A refused search row shows an empty in-time text.
        assertEquals("", rowText(row(results, R.id.fd_order_id, other), R.id.fd_order_in_time_4));

        // Searching from the results screen by an order id narrows the same screen to that one
        // order.
        search(results, done.id);
        waitIds(results, R.id.fd_order_id, done);

        search(results, "");
        assertEquals("请输入订单号或手机号", toast());
        search(results, "19999999999");
        // A number with no orders shows empty_frame and draws no rows.
        waitUntil(() -> results.findViewById(R.id.empty_frame).isShown());
        assertTrue(rows(results).isEmpty());
    }

    @Test
    public void editedOrderShowsItsNewValues() {
        Store s = shop();
        Order a = server.addOrder(s, "1", 1, "张伟", "13755556666");
        FDMyOrderActivity orders = openOrders();
        tab(orders, 1);
        waitIds(orders, R.id.order_id, a);
        tapAndAnswer(orders, R.id.order_id, a, R.id.order_edit_ll, "您将要修改此订单？", "修改");
        // Pausing the list screen makes the later resume reload it, which is how it picks up the
        // edited values.
        ordersScreen.pause();
        FDEditOrderActivity edit = next(orders, FDEditOrderActivity.class);
        assertEquals(a.outTime, text(edit, R.id.edit_order_out_time_btn));
        assertTrue(edit.findViewById(R.id.edit_order_out_time_layout).isShown());

        String inTime = pickTime(edit, R.id.edit_order_in_time_btn, 1, 3);
        assertEquals(LocalDate.now().plusDays(1) + " 09:30", inTime);
        String outTime = pickTime(edit, R.id.edit_order_out_time_btn, 3, 22);
        assertEquals(LocalDate.now().plusDays(3) + " 19:00", outTime);
        type(edit, R.id.edit_order_remark_edit, "傍晚接回");
        click(edit, R.id.edit_order_submit_btn);
        awaitToast("订单修改成功");
        assertTrue(edit.isFinishing());
        // The submit writes to the server's Order itself, so its fields now hold the picked times
        // and the typed remark.
        assertEquals(Arrays.asList(inTime, outTime, "傍晚接回"), Arrays.asList(a.inTime, a.outTime, a.remark));

        ordersScreen.resume();
        // The wait keys on the remark because the reload happens after resume. Only then can the
        // times be read from the same row.
        waitUntil(() -> "傍晚接回".equals(rowText(row(orders, R.id.order_id, a), R.id.order_remark)));
        View ra = row(orders, R.id.order_id, a);
        assertEquals(inTime, rowText(ra, R.id.order_status_in_time));
        assertEquals(outTime, rowText(ra, R.id.order_out_time));
    }

    /** The edit screen's checks: times by service type, the remark's limit, and the stand-in's refusal. */
    @Test
    public void editChecks() {
        Store s = shop();
        Order bath = server.addOrder(s, "2", 1, "刘洋", "15800007777");
        Order noOut = server.addOrder(s, "1", 1, "张伟", "13755556666");
        // Blanking one time on orders whose type needs it makes the edit screen refuse to submit
        // until that time is picked.
        noOut.outTime = "";
        Order noIn = server.addOrder(s, "2", 1, "李娜", "13633334444");
        noIn.inTime = "";
        FDMyOrderActivity orders = openOrders();
        tab(orders, 1);
        waitIds(orders, R.id.order_id, bath, noOut, noIn);

        // A service without an out time saves with its in time alone.
        tapAndAnswer(orders, R.id.order_id, bath, R.id.order_edit_ll, "您将要修改此订单？", "修改");
        FDEditOrderActivity edit = next(orders, FDEditOrderActivity.class);
        assertTrue(!edit.findViewById(R.id.edit_order_out_time_layout).isShown());
        // One character over the limit shows the limit toast and keeps the first 100. With every
        // character the same, the saved remark equals longText.substring(1).
        String longText = "备".repeat(101);
        type(edit, R.id.edit_order_remark_edit, longText);
        assertEquals("最多只能输入100个字哦～", toast());
        assertEquals(100, text(edit, R.id.edit_order_remark_edit).length());
        String inTime = bath.inTime;
        click(edit, R.id.edit_order_submit_btn);
        awaitToast("订单修改成功");
        // The type "2" order saves with its in time unchanged and an empty out time.
        assertEquals(Arrays.asList(inTime, "", longText.substring(1)), Arrays.asList(bath.inTime, bath.outTime, bath.remark));

        tapAndAnswer(orders, R.id.order_id, noOut, R.id.order_edit_ll, "您将要修改此订单？", "修改");
        edit = next(orders, FDEditOrderActivity.class);
        click(edit, R.id.edit_order_submit_btn);
        assertEquals("请选择离店时间", toast());
        pickTime(edit, R.id.edit_order_out_time_btn, 2, 0);
        // Changing the id after the pick makes the submit refer to an order the server does not
        // hold. The edit screen then shows the server's message and stays open.
        noOut.id = "gone";
        click(edit, R.id.edit_order_submit_btn);
        awaitToast("订单不存在");
        assertTrue(!edit.isFinishing());

        tapAndAnswer(orders, R.id.order_id, noIn, R.id.order_edit_ll, "您将要修改此订单？", "修改");
        edit = next(orders, FDEditOrderActivity.class);
        click(edit, R.id.edit_order_submit_btn);
        // For the type "2" order the empty in time blocks the submit with its own toast.
        assertEquals("请选择到店时间", toast());
    }

    /** An order whose status changed elsewhere: each action shows the stand-in's message. */
    @Test
    public void actionsOnAChangedOrderShowTheMessage() {
        Store s = shop();
        Order fresh = server.addOrder(s, "2", 0, "李娜", "13633334444");
        Order active = server.addOrder(s, "2", 1, "刘洋", "15800007777");
        FDMyOrderActivity orders = openOrders();
        waitIds(orders, R.id.order_id, fresh);
        // The status is changed on the Order directly, so the drawn row still offers the old
        // action while the server rejects it.
        fresh.status = 2;
        tapAndAnswer(orders, R.id.order_id, fresh, R.id.fd_order_new_accept, "您将接受此订单！", "接受");
        awaitToast("订单状态已变化，请刷新后重试");
        tab(orders, 1);
        waitIds(orders, R.id.order_id, active);
        active.status = 3;
        tapAndAnswer(orders, R.id.order_id, active, R.id.item_complete_flag_iv, "您将完成此订单？", "完成");
        awaitToast("订单状态已变化，请刷新后重试");
        // Both statuses are restored so the search rows offer the complete and reject actions.
        // Each is changed again just before its tap.
        active.status = 1;
        fresh.status = 0;

        search(orders, "15800007777");
        FDMyOrderSearchActivity results = next(orders, FDMyOrderSearchActivity.class);
        waitIds(results, R.id.fd_order_id, active);
        active.status = 3;
        tapAndAnswer(results, R.id.fd_order_id, active, R.id.fd_service_complete, "您将完成此订单？", "完成");
        awaitToast("订单状态已变化，请刷新后重试");
        search(results, fresh.id);
        waitIds(results, R.id.fd_order_id, fresh);
        fresh.status = 1;
        tapAndAnswer(results, R.id.fd_order_id, fresh, R.id.fd_order_new_reject, "您将拒绝此订单！", "拒绝");
        awaitToast("订单状态已变化，请刷新后重试");
    }
}
