/*
 * Covers the discussion list for one resource at one school (S101, R001) against the stub server.
 * It checks paging, opening a topic's replies, posting from the shared reply popup, the reply and
 * praise counters with their 99+ cap, failures while the server is down, and empty replies. send
 * is static so AE0034Test can reuse the same popup steps.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import zhijiaoyun.ent.a.R;

public class AE0033Test extends ServerTestBase {

    private AE0033 openDiscussions() {
        return open(AE0033.class, intent(AE0033.class).putExtra("schId", "S101").putExtra("resId", "R001"));
    }

    /** Types the reply into the open reply box and sends it. */
    static PopupWindow send(String reply) {
        // Takes the application's most recent popup, so it must follow the tap that opens the
        // reply box.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.etReply)).setText(reply);
        popup.getContentView().findViewById(R.id.btnSendReply).performClick();
        return popup;
    }

    @Test
    public void discussionsPageAndReplyToResourceReloadsWithIt() throws Exception {
        AE0033 activity = openDiscussions();
        ListView list = activity.findViewById(R.id.lvDiscussReply);
        // The first page holds three topics, newest first; the next page adds the last one, and
        // the footer goes once nothing is left.
        await(() -> rows(list) == 3);
        View newest = row(list, 0);
        assertEquals("周老师", text(newest, R.id.tvUserNm));
        assertEquals("2026-11-08 16:45", text(newest, R.id.tvReleaseTime));
        assertEquals("下学期实习前再组织学习一次。", text(newest, R.id.tvCommentContents));
        // The newest row hides its more button, while the oldest row shows one.
        assertEquals(View.INVISIBLE, newest.findViewById(R.id.ivMore).getVisibility());
        loadMore(list);
        await(() -> rows(list) == 4);
        View oldest = row(list, 3);
        assertEquals("1", text(oldest, R.id.tvPraise));
        assertEquals("4", text(oldest, R.id.tvReply));
        assertEquals(0, list.getFooterViewsCount());

        oldest.findViewById(R.id.ivMore).performClick();
        assertEquals("D001", startedScreen(activity, AE0034.class).getStringExtra("discussId"));

        activity.findViewById(R.id.ibAddOrEdit).performClick();
        send("欢迎各位老师提出意见。");
        // A reply to the resource reloads the first page with the reply on top and brings the
        // footer back.
        await(() -> rows(list) == 3 && "欢迎各位老师提出意见。".equals(text(row(list, 0), R.id.tvCommentContents)));
        assertEquals("王经理", text(row(list, 0), R.id.tvUserNm));
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void listEmptiedForReloadAfterReplyStillLaysOut() throws Exception {
        AE0033 activity = openDiscussions();
        ListView list = activity.findViewById(R.id.lvDiscussReply);
        await(() -> rows(list) == 3);
        activity.findViewById(R.id.ibAddOrEdit).performClick();
        send("欢迎各位老师提出意见。");
        // The server starts with five discussions, so a sixth marks the reply as stored; stopping
        // the server right then makes the reload after it fail, leaving the list emptied.
        stopServerOnceAnswered(() -> server.data.discussions.size() == 6);
        settle();
        // Laying the emptied list out again must still work and show no rows.
        layoutAgain(list);
        assertEquals(0, rows(list));
    }

    @Test
    public void replyCountAndPraiseCountUpTo99Plus() throws Exception {
        // The oldest topic has four replies, so 94 more make 98; one reply then makes 99, and a
        // second makes 100, shown as "99+".
        for (int i = 0; i < 94; i++) {
            server.data.discussions.get(0).replies.add(new HashMap<>());
        }
        AE0033 activity = openDiscussions();
        ListView list = activity.findViewById(R.id.lvDiscussReply);
        await(() -> rows(list) == 3);
        loadMore(list);
        await(() -> rows(list) == 4);

        TextView replyCount = row(list, 3).findViewById(R.id.tvReply);
        assertEquals("98", replyCount.getText().toString());
        replyCount.performClick();
        send("收到");
        await(() -> "99".equals(text(row(list, 3), R.id.tvReply)));
        replyCount = row(list, 3).findViewById(R.id.tvReply);
        replyCount.performClick();
        send("谢谢");
        await(() -> "99+".equals(text(row(list, 3), R.id.tvReply)));

        TextView praise = row(list, 3).findViewById(R.id.tvPraise);
        // Praise toggles: the first tap raises 1 to 2, and the second lowers it back.
        praise.performClick();
        await(() -> "2".equals(praise.getText().toString()));
        praise.performClick();
        await(() -> "1".equals(praise.getText().toString()));
        assertEquals("1", text(row(list, 3), R.id.tvPraise));
    }

    @Test
    public void failedPraiseAndReplyChangeNothingAndCanBeSentAgain() throws Exception {
        AE0033 activity = openDiscussions();
        ListView list = activity.findViewById(R.id.lvDiscussReply);
        await(() -> rows(list) == 3);
        server.stop();
        TextView praise = row(list, 0).findViewById(R.id.tvPraise);
        praise.performClick();
        row(list, 0).findViewById(R.id.tvReply).performClick();
        PopupWindow popup = send("收到");
        settle();
        // With the server down, the reply count stays unchanged and the box stays open with its
        // text for resending.
        assertEquals("0", text(row(list, 0), R.id.tvReply));
        assertEquals("收到", ((EditText) popup.getContentView().findViewById(R.id.etReply)).getText().toString());
        assertTrue(popup.isShowing());

        BaseActivity.serverUrl = server.start(0);
        // After the restart, a new praise counts 1, so the failed praise left nothing behind.
        praise.performClick();
        await(() -> "1".equals(praise.getText().toString()));
    }

    @Test
    public void emptyReplyShowsMessageAndSendsNothing() throws Exception {
        AE0033 activity = openDiscussions();
        ListView list = activity.findViewById(R.id.lvDiscussReply);
        await(() -> rows(list) == 3);
        activity.findViewById(R.id.ibAddOrEdit).performClick();
        PopupWindow popup = send("");
        // An empty reply is marked on the field itself; the popup stays open and the server still
        // has five discussions.
        assertEquals("回复内容不能为空",
                ((EditText) popup.getContentView().findViewById(R.id.etReply)).getError().toString());
        assertTrue(popup.isShowing());
        assertEquals(5, server.data.discussions.size());
    }
}
