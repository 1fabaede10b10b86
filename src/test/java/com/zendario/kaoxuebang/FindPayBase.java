package com.zendario.kaoxuebang;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.zendario.kaoxuebang.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.AppHarness;
import server.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in student (login itself is tested elsewhere) and list, gesture and intent helpers. */
abstract class FindPayBase {
    Backend backend;

    @Before
    public void logIn() {
        backend = AppHarness.start();
        PreferenceUtils.setPrefString("token", backend.tokenOf(Backend.STUDENT_MOBILE));
        PreferenceUtils.setPrefString("em_token", "s" + Backend.STUDENT_MOBILE);
    }

    /** Lets the last click's posts run: ButterKnife re-enables clicks by a main-looper post. */
    @After
    public void idleAfter() {
        AppHarness.idle();
    }

    /** The next activity the app started, past permission requests. */
    static Intent started() {
        Intent i;
        do i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (i != null && i.getAction() != null && i.getAction().endsWith("REQUEST_PERMISSIONS"));
        return i;
    }

    /** Runs the step while the server refuses the session (as once it has expired), until it says so; then logs back in. */
    static void refused(Runnable step) {
        String token = PreferenceUtils.getPrefString("token");
        PreferenceUtils.setPrefString("token", "expired");
        step.run();
        assertTrue(AppHarness.idleUntil(() -> "错误的用户凭证".equals(ShadowToast.getTextOfLatestToast()), 5000));
        PreferenceUtils.setPrefString("token", token);
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static void awaitRows(final RecyclerView rv, final int n) {
        AppHarness.idleUntil(() -> count(rv) == n, 5000);
    }

    /** Scrolls the row at adapter position pos into view and returns it. */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        View p = (View) rv.getParent();
        rv.measure(View.MeasureSpec.makeMeasureSpec(Math.max(p.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(p.getHeight(), 480), View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** A finger drag of dy pixels on the view (down, then move). */
    static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200 + dy, 0));
    }
}
