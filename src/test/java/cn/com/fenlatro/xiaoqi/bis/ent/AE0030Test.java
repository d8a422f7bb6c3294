/*
 * Robolectric tests of the AE0030 screen against StubServer. They cover the paged resource list
 * with its type icons and load-more footer, the no-data text, leaving to the home screen on back,
 * and when the llIntership tab opens AE0040. Each test sets server.data or the stored user before
 * opening the screen, so what the screen shows follows from that setup.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import webservice.StubServer;

import zhijiaoyun.ent.a.R;

public class AE0030Test extends ServerTestBase {

    /**
     * Takes the start-side compound drawable of a row's title and returns the resource id
     * Robolectric recorded it was created from, so it can be compared with R.drawable ids.
     */
    private static int icon(View row) {
        TextView title = row.findViewById(R.id.tvResTitle);
        return shadowOf(title.getCompoundDrawablesRelative()[0]).getCreatedFromResId();
    }

    /**
     * Each resource is inserted at index 0, so count 2 gives the order X2, X1, then the earlier
     * entries. createDt falls as i rises, and the test expects these entries only after the first
     * three rows.
     */
    private void addResources(int count) {
        for (int i = 1; i <= count; i++) {
            StubServer.Resource r = new StubServer.Resource();
            r.resId = "X" + i;
            r.resTitle = "旧资料" + i;
            r.resFileTypeId = "203";
            r.resSize = "1";
            r.createDt = "2026-10-0" + (9 - i);
            server.data.resources.add(0, r);
        }
    }

    @Test
    public void listsResourcesWithTypeIconsPagesAndOpensDetail() throws Exception {
        addResources(2);
        AE0030 activity = open(AE0030.class, intent(AE0030.class));
        ListView list = activity.findViewById(R.id.lvResourcesList);
        // The test expects a first page of three rows plus one footer view, with the two added
        // resources left for the next page.
        await(() -> rows(list) == 3);
        assertEquals("数控车间一览", text(row(list, 0), R.id.tvResTitle));
        assertEquals("2026-12-05 10:15        1", text(row(list, 0), R.id.tvResSize));
        assertEquals(R.drawable.common_res_type_pic, icon(row(list, 0)));
        assertEquals(R.drawable.common_res_type_video, icon(row(list, 1)));
        assertEquals(1, list.getFooterViewsCount());

        loadMore(list);
        // Loading more adds the older entries, with 旧资料1 at row 3, and the footer is removed
        // because no rows remain.
        await(() -> rows(list) == 5);
        assertEquals("旧资料1", text(row(list, 3), R.id.tvResTitle));
        assertEquals(0, list.getFooterViewsCount());

        // Clicking the second row starts AE0032 with that row's id and type as extras.
        list.performItemClick(row(list, 1), 1, 1);
        Intent detail = startedScreen(activity, AE0032.class);
        assertEquals("R002", detail.getStringExtra("resId"));
        assertEquals("204", detail.getStringExtra("resType"));

        activity.findViewById(R.id.ibAddOrEdit).performClick();
        Intent add = startedScreen(activity, AE0031.class);
        // A RESULT_OK from AE0031 makes the list reload from the first page, so the three rows and
        // the footer come back.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent());
        await(() -> rows(list) == 3);
        assertEquals(1, list.getFooterViewsCount());
    }

    @Test
    public void noResourcesShowsNoDataText() throws Exception {
        // With no resources at all, the list is hidden and the no-data text is shown.
        server.data.resources.clear();
        AE0030 activity = open(AE0030.class, intent(AE0030.class));
        TextView noData = activity.findViewById(R.id.tvNoData);
        await(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", noData.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.lvResourcesList).getVisibility());
    }

    @Test
    public void backLeavesToHomeScreen() {
        AE0030 activity = open(AE0030.class, intent(AE0030.class));
        // Back starts the home intent, the same one backToHome builds, rather than only finishing.
        activity.onBackPressed();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertEquals(true, home.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * commit writes the preferences synchronously, so getCmpUserDto reads this JSON when the
     * screen opens.
     */
    private static AE0030 openSignedInAs(String userJson) {
        RuntimeEnvironment.getApplication().getSharedPreferences(CmpBaseActivity.PREFS_USER, Context.MODE_PRIVATE)
                .edit().putString(CmpBaseActivity.KEY_CMP_USER, userJson).commit();
        return open(AE0030.class, intent(AE0030.class));
    }

    @Test
    public void internshipTabAnswersOnlyNonAdminWithFunction02() {
        // Before this test stores any user, the click starts AE0040.
        AE0030 activity = open(AE0030.class, intent(AE0030.class));
        activity.findViewById(R.id.llIntership).performClick();
        startedScreen(activity, AE0040.class);

        // An admin ("1") is refused even with function 02.
        activity = openSignedInAs("{\"isAdmin\":\"1\",\"functionIdList\":[{\"subCd\":\"02\"}]}");
        activity.findViewById(R.id.llIntership).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A non-admin without function 02 is refused too.
        activity = openSignedInAs("{\"isAdmin\":\"0\",\"functionIdList\":[{\"subCd\":\"01\"}]}");
        activity.findViewById(R.id.llIntership).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
