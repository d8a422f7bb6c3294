/*
 * Opens the resource detail screen for a picture resource (type 203) and for a video resource
 * (type 204) from the stub server. The picture case checks the title, the per-school discussion
 * counts and the cached thumbnail, then opens the big-picture screen and one school's discussion
 * screen. The video case binds the player service by hand, lets a shadow media player prepare, and
 * steps through play, pause, full screen and teardown.
 */
package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;
import cn.com.fenlatro.xiaoqi.photoaibum.ShowBigPicDL;
import cn.com.fenlatro.xiaoqi.util.videoutil.PlayUtil;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import zhijiaoyun.ent.a.R;

public class AE0032Test extends ServerTestBase {

    @Test
    public void pictureResourceShowsTitleCountsAndCachedPictureThenOpensBigPictureAndSchool() throws Exception {
        AE0032 activity = open(AE0032.class, intent(AE0032.class).putExtra("resId", "R001").putExtra("resType", "203"));
        TextView title = activity.findViewById(R.id.tvTitle);
        await(() -> "车间安全规范".equals(title.getText().toString()));
        ListView list = activity.findViewById(R.id.lvSchList);
        assertEquals(2, rows(list));
        assertEquals("江南机电职业技术学院", text(row(list, 0), R.id.tvSch));
        // Counts appear in full-width parentheses: four discussions at the first school and one at
        // the second.
        assertEquals("（4）", text(row(list, 0), R.id.tvDiscussNum));
        assertEquals("（1）", text(row(list, 1), R.id.tvDiscussNum));

        ImageView pic = activity.findViewById(R.id.ivPic);
        await(() -> showsPicture(pic, 160));
        // The thumbnail is also written under the cache directory as we0030/thumb plus the file
        // name.
        assertTrue(new File(activity.getCacheDir(), "we0030/thumb/safety.png").isFile());

        pic.performClick();
        Intent big = startedScreen(activity, ShowBigPicDL.class);
        // The big picture is fetched from the server's /files path under the same file name.
        assertEquals(BaseActivity.serverUrl + "/files/safety.png", big.getStringExtra("path"));
        ImageView bigPic = open(ShowBigPicDL.class, big).findViewById(R.id.iv_show_big_pic);
        await(() -> showsPicture(bigPic, 160));

        // Row 1 leads to the discussion screen for its school, S102, with the resource id carried
        // along.
        list.performItemClick(row(list, 1), 1, 1);
        Intent school = startedScreen(activity, AE0033.class);
        assertEquals("S102", school.getStringExtra("schId"));
        assertEquals("R001", school.getStringExtra("resId"));
    }

    @Test
    public void videoResourcePlaysWithThumbnailControllerAndFullScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PlayUtil service = Robolectric.setupService(PlayUtil.class);
        // The shadow hands this binder to any bindService call for PlayUtil, so the activity talks
        // to the service instance set up here.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayUtil.class),
                service.onBind(null));
        // The video lasts 1000 ms and needs 500 ms to prepare, which the one-second idle below
        // passes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(BaseActivity.serverUrl + "/files/line.mp4"),
                new ShadowMediaPlayer.MediaInfo(1000, 500));

        ActivityController<AE0032> controller = Robolectric.buildActivity(AE0032.class,
                intent(AE0032.class).putExtra("resId", "R002").putExtra("resType", "204")).setup();
        AE0032 activity = controller.get();
        ImageView thumb = activity.findViewById(R.id.ivVideoThumb);
        await(() -> showsPicture(thumb, 160));
        // Until the player has prepared, the loading dialog is showing.
        assertTrue("loading until prepared", ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, thumb.getVisibility());
        ImageButton play = activity.findViewById(R.id.ibPlayOrPause);
        // While playing, the button shows the pause icon, and each tap swaps both the icon and the
        // playback state.
        assertEquals(R.drawable.common_video_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.common_video_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        play.performClick();
        assertEquals(R.drawable.common_video_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Pausing the activity pauses playback and shows the play icon.
        controller.pause();
        assertEquals(R.drawable.common_video_play, shadowOf(play.getDrawable()).getCreatedFromResId());
        controller.resume();

        activity.findViewById(R.id.ibFullscreen).performClick();
        // Full screen turns the screen to landscape and hides the surrounding views and the school
        // list.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(View.GONE, activity.findViewById(R.id.hide1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.hide2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lvSchList).getVisibility());
        // Back leaves full screen and returns to portrait instead of finishing.
        activity.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lvSchList).getVisibility());
        assertFalse(activity.isFinishing());
        controller.pause().stop().destroy();
        // Destroying the screen releases its binding to the player service.
        assertTrue("player service unbound", shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
