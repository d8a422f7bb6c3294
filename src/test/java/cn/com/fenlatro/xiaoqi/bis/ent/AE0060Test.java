/*
 * Covers the school list screen against the stub server. It checks that the app's launcher
 * activity opens on not-partner schools and that its tabs lead to other screens. It also checks
 * the unread-notice badge with its 99+ form, paging through a footer, switching to partner
 * schools, an emptied list after a failed reload, and keyword search through CommonSearch. The
 * badge test sets the static unread count before each open and resets it at the end.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.activity.CommonSearch;
import cn.com.fenlatro.xiaoqi.util.NotificationApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import zhijiaoyun.ent.a.R;

public class AE0060Test extends ServerTestBase {

    private static String rowText(ListView list, int position, int viewId) {
        // getChildAt reads the laid-out child view at that position among those currently
        // attached.
        return ((TextView) list.getChildAt(position).findViewById(viewId)).getText().toString();
    }

    @Test
    public void launcherOpensOnNotPartnerSchoolsAndTabsLeadOn() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("zhijiaoyun.ent.a");
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        ListView list = activity.findViewById(R.id.lvSch);
        // Rows are read only once the list has laid out at least one child.
        await(() -> list.getChildCount() > 0);
        assertEquals("北方汽车职业技术学院", rowText(list, 0, R.id.tvSchNm));
        assertEquals("未合作", rowText(list, 0, R.id.tvSchStatus));

        activity.findViewById(R.id.ivResources).performClick();
        startedScreen(activity, AE0030.class);
        activity.findViewById(R.id.ivJob).performClick();
        startedScreen(activity, AE0020.class);
        activity.findViewById(R.id.ivHomepage).performClick();
        startedScreen(activity, AE0010.class);
        activity.findViewById(R.id.ivMyself).performClick();
        startedScreen(activity, AE0070.class);
    }

    @Test
    public void unreadBadgeShowsCountUpTo99ThenPlusAndHidesAtZero() {
        NotificationApplication.numOfNotReadNotices = 0;
        Activity activity = open(AE0060.class, intent(AE0060.class));
        TextView badge = activity.findViewById(R.id.tvMyNoticeNum);
        TextView badge2 = activity.findViewById(R.id.tvMyNoticeNum2);
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(View.GONE, badge2.getVisibility());

        NotificationApplication.numOfNotReadNotices = 99;
        activity = open(AE0060.class, intent(AE0060.class));
        badge = activity.findViewById(R.id.tvMyNoticeNum);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Up to 99 the first badge shows the number; at 100 the second badge shows "99+" and the
        // first is hidden.
        assertEquals("99", badge.getText().toString());

        NotificationApplication.numOfNotReadNotices = 100;
        activity = open(AE0060.class, intent(AE0060.class));
        badge2 = activity.findViewById(R.id.tvMyNoticeNum2);
        assertEquals(View.VISIBLE, badge2.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMyNoticeNum).getVisibility());
        assertEquals("99+", badge2.getText().toString());
        // The count is static and outlives this test, so it is set back to 0.
        NotificationApplication.numOfNotReadNotices = 0;
    }

    @Test
    public void notPartnerListPagesThroughFooterThenPartnerTabShowsPartners() throws Exception {
        AE0060 activity = open(AE0060.class, intent(AE0060.class));
        ListView list = activity.findViewById(R.id.lvSch);
        // The not-partner schools come in pages of three, three and one, giving 3, then 6, then 7
        // rows, and the footer goes with the last page.
        await(() -> rows(list) == 3);
        assertEquals(1, list.getFooterViewsCount());

        loadMore(list);
        await(() -> rows(list) == 6);
        assertEquals("中原化工职业学院", text(row(list, 3), R.id.tvSchNm));
        assertEquals(1, list.getFooterViewsCount());
        loadMore(list);
        await(() -> rows(list) == 7);
        assertEquals("footer gone on the last page", 0, list.getFooterViewsCount());

        activity.findViewById(R.id.tbRightButton).performClick();
        // The right title button switches to partners: two schools on a single page, so no footer.
        await(() -> rows(list) == 2);
        assertEquals("江南机电职业技术学院", text(row(list, 0), R.id.tvSchNm));
        assertEquals("已合作", text(row(list, 0), R.id.tvSchStatus));
        assertEquals(0, list.getFooterViewsCount());

        list.performItemClick(row(list, 1), 1, 1);
        // Row 1's school id, S102, goes to the next screen under the extra XQ_SCH_ID.
        assertEquals("S102", startedScreen(activity, AE0061.class).getStringExtra("XQ_SCH_ID"));
    }

    @Test
    public void listEmptiedByTabChangeStillLaysOutWhenTheServerFails() throws Exception {
        AE0060 activity = open(AE0060.class, intent(AE0060.class));
        ListView list = activity.findViewById(R.id.lvSch);
        await(() -> rows(list) == 3);
        server.stop();
        // Switching tabs empties the list for reloading; with the server down it stays empty, yet
        // it must still lay out.
        activity.findViewById(R.id.tbRightButton).performClick();
        settle();
        layoutAgain(list);
        assertEquals(0, rows(list));
    }

    @Test
    public void searchShowsOnlyMatchingSchoolsOnEveryPageWithTabsHidden() throws Exception {
        AE0060 activity = open(AE0060.class, intent(AE0060.class));
        ListView list = activity.findViewById(R.id.lvSch);
        await(() -> rows(list) == 3);
        loadMore(list);
        await(() -> rows(list) == 6);

        activity.findViewById(R.id.ibAddOrEdit).performClick();
        Intent search = startedScreen(activity, CommonSearch.class);
        // The search screen answers with result code 1 and the keyword under FT-XIAOQI_WS; while
        // searching, both tab buttons are hidden.
        shadowOf(activity).receiveResult(search, 1, new Intent().putExtra("FT-XIAOQI_WS", "职业技术"));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tbLeftButton).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tbRightButton).getVisibility());
        // Matches are paged too: three first, then one more, all containing the keyword, with no
        // footer after the last page.
        await(() -> rows(list) == 3 && text(row(list, 1), R.id.tvSchNm).equals("南方建筑职业技术学院"));
        loadMore(list);
        await(() -> rows(list) == 4);
        for (int i = 0; i < 4; i++) {
            assertTrue(text(row(list, i), R.id.tvSchNm).contains("职业技术"));
        }
        assertEquals(0, list.getFooterViewsCount());

        // A keyword with no match shows the no-data text and hides the list.
        shadowOf(activity).receiveResult(search, 1, new Intent().putExtra("FT-XIAOQI_WS", "大学"));
        TextView noData = activity.findViewById(R.id.tvNoData);
        await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", noData.getText().toString());
        assertEquals(View.GONE, list.getVisibility());
    }
}
