/*
 * Exercises the Me tab and the screens it opens against the fake backend, through MeBase helpers.
 * me() saves the student's tokens and opens the tab, and go() and forResult() click a row and open
 * the screen it starts. answer() hands a child's result back to its caller, and settle(),
 * waitFor() and toast() poll until progress dialogs close, text appears or a toast shows. The
 * tests check the tab's contents and navigation, and that profile edits and uploads reach the
 * backend and return on reopening. They also cover refused empty inputs and the notice, feedback
 * and settings flows, log out included.
 */
package com.zendario.kaoxuebang;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;

import com.zendario.kaoxuebang.iview.activity.*;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import server.AppHarness;
import server.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode lets showsPicked read real pixels from the bitmap Glide decodes from the
 * picked PNG.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeAndProfileTest extends MeBase {

    /** The Me tab shows name, coupon count, avatar and notice mark, and opens every page. */
    @Test
    public void meTabShowsAccountAndOpensEveryPage() {
        Activity me = me(Backend.STUDENT_MOBILE);
        assertTrue(AppHarness.texts(me).contains("小明"));
        assertTrue(AppHarness.texts(me).contains("3张"));
        final ImageView avatar = me.findViewById(R.id.head_pic);
        // The wait treats any drawable other than a ColorDrawable as the loaded avatar, for up to
        // 8000 ms.
        assertTrue(AppHarness.idleUntil(() -> !(avatar.getDrawable() instanceof android.graphics.drawable.ColorDrawable), 8000));
        // Before any notice is opened the mark uses notice_icon; noticesFeedbackAndSettings
        // expects noticed_icon after opening one.
        assertEquals(R.drawable.notice_icon, shadowOf(me.findViewById(R.id.iv_notice).getBackground()).getCreatedFromResId());
        // ids[i] pairs with pages[i], and each click's started intent is checked before the next
        // click.
        int[] ids = {R.id.edit_user_info, R.id.rl_my_order, R.id.rl_my_brother, R.id.rl_my_coupon, R.id.iv_notice,
                R.id.rl_suggestion_back, R.id.rl_setting, R.id.rl_change_user};
        Class<?>[] pages = {UserInfoActivity.class, OrderActivity.class, MyBrotherActivity.class, MyCouponActivity.class,
                NoticeActivity.class, SuggestionBackActivity.class, SettingActivity.class, BrotherRegisterActivity.class};
        for (int i = 0; i < ids.length; i++) {
            me.findViewById(ids[i]).performClick();
            assertEquals(pages[i].getName(), started().getComponent().getClassName());
        }
    }

    /** Avatar upload, nickname, major and school edits reach the backend. */
    @Test
    public void editProfile() throws Exception {
        Activity me = me(Backend.STUDENT_MOBILE);
        Activity info = go(me, R.id.edit_user_info);
        // Waiting for the school name shows the profile has loaded from the backend before the
        // other fields are read.
        assertTrue(waitFor(info, "复旦大学"));
        assertTrue(AppHarness.texts(info).containsAll(java.util.Arrays.asList("小明", "软件工程")));

        // pickPicture answers the album request with a one-colour PNG. settle() waits for the
        // upload's progress dialog to close before the new URL is read.
        pickPicture(info, R.id.rl_head_pic);
        settle();
        String url = com.zendario.kaoxuebang.base.MyApplication.userInfo.getHeadPicUrl();
        assertTrue(url, url.startsWith("http://media.example/IMG_"));
        // The URL's last path segment names the uploaded object, which the backend must hold.
        assertNotNull(backend.object(url.substring(url.lastIndexOf('/') + 1)));

        // Nickname and major share one edit screen started for a result. answer() returns its
        // result so the info screen applies the change.
        Activity name = forResult(info, R.id.rl_change_name);
        ((EditText) name.findViewById(R.id.et_change)).setText("明明");
        name.findViewById(R.id.sure_change).performClick();
        answer(info, name);
        Activity major = forResult(info, R.id.rl_change_profession);
        ((EditText) major.findViewById(R.id.et_change)).setText("人工智能");
        major.findViewById(R.id.sure_change).performClick();
        answer(info, major);

        // The first school matching the search is taken; reopening the info screen must then show
        // the matching university.
        pickSchool(info, R.id.rl_change_school, "浙江");
        settle();

        // Reopening checks that the edits were saved, not only shown: the info screen reloads
        // them, a fresh Me tab shows the new nickname, and preferences keep the avatar URL under
        // portrait_url.
        Activity again = go(me, R.id.edit_user_info);
        assertTrue(waitFor(again, "浙江大学"));
        assertTrue(AppHarness.texts(again).containsAll(java.util.Arrays.asList("明明", "人工智能")));
        assertTrue(waitFor(me(Backend.STUDENT_MOBILE), "明明"));
        assertEquals(url, PreferenceUtils.getPrefString("portrait_url"));
    }

    /** Rules: empty nickname or major and empty feedback are refused; the school search filters by substring. */
    @Test
    public void emptyFieldsRefusedAndSchoolSearchFilters() {
        Activity me = me(Backend.STUDENT_MOBILE);
        Activity info = go(me, R.id.edit_user_info);
        // Each empty field must toast and keep its edit screen open. The toast is reset each pass,
        // so the second check cannot pass on the first toast.
        for (int id : new int[]{R.id.rl_change_name, R.id.rl_change_profession}) {
            ShadowToast.reset();
            Activity edit = forResult(info, id);
            ((EditText) edit.findViewById(R.id.et_change)).setText("");
            edit.findViewById(R.id.sure_change).performClick();
            assertTrue(toast("填写内容不能为空"));
            assertFalse(edit.isFinishing());
        }
        Activity schools = forResult(info, R.id.rl_change_school);
        RecyclerView list = schools.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.idleUntil(() -> list.getAdapter() != null, 8000));
        EditText search = schools.findViewById(R.id.et_search);
        // keys and counts are parallel arrays. With eight schools, a general word matches all, one
        // name matches one, an unknown name matches none, and clearing restores eight. Counts are
        // read right after setText, with no idle, so filtering must happen as the text changes.
        String[] keys = {"大学", "复旦", "哈佛", ""};
        int[] counts = {8, 1, 0, 8};
        for (int i = 0; i < keys.length; i++) {
            search.setText(keys[i]);
            assertEquals(keys[i], counts[i], list.getAdapter().getItemCount());
        }

        Activity feedback = go(me, R.id.rl_suggestion_back);
        // An empty submit must only toast. After 300 ms of idle, no suggestion may have reached
        // the backend.
        feedback.findViewById(R.id.submit_suggestion).performClick();
        assertTrue(toast("内容不能为空"));
        AppHarness.idle(300);
        assertTrue(backend.suggestions().isEmpty());
    }

    /** Notices and detail, feedback with a picture, settings (about, log out). */
    @Test
    public void noticesFeedbackAndSettings() throws Exception {
        Activity me = me(Backend.STUDENT_MOBILE);
        Activity notices = go(me, R.id.iv_notice);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.idleUntil(() -> list.getAdapter() != null, 8000));
        // Opening the first notice shows its detail. A Me tab rebuilt by me() must then show
        // noticed_icon.
        row(list, 0).performClick();
        Activity detail = AppHarness.open(started());
        assertTrue(AppHarness.texts(detail).contains("订单通知"));
        assertTrue(AppHarness.texts(detail).contains("您已成功购买刘师兄的长期辅导服务"));
        me = me(Backend.STUDENT_MOBILE);
        assertEquals(R.drawable.noticed_icon, shadowOf(me.findViewById(R.id.iv_notice).getBackground()).getCreatedFromResId());

        Activity feedback = go(me, R.id.rl_suggestion_back);
        // The feedback picture goes through the same album pick and upload. showsPicked waits for
        // a bitmap whose first pixel is the picked colour.
        pickPicture(feedback, R.id.add_pic);
        settle();
        assertTrue(showsPicked(feedback.findViewById(R.id.add_pic)));
        ((EditText) feedback.findViewById(R.id.et_suggest_back)).setText("希望多一些计算机方向的师兄");
        feedback.findViewById(R.id.submit_suggestion).performClick();
        assertTrue(toast("提交成功"));
        // The first recorded suggestion carries the typed text and the image URL, whose last
        // segment must name a stored object.
        List<Map<String, Object>> sent = backend.suggestions();
        assertEquals("希望多一些计算机方向的师兄", sent.get(0).get("content"));
        String img = (String) sent.get(0).get("imageUrl");
        assertTrue(img, img.startsWith("http://exam-production.oss-cn-qingdao.aliyuncs.com/IMG_"));
        assertNotNull(backend.object(img.substring(img.lastIndexOf('/') + 1)));
        assertTrue(feedback.isFinishing());

        // About shows version 1.1. Log out must open login, clear both saved tokens to null and
        // finish the Me screen's activity.
        Activity settings = go(me, R.id.rl_setting);
        Activity about = go(settings, R.id.rl_about);
        assertTrue(AppHarness.texts(about).contains("1.1版本"));
        settings.findViewById(R.id.btn_logout).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        assertNull(PreferenceUtils.getPrefString("token"));
        assertNull(PreferenceUtils.getPrefString("em_token"));
        assertTrue(me.isFinishing());
    }
}
