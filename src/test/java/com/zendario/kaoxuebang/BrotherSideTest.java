/*
 * Robolectric tests for the brother side of the app: the main screen's tabs and unread badge, the
 * profile summary and editor, balance and withdrawal with bill history paging, orders, feedback,
 * evaluations, and settings with logout. Each test calls brotherMain first. brotherMain logs in as
 * the approved brother and stores the opened screen in main, which open(int) then clicks from.
 * Helpers inherited from SideBase (login, open, next, click, until, pref) start screens and wait
 * on conditions; text and type read and fill views by id. The backend fixture is read directly to
 * check uploaded objects, recorded feedback and tokens.
 */
package com.zendario.kaoxuebang;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.iview.activity.AboutActivity;
import com.zendario.kaoxuebang.iview.activity.BillHistoryActivity;
import com.zendario.kaoxuebang.iview.activity.BrotherMainActivity;
import com.zendario.kaoxuebang.iview.activity.ChangeInfoActivity;
import com.zendario.kaoxuebang.iview.activity.EndOrderActivity;
import com.zendario.kaoxuebang.iview.activity.LoginActivity;
import com.zendario.kaoxuebang.iview.activity.chat.ChatActivity;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.AppHarness;
import server.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BrotherSideTest extends SideBase {
    /**
     * The brother main screen of the current test, set by brotherMain; open(int) clicks on it and
     * the logout test checks that it finishes.
     */
    Activity main;

    /** Logs in as the approved brother and opens the brother main screen with "is_teacher" set, as the splash does. */
    Activity brotherMain() {
        login(Backend.BROTHER_MOBILE);
        // The flag is set before the activity opens, so the screen is built in its brother mode
        // from the start.
        PreferenceUtils.setPrefBoolean("is_teacher", true);
        main = open(BrotherMainActivity.class, null);
        // The name view is filled only once the profile data arrives, so a non-empty name marks
        // the screen as loaded before any test reads it.
        until(() -> text(main, R.id.tv_brother_name).length() > 0);
        return main;
    }

    /**
     * Taps a row of the brother main screen and returns the activity that row started; main must
     * already be set by brotherMain.
     */
    Activity open(int id) {
        click(main, id);
        return next();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void brotherMainTabsBadgeAndConversationList() {
        // The student logs in first only to learn the student's chat id from em_token; brotherMain
        // then replaces the session with the brother's.
        login(Backend.STUDENT_MOBILE);
        String studentEm = pref("em_token");
        brotherMain();
        assertTrue(AppHarness.texts(main).containsAll(Arrays.asList("我的", "消息")));
        // A message from the student to the brother's teacher chat id must make the messages tab
        // show a badge equal to the chat client's total unread count.
        ChatTest.send("师兄好", studentEm, pref("em_teacher_token"));
        ViewGroup tabs = main.findViewById(R.id.tab);
        // The badge is taken as the second child of the second tab view, so this line depends on
        // that layout order.
        TextView badge = (TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(1);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("" + EMClient.getInstance().chatManager().getUnreadMsgsCount(), badge.getText().toString());

        ChatTest.tab(main, 1);
        ListView list = main.findViewById(R.id.ease_conversation_list);
        // Opening the student's conversation from the brother's list starts ChatActivity with
        // isTeacher set, showing the student's name, no time limit and the message just sent.
        list.performItemClick(null, ChatTest.row(list, studentEm), 0);
        Activity chat = next();
        assertTrue(chat instanceof ChatActivity);
        assertTrue(chat.getIntent().getBooleanExtra("isTeacher", false));
        List<String> t = AppHarness.texts(chat);
        assertTrue(t.containsAll(Arrays.asList("小明", "剩余时间：无限制")));
        assertEquals("师兄好", ChatTest.lastText(chat));
        // The end-service label must not appear in the brother's chat.
        assertFalse(t.contains("结束服务"));
    }

    @Test
    public void brotherMeShowsProfileSummary() {
        brotherMain();
        assertEquals("刘师兄", text(main, R.id.tv_brother_name));
        // Formatting is pinned here: the school line starts with " | ", the consult count and
        // average score carry their units, and the balance keeps two decimals.
        assertEquals(" | 2019 | 清华大学", text(main, R.id.tv_brother_school));
        assertEquals("电子工程系  电子信息工程", text(main, R.id.tv_brother_college));
        assertEquals("22次", text(main, R.id.tv_advisory_num));
        assertEquals("4.0分", text(main, R.id.tv_average_num));
        assertEquals("2299.90元", text(main, R.id.tv_balance_num));
    }

    @Test
    public void brotherInfoEditsAvatarNameAndBrief() throws Exception {
        brotherMain();
        // The editor opens before its server data arrives, so the test waits for the nickname
        // before it reads the introduction.
        Activity info = open(R.id.edit_user_info);
        until(() -> text(info, R.id.tv_nickname).equals("刘师兄"));
        assertTrue(text(info, R.id.tv_introduction).startsWith("2019级清华大学"));
        // Each field edit goes through ChangeInfoActivity and its result, as done by edit below.
        edit(info, R.id.rl_change_name, "刘老师");
        edit(info, R.id.rl_brother_info, "专业课答疑");

        // A 50 by 50 PNG written to the cache dir becomes the image returned from the gallery
        // pick.
        File png = new File(info.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(info, R.id.rl_head_pic);
        // The avatar row shows a choice dialog whose second item is the gallery; choosing it
        // starts a pick for a result, which is answered with the PNG's file URI.
        ShadowAlertDialog sheet = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("从相册选择", sheet.getItems()[1].toString());
        sheet.clickOnItem(1);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        final String url = "http://exam-production.oss-cn-qingdao.aliyuncs.com/";
        // The upload counts as done once the stored avatar URL starts with the storage prefix; the
        // rest of the URL is the object key, which must exist in the backend's store.
        until(() -> MyApplication.userInfo.getBrotherHeadPicUrl().startsWith(url));
        String key = MyApplication.userInfo.getBrotherHeadPicUrl().substring(url.length());
        assertNotNull(backend.object(key));

        // Reopening the editor shows that both text edits were kept and that the avatar URL is
        // still the uploaded one.
        Activity again = open(R.id.edit_user_info);
        until(() -> text(again, R.id.tv_nickname).equals("刘老师"));
        assertEquals("专业课答疑", text(again, R.id.tv_introduction));
        assertEquals(url + key, MyApplication.userInfo.getBrotherHeadPicUrl());
    }

    /** Opens the field editor from the info row, types the value and hands its result back. */
    void edit(Activity info, int row, String value) {
        click(info, row);
        // The info screen starts the editor for a result; the test builds the editor from that
        // same intent so it gets the same extras.
        Intent i = shadowOf(info).getNextStartedActivityForResult().intent;
        Activity c = open(ChangeInfoActivity.class, i);
        type(c, R.id.et_change, value);
        click(c, R.id.sure_change);
        // The editor's result code and data are handed back to the info screen by hand, because
        // Robolectric does not deliver results between activities.
        shadowOf(info).receiveResult(i, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        // The name row is expected to update tv_nickname; any other row is taken to update
        // tv_introduction.
        until(() -> text(info, row == R.id.rl_change_name ? R.id.tv_nickname : R.id.tv_introduction).equals(value));
    }

    @Test
    public void withdrawalMovesMoneyToFrozenAndShowsBill() {
        brotherMain();
        Activity b = open(R.id.rl_my_balance);
        // The seeded balance is 2399.90 in total, with 100.00 already being withdrawn, which
        // leaves 2299.90 withdrawable.
        until(() -> text(b, R.id.tv_balance_num).equals("2399.90"));
        assertEquals("可提现金额：¥2299.90", text(b, R.id.tv_can_withdraw_num));
        assertEquals("提现中金额：¥100.00", text(b, R.id.tv_withdrawing_num));
        click(b, R.id.rb_wxwithdraw);
        type(b, R.id.et_withdraw_num, "100");
        type(b, R.id.et_pay_account, "liu_wx");
        click(b, R.id.btn_withdraw);
        // A withdrawal of 100 moves money from withdrawable to withdrawing: 2299.90 becomes
        // 2199.90 and 100.00 becomes 200.00.
        until(() -> text(b, R.id.tv_withdrawing_num).equals("提现中金额：¥200.00"));
        assertEquals("申请成功请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals("可提现金额：¥2199.90", text(b, R.id.tv_can_withdraw_num));

        Activity h = history(b);
        List<String> t = AppHarness.texts(h);
        // The history lists the new withdrawal as a minus line naming the account, next to order
        // income as plus lines; t.toString() is the failure message.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("提现至微信 liu_wx", "-100.00元", "订单收入", "+199.00元")));
        RecyclerView rv = h.findViewById(R.id.recyclerView);
        // A refused load-more finishes its footer, and the next pull asks for the same page again.
        FindPayBase.refused(() -> loadMore(h));
        // The retry must load the same second page: 20 rows plus the remaining 4 of 24 bills gives
        // 24, so the refused pull did not advance the page.
        loadMore(h);
        until(() -> rv.getAdapter().getItemCount() == 24);

        // 40 bills: the third page comes back empty and the list keeps its rows.
        backend.addPastOrders(Backend.BROTHER_MOBILE, 16);
        // With 24 bills plus the 16 added, there are 40 bills, exactly two pages of 20.
        Activity full = history(b);
        RecyclerView all = full.findViewById(R.id.recyclerView);
        loadMore(full);
        until(() -> all.getAdapter().getItemCount() == 40);
        // The toasts are reset so that the success toast must come from the third, empty page; the
        // list keeps 40 rows and the empty-state view stays hidden.
        ShadowToast.reset();
        loadMore(full);
        until(() -> "加载成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40, all.getAdapter().getItemCount());
        assertEquals(View.GONE, full.findViewById(R.id.no_data).getVisibility());
    }

    /** Opens the bill history from the balance screen and waits for its first page of 20 rows. */
    Activity history(Activity balance) {
        click(balance, R.id.tv_history);
        Activity h = next();
        assertTrue(h instanceof BillHistoryActivity);
        RecyclerView rv = h.findViewById(R.id.recyclerView);
        // The adapter is attached only after the first response, so the null check guards the
        // count.
        until(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        AppHarness.idle();
        return h;
    }

    /** Scrolls the bill list to its end and pulls up for the next page. */
    static void loadMore(Activity h) {
        RecyclerView rv = h.findViewById(R.id.recyclerView);
        // Brings the last row into view so the refresh layout sits at its end, then drags up by
        // 200 to trigger load-more.
        FindPayBase.row(rv, rv.getAdapter().getItemCount() - 1);
        FindPayBase.drag(h.findViewById(R.id.refresh_layout), -200);
    }

    @Test
    public void withdrawalRefusals() {
        brotherMain();
        Activity b = open(R.id.rl_my_balance);
        // Each case is an amount, an account and the expected toast: an empty amount, then an
        // empty account, then an amount just below the minimum of 100.
        String[][] cases = {{"", "acc", "金额不能为空"}, {"5000", "", "账户不能为空"}, {"99.99", "acc", "提现金额不能小于100"}};
        for (String[] c : cases) {
            type(b, R.id.et_withdraw_num, c[0]);
            type(b, R.id.et_pay_account, c[1]);
            click(b, R.id.btn_withdraw);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // 5000 with the account still set to acc passes the local checks but exceeds the 2299.90
        // withdrawable, so the reply is the message for the balance error code.
        type(b, R.id.et_withdraw_num, "5000");
        click(b, R.id.btn_withdraw);
        until(() -> ErrorCodeUtil.judgeCode(ErrorCodeUtil.BALANCE_ERROR).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void brotherOrdersOpenChatOrEndOfOrder() {
        brotherMain();
        Activity o = open(R.id.rl_my_order);
        // Once the tab labels are shown, the recycler view of the first fragment that has one is
        // the all-orders list; its 22 rows match the 22 consults on the main screen.
        until(() -> AppHarness.texts(o).contains("已完成"));
        assertTrue(AppHarness.texts(o).containsAll(Arrays.asList("全部", "进行中")));
        RecyclerView all = null;
        for (Fragment f : ((FragmentActivity) o).getSupportFragmentManager().getFragments())
            if (all == null) all = f.getView().findViewById(R.id.recyclerView);
        assertEquals(22, all.getAdapter().getItemCount());
        // The order at position 1 starts EndOrderActivity, while the one at position 0 opens a
        // chat with userVoice set.
        all.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent end = shadowOf(o).getNextStartedActivity();
        assertEquals(EndOrderActivity.class.getName(), end.getComponent().getClassName());
        all.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity chat = next();
        assertTrue(chat instanceof ChatActivity);
        assertTrue(chat.getIntent().getBooleanExtra("userVoice", false));
        assertTrue(AppHarness.texts(chat).contains("小明"));
    }

    @Test
    public void brotherFeedbackIsSent() {
        brotherMain();
        Activity f = open(R.id.rl_suggestion_back);
        // An empty submission is refused before anything is sent.
        click(f, R.id.submit_suggestion);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        type(f, R.id.et_suggest_back, "希望增加提醒");
        click(f, R.id.submit_suggestion);
        until(f::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The backend must record the feedback under the brother's mobile and the teacher feedback
        // API.
        Map<String, Object> s = backend.suggestions().get(0);
        assertEquals(Arrays.asList(Backend.BROTHER_MOBILE, "teacherDoSuggestion", "希望增加提醒"),
                Arrays.asList(s.get("mobile"), s.get("api"), s.get("content")));
    }

    @Test
    public void evaluationsLoadTheCommentPage() {
        brotherMain();
        Activity e = open(R.id.rl_my_evaluate);
        // The evaluations screen is a WebView whose URL carries the brother's login token as a
        // query parameter.
        assertEquals("http://203.0.113.10/commentList?token=" + backend.tokenOf(Backend.BROTHER_MOBILE),
                shadowOf((WebView) e.findViewById(R.id.web)).getLastLoadedUrl());
    }

    @Test
    public void brotherSettingsAboutAndLogout() {
        brotherMain();
        Activity s = open(R.id.rl_setting);
        click(s, R.id.rl_about);
        Activity about = next();
        assertTrue(about instanceof AboutActivity);
        assertEquals("1.1版本", text(about, R.id.tv_verision));
        // Logout must clear the token, the is_teacher flag and the chat login, start the login
        // screen, and finish both the settings screen and the brother main screen.
        click(s, R.id.btn_logout);
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        assertNull(pref("token"));
        assertFalse(PreferenceUtils.getPrefBoolean("is_teacher"));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertTrue(s.isFinishing() && main.isFinishing());
    }
}
