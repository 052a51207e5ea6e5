/*
 * Exercises the member screens under Robolectric. Tests seed members and pets on the server
 * object, then read back the grouped list, the search results, the detail page and the call
 * dialog. openMembers reaches the member list from the main page and waits until its adapter has
 * rows, and most tests start from it. List rows are grouped by letter with the # group last, and a
 * side bar scrolls to a letter. Searching moves from the list box to a separate search page that
 * can search again, and tapping a member opens a detail page with pets and a phone that calls.
 */
package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Model.Member;
import backend.Model.Store;

import com.jalrivex.merchant.widget.FDSectionBar;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class MemberJobsTest extends AppTestBase {

    /** From the main page, "我的会员" to the member list once it has loaded. */
    private static FDMyMemberActivity openMembers() {
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_main_user_info_layout);
        FDMyMemberActivity list = awaitNext(main, FDMyMemberActivity.class);
        ListView lv = list.findViewById(R.id.member_list);
        // Waiting for both an adapter and a laid-out child avoids reading an empty list before the
        // server answers.
        waitUntil(() -> lv.getAdapter() != null && lv.getChildCount() > 0);
        return list;
    }

    /** Texts of a view id in the list's shown rows, top to bottom ("" for a hidden one). */
    private static List<String> rows(ListView lv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            TextView t = lv.getChildAt(i).findViewById(id);
            if (t != null) {
                // A hidden letter view yields "", so the second member of a letter group keeps its
                // place. With two C members, the letter column reads C and then "".
                out.add(t.isShown() ? t.getText().toString() : "");
            }
        }
        return out;
    }

    private static void search(TextView box, String text) {
        // Sets the text, then runs the view's editor action with the search action, the path the
        // keyboard's search key takes.
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void memberListUnderLettersWithHashLastAndJumpBar() {
        // Five named members plus one for each letter from D to T (17) make the 22 entries counted
        // below. The 1000 + char code suffix gives each of them a distinct phone.
        Store s = shop();
        server.addMember(s, "13600000001", "王芳", "W", "天津");
        server.addMember(s, "13600000002", "123宠物", "#", "北京");
        server.addMember(s, "13600000003", "陈晨", "C", "北京");
        server.addMember(s, "13600000004", "安安", "A", "上海");
        server.addMember(s, "13600000005", "陈二", "C", "北京");
        for (char c = 'D'; c <= 'T'; c++) {
            server.addMember(s, "1370000" + (1000 + c), "会员" + c, String.valueOf(c), "北京");
        }
        FDMyMemberActivity list = openMembers();
        ListView lv = list.findViewById(R.id.member_list);
        assertEquals("我的会员", text(list, R.id.page_title_text));
        // Sorting puts A and then the two C members first. The W member comes after the letters,
        // and the # member comes last.
        assertEquals(List.of("安安", "陈晨", "陈二"), rows(lv, R.id.member_name).subList(0, 3));
        assertEquals(List.of("A", "C", ""), rows(lv, R.id.member_pinyin).subList(0, 3));
        int count = lv.getAdapter().getCount();
        // The adapter count equals the 22 members, so getMember indexes members directly and
        // letter groups add no items.
        assertEquals(22, count);
        MemberListAdapter adapter = (MemberListAdapter) lv.getAdapter();
        assertEquals("王芳", adapter.getMember(count - 2).getNickName());
        assertEquals("123宠物", adapter.getMember(count - 1).getNickName());

        // The bar: touching "M" scrolls the list to the M member; a letter nobody has leaves it there.
        FDSectionBar bar = list.findViewById(R.id.section_bar);
        // Index 12 is M. A sits at 0, the two C members at 1 and 2 and D at 3, so M lands at 3 + 9
        // = 12.
        touch(bar, 'M' - 'A');
        waitUntil(() -> lv.getFirstVisiblePosition() == 12);
        assertEquals("会员M", rows(lv, R.id.member_name).get(0));
        // No member has Z, so touching it leaves the list where M put it.
        touch(bar, 'Z' - 'A');
        advance(100);
        assertEquals(12, lv.getFirstVisiblePosition());
    }

    /** Touches a letter of the bar, which lays its 27 letters out centred, 14 dp each. */
    private static void touch(FDSectionBar bar, int index) {
        // Converts the 14 dp letter height to pixels with the bar's own helper, so the arithmetic
        // matches its layout.
        int itemHeight = FDSectionBar.dpToPx(14, bar.getContext());
        // The 27 letters are centred, so the first one starts half their total height above the
        // middle. With 14 px letters that is 27 × 14 / 2 = 189 px above it.
        int offsetY = bar.getMeasuredHeight() / 2 - itemHeight * 27 / 2;
        long t = SystemClock.uptimeMillis();
        // Only a down event is sent, at the vertical centre of the wanted letter and halfway
        // across the bar; the checks rely on the bar acting on touch down.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f,
                offsetY + itemHeight * index + itemHeight / 2f, 0));
    }

    @Test
    public void searchFromListThenAgainThenOpenMatch() {
        Store s = shop();
        server.addMember(s, "13612345678", "陈晨", "C", "北京");
        server.addMember(s, "13787654321", "李雷", "L", "北京");
        server.addMember(s, "15912345555", "陈二", "C", "天津");
        FDMyMemberActivity list = openMembers();
        TextView box = list.findViewById(R.id.search_input);

        // Typing shows the clear button, which empties the box and then hides itself again as
        // INVISIBLE.
        box.setText("李");
        assertEquals(View.VISIBLE, list.findViewById(R.id.clear_button).getVisibility());
        click(list, R.id.clear_button);
        assertEquals("", box.getText().toString());
        assertEquals(View.INVISIBLE, list.findViewById(R.id.clear_button).getVisibility());
        // An empty search stays on the list page and shows a toast.
        search(box, "");
        assertEquals("请输入手机号或会员名", toast());

        // A real search opens the search page and clears the list page's box. The search page
        // starts with the same text and lists its two matches.
        search(box, "陈");
        FDMyMemberSearchActivity found = awaitNext(list, FDMyMemberSearchActivity.class);
        assertEquals("", box.getText().toString());
        ListView lv = found.findViewById(R.id.search_list_view);
        waitUntil(() -> lv.getChildCount() == 2);
        assertEquals(List.of("陈晨", "陈二"), rows(lv, R.id.memberNameText));
        assertEquals(View.GONE, found.findViewById(R.id.empty_view).getVisibility());

        TextView again = found.findViewById(R.id.et_search);
        assertEquals("陈", again.getText().toString());
        // The search page has its own empty check and message. It then searches by phone digits:
        // 8765 appears inside only one member's phone.
        search(again, "");
        assertEquals("请输入手机号或会员号", toast());
        search(again, "8765");
        waitUntil(() -> lv.getChildCount() == 1 && rows(lv, R.id.memberNameText).equals(List.of("李雷")));

        // Opening a match clears the search box. The detail shows the city and the nickname split
        // by a bar, followed by the phone.
        lv.getChildAt(0).performClick();
        FDMyMemberDetailActivity detail = next(found, FDMyMemberDetailActivity.class);
        assertEquals("", again.getText().toString());
        assertEquals("北京 | 李雷", text(detail, R.id.city_and_nick));
        assertEquals("13787654321", text(detail, R.id.phone_number));

        // A name that no member has shows the empty view with an empty adapter.
        search(again, "王");
        waitUntil(() -> found.findViewById(R.id.empty_view).isShown());
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void searchWithNoMatchShowsEmptyView() {
        // A search with no match still opens the search page, which shows the empty view and holds
        // an adapter of zero items.
        Store s = shop();
        server.addMember(s, "13612345678", "陈晨", "C", "北京");
        FDMyMemberActivity list = openMembers();
        search(list.findViewById(R.id.search_input), "999");
        FDMyMemberSearchActivity found = awaitNext(list, FDMyMemberSearchActivity.class);
        assertTrue(found.findViewById(R.id.empty_view).isShown());
        assertEquals(0, ((ListView) found.findViewById(R.id.search_list_view)).getAdapter().getCount());
    }

    @Test
    public void memberDetailShowsPetsAndCallsThePhone() {
        // The first member gets two pets. The second has an empty nickname, no city and no pets,
        // and it sorts after the first by letter.
        Store s = shop();
        Member chen = server.addMember(s, "13612345678", "陈晨", "C", "北京");
        server.addPet(chen, "豆豆", "泰迪", 0, "2019-05-12");
        server.addPet(chen, "可乐", "柯基", 1, "2021-08-03");
        server.addMember(s, "13687654321", "", "D", "");
        FDMyMemberActivity list = openMembers();
        ListView members = list.findViewById(R.id.member_list);
        members.getChildAt(0).findViewById(R.id.member_name).performClick();
        FDMyMemberDetailActivity detail = next(list, FDMyMemberDetailActivity.class);
        assertEquals("北京 | 陈晨", text(detail, R.id.city_and_nick));
        assertEquals("13612345678", text(detail, R.id.phone_number));
        // The round avatar loads asynchronously, so the test waits for a drawable before drawing
        // it on a plain bitmap canvas.
        ImageView avatar = detail.findViewById(R.id.head_avatar);
        waitUntil(() -> avatar.getDrawable() != null);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        avatar.draw(canvas);
        assertEquals(1, canvas.getSaveCount()); // the round image restores both its layers

        // Pets load after a delay, so the clock moves 500 ms before waiting for both rows.
        advance(500);
        ListView pets = detail.findViewById(android.R.id.list);
        waitUntil(() -> pets.getChildCount() == 2);
        assertEquals(List.of("豆豆", "可乐"), rows(pets, R.id.petNameText));
        assertEquals(List.of("泰迪", "柯基"), rows(pets, R.id.petBreedText));
        // Sex 0 shows as 女 and sex 1 as 男, while the age view shows the birth date as stored.
        assertEquals(List.of("女", "男"), rows(pets, R.id.petSexText));
        assertEquals(List.of("2019-05-12", "2021-08-03"), rows(pets, R.id.petAgeText));
        ImageView pic = pets.getChildAt(0).findViewById(R.id.petImage);
        waitUntil(() -> pic.getDrawable() != null);
        assertTrue(!detail.findViewById(R.id.empty_text_layout).isShown());

        // The call dialog is read right after the click, without waiting. Pressing its call button
        // starts an ACTION_CALL for the member's phone.
        click(detail, R.id.phone_number);
        assertEquals("拨打13612345678", ((TextView) dialog().findViewById(R.id.main_title)).getText().toString());
        clickText(dialog().getWindow().getDecorView(), "拨打");
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:13612345678", call.getAction() + " " + call.getDataString());

        // A member with no pets, no city and no nickname.
        members.getChildAt(1).findViewById(R.id.member_name).performClick();
        FDMyMemberDetailActivity none = next(list, FDMyMemberDetailActivity.class);
        // With no city and no nickname, the line is made INVISIBLE. With no pets, the empty layout
        // appears once the delayed load returns.
        assertEquals(View.INVISIBLE, none.findViewById(R.id.city_and_nick).getVisibility());
        advance(500);
        waitUntil(() -> none.findViewById(R.id.empty_text_layout).isShown());
    }

    @Test
    public void memberListErrorShowsTheStandInsMessage() {
        shop();
        // An unknown storeId extra makes the list load fail, and the server's message is shown as
        // a toast.
        Intent intent = new Intent().putExtra("storeId", "no-such-store");
        start(FDMyMemberActivity.class, intent);
        awaitToast("店铺不存在");
    }
}
