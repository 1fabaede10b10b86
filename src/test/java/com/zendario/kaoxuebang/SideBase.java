package com.zendario.kaoxuebang;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zendario.kaoxuebang.iview.activity.LoginActivity;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import server.AppHarness;
import server.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of ChatTest and BrotherSideTest: the backend, a login through the login screen, and screens
 *  that are stopped after each test so their chat and event listeners do not outlive it. */
abstract class SideBase {
    Backend backend;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startBackend() {
        backend = AppHarness.start();
    }

    @After
    public void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        AppHarness.idle();
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T open(Class<T> c, Intent i) {
        ActivityController<T> ctl = Robolectric.buildActivity(c, i).setup();
        screens.add(ctl);
        return ctl.get();
    }

    /** Waits for the app to start a screen, then starts it (as AppHarness.next, but closed after the test). */
    Activity next() {
        Intent i = AppHarness.started(5000);
        try {
            return i == null ? null : open(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in with phone and SMS code on the login screen; returns the screen it opens (MainActivity). */
    Activity login(final String mobile) {
        Activity a = open(LoginActivity.class, null);
        ((EditText) a.findViewById(R.id.et_phone_num)).setText(mobile);
        click(a, R.id.get_verification);
        until(() -> backend.lastCode(mobile) != null);
        ((EditText) a.findViewById(R.id.et_verification)).setText(backend.lastCode(mobile));
        ((CheckBox) a.findViewById(R.id.cb_user_agreement)).setChecked(true);
        click(a, R.id.btn_login);
        return next();
    }

    /** Clicks (dropping screens started before) and idles: ButterKnife's click debouncing waits for a main-looper post. */
    static void click(Activity a, int id) {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        a.findViewById(id).performClick();
        AppHarness.idle();
    }

    static String pref(String key) {
        return PreferenceUtils.getPrefString(key);
    }

    static void until(Callable<Boolean> c) {
        assertTrue(AppHarness.idleUntil(c, 5000));
    }
}
