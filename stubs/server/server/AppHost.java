// The app host runner: starts the app under Robolectric against the backend stand-in and saves the screen reached.
package server;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        AppHarness.start();
        Activity screen = AppHarness.launch();
        for (Activity next; (next = AppHarness.next(3000)) != null; ) screen = next;
        AppHarness.idle(2000);
        File png = AppHarness.screenshot(screen, screen.getClass().getSimpleName());
        System.out.println("Screen: " + screen.getClass().getName() + " (" + png.getPath() + ")");
        for (String text : AppHarness.texts(screen)) System.out.println("  " + text);
    }
}
