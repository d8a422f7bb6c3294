/*
 * Covers the reply list of one discussion against the stub server, posting through
 * AE0033Test.send; D001 starts with four replies and D002 with none. It checks paging with a
 * single footer, reloading after a new reply, the no-data view giving way to the list, an emptied
 * list after a failed reload, and empty replies.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;

import org.junit.Test;

import zhijiaoyun.ent.a.R;

public class AE0034Test extends ServerTestBase {

    @Test
    public void repliesPageThroughFooterAndNewReplyReloadsList() throws Exception {
        AE0034 activity = open(AE0034.class, intent(AE0034.class).putExtra("discussId", "D001"));
        ListView list = activity.findViewById(R.id.lvDiscussReply);
        await(() -> rows(list) == 3);
        settle();
        // Scrolling and settling must not add a second footer.
        assertEquals("footer once, however often the list scrolls", 1, list.getFooterViewsCount());
        assertEquals("钱同学", text(row(list, 0), R.id.tvUserNm));
        assertEquals("希望有视频版。", text(row(list, 0), R.id.tvCommentContents));
        // Four replies give a first page of three and one more on the next page.
        loadMore(list);
        await(() -> rows(list) == 4);
        assertEquals("张老师", text(row(list, 3), R.id.tvUserNm));

        activity.findViewById(R.id.ibAddOrEdit).performClick();
        AE0033Test.send("下周安排视频版。");
        await(() -> rows(list) == 3 && "下周安排视频版。".equals(text(row(list, 0), R.id.tvCommentContents)));
        assertEquals("王经理", text(row(list, 0), R.id.tvUserNm));
        settle();
        loadMore(list);
        // The new reply makes five, so the second page now brings two more.
        await(() -> rows(list) == 5);
    }

    @Test
    public void firstReplyToTopicWithoutRepliesShowsList() throws Exception {
        AE0034 activity = open(AE0034.class, intent(AE0034.class).putExtra("discussId", "D002"));
        ListView list = activity.findViewById(R.id.lvDiscussReply);
        TextView noData = activity.findViewById(R.id.tvNoData);
        await(() -> noData.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.ibAddOrEdit).performClick();
        AE0033Test.send("已收到，谢谢。");
        // The first reply replaces the no-data view with a one-row list.
        await(() -> rows(list) == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, noData.getVisibility());
    }

    @Test
    public void listEmptiedForReloadAfterReplyStillLaysOutAndItsFooterStillLoads() throws Exception {
        AE0034 activity = open(AE0034.class, intent(AE0034.class).putExtra("discussId", "D001"));
        ListView list = activity.findViewById(R.id.lvDiscussReply);
        await(() -> rows(list) == 3);
        activity.findViewById(R.id.ibAddOrEdit).performClick();
        AE0033Test.send("下周安排视频版。");
        // Five replies mark the new one as stored; stopping the server then makes the reload fail
        // and empties the list.
        stopServerOnceAnswered(() -> server.data.discussions.get(0).replies.size() == 5);
        settle();
        layoutAgain(list);
        assertEquals(0, rows(list));

        BaseActivity.serverUrl = server.start(0);
        activity.findViewById(R.id.ibAddOrEdit).performClick();
        AE0033Test.send("视频版已上传。");
        // After the restart, a further reply makes six: three on the first page and three after
        // loading more, so the footer still works.
        await(() -> rows(list) == 3);
        loadMore(list);
        await(() -> rows(list) == 6);
    }

    @Test
    public void emptyReplyShowsMessage() throws Exception {
        AE0034 activity = open(AE0034.class, intent(AE0034.class).putExtra("discussId", "D001"));
        activity.findViewById(R.id.ibAddOrEdit).performClick();
        PopupWindow popup = AE0033Test.send("");
        assertEquals("回复内容不能为空",
                ((EditText) popup.getContentView().findViewById(R.id.etReply)).getError().toString());
        // Nothing was sent, so D001 still has four replies.
        assertEquals(4, server.data.discussions.get(0).replies.size());
    }
}
