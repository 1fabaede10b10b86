/*
 * Drives the real MainActivity under Robolectric against the fake backend that FindPayBase starts
 * with a student session already saved. Each test builds the activity and reaches the home list
 * (fragment 0) or the find list (fragment 1). It waits for rows, then acts by clicks and drags and
 * checks what the app started through started(), or what it showed as toasts and alerts. Position
 * 0 of the home and find lists is a header holding the search icon (and the banner at home).
 * refused() swaps the saved token for one step, to check that a failed request still leaves the
 * list able to reload.
 */
package com.zendario.kaoxuebang;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zendario.kaoxuebang.iview.activity.BannerWebActivity;
import com.zendario.kaoxuebang.iview.activity.BrotherDetailActivity;
import com.zendario.kaoxuebang.iview.activity.MainActivity;
import com.zendario.kaoxuebang.iview.activity.SearchResultActivity;
import com.zendario.kaoxuebang.iview.view.LoadMoreView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import server.AppHarness;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HomeFindSearchTest extends FindPayBase {

    /**
     * Fragments are read by their index in the fragment manager. The tests click the find tab
     * before asking for index 1, so that fragment has a view to return.
     */
    private static View tab(MainActivity main, int i) {
        return main.getSupportFragmentManager().getFragments().get(i).getView();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.item_brother_name)).getText().toString();
    }

    /**
     * Returns an empty string rather than null while no alert has been shown, so pollers can call
     * contains() before the version dialog appears.
     */
    private static String versionPrompt() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? "" : shadowOf(d).getMessage().toString();
    }

    /**
     * started() passes over permission-request intents, so an intent queued before the detail
     * screen does not shift which one is checked here.
     */
    private static void assertDetail(String id, String token) {
        Intent i = started();
        assertEquals(BrotherDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(id, i.getStringExtra("teacher_id"));
        assertEquals(token, i.getStringExtra("teacher_token"));
    }

    @Test
    public void homeListsTeachersWithBannerVersionPromptAndRefresh() {
        // A backend version of 1.2 against the app's 1.1, as the expected message shows, makes the
        // home load raise the update alert.
        backend.setVersion("1.2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = tab(main, 0).findViewById(R.id.recyclerView);
        awaitRows(rv, 27);
        assertTrue(versionPrompt(), versionPrompt().contains("最新版本:1.2\n当前版本:1.1"));

        // The banner view's first child is taken as its ViewPager. Two pages must be bound, and
        // clicking the first must open the web screen with that banner's title and URL.
        ViewPager pages = (ViewPager) ((ViewGroup) row(rv, 0).findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        BannerWebActivity banner = (BannerWebActivity) AppHarness.open(started());
        assertTrue(AppHarness.texts(banner).contains("考研经验分享会"));
        WebView web = banner.findViewById(R.id.web);
        assertEquals("http://203.0.113.10/banner?id=1", shadowOf(web).getLastLoadedUrl());

        // Row 1 is the first teacher after the header. Its click passes teacher id 30 and a token
        // of "t" plus that teacher's mobile.
        assertEquals("刘师兄", name(row(rv, 1)));
        row(rv, 1).performClick();
        assertDetail("30", "t13800000002");

        // A refused refresh finishes its indicator, so the next pull refreshes again.
        refused(() -> drag(tab(main, 0).findViewById(R.id.refresh_layout), 200));
        // Raising the version after the refused pull lets the 1.3 prompt prove the second pull
        // really reloaded. row(rv, 0) puts the list at its top before the downward drag.
        backend.setVersion("1.3");
        row(rv, 0);
        drag(tab(main, 0).findViewById(R.id.refresh_layout), 200);
        assertTrue(AppHarness.idleUntil(() -> versionPrompt().contains("最新版本:1.3"), 5000));
    }

    @Test
    public void searchFromHomeOrFindOpensResultsThenDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = tab(main, 0).findViewById(R.id.recyclerView);
        awaitRows(home, 27);
        // With nothing typed, the header's search icon must only toast; a null started() shows no
        // results screen opened.
        row(home, 0).findViewById(R.id.iv_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(started());

        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        RecyclerView find = tab(main, 1).findViewById(R.id.recyclerView);
        awaitRows(find, 21);
        View head = row(find, 0);
        EditText box = head.findViewById(R.id.et_search);
        // Resetting the toast shadow makes the next check prove the find header raised its own
        // toast, not the one left from home.
        ShadowToast.reset();
        head.findViewById(R.id.iv_search).performClick();
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast());
        box.setText("刘");
        head.findViewById(R.id.iv_search).performClick();
        // A non-empty key is sent and the box cleared; the intent carries the key under
        // SEARCH_KEY.
        assertEquals("", box.getText().toString());
        Intent i = started();
        assertEquals("刘", i.getStringExtra(SearchResultActivity.SEARCH_KEY));

        SearchResultActivity results = (SearchResultActivity) AppHarness.open(i);
        RecyclerView rv = results.findViewById(R.id.recyclerView);
        // The results list has one hit and no header, so that hit sits at position 0.
        awaitRows(rv, 1);
        assertEquals("刘师兄", name(row(rv, 0)));
        row(rv, 0).performClick();
        assertDetail("30", "t13800000002");
    }

    /**
     * The find list loads twenty teachers per page after its header, so one page gives 21 rows.
     * One load-more adds the remaining six of 26, giving 27, and a page shorter than twenty ends
     * loading.
     */
    @Test
    public void findLoadsPagesOfTwentyUntilAShortPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.tab)).getChildAt(1).performClick();
        View find = tab(main, 1);
        RecyclerView rv = find.findViewById(R.id.recyclerView);
        View layout = find.findViewById(R.id.refresh_layout);
        awaitRows(rv, 21);

        // A refused load-more finishes its footer, and the next pull asks for the same page again.
        row(rv, 20);
        // A negative dy drags upward, the load-more gesture, once row 20 has put the list at its
        // bottom.
        refused(() -> drag(layout, -200));
        row(rv, 20);
        drag(layout, -200);
        awaitRows(rv, 27);
        assertEquals(27, count(rv));
        assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
        // Collecting positions 1 to 26 in a set checks the retried page was not appended twice: 26
        // teacher rows must give 26 distinct names.
        Set<String> names = new HashSet<>();
        for (int p = 1; p < 27; p++) names.add(name(row(rv, p)));
        assertEquals(26, names.size());
        // The footer is found among the refresh layout's direct children, not in the list. Its end
        // text marks the six-row page as the last.
        LoadMoreView footer = null;
        for (int c = 0; c < ((ViewGroup) layout).getChildCount(); c++)
            if (((ViewGroup) layout).getChildAt(c) instanceof LoadMoreView) footer = (LoadMoreView) ((ViewGroup) layout).getChildAt(c);
        assertEquals("没有更多了", footer.getText().toString());

        // the short page was the last: pulling again asks for nothing and keeps the list
        row(rv, 26);
        drag(layout, -200);
        // No request is expected here, so a fixed 500 ms idle gives any stray load time to change
        // the count before it is read.
        AppHarness.idle(500);
        assertEquals(27, count(rv));
        assertEquals(View.GONE, find.findViewById(R.id.no_data).getVisibility());

        // Position 26, the last teacher on find, is the teacher seen at home row 1 and opens the
        // same detail extras.
        assertEquals("刘师兄", name(row(rv, 26)));
        row(rv, 26).performClick();
        assertDetail("30", "t13800000002");

        // 40 brothers: after a refresh, the third page comes back empty and the list keeps its rows.
        backend.addBrothers(14);
        row(rv, 0);
        drag(layout, 200);
        awaitRows(rv, 21);
        row(rv, 20);
        drag(layout, -200);
        awaitRows(rv, 41);
        row(rv, 40);
        drag(layout, -200);
        // footer is assigned in a loop, so it is not effectively final; this copy lets the lambda
        // read it.
        TextView end = footer;
        assertTrue(AppHarness.idleUntil(() -> "没有更多了".equals(end.getText().toString()), 5000));
        // An empty page must not clear rows: the count stays 41 and the empty-data view stays
        // hidden.
        assertEquals(41, count(rv));
        assertEquals(View.GONE, find.findViewById(R.id.no_data).getVisibility());
    }
}
