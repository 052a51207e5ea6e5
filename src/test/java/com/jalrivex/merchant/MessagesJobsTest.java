/*
 * Checks the messages screen under Robolectric. Each test makes a new merchant account and logs
 * in, seeds messages on the server, then opens the screen from the main page and reads the list
 * through its adapter. open() waits for the header to return to its idle text after the first
 * refresh, and pull() drags the list down to start another load.
 */
package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Model.Message;
import backend.Model.User;

import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The messages screen: loaded on opening, again on a pull, the empty view when there are none. */
public class MessagesJobsTest extends AppTestBase {

    /**
     * Incremented before use, so the first account number ends in 1 and each later call gets the
     * next number.
     */
    private static int phones;

    private static User merchant() {
        String phone = String.valueOf(13600000000L + ++phones);
        User user = server.addUser(phone, "secret1");
        login(phone, "secret1");
        return user;
    }

    /** Opens the screen from the main page's message button and lets its first refresh run. */
    private static FDMessageActivity open() {
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_msg_edit);
        FDMessageActivity screen = next(main, FDMessageActivity.class);
        advance(500);
        // The header goes back to this idle label only after the first load ends, so rows are read
        // after that.
        waitUntil(() -> "下拉刷新".equals(header(screen)));
        return screen;
    }

    /** The text above the list: "正在刷新..." while a load runs. */
    private static String header(FDMessageActivity screen) {
        // Child 0 of the refresh view is the header, a TextView whose text follows the refresh
        // state.
        return ((TextView) screen.refreshListView.getChildAt(0)).getText().toString();
    }

    private static List<String> rows(FDMessageActivity screen) {
        ListView list = screen.refreshListView.getRefreshableView();
        List<String> out = new ArrayList<>();
        // Builds every item with getView on the adapter instead of reading laid-out children, so
        // items outside the visible area are counted too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.add(((TextView) row.findViewById(R.id.message_content)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.message_time)).getText());
        }
        return out;
    }

    /** A finger drags the list down from its top and lets go. */
    private static void pull(PullToRefreshListView view) {
        long t = SystemClock.uptimeMillis();
        // The finger goes down at 10, moves to 60 and then 300, and lifts at 300, with events 20
        // ms apart. That makes a 290 px downward drag from the top, which the view takes as a pull
        // to refresh.
        float[] ys = {10, 60, 300, 300};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 50, ys[i], 0);
            view.dispatchTouchEvent(e);
            // Each event is recycled after dispatch, returning what obtain took from the shared
            // pool.
            e.recycle();
        }
    }

    @Test
    public void messagesLoadOnOpeningAndAgainOnPull() {
        User user = merchant();
        Message first = server.addMessage(user, "新订单", "您有一个新的寄养订单，请及时处理。");
        FDMessageActivity screen = open();
        String firstRow = first.content + "|" + first.createTime;
        assertEquals(List.of(firstRow), rows(screen));

        Message second = server.addMessage(user, "结算通知", "您的结算申请已提交。");
        pull(screen.refreshListView);
        // The new message appears after the older one in the list.
        waitUntil(() -> rows(screen).equals(List.of(firstRow, second.content + "|" + second.createTime)));
    }

    @Test
    public void noMessagesShowTheEmptyViewAndAFailedLoadItsMessage() {
        merchant();
        FDMessageActivity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_text_layout).getVisibility());
        assertEquals(0, rows(screen).size());

        // With this first text held, the next load fails as not logged in, and the screen shows
        // the login toast.
        StaticStringHolder.setFirstText("token=expired");
        pull(screen.refreshListView);
        awaitToast("请先登录");
    }
}
