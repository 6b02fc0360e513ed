/*
 * Prepares a Robolectric test so that app code talks to StandInServer. start launches the server
 * and calls useServer. useServer repoints the xUtils static application, writes the server URL
 * where the app reads it, and makes AsyncTask background work run inline. Call start in setup and
 * stop the returned server afterwards. Anything posted back to the main looper shows up only after
 * idle.
 */
package fenlatro.oep;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.xutils.x;

import standin.StandInServer;

/**
 * Test helper: runs the stand-in web service in-process on a free port with a test's own data, points the
 * app's server setting at it, stores the signed-in user where the app reads it, and runs background tasks in step.
 */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the stand-in with dataJson (table name -> rows); stop it after the test. */
    public static StandInServer start(String dataJson) throws Exception {
        // Port 0 lets the system pick a free port, and getPort reports the one actually bound.
        StandInServer server = new StandInServer(0, dataJson);
        server.start();
        useServer("http://127.0.0.1:" + server.getPort() + "/api/");
        return server;
    }

    /** Points the app at url. xUtils keeps the first test's Application, so each test hands it the current one. */
    public static void useServer(String url) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Field field = x.Ext.class.getDeclaredField("app");
        field.setAccessible(true);
        field.set(null, app);
        // commit writes synchronously, so a read of ServerUrl right after this sees the new value.
        app.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("ServerUrl", url).commit();
        // Running the background part inline makes doInBackground finish inside execute.
        // onPostExecute still waits on the paused main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** Stores the signed-in user (UserSettingInfo JSON, as in stubs/server/users/). */
    public static void signIn(String userJson) {
        RuntimeEnvironment.getApplication().getSharedPreferences("UserSettings", Context.MODE_PRIVATE).edit()
                .putString("UserSettingInfo", userJson).commit();
    }

    /** Runs what the main looper has to do now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
