/*
 * Robolectric tests for a student's path to the brother side: filling in and submitting the
 * brother application, and switching an approved account between the student and brother main
 * screens. The tests drive real views of the app's activities. Helpers inherited from MeBase move
 * from screen to screen and check toasts, and the Backend fixture supplies the student and brother
 * accounts. Both tests also check what the app leaves behind afterwards: the status screen seen on
 * a later visit, the is_teacher preference and the chat client's logged-in id.
 */
package com.zendario.kaoxuebang;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.hyphenate.chat.EMClient;
import com.zendario.kaoxuebang.iview.activity.*;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import server.AppHarness;
import server.Backend;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BecomeBrotherTest extends MeBase {

    /** Applying to become a brother: status -1 and 0 lead to the status screen; an incomplete form is refused. */
    @Test
    public void applyToBecomeBrother() throws Exception {
        // The student account has not applied yet, so the change-user row leads to the status
        // screen with the not-applied text and a register button.
        Activity me = me(Backend.STUDENT_MOBILE);
        Activity status = go(me, R.id.rl_change_user);
        assertTrue(AppHarness.texts(status).contains("您还未申请加入考学帮师兄"));
        Activity form = go(status, R.id.btn_brother_register);
        assertTrue(form instanceof PerfectInfoActivity);
        // An empty form must be refused with the incomplete-info toast before any field is filled.
        form.findViewById(R.id.submit_brother_info).performClick();
        assertTrue(toast("请填写完整信息"));

        ((EditText) form.findViewById(R.id.tv_nickname)).setText("明师兄");
        ((EditText) form.findViewById(R.id.tv_college_name)).setText("软件学院");
        ((EditText) form.findViewById(R.id.tv_profession_name)).setText("软件工程");
        ((EditText) form.findViewById(R.id.tv_introduction)).setText("复试经验丰富");
        // Each pair is the row tapped to pick a picture and the view that must then show it; for
        // the two card pictures the tapped view and the preview are the same view.
        int[][] picks = {{R.id.rl_head_pic, R.id.head_pic}, {R.id.iv_student_card, R.id.iv_student_card}, {R.id.iv_id_card, R.id.iv_id_card}};
        for (int[] p : picks) {
            pickPicture(form, p[0]);
            settle();
            assertTrue(showsPicked(form.findViewById(p[1])));
        }
        // Every field but the entrance year is filled, so submitting must still be refused; the
        // toasts are reset first so the earlier refusal cannot satisfy this check.
        pickSchool(form, R.id.rl_change_school_name, "北京");
        ShadowToast.reset();
        form.findViewById(R.id.submit_brother_info).performClick();
        assertTrue(toast("请填写完整信息"));

        form.findViewById(R.id.rl_change_school_date).performClick();
        // The year picker is a dialog fragment that appears later, so the test idles until its tag
        // is found, with a limit of 8000.
        assertTrue(AppHarness.idleUntil(() -> form.getFragmentManager().findFragmentByTag("SelectYearDialog") != null, 8000));
        View year = form.getFragmentManager().findFragmentByTag("SelectYearDialog").getView();
        ListView wheel = year.findViewById(R.id.wv_year);
        // The wheel row at position 5 maps to 2019, which must then be shown on the form next to
        // the picked school.
        wheel.performItemClick(null, 5, 5);
        year.findViewById(R.id.sure_change).performClick();
        assertTrue(AppHarness.texts(form).containsAll(java.util.Arrays.asList("北京大学", "2019")));

        // With the year set, the submission succeeds and starts the status screen, which now shows
        // the under-review text with the register button hidden.
        form.findViewById(R.id.submit_brother_info).performClick();
        assertTrue(toast("提交成功"));
        Activity review = AppHarness.open(started());
        assertTrue(AppHarness.texts(review).contains("您的申请正在审核中…"));
        assertEquals(View.GONE, review.findViewById(R.id.btn_brother_register).getVisibility());

        // A fresh me screen must keep the pending state, so the row leads straight to the status
        // screen instead of the form.
        Activity later = go(me(Backend.STUDENT_MOBILE), R.id.rl_change_user);
        assertTrue(later instanceof BrotherRegisterActivity);
        assertTrue(AppHarness.texts(later).contains("您的申请正在审核中…"));

        // The year picker that the system makes again when the form restarts opens, and confirming closes it.
        ActivityController<PerfectInfoActivity> again = Robolectric.buildActivity(PerfectInfoActivity.class).setup();
        again.get().findViewById(R.id.rl_change_school_date).performClick();
        assertTrue(AppHarness.idleUntil(() -> again.get().getFragmentManager().findFragmentByTag("SelectYearDialog") != null, 8000));
        // recreate destroys and rebuilds the activity, and the fragment manager restores the year
        // dialog; the test therefore fetches the restored instance by tag instead of keeping the
        // old reference.
        again.recreate();
        AppHarness.idle();
        DialogFragment remade = (DialogFragment) again.get().getFragmentManager().findFragmentByTag("SelectYearDialog");
        remade.getView().findViewById(R.id.sure_change).performClick();
        AppHarness.idle();
        // Confirming in the restored dialog must remove it, which shows its button is wired again
        // after the restore.
        assertFalse(remade.isAdded());
    }

    /** An approved student switches to the brother side and back. */
    @Test
    public void switchToBrotherSideAndBack() {
        Activity me = me(Backend.BROTHER_MOBILE);
        // For an approved account, the change-user row starts the brother main screen, sets
        // is_teacher and logs the chat client in under the t-prefixed id of the same mobile.
        me.findViewById(R.id.rl_change_user).performClick();
        Intent side = started();
        assertEquals(BrotherMainActivity.class.getName(), side.getComponent().getClassName());
        assertTrue(PreferenceUtils.getPrefBoolean("is_teacher"));
        assertEquals("t" + Backend.BROTHER_MOBILE, EMClient.getInstance().getCurrentUser());

        Activity brother = AppHarness.open(side);
        // Waits for the brother's name so that the screen's data has arrived before the switch
        // back is tapped.
        assertTrue(waitFor(brother, "刘师兄"));
        brother.findViewById(R.id.rl_change_user).performClick();
        // Switching back starts MainActivity, clears the flag and logs the chat client in again
        // under the s-prefixed id.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(PreferenceUtils.getPrefBoolean("is_teacher"));
        assertEquals("s" + Backend.BROTHER_MOBILE, EMClient.getInstance().getCurrentUser());
    }
}
