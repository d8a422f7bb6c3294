/*
 * The host's part of a run under Robolectric, for the start and the tests: starts the web
 * service's stand-in (StubServer) on a free port, points the app's server setting at it, puts the
 * stand-in's signed-in company user where sign-in would leave it, and lets the main looper run
 * while the app waits for answers.
 */
package webservice;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cn.com.fenlatro.xiaoqi.activity.BaseActivity;
import cn.com.fenlatro.xiaoqi.bis.ent.CmpBaseActivity;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

public class Host {

    public static StubServer startServer() throws IOException {
        StubServer server = new StubServer(new File("stubs/data"));
        BaseActivity.serverUrl = server.start(0);
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(CmpBaseActivity.PREFS_USER, Context.MODE_PRIVATE).edit()
                .putString(CmpBaseActivity.KEY_CMP_USER, new Gson().toJson(server.data.signedInUser)).commit();
        return server;
    }

    /** Runs the main looper until the condition holds; false after 10 s. */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return true;
    }
}
