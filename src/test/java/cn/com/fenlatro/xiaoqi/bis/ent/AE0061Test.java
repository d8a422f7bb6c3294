/*
 * Robolectric tests of the school detail screen AE0061, each against a fresh server from
 * ServerTestBase. The screen opens with an XQ_SCH_ID extra and fills its fields from the server's
 * answer. The tests then check the address fields, the ACTION_VIEW intent the site link starts,
 * and the hand-off to AE0062 with the school's id and name.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;

import zhijiaoyun.ent.a.R;

public class AE0061Test extends ServerTestBase {

    @Test
    public void detailShowsSchoolOpensItsSiteAndLeadsToApplication() throws Exception {
        AE0061 activity = open(AE0061.class, intent(AE0061.class).putExtra("XQ_SCH_ID", "S203"));
        TextView name = activity.findViewById(R.id.tvSchName);
        // The name stays empty until the asynchronous answer is handled, so this wait must come
        // before any field is read.
        await(() -> name.getText().length() > 0);
        assertEquals("南方建筑职业技术学院", name.getText().toString());
        assertEquals("广东省", text(activity.getWindow().getDecorView(), R.id.tvSchAddr));
        assertEquals("广州市番禺区建院路9号", text(activity.getWindow().getDecorView(), R.id.tvMailAddr));
        assertEquals("511400", text(activity.getWindow().getDecorView(), R.id.tvZipCode));

        activity.findViewById(R.id.tvSchUrl).performClick();
        // getNextStartedActivity hands back the intent the click started.
        Intent site = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.nfjz.example.edu.cn", site.getDataString());

        activity.findViewById(R.id.tvAddOrEdit).performClick();
        // startedScreen also asserts that the intent's component is AE0062.
        Intent apply = startedScreen(activity, AE0062.class);
        assertEquals("S203", apply.getStringExtra("XQ_SCH_ID"));
        assertEquals("南方建筑职业技术学院", apply.getStringExtra("schNm"));
    }

    @Test
    public void siteWithoutSchemeOpensAsHttpAndNoSiteOpensNothing() throws Exception {
        // startServer builds a new server for each test, so these in-memory edits last only for
        // this test; they are made before the screens open so both screens load the changed
        // webSit.
        server.data.schools.get(3).webSit = "www.xbdz.example.edu.cn";
        server.data.schools.get(4).webSit = "";
        AE0061 withoutScheme = open(AE0061.class, intent(AE0061.class).putExtra("XQ_SCH_ID", "S202"));
        AE0061 without = open(AE0061.class, intent(AE0061.class).putExtra("XQ_SCH_ID", "S203"));
        // One screen has no site to wait for, so settle waits until the thread pool has no active
        // calls and the main looper has run.
        settle();
        withoutScheme.findViewById(R.id.tvSchUrl).performClick();
        assertEquals("http://www.xbdz.example.edu.cn",
                org.robolectric.Shadows.shadowOf(withoutScheme).getNextStartedActivity().getDataString());
        without.findViewById(R.id.tvSchUrl).performClick();
        // With an empty site the click starts no intent at all.
        assertNull(org.robolectric.Shadows.shadowOf(without).getNextStartedActivity());
    }
}
