package com.zendario.kaoxuebang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.zendario.kaoxuebang.iview.activity.MainActivity;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import server.AppHarness;
import server.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared set-up of the personal-centre tests: the backend, a saved login, the Me tab, picture picking. */
abstract class MeBase {
    Backend backend;

    @Before
    public void startBackend() {
        backend = AppHarness.start();
    }

    /** Lets the last click's posts run: ButterKnife re-enables clicks by a main-looper post. */
    @After
    public void idleAfter() {
        AppHarness.idle();
    }

    /** Set-up shortcut: saves the backend's tokens of this account, opens the main screen and its Me tab. */
    Activity me(String mobile) {
        PreferenceUtils.setPrefString("token", backend.tokenOf(mobile));
        PreferenceUtils.setPrefString("em_token", "s" + mobile);
        PreferenceUtils.setPrefString("em_teacher_token", "t" + mobile);
        Activity a = AppHarness.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((android.view.ViewGroup) a.findViewById(R.id.tab)).getChildAt(3).performClick();
        waitFor(a, "张");
        return a;
    }

    /** Clicks the view and returns the next activity the app starts (started). */
    static Activity go(Activity a, int id) {
        a.findViewById(id).performClick();
        return AppHarness.open(started());
    }

    /** The last activity intent the app started (waits for one); null if none. */
    static Intent started() {
        return AppHarness.started(8000);
    }

    /** Clicks the view and opens the screen it starts for a result. */
    static Activity forResult(Activity a, int id) {
        a.findViewById(id).performClick();
        started();
        return AppHarness.open(shadowOf(a).getNextStartedActivityForResult().intent);
    }

    /** Hands the finished child's result back to the screen that asked for it. */
    static void answer(Activity a, Activity child) {
        shadowOf(a).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHarness.idle();
    }

    /** Opens the school list from the row, searches it, takes the first school and hands it back. */
    static void pickSchool(Activity a, int id, String search) {
        Activity schools = forResult(a, id);
        RecyclerView list = schools.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.idleUntil(() -> list.getAdapter() != null, 8000));
        ((EditText) schools.findViewById(R.id.et_search)).setText(search);
        row(list, 0).performClick();
        schools.findViewById(R.id.tv_sure).performClick();
        answer(a, schools);
    }

    /** Waits until the latest dialog (the progress) is gone. */
    static void settle() {
        AppHarness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        }, 15000);
    }

    static boolean waitFor(final Activity a, final String text) {
        return AppHarness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                for (String s : AppHarness.texts(a)) if (s.contains(text)) return true;
                return false;
            }
        }, 8000);
    }

    static boolean toast(final String text) {
        return AppHarness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 8000);
    }

    /** Lays the list out and returns the row at position i. */
    static View row(View rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return i < 0 ? rv : ((RecyclerView) rv).findViewHolderForAdapterPosition(i).itemView;
    }

    /** The colour of the picture that pickPicture picks. */
    static final int PICKED = 0xFF0000FF;

    /** Clicks the picture row, picks "from album" in the action sheet and answers the album request with a small PNG file. */
    static void pickPicture(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        AppHarness.idle();
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sheet).clickOnItem(1);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = File.createTempFile("pick", ".png");
        BufferedImage img = new BufferedImage(6, 4, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 4; y++) for (int x = 0; x < 6; x++) img.setRGB(x, y, PICKED);
        ImageIO.write(img, "png", png);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** Waits until the view shows the picked picture: Glide's bitmap of its colour (needs @GraphicsMode(NATIVE)). */
    static boolean showsPicked(final ImageView v) {
        return AppHarness.idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                Object d = v.getDrawable() == null ? null : v.getDrawable().getCurrent();
                return d instanceof GlideBitmapDrawable && ((GlideBitmapDrawable) d).getBitmap().getPixel(0, 0) == PICKED;
            }
        }, 8000);
    }
}
