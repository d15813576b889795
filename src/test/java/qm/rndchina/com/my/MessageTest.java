/*
 * Tests the message list reached from the home and my tabs through reading, deleting and a failed
 * load. The reading test opens every unread row in turn and checks that the withdrawal message
 * colours its amount. It then expects the unread dots of both tabs to be gone. The delete test
 * long-presses a row, cancels once, confirms once, and reopens the list to see that the deletion
 * reached the backend. The failure test makes the list request answer with a 404 and expects the
 * status in a toast. The row, unread and title helpers search only the RecyclerView's laid-out
 * children, so off-screen rows are never found.
 */
package qm.rndchina.com.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.activity.MessageInfoActivity;
import qm.rndchina.com.my.activity.MessageListActivity;

public class MessageTest extends AppTestBase {

    /** A tall screen, so that every row of the first page is laid out. */
    @Test
    @Config(qualifiers = "h1600dp")
    public void readingEveryMessageClearsTheDotsOfHomeAndMy() {
        // Signing in before the app starts lets the home tab show the unread dot as soon as it
        // loads.
        signIn();
        MainActivity main = startApp();
        waitUntil("the home tab's unread dot", () -> main.findViewById(R.id.title_right_message).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ll_main_my).performClick();
        // The my tab's title bar exists only after the tab is chosen, so its message icon may
        // still be null; the dot is looked up by the same id in both tabs' title bars.
        waitUntil("the my tab's unread dot", () -> main.findViewById(R.id.iv_title_layout_right) != null
                && main.findViewById(R.id.title_right_message).getVisibility() == View.VISIBLE);
        // Earlier start requests are dropped so that next() takes the message list and not an
        // activity started at launch.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.iv_title_layout_right).performClick();
        MessageListActivity list = next(main, MessageListActivity.class);
        waitUntil("the messages", () -> texts(list).contains("提现成功"));
        ((TwinklingRefreshLayout) list.findViewById(R.id.tr_message_list_refresh)).startLoadMore();
        // Loading more must find no second page; waiting for that toast also means the first page
        // has finished loading.
        waitUntil("the empty second page", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));

        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        // Every adapter item must have a laid-out child, which the tall screen gives; otherwise
        // unread() could return null while unread items remain off screen.
        assertEquals(rows.getAdapter().getItemCount(), rows.getChildCount());
        boolean coloured = false;
        // Each pass searches the children again, because opening a message should hide that row's
        // unread mark; if the mark stayed, the loop would reopen the same row.
        for (View row = unread(rows); row != null; row = unread(rows)) {
            String title = title(row);
            row.performClick();
            // The detail page is waited for rather than taken at once, as it is started only after
            // the row click has been handled.
            waitUntil("the read mark", () -> shadowOf(list).peekNextStartedActivity() != null);
            MessageInfoActivity info = next(list, MessageInfoActivity.class);
            if (title.equals("提现成功")) {
                Spanned text = (Spanned) ((TextView) info.findViewById(R.id.tv_messageinfo)).getText();
                // The first foreground-colour span in the detail text must be the amount: opaque
                // colour 0xFF038EDD over exactly the text ￥500.00.
                ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
                assertEquals(0xFF038EDD, span.getForegroundColor());
                assertEquals("￥500.00", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
                assertTrue(texts(info).contains("提现成功"));
                coloured = true;
            }
        }
        // Fails if the withdrawal row was never unread, in which case the span checks above never
        // ran.
        assertTrue(coloured);

        main.findViewById(R.id.ll_main_home).performClick();
        // Switching tabs rebuilds the title bar, so the home dot is looked up only once the home
        // title image exists, and again after the switch back.
        waitUntil("the home tab", () -> main.findViewById(R.id.title_right_image) != null);
        View homeDot = main.findViewById(R.id.title_right_message);
        waitUntil("the home tab's dot gone", () -> homeDot.getVisibility() == View.GONE);
        main.findViewById(R.id.ll_main_my).performClick();
        waitUntil("the my tab", () -> main.findViewById(R.id.iv_title_layout_right) != null);
        View myDot = main.findViewById(R.id.title_right_message);
        waitUntil("the my tab's dot gone", () -> myDot.getVisibility() == View.GONE);
    }

    @Test
    public void longPressDeletesOnlyAfterConfirmation() {
        signIn();
        MainActivity main = startApp();
        shadowOf(main).clearNextStartedActivities();
        // This time the list is opened from the home tab's title icon instead of the my tab.
        main.findViewById(R.id.title_right_image).performClick();
        MessageListActivity list = next(main, MessageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_message_list);
        waitUntil("the messages", () -> row(rows, "注册成功") != null);
        // The item count once the target row shows is the baseline for the deletion.
        int count = rows.getAdapter().getItemCount();

        row(rows, "注册成功").performLongClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(popup.getContentView()).contains("确认要删除吗?"));
        // Cancelling must close the popup and leave the row in place; the second long press below
        // finds it again.
        click(popup.getContentView(), "取消");
        assertFalse(popup.isShowing());
        row(rows, "注册成功").performLongClick();
        // The second long press opens a new popup, so the latest popup is fetched again before
        // confirming.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        // The adapter count drops first; the child views are checked on their own because the
        // redraw can come later.
        waitUntil("the row removed", () -> rows.getAdapter().getItemCount() == count - 1);
        waitUntil("the list redrawn", () -> row(rows, "注册成功") == null);

        // A new list page fetches again, so the missing row here shows that the deletion reached
        // the backend and not only the adapter.
        MessageListActivity again = start(MessageListActivity.class);
        RecyclerView rowsAgain = again.findViewById(R.id.rv_message_list);
        waitUntil("the list again", () -> row(rowsAgain, "提现成功") != null);
        assertFalse(texts(again).contains("注册成功"));
        assertEquals(count - 1, rowsAgain.getAdapter().getItemCount());
    }

    @Test
    public void aFailedListRequestClosesTheDialogAndSaysWhy() {
        signIn();
        // A handler returning null makes the backend answer the list request with a 404, and the
        // list page must show that status code.
        backend.route("/msg/message/querylist", call -> null);
        start(MessageListActivity.class);
        waitUntil("the failure shown", () -> "请求失败：404".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be dismissed on failure as well.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Returns the first laid-out row whose title equals title, or null; rows that are off screen
     * or not yet bound are not seen.
     */
    private static View row(RecyclerView rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (title.equals(title(rows.getChildAt(i)))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Returns the first laid-out row whose unread mark is visible, or null when there is none.
     */
    private static View unread(RecyclerView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.iv_message_list_isread).getVisibility() == View.VISIBLE) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.tv_message_list_title)).getText().toString();
    }
}
