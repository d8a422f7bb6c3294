package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.util.NotificationApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import zhijiaoyun.ent.a.R;

public class AE0060Test extends ServerTestBase {

    private static String rowText(ListView list, int position, int viewId) {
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
        startedScreen(activity, AE0010.class);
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
        assertEquals("99", badge.getText().toString());

        NotificationApplication.numOfNotReadNotices = 100;
        activity = open(AE0060.class, intent(AE0060.class));
        badge2 = activity.findViewById(R.id.tvMyNoticeNum2);
        assertEquals(View.VISIBLE, badge2.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvMyNoticeNum).getVisibility());
        assertEquals("99+", badge2.getText().toString());
        NotificationApplication.numOfNotReadNotices = 0;
    }
}
