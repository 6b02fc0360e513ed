/*
 * Launcher behind ./run-screen (not a test: its name keeps surefire away). It does the host's part: stores the
 * signed-in user and the server url, starts one activity under Robolectric, prints the texts it shows, saves a
 * PNG and follows --click taps. Arguments come as system properties set by ./run-screen.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer;

/**
 * Run through main's JUnitCore, not surefire. The qualifiers give a screen 411dp wide and 1600dp
 * tall, and that size is what the PNG and the [hidden] checks measure against.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class ScreenRunner {

    /**
     * One date pattern serves both for reading entity extras from JSON files and for printing
     * extras that are not plain values.
     */
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    /**
     * The activity now on screen; start() replaces it, and the previous one is dropped, not
     * finished.
     */
    private Activity activity;
    /**
     * The dialog raised since the last start(), or null; click() searches it before the activity.
     */
    private Dialog dialog;

    /**
     * Stops at the first failure and exits with 1. An AssertionError, which this runner throws for
     * a bad argument or a missing view, prints as its message only; anything else prints its full
     * trace.
     */
    public static void main(String[] args) {
        for (Failure f : new JUnitCore().run(ScreenRunner.class).getFailures()) {
            System.out.println(f.getException() instanceof AssertionError ? "error: " + f.getMessage() : f.getTrace());
            System.exit(1);
        }
        System.exit(0); // the app's thread pools would keep the JVM alive
    }

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // screen.user is a file path, and its text is stored as it is under UserSettingInfo.
        String user = System.getProperty("screen.user");
        if (user != null) {
            app.getSharedPreferences("UserSettings", Context.MODE_PRIVATE).edit()
                    .putString("UserSettingInfo", read(user)).commit();
        }
        // Both settings are written with commit(), so they are stored before the activity is
        // built.
        app.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                .putString("ServerUrl", System.getProperty("screen.server", "http://localhost:8080/api/")).commit();
        // CustomAsyncTask delegates to android.os.AsyncTask: run its background work at once, on this thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        // screen.activity must be a fully qualified class name; Class.forName throws when it is
        // absent or wrong.
        Intent intent = new Intent(app, Class.forName(System.getProperty("screen.activity")));
        // Extras are numbered from 0 and read up to the first gap: with screen.extra.0, .1 and .3
        // set, .3 is never read. The clicks below follow the same rule.
        for (int i = 0; System.getProperty("screen.extra." + i) != null; i++) {
            putExtra(intent, System.getProperty("screen.extra." + i));
        }
        start(intent);
        // Each click acts on whatever the one before left: a new activity, a dialog or the same
        // screen.
        for (int i = 0; System.getProperty("screen.click." + i) != null; i++) {
            click(System.getProperty("screen.click." + i));
        }
    }

    /**
     * KEY=int:N, KEY=bool:B, KEY=[Entity:]FILE.json (an array gives a CopyOnWriteArrayList; dates moved to today),
     * else a String.
     */
    private static void putExtra(Intent intent, String arg) throws Exception {
        // Splits at the first '=', so a value may itself hold '='; eq < 1 rejects a missing '='
        // (-1) and an empty key (0).
        int eq = arg.indexOf('=');
        if (eq < 1) throw new AssertionError("--extra wants KEY=VALUE: " + arg);
        String key = arg.substring(0, eq);
        String value = arg.substring(eq + 1);
        // The prefixes are checked before the .json ending, so "int:" and "bool:" win. Anything
        // else, numbers without a prefix included, goes in as a String.
        if (value.startsWith("int:")) {
            intent.putExtra(key, Integer.parseInt(value.substring(4)));
        } else if (value.startsWith("bool:")) {
            intent.putExtra(key, Boolean.parseBoolean(value.substring(5)));
        } else if (value.endsWith(".json")) {
            String type = key;
            int colon = value.indexOf(':');
            // colon > 0 takes the text before the first ':' as the simple class name under
            // fenlatro.oep.entity. For example, "EduCurriculumScheduleVirtual:rows.json" reads
            // rows.json as that type; without a colon, the key itself must be such a name.
            if (colon > 0) {
                type = value.substring(0, colon);
                value = value.substring(colon + 1);
            }
            Class<?> cls = Class.forName("fenlatro.oep.entity." + type);
            // written as of 2026-12-15, moved to today as the stand-in moves its data
            JsonElement json = StandInServer.toToday(JsonParser.parseString(read(value)));
            // The cast throws ClassCastException when the entity class read from a single object
            // does not implement Serializable.
            intent.putExtra(key, (Serializable) (json.isJsonArray()
                    ? GSON.fromJson(json, TypeToken.getParameterized(CopyOnWriteArrayList.class, cls).getType())
                    : GSON.fromJson(json, cls)));
        } else {
            intent.putExtra(key, value);
        }
    }

    private void start(Intent intent) throws Exception {
        // The class is taken from the intent's component, so this serves both the first intent and
        // one that an activity started.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The toast count and the latest dialog are taken before the build, so followed() reports
        // only what this activity raised.
        int toasts = ShadowToast.shownToastCount();
        Dialog before = ShadowDialog.getLatestDialog();
        // setup() drives the activity through create, start, post-create, resume and becoming
        // visible, so its views exist before idle() and show().
        activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Reset here so show() does not reprint the previous screen's dialog; followed() sets it
        // again if a new one came up.
        dialog = null;
        idle();
        show();
        followed(toasts, before);
    }

    /** Prints the toast and the dialog that came up since; true if there was one. */
    private boolean followed(int toasts, Dialog before) {
        boolean followed = false;
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            followed = true;
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        // A dialog counts only if it differs from the one that was latest before and is still
        // showing. One shown and dismissed in between is not reported.
        if (latest != null && latest != before && latest.isShowing()) {
            dialog = latest;
            System.out.println("== dialog ==");
            print(dialog.getWindow().getDecorView());
            followed = true;
        }
        return followed;
    }

    /**
     * Runs what is due now, again until nothing is left. Draws the windows between rounds as a screen would
     * (scrolling pagers move on draw); only the frames that drawing asks for move the clock.
     */
    private void idle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The 1000-round cap ends the loop even when every round queues more work; the screen is
        // then printed as it stands.
        for (int i = 0; i < 1000; i++) {
            looper.idle();
            draw(activity.getWindow().getDecorView());
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != null && latest.isShowing()) draw(latest.getWindow().getDecorView());
            // Idleness is checked after drawing, since a draw can post new work.
            if (looper.isIdle()) break;
        }
    }

    private static Bitmap draw(View decor) {
        // A window not laid out yet (size 0) gives null, because createBitmap refuses a zero width
        // or height. idle() ignores the bitmap and keeps only the effect of drawing.
        if (decor.getWidth() == 0 || decor.getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void show() throws Exception {
        View decor = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(decor);
        // screen.out defaults to target/screens; when the folder cannot be made, no PNG is
        // written.
        File dir = new File(System.getProperty("screen.out", "target/screens"));
        Bitmap bitmap = draw(decor);
        if (bitmap != null && (dir.isDirectory() || dir.mkdirs())) {
            // The PNG is named after the activity's simple name, so a later show() of the same
            // activity, such as after a click that only changes its views, overwrites the earlier
            // PNG.
            try (OutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            print(dialog.getWindow().getDecorView());
        }
    }

    /** The TextViews (buttons and tabs included) under view, in tree order. */
    private static List<TextView> texts(View view, List<TextView> out) {
        // Depth first, parent before children, so the order follows the layout tree, not the
        // position on screen.
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** One text a line; "[hidden]" when not on the screen (gone, invisible, clipped, another page). */
    private static void print(View root) {
        for (TextView view : texts(root, new ArrayList<>())) {
            // Empty texts are skipped, and newlines become " / " so each view stays on one line.
            if (view.getText().length() == 0) continue;
            String text = view.getText().toString().replace("\n", " / ");
            System.out.println(shown(view) ? text : "[hidden] " + text);
        }
    }

    private static boolean shown(View view) {
        // isShown is false when the view or any ancestor is not visible, or when it is not
        // attached. getGlobalVisibleRect is false when clipping leaves none of it, as for a
        // pager's other page.
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private void click(String text) throws Exception {
        System.out.println("-- click \"" + text + "\"");
        List<TextView> views = new ArrayList<>();
        // The dialog's views are collected first, so within a pass a shown dialog's match wins
        // over the activity's.
        if (dialog != null && dialog.isShowing()) texts(dialog.getWindow().getDecorView(), views);
        texts(activity.getWindow().getDecorView(), views);
        View target = null;
        // Two passes, so an exact match anywhere beats a substring one: "OK" picks a view reading
        // OK over an earlier one reading OK all. The substring pass runs only when no exact match
        // was found.
        for (int pass = 0; pass < 2 && target == null; pass++) {
            for (TextView view : views) {
                String t = view.getText().toString();
                if (target == null && shown(view) && (pass == 0 ? t.equals(text) : t.contains(text))) target = view;
            }
        }
        if (target == null) throw new AssertionError("no shown view has the text \"" + text + "\"");
        // Climbs to the first clickable ancestor, so a label inside a clickable row clicks the
        // row. The topmost parent is not a View, which ends the climb with null.
        while (target != null && !target.isClickable()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        if (target == null) throw new AssertionError("nothing clickable holds \"" + text + "\"");

        int toasts = ShadowToast.shownToastCount();
        Dialog before = ShadowDialog.getLatestDialog();
        target.performClick();
        idle();
        // followed() runs before the started intent is checked, so a toast or dialog is printed
        // even when an activity starts too.
        boolean followed = followed(toasts, before);
        // Only one started intent is handled per click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() == null) {
            // an implicit intent (e.g. a file's viewer): another app takes it
            System.out.println("started: " + next.getAction() + " " + next.getData() + " (" + next.getType() + ")");
        } else if (next != null) {
            System.out.println("started: " + next.getComponent().getClassName());
            Bundle extras = next.getExtras();
            for (String key : extras != null ? extras.keySet() : new ArrayList<String>()) {
                Object v = extras.get(key);
                boolean plain = v == null || v instanceof String || v instanceof Number || v instanceof Boolean;
                // Plain values print as they are; entities and lists print as JSON, with the same
                // date pattern used to read them.
                System.out.println("  extra " + key + " = " + (plain ? v : GSON.toJson(v)));
            }
            // The started activity becomes the current one and is printed; the previous one stays
            // alive but is no longer searched.
            start(next);
        } else if (activity.isFinishing()) {
            System.out.println("finished: " + activity.getClass().getSimpleName());
        } else if (!followed) {
            show();
        }
    }

    /**
     * Reads the whole file as UTF-8; a relative path resolves against the working directory.
     */
    private static String read(String file) throws Exception {
        return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
    }
}
