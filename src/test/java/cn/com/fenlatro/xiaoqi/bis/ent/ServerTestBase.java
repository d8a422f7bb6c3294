package cn.com.fenlatro.xiaoqi.bis.ent;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webservice.Host;
import webservice.StubServer;

import zhijiaoyun.ent.a.R;

/** Runs each test against the web service's stand-in, with its user signed in. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = Host.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", Host.waitUntil(condition));
    }

    /** Waits until every web service call has answered and the answers are handled. */
    protected static void settle() throws InterruptedException {
        await(() -> ((ThreadPoolExecutor) BaseActivity.asyncThreadPool).getActiveCount() == 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Once the server has taken the change and the call has answered, the server goes away; the
     * answer still waits on the main looper.
     */
    protected void stopServerOnceAnswered(BooleanSupplier taken) throws InterruptedException {
        while (!taken.getAsBoolean() || ((ThreadPoolExecutor) BaseActivity.asyncThreadPool).getActiveCount() > 0) {
            Thread.sleep(10);
        }
        server.stop();
    }

    /** A layout pass of the list in a new size, as when the window changes. */
    protected static void layoutAgain(ListView list) {
        list.layout(0, 0, list.getWidth(), list.getHeight() - 1);
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The screen the activity started last, checked to be the given one. */
    protected static Intent startedScreen(Activity from, Class<?> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Data rows of the list, the load-more footer left out. */
    protected static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** The view the list's adapter makes for the position (a row, or the footer after the rows). */
    protected static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The view shows a downloaded picture of that width (not a placeholder resource). */
    protected static boolean showsPicture(android.widget.ImageView iv, int width) {
        return iv.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                && ((android.graphics.drawable.BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() == width;
    }

    protected static void loadMore(ListView list) {
        row(list, list.getAdapter().getCount() - 1).findViewById(R.id.btnLoadData).performClick();
    }
}
