/*
 * Checks the student's orders, the rating of an ended order, and the brother and coupon lists
 * against the fake backend, using MeBase to log in and open screens. orders() selects one of three
 * tabs and lays out the whole window so that tab's list has rows to read. The tests count rows,
 * read on-screen texts, click rows and check the started intents and extras. Rating an order
 * changes backend state, so the order list is reopened afterwards to see the rated order lead to
 * the teacher page.
 */
package com.zendario.kaoxuebang;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;

import com.zendario.kaoxuebang.iview.activity.*;
import com.zendario.kaoxuebang.iview.activity.chat.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.AppHarness;
import server.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OrdersAndCouponsTest extends MeBase {

    /** The order list of tab i (0 all, 1 ongoing, 2 ended), once loaded. */
    static RecyclerView orders(Activity a, int i) {
        ViewGroup tabs = a.findViewById(R.id.tab);
        // Waits until the tab strip has all three children before clicking tab i.
        AppHarness.idleUntil(() -> tabs.getChildCount() == 3, 8000);
        tabs.getChildAt(i).performClick();
        // With -1, row() only measures and lays out the given view, here the whole decor view, so
        // the selected page and its list get sizes.
        row(a.getWindow().getDecorView(), -1);
        ViewPager pager = a.findViewById(R.id.viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.recyclerView);
    }

    /** Three order tabs; an ongoing order opens chat, an ended one the rating screen, a rated one the teacher. */
    @Test
    public void ordersOpenChatEndOrderAndTeacher() {
        Activity me = me(Backend.STUDENT_MOBILE);
        Activity list = go(me, R.id.rl_my_order);
        RecyclerView all = orders(list, 0);
        // Three orders in all; the ongoing and ended tabs below split them two and one.
        assertEquals(3, all.getAdapter().getItemCount());
        // Laying out through row 2 puts all three rows' texts on screen for AppHarness.texts.
        row(all, 2);
        List<String> t = AppHarness.texts(list);
        assertTrue(t.toString(), t.containsAll(java.util.Arrays.asList("刘师兄", "赵师兄", "长期沟通", "进行中", "已结束", "199.00元", "19.90元")));

        RecyclerView ongoing = orders(list, 1);
        assertEquals(2, ongoing.getAdapter().getItemCount());
        // An ongoing order opens chat with the brother's chat id ("t" plus his mobile), his
        // display name, and both voice and privilege flags set.
        row(ongoing, 0).performClick();
        Intent chat = started();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("t" + Backend.BROTHER_MOBILE, chat.getStringExtra("userId"));
        assertEquals("刘师兄", chat.getStringExtra("to_username"));
        assertTrue(chat.getBooleanExtra("userVoice", false));
        assertTrue(chat.getBooleanExtra("privilege", false));

        RecyclerView ended = orders(list, 2);
        assertEquals(1, ended.getAdapter().getItemCount());
        row(ended, 0).performClick();
        Activity end = AppHarness.open(started());
        assertTrue(end instanceof EndOrderActivity);
        // Submitting with no rating toasts and keeps the screen open. After a 4-star rating and a
        // comment, the app opens the completion screen and sets END_ORDER_CODE as its result.
        end.findViewById(R.id.btn_submit).performClick();
        assertTrue(toast("请先评分"));
        assertFalse(end.isFinishing());
        ((RatingBar) end.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) end.findViewById(R.id.et_comment)).setText("择校建议很中肯");
        end.findViewById(R.id.btn_submit).performClick();
        assertEquals(CompletedActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(EndOrderActivity.END_ORDER_CODE, shadowOf(end).getResultCode());

        // In a fresh order list the ended order is now rated, so its click opens the teacher
        // detail instead of the rating screen.
        Activity again = go(me, R.id.rl_my_order);
        row(orders(again, 2), 0).performClick();
        Intent teacher = started();
        assertEquals(BrotherDetailActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("t" + Backend.BROTHER_MOBILE, teacher.getStringExtra("teacher_token"));
    }

    /** My brothers open the teacher; my coupons and the coupon history. */
    @Test
    public void myBrothersAndCoupons() {
        Activity me = me(Backend.STUDENT_MOBILE);
        Activity brothers = go(me, R.id.rl_my_brother);
        RecyclerView list = brothers.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.idleUntil(() -> list.getAdapter() != null, 8000));
        // Two brothers; clicking the first opens the teacher detail with the same teacher token.
        assertEquals(2, list.getAdapter().getItemCount());
        row(list, 0).performClick();
        assertTrue(AppHarness.texts(brothers).contains("刘师兄"));
        Intent teacher = started();
        assertEquals(BrotherDetailActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("t" + Backend.BROTHER_MOBILE, teacher.getStringExtra("teacher_token"));

        Activity coupons = go(me, R.id.rl_my_coupon);
        RecyclerView mine = coupons.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.idleUntil(() -> mine.getAdapter() != null, 8000));
        // Three current coupons and two past ones. Laying out through the last row puts every
        // amount and name on screen for texts().
        assertEquals(3, mine.getAdapter().getItemCount());
        row(mine, 2);
        assertTrue(AppHarness.texts(coupons).containsAll(java.util.Arrays.asList("￥20.00", "大额优惠券", "￥5.00", "￥10.00", "新人优惠券")));

        Activity history = go(coupons, R.id.tv_history);
        RecyclerView old = history.findViewById(R.id.recyclerView);
        assertTrue(AppHarness.idleUntil(() -> old.getAdapter() != null, 8000));
        assertEquals(2, old.getAdapter().getItemCount());
        row(old, 1);
        assertTrue(AppHarness.texts(history).containsAll(java.util.Arrays.asList("￥8.00", "师兄专享券", "￥3.00", "限时优惠券")));
    }
}
