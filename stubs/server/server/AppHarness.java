// Host helpers for Robolectric runs: the backend stand-in behind the JVM proxy settings, main-looper idling, launching, screenshots.
package server;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

public final class AppHarness {
    private static Backend backend;

    /** Starts the backend once per sandbox (later calls reset its data) and points the JVM proxy settings at it. */
    public static Backend start() {
        try {
            if (backend == null) {
                backend = new Backend();
                backend.start();
            } else {
                backend.reset();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for about ms milliseconds of real time, so replies from other threads arrive. */
    public static void idle(long ms) {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return false;
            }
        }, ms);
    }

    public static boolean idleUntil(Callable<Boolean> condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        try {
            while (true) {
                idle();
                if (condition.call()) return true;
                if (System.currentTimeMillis() > end) return false;
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that the manifest declares as launcher. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Waits up to ms for the app to start another activity; the last such intent, or null if none was started. */
    public static Intent started(long ms) {
        final Intent[] found = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent i;
                while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null)
                    if (i.getComponent() != null) found[0] = i;
                return found[0] != null;
            }
        }, ms);
        return found[0];
    }

    /** Waits up to ms for the app to start another activity, then starts it; null if none was started. */
    public static Activity next(long ms) {
        Intent i = started(ms);
        return i == null ? null : open(i);
    }

    public static Activity open(Intent intent) {
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    /** Another app's reply in the phone's order: the screen below stops while that app is in front, the reply's entry
     *  activity is created with it, the screen below starts again, then the entry activity is destroyed. Returns it. */
    public static Activity reply(ActivityController<?> below, Intent reply) {
        below.pause().stop();
        ActivityController<? extends Activity> entry = Robolectric.buildActivity(classOf(reply), reply).create();
        below.restart().resume();
        entry.destroy();
        idle();
        return entry.get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Draws the activity's window into target/screens/NAME.png (needs @GraphicsMode(NATIVE)). */
    public static File screenshot(Activity activity, String name) throws IOException {
        View v = activity.getWindow().getDecorView();
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            v.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, dm.widthPixels, dm.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        File f = new File("target/screens/" + name + ".png");
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** The texts (or, when empty, the hints) of every shown TextView of the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> r = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), r);
        return r;
    }

    private static void collect(View v, List<String> r) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) r.add(s.toString());
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), r);
    }
}
