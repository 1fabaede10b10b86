/*
 * Robolectric tests drive the teacher detail page's script bridge and the pay screen against the
 * test backend. Bridge methods are called by reflection, and the screens they start are checked by
 * their intent extras. The pay screen loads a price and takes a coupon chosen on the coupon
 * screen, whose result is fed back by hand with receiveResult. Payment is then tried by Alipay,
 * which ends unpaid, and by WeChat, whose reply is handed to WXPayEntryActivity.
 */
package com.zendario.kaoxuebang;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zendario.kaoxuebang.iview.activity.AllCommentActivity;
import com.zendario.kaoxuebang.iview.activity.BrotherDetailActivity;
import com.zendario.kaoxuebang.iview.activity.PayActivity;
import com.zendario.kaoxuebang.iview.activity.PayCouponActivity;
import com.zendario.kaoxuebang.iview.activity.ShowPhotoViewActivity;
import com.zendario.kaoxuebang.iview.activity.chat.ChatActivity;
import com.zendario.kaoxuebang.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import server.AppHarness;
import server.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class PayTest extends FindPayBase {

    /**
     * Extras are read as key/value pairs, so to(X, "pay_type", "0", "teacher_id", "8") puts two
     * string extras. An odd count makes the last key's value index run past the array and throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Intent to(Class<?> c, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the activity's layout.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next intent from started() and asserts it targets class c. If nothing was started,
     * the null intent fails with a NullPointerException instead of an assertion message.
     */
    private static Intent startedOf(Class<?> c) {
        Intent i = started();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Calls the page bridge's method as the page's script does. */
    private static void js(Object bridge, String name, String... args) throws Exception {
        for (Method m : bridge.getClass().getDeclaredMethods())
            if (m.getName().equals(name)) {
                assertTrue(m.isAnnotationPresent(JavascriptInterface.class));
                m.setAccessible(true);
                m.invoke(bridge, (Object[]) args);
            }
    }

    /**
     * setup() takes the screen through create, start and resume, while the price arrives later.
     * The wait lasts up to 5000 ms for the price view to read the price plus "元", e.g. "19.90"
     * gives "19.90元", and the test fails if it never does.
     */
    private static ActivityController<PayActivity> payScreen(String type, String price) {
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class, to(PayActivity.class, "pay_type", type, "teacher_id", "8")).setup();
        assertTrue(AppHarness.idleUntil(() -> text(c.get(), R.id.single_cost_num).equals(price + "元"), 5000));
        return c;
    }

    /** Pays by WeChat: the signed request goes to WeChat, whose reply reaches the entry activity in the phone's order. */
    private static void weChatPay(ActivityController<PayActivity> screen, int errCode) {
        // Clearing toasts first means the toast asserted after this call comes from this payment
        // only.
        ShadowToast.reset();
        screen.get().findViewById(R.id.btn_pay).performClick();
        // The pay click starts WeChat only after the order is prepared, so the started intent is
        // waited for before it is read.
        AppHarness.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        Intent req = started();
        assertEquals("com.tencent.mm", req.getPackage());
        // The request must name WeChat's package and carry a prepay id beginning with "wx" and a
        // sign of 32 uppercase hex digits.
        assertTrue(req.getStringExtra("_wxapi_payreq_prepayid").startsWith("wx"));
        assertTrue(req.getStringExtra("_wxapi_payreq_sign").matches("[0-9A-F]{32}"));
        // The reply echoes the request's prepay id, so it answers that order, and errCode decides
        // the outcome.
        Intent reply = to(WXPayEntryActivity.class).putExtra("_wxapi_resp_type", ConstantsAPI.COMMAND_PAY_BY_WX).putExtra("_wxapi_resp_errcode", errCode)
                .putExtra("_wxapi_payresp_prepayid", req.getStringExtra("_wxapi_payreq_prepayid"));
        // The activity returned for the reply must be finishing after it handles the response.
        assertTrue(AppHarness.reply(screen, reply).isFinishing());
    }

    /** Taps the coupon row showing money and returns the coupon screen. */
    private static PayCouponActivity tapCoupon(Intent in, String money) {
        // Only the first three rows are checked, after waiting for three to appear. Each row whose
        // amount reads "￥" plus money is clicked, e.g. "20.00" matches "￥20.00", and if none
        // matches, nothing is clicked.
        PayCouponActivity pc = (PayCouponActivity) AppHarness.open(in);
        RecyclerView rv = pc.findViewById(R.id.recyclerView);
        awaitRows(rv, 3);
        for (int p = 0; p < 3; p++) {
            View r = row(rv, p);
            if (((TextView) r.findViewById(R.id.coupon_money_num)).getText().toString().equals("￥" + money)) r.performClick();
        }
        return pc;
    }

    /**
     * The detail screen loads the server page with the signed-in student's token, teacher_id 30
     * and type=android, and exposes the bridge named "teacherInfo".
     */
    @Test
    public void teacherDetailShowsServerPageAndItsBridgeOpensPayChatPortraitComments() throws Exception {
        BrotherDetailActivity d = (BrotherDetailActivity) AppHarness.open(
                to(BrotherDetailActivity.class, "teacher_id", "30", "teacher_token", "t13800000002"));
        WebView web = d.findViewById(R.id.web);
        assertEquals("http://203.0.113.10/teacherInfo?token=" + backend.tokenOf(Backend.STUDENT_MOBILE) + "&teacher_id=30&type=android",
                shadowOf(web).getLastLoadedUrl());
        Object bridge = shadowOf(web).getJavascriptInterface("teacherInfo");

        // pay passes its argument through as pay_type, and the teacher id comes from the detail
        // screen's own intent, not from the script.
        js(bridge, "pay", "0");
        Intent i = startedOf(PayActivity.class);
        assertEquals("0", i.getStringExtra("pay_type"));
        assertEquals("30", i.getStringExtra("teacher_id"));
        js(bridge, "pay", "1");
        assertEquals("1", startedOf(PayActivity.class).getStringExtra("pay_type"));
        js(bridge, "showPortrait", "http://media.example/seed/teacher30.png");
        assertEquals("http://media.example/seed/teacher30.png", startedOf(ShowPhotoViewActivity.class).getStringExtra("imageurl"));
        js(bridge, "allcomment");
        assertEquals("30", startedOf(AllCommentActivity.class).getStringExtra("teacher_id"));

        // Unlike the calls above, the chat screen's start is waited for, up to 5000 ms, before
        // being read. Its userId is the teacher_token extra given to the detail screen.
        js(bridge, "tochat");
        AppHarness.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000);
        i = startedOf(ChatActivity.class);
        assertEquals("t13800000002", i.getStringExtra("userId"));
        assertEquals("刘师兄", i.getStringExtra("to_username"));
        assertTrue(i.getBooleanExtra("privilege", false));
        assertTrue(i.getBooleanExtra("userVoice", false));
    }

    /**
     * The price is 19.90 with three coupons. A 20.00 coupon is refused because it exceeds the
     * price, and 10.00 is accepted, leaving 19.90 − 10.00 = 9.90.
     */
    @Test
    public void payWithCouponAlipayAnswersUnpaidWechatPayReplySucceeds() {
        ActivityController<PayActivity> screen = payScreen("0", "19.90");
        PayActivity pay = screen.get();
        assertEquals("单次沟通", text(pay, R.id.tv_title));
        assertEquals("周师兄", text(pay, R.id.tv_brother_name));
        assertEquals("3张可用", text(pay, R.id.tv_coupon_num));
        assertEquals("19.90元", text(pay, R.id.single_costnum));

        pay.findViewById(R.id.rl_coupon).performClick();
        Intent in = startedOf(PayCouponActivity.class);
        assertEquals("19.90", in.getStringExtra("pay_real_num"));
        PayCouponActivity pc = tapCoupon(in, "20.00");
        assertEquals("优惠券金额不能大于订单金额", ShadowToast.getTextOfLatestToast());
        assertFalse(pc.isFinishing());
        pc = tapCoupon(in, "10.00");
        assertTrue(pc.isFinishing());
        // The coupon screen's result code and intent are handed back to the pay screen under the
        // same request intent, as the system would deliver them.
        shadowOf(pay).receiveResult(in, shadowOf(pc).getResultCode(), shadowOf(pc).getResultIntent());
        assertEquals("-￥10.00", text(pay, R.id.tv_coupon_num));
        assertEquals("9.90元", text(pay, R.id.single_costnum));

        // Alipay goes through the PayTask in stubs, which always answers resultStatus 6001, so the
        // screen toasts 支付失败 and stays open.
        pay.findViewById(R.id.rb_alipay).performClick();
        pay.findViewById(R.id.btn_pay).performClick();
        assertTrue(AppHarness.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(pay.isFinishing());

        // A package named com.tencent.mm is added to the shadow package manager before WeChat is
        // chosen, so the app finds WeChat installed.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        shadowOf(pay.getPackageManager()).installPackage(wx);
        pay.findViewById(R.id.rb_wxpay).performClick();
        // A cancelled reply toasts 支付失败 and keeps the screen. ERR_OK toasts 支付成功 and finishes it
        // with PAY_COMPLETED_CODE.
        weChatPay(screen, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        weChatPay(screen, BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertEquals(PayActivity.PAY_COMPLETED_CODE, shadowOf(pay).getResultCode());
    }

    @Test
    public void couponNotBelowPriceRefusedAndTotalUnderOneYuanKeepsLeadingZero() {
        // With no price (the server refused it), the coupon row opens nothing.
        ActivityController<PayActivity> noPrice = Robolectric.buildActivity(PayActivity.class, to(PayActivity.class, "pay_type", "0", "teacher_id", "8"));
        // Per the comment above, the price request is refused during setup, so no price is shown
        // and the coupon row has nothing to pass on.
        refused(noPrice::setup);
        noPrice.get().findViewById(R.id.rl_coupon).performClick();
        assertNull(started());
        // Opened directly with pay_real_num 10.00, the coupon screen refuses a coupon equal to the
        // price, not only a larger one. A 5.00 coupon is returned under PAY_RESULT_CODE as
        // pay_coupon_num "5.00".
        PayCouponActivity pc = tapCoupon(to(PayCouponActivity.class, "pay_real_num", "10.00"), "10.00");
        assertEquals("优惠券金额不能大于订单金额", ShadowToast.getTextOfLatestToast());
        assertFalse(pc.isFinishing());
        pc = tapCoupon(to(PayCouponActivity.class, "pay_real_num", "10.00"), "5.00");
        assertEquals(PayActivity.PAY_RESULT_CODE, shadowOf(pc).getResultCode());
        assertEquals("5.00", shadowOf(pc).getResultIntent().getStringExtra("pay_coupon_num"));

        // Type "1" is long-term guidance at 199.00, and a 20.00 coupon gives 179.00.
        PayActivity pay = payScreen("1", "199.00").get();
        assertEquals("长期指导", text(pay, R.id.tv_title));
        pay.findViewById(R.id.rl_coupon).performClick();
        Intent in = startedOf(PayCouponActivity.class);
        pc = tapCoupon(in, "20.00");
        assertTrue(pc.isFinishing());
        shadowOf(pay).receiveResult(in, shadowOf(pc).getResultCode(), shadowOf(pc).getResultIntent());
        assertEquals("179.00元", text(pay, R.id.single_costnum));
        // A second result replaces the first coupon rather than adding to it: 199.00 − 198.10 =
        // 0.90, which is shown as "0.90元" with its leading zero.
        shadowOf(pay).receiveResult(in, PayActivity.PAY_RESULT_CODE, new Intent().putExtra("pay_coupon_id", "1").putExtra("pay_coupon_num", "198.10"));
        assertEquals("0.90元", text(pay, R.id.single_costnum));
    }
}
