/*
 * Tests screens with the server stopped before they open. Lists stay empty with the no-data label
 * hidden, detail texts stay blank, and the upload image picker shows no dialog. A picture loaded
 * once still shows after the server stops, while one never loaded keeps its default resource.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.util.FileUtil;
import cn.com.fenlatro.xiaoqi.util.ImageUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import zhijiaoyun.ent.a.R;

/** A failing server ("SYSTEM_ERR") leaves each screen as it was. */
public class ServerDownTest extends ServerTestBase {

    @Test
    public void listsAndDetailsStayEmpty() throws Exception {
        server.stop();
        AE0060 schools = open(AE0060.class, intent(AE0060.class));
        AE0061 school = open(AE0061.class, intent(AE0061.class).putExtra("XQ_SCH_ID", "S101"));
        AE0030 resources = open(AE0030.class, intent(AE0030.class));
        AE0032 resource = open(AE0032.class, intent(AE0032.class).putExtra("resId", "R001"));
        AE0033 discussions = open(AE0033.class, intent(AE0033.class).putExtra("schId", "S101").putExtra("resId", "R001"));
        AE0034 replies = open(AE0034.class, intent(AE0034.class).putExtra("discussId", "D001"));
        AE0031 upload = open(AE0031.class, intent(AE0031.class));
        // Nothing becomes visible to wait for, so settle waits until no call is active and the
        // main looper is idle.
        settle();
        assertEquals(0, rows((ListView) schools.findViewById(R.id.lvSch)));
        // The label stays hidden because no answer ever arrives.
        assertEquals(View.GONE, schools.findViewById(R.id.tvNoData).getVisibility());
        assertEquals("", ((TextView) school.findViewById(R.id.tvSchName)).getText().toString());
        assertEquals(0, rows((ListView) resources.findViewById(R.id.lvResourcesList)));
        assertEquals("", ((TextView) resource.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(0, rows((ListView) discussions.findViewById(R.id.lvDiscussReply)));
        assertEquals(0, rows((ListView) replies.findViewById(R.id.lvDiscussReply)));
        upload.findViewById(R.id.ivImg).performClick();
        assertNull("no file to pick without the size limits", ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cachedPictureStillShows() throws Exception {
        AE0032 activity = open(AE0032.class, intent(AE0032.class).putExtra("resId", "R003").putExtra("resType", "203"));
        ImageView pic = activity.findViewById(R.id.ivPic);
        // Width 160 is the downloaded picture, not the placeholder resource.
        await(() -> showsPicture(pic, 160));
        // Stopped only after the picture is shown, so the first load had the server available.
        server.stop();

        ImageView again = new ImageView(activity);
        // The same path on a new view, now with no server; it can only show if the first load kept
        // the file locally.
        ImageUtil.setImgFromDbPath(activity, "files/workshop.png", FileUtil.getTempImageThumb("we0030"),
                "workshop.png", again, R.drawable.common_no_pic_2);
        await(() -> showsPicture(again, 160));

        ImageView missing = new ImageView(activity);
        ImageUtil.setImgFromDbPath(activity, "files/safety.png", FileUtil.getTempImageThumb("we0030"),
                "safety.png", missing, R.drawable.common_no_pic_2);
        // A failing download gives nothing to wait for, so settle lets every call and looper
        // message finish before the check.
        settle();
        assertEquals("default stays when the download fails", R.drawable.common_no_pic_2,
                shadowOf(missing.getDrawable()).getCreatedFromResId());
    }
}
