/*
 * Robolectric tests cover splash routing by saved role, sign-in by phone and by WeChat, the main
 * tabs' unread badge, WeChat's refresh broadcast, login refusals and ErrorCodeUtil's texts, each
 * test against a fresh backend from AppHarness. Activities opened through the helpers here are
 * recorded so tearDown can take them off the default EventBus. The helpers drain the queue of
 * started intents, so each read sees only intents started since the last one. WeChat is imitated
 * by installing its package name and handing its replies to the app's entry activities.
 */
package com.zendario.kaoxuebang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zendario.kaoxuebang.iview.activity.ArgumentActivity;
import com.zendario.kaoxuebang.iview.activity.BrotherMainActivity;
import com.zendario.kaoxuebang.iview.activity.LoginActivity;
import com.zendario.kaoxuebang.iview.activity.MainActivity;
import com.zendario.kaoxuebang.iview.activity.VerifyPhoneActivity;
import com.zendario.kaoxuebang.utils.EasyPermissionUtil;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zendario.kaoxuebang.utils.PreferenceUtils;
import com.zendario.kaoxuebang.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.AppHarness;
import server.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static server.Backend.STUDENT_MOBILE;

/** Start, phone and WeChat login, main tabs, WeChat registration; login rules and error texts. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StartAndLoginTest {
    /**
     * A fresh backend is started for each test in setUp.
     */
    private Backend backend;
    private Application app;
    /**
     * Only activities opened through loginScreen, open and next are recorded; the splash screen
     * from splashTarget is not.
     */
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void setUp() {
        backend = AppHarness.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Activities are checked first, so ones that never registered with EventBus are skipped.
        for (Activity a : opened) if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        AppHarness.idle();
    }

    /**
     * Saved preferences persist across the three launches. No token opens the login screen, a
     * token opens the main screen, and a token plus is_teacher opens the teacher's main screen.
     */
    @Test
    public void splashOpensLoginOrMainByRole() throws Exception {
        assertEquals(LoginActivity.class, splashTarget());
        PreferenceUtils.setPrefString("token", backend.tokenOf(STUDENT_MOBILE));
        assertEquals(MainActivity.class, splashTarget());
        PreferenceUtils.setPrefBoolean("is_teacher", true);
        assertEquals(BrotherMainActivity.class, splashTarget());
    }

    @Test
    public void phoneLoginSavesTokensAndOpensMain() {
        Activity a = open(LoginActivity.class);
        Button login = a.findViewById(R.id.btn_login);
        // The login button starts disabled and is enabled once phone, code and the agreement box
        // are filled in.
        assertFalse(login.isEnabled());
        type(a, R.id.et_phone_num, STUDENT_MOBILE);
        click(a, R.id.get_verification);
        assertEquals("发送成功", toast("发送成功"));
        // After sending, the code button shows a countdown such as "(59s)".
        assertTrue(((TextView) a.findViewById(R.id.get_verification)).getText().toString().matches("\\(\\d+s\\)"));
        type(a, R.id.et_verification, backend.lastCode(STUDENT_MOBILE));
        ((CheckBox) a.findViewById(R.id.cb_user_agreement)).setChecked(true);
        assertTrue(login.isEnabled());
        click(a, R.id.btn_login);
        assertTrue(next() instanceof MainActivity);
        // A phone login saves the backend's token plus two chat ids: "s" plus the mobile and "t"
        // plus the mobile.
        assertEquals(backend.tokenOf(STUDENT_MOBILE), PreferenceUtils.getPrefString("token"));
        assertEquals("s" + STUDENT_MOBILE, PreferenceUtils.getPrefString("em_token"));
        assertEquals("t" + STUDENT_MOBILE, PreferenceUtils.getPrefString("em_teacher_token"));
    }

    @Test
    public void weChatNewUserBindsPhoneThenSignsInDirectly() {
        installWeChat();
        ActivityController<LoginActivity> screen = loginScreen();
        Activity login = screen.get();
        click(login, R.id.iv_wx_login);
        Intent req = null;
        // Every started intent is drained, and the last one aimed at com.tencent.mm is taken as
        // the sign-in request.
        for (Intent i : started()) if ("com.tencent.mm".equals(i.getPackage())) req = i;
        assertNotNull(req);
        assertEquals("snsapi_userinfo", req.getStringExtra("_wxapi_sendauth_req_scope"));
        // The new WeChat code "c31" is not yet tied to a phone, so the app asks for one on the
        // verify screen.
        wxReply(screen, BaseResp.ErrCode.ERR_OK, "c31");
        Activity verify = next();
        assertTrue(verify instanceof VerifyPhoneActivity);

        click(verify, R.id.tv_agreement);
        Activity agreement = next();
        assertTrue(agreement instanceof ArgumentActivity);
        assertTrue(AppHarness.texts(agreement).contains(app.getString(R.string.user_agreement)));
        click(agreement, R.id.back);
        assertTrue(agreement.isFinishing());

        // The verify screen binds the new phone to the WeChat code, and signing in saves that
        // phone's token.
        String phone = "13600000031";
        type(verify, R.id.et_phone_num, phone);
        click(verify, R.id.get_verification);
        assertEquals("发送成功", toast("发送成功"));
        type(verify, R.id.et_verification, backend.lastCode(phone));
        ((CheckBox) verify.findViewById(R.id.cb_user_agreement)).setChecked(true);
        click(verify, R.id.btn_login);
        assertTrue(next() instanceof MainActivity);
        String token = backend.tokenOf(phone);
        assertEquals(token, PreferenceUtils.getPrefString("token"));

        // The bound WeChat account now signs in straight to the main screen.
        LoginManager.clearToken();
        // After the token is cleared, the same code "c31" now goes straight to the main screen
        // with the same token, as the backend remembers the binding.
        wxReply(loginScreen(), BaseResp.ErrCode.ERR_OK, "c31");
        assertTrue(next() instanceof MainActivity);
        assertEquals(token, PreferenceUtils.getPrefString("token"));
    }

    @Test
    public void mainTabsAndUnreadBadgeOnMessages() {
        // A saved token and chat id let MainActivity open as a signed-in student without a login.
        PreferenceUtils.setPrefString("token", backend.tokenOf(STUDENT_MOBILE));
        PreferenceUtils.setPrefString("em_token", "s" + STUDENT_MOBILE);
        // The phone grants every permission that the app asks for and that can be granted at run time: none is asked again.
        for (String p : EasyPermissionUtil.PERMS)
            if (!p.equals(Manifest.permission.WRITE_SETTINGS)) shadowOf(app).grantPermissions(p);
        Activity a = open(MainActivity.class);
        AppHarness.idle();
        // With permissions granted, none of the intents started by the main screen may be a
        // permission request.
        for (Intent i : started()) assertFalse(i.toString(), String.valueOf(i.getAction()).endsWith("REQUEST_PERMISSIONS"));
        assertTrue(AppHarness.texts(a).containsAll(Arrays.asList("首页", "发现", "消息", "我的")));
        CommonTabLayout tabs = a.findViewById(R.id.tab);
        // The badge is the second child of the third tab, "消息", at index 2.
        TextView badge = (TextView) ((ViewGroup) tabs.getChildAt(2)).getChildAt(1);
        // Seeded conversations may already hold unread messages, so the badge is hidden exactly
        // when the starting count is zero.
        int before = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        assertEquals(before == 0, badge.getVisibility() != View.VISIBLE);

        // The message is sent from the teacher's chat id to the student's, so it counts as unread
        // for the student, e.g. 0 before gives a badge of "1".
        EMMessage m = EMMessage.createTxtSendMessage("师兄你好", "s" + STUDENT_MOBILE);
        m.setFrom("t" + Backend.BROTHER_MOBILE);
        EMClient.getInstance().chatManager().sendMessage(m);
        // The wait may time out without failing; the asserts below then report the badge's actual
        // text.
        AppHarness.idleUntil(() -> badge.getVisibility() == View.VISIBLE && badge.getText().toString().equals("" + (before + 1)), 3000);
        assertEquals("" + (before + 1), badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());

        tabs.getChildAt(2).performClick();
        AppHarness.idle();
        assertEquals(2, tabs.getCurrentTab());
    }

    @Test
    public void weChatRefreshBroadcastRegistersApp() {
        installWeChat();
        // WeChat's refresh broadcast makes the app send a register broadcast addressed to
        // com.tencent.mm, carrying its app id.
        app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
        AppHarness.idle();
        Intent reg = null;
        for (Intent i : shadowOf(app).getBroadcastIntents())
            if ("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER".equals(i.getAction())) reg = i;
        assertNotNull(reg);
        assertEquals("com.tencent.mm", reg.getPackage());
        assertEquals("YOUR_WECHAT_APP_ID", reg.getStringExtra("_wxapi_appid"));
    }

    @Test
    public void loginRefusalsAndErrorTexts() {
        ActivityController<LoginActivity> screen = loginScreen();
        Activity a = screen.get();
        Button login = a.findViewById(R.id.btn_login);
        CheckBox box = a.findViewById(R.id.cb_user_agreement);
        // Asking for a code with no phone is refused with 请填写手机号.
        click(a, R.id.get_verification);
        assertEquals("请填写手机号", toast("请填写手机号"));
        // The agreement box alone toggles the login button, so empty fields are caught on click
        // rather than by a disabled button.
        box.setChecked(true);
        assertTrue(login.isEnabled());
        box.setChecked(false);
        assertFalse(login.isEnabled());
        box.setChecked(true);
        click(a, R.id.btn_login);
        // Refusals come in order: no phone gives 手机号码不能为空, no code gives 验证码不能为空, and the wrong
        // code "000000" gives 验证码错误.
        assertEquals("手机号码不能为空", toast("手机号码不能为空"));
        type(a, R.id.et_phone_num, STUDENT_MOBILE);
        click(a, R.id.btn_login);
        assertEquals("验证码不能为空", toast("验证码不能为空"));
        type(a, R.id.et_verification, "000000");
        click(a, R.id.btn_login);
        assertEquals("验证码错误", toast("验证码错误"));
        // A cancelled WeChat reply toasts 授权失败, leaves the progress dialog hidden and saves no
        // token.
        wxReply(screen, BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("授权失败", toast("授权失败"));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
        assertNull(PreferenceUtils.getPrefString("token"));
        // No started intent may have an explicit component, so no app screen was opened.
        for (Intent i : started()) assertNull(i.getComponent());

        // Codes and texts pair up by index; 99999 is in no case of judgeCode and falls to 未知错误.
        int[] codes = {ErrorCodeUtil.SERVER_ERROR, ErrorCodeUtil.TOKEN_ERROR, ErrorCodeUtil.SEND_VERF_ERROR,
                ErrorCodeUtil.SCHOOL_ERROR, ErrorCodeUtil.BROTHER_ERROR, ErrorCodeUtil.BALANCE_ERROR,
                ErrorCodeUtil.COUPON_NOT_ERROR, ErrorCodeUtil.BALANCE_NOT_ENOUGH_ERROR, 99999};
        String[] texts = {"服务器错误，请稍后再试", "错误的用户凭证", "发送验证码失败，请稍后再试", "对不起，学校不存在",
                "对不起，师兄不存在", "余额不足", "对不起，未找到优惠券", "对不起，提现金额不能小于100元", "未知错误"};
        for (int i = 0; i < codes.length; i++) assertEquals(texts[i], ErrorCodeUtil.judgeCode(codes[i]));
    }

    /**
     * AppHarness.launch starts the splash, and the one-slot array carries the first started intent
     * out of the lambda. The splash must finish, and the next screen's class is loaded by name. If
     * nothing starts within 5000 ms, started[0] stays null and the test fails with a
     * NullPointerException.
     */
    private Class<?> splashTarget() throws Exception {
        Activity splash = AppHarness.launch();
        Intent[] started = new Intent[1];
        AppHarness.idleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 5000);
        assertTrue(splash.isFinishing());
        return Class.forName(started[0].getComponent().getClassName());
    }

    /**
     * Each getNextStartedActivity call removes one intent, so this empties the queue and returns
     * all intents started since the last drain.
     */
    private List<Intent> started() {
        List<Intent> r = new ArrayList<>();
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) r.add(i);
        return r;
    }

    private void installWeChat() {
        PackageInfo p = new PackageInfo();
        p.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(p);
    }

    /** WeChat's sign-in reply, handed to the entry activity in the phone's order; the entry activity finishes. */
    private void wxReply(ActivityController<LoginActivity> login, int errCode, String code) {
        assertTrue(AppHarness.reply(login, new Intent(app, WXEntryActivity.class).putExtra("_wxapi_resp_type", ConstantsAPI.COMMAND_SENDAUTH)
                .putExtra("_wxapi_resp_errcode", errCode).putExtra("_wxapi_sendauth_resp_token", code)).isFinishing());
    }

    /**
     * The controller is returned because wxReply needs it; the activity is recorded for EventBus
     * clean-up.
     */
    private ActivityController<LoginActivity> loginScreen() {
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup();
        opened.add(c.get());
        return c;
    }

    private Activity open(Class<? extends Activity> c) {
        Activity a = AppHarness.open(new Intent(app, c));
        opened.add(a);
        return a;
    }

    private Activity next() {
        // Waits up to 5000 ms for the app to start a screen, which is then recorded like the
        // others.
        Activity a = AppHarness.next(5000);
        opened.add(a);
        return a;
    }

    /** Clicks, then idles so ButterKnife's debouncer lets the next click through. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        AppHarness.idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * The wait may time out silently; the latest toast is returned whatever it is, so a mismatch
     * fails in assertEquals and shows the actual text.
     */
    private static String toast(String expected) {
        AppHarness.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 5000);
        return ShadowToast.getTextOfLatestToast();
    }
}
