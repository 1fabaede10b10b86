/*
 * Robolectric tests for chat: opening conversations from the messages tab, sending, copying and
 * deleting text and pictures, a voice call, ending an order with a rating, and the remaining-time
 * states of a consultation. send injects messages through the chat client with explicit from and
 * to chat ids, and conversation then opens a conversation by tapping its row in a main screen's
 * list. openChat sets the main, list and brother fields that the later steps of a test rely on.
 * Student chat ids carry an s prefix and brother ids a t prefix, as the ids built in the tests
 * show.
 */
package com.zendario.kaoxuebang;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.zendario.kaoxuebang.bean.CountEvent;
import com.zendario.kaoxuebang.iview.activity.BrotherMainActivity;
import com.zendario.kaoxuebang.iview.activity.EndOrderActivity;
import com.zendario.kaoxuebang.iview.activity.MainActivity;
import com.zendario.kaoxuebang.iview.activity.chat.ChatActivity;
import com.zendario.kaoxuebang.iview.activity.chat.VoiceCallActivity;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import server.AppHarness;
import server.Backend;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ChatTest extends SideBase {
    Activity main;
    ListView list;
    /**
     * The brother's teacher chat id, read from em_teacher_token right after the brother's login.
     */
    String brother;

    /** Student side: the brother writes, the student opens the messages tab and taps that conversation. */
    Activity openChat() {
        // The brother logs in first only to learn his chat id; the student login then replaces the
        // session, and the student's own id is read from em_token.
        login(Backend.BROTHER_MOBILE);
        brother = pref("em_teacher_token");
        main = login(Backend.STUDENT_MOBILE);
        // Tab 2 is the messages tab of the student main screen; the brother screen uses tab 1.
        Activity chat = conversation(main, 2, "在吗", brother, pref("em_token"));
        list = main.findViewById(R.id.ease_conversation_list);
        return chat;
    }

    @Test
    public void messagesOpenChatAfterServerCheckAndDeleteConversation() {
        Activity chat = openChat();
        assertTrue(chat instanceof ChatActivity);
        Intent i = chat.getIntent();
        // A conversation with a brother opens with voice and privilege allowed and with a
        // non-empty order number.
        assertTrue(i.getBooleanExtra("userVoice", false) && i.getBooleanExtra("privilege", false));
        assertFalse(i.getStringExtra("orderNum").isEmpty());
        assertTrue(AppHarness.texts(chat).containsAll(java.util.Arrays.asList("刘师兄", "剩余时间：无限制")));
        assertEquals("在吗", lastText(chat));

        // A second main screen is left while its server check is on the way: nothing opens, and new messages
        // no longer reach its list.
        Counts counts = new Counts();
        EventBus.getDefault().register(counts);
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        tab(left.get(), 2);
        send("还在吗", brother, pref("em_token"));
        // After one message, counts.n is the number of lists that posted a CountEvent for it, the
        // left screen included.
        int listening = counts.n;
        ListView gone = left.get().findViewById(R.id.ease_conversation_list);
        // The tap starts the check, and the screen is destroyed before the check answers; no
        // activity may be started within the limit of 1000.
        gone.performItemClick(null, row(gone, brother), 0);
        left.pause().stop().destroy();
        assertNull(AppHarness.started(1000));
        counts.n = 0;
        send("在吗", brother, pref("em_token"));
        EventBus.getDefault().unregister(counts);
        // After the destruction, one fewer list posts: if two lists counted the first message,
        // exactly one may count the second.
        assertEquals(listening - 1, counts.n);

        int n = list.getCount();
        // A long press on the row offers delete conversation as the second item; deleting removes
        // one row and the chat client's conversation.
        list.getChildAt(row(list, brother)).performLongClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("删除会话", String.valueOf(dialog.getAdapter().getItem(1)));
        dialog.clickOnItem(1);
        AppHarness.idle();
        assertEquals(n - 1, list.getCount());
        assertFalse(EMClient.getInstance().chatManager().getAllConversations().containsKey(brother));
    }

    @Test
    public void chatSendsCopiesDeletesTextAndPicture() throws Exception {
        Activity chat = openChat();
        ListView msgs = chat.findViewById(R.id.ease_message_list);
        int n = msgs.getCount();
        ((EditText) chat.findViewById(R.id.ease_edit_message)).setText("想请教择校");
        chat.findViewById(R.id.ease_btn_send).performClick();
        AppHarness.idle();
        // Sending adds one row, and the message goes to the brother's id, which is also carried in
        // the to_user_id attribute.
        assertEquals(n + 1, msgs.getCount());
        EMMessage last = conversationOf(brother).getLastMessage();
        assertEquals(brother, last.getTo());
        assertEquals(brother, last.getStringAttribute("to_user_id", null));

        lastRow(msgs).performLongClick();
        // A long press on a text row shows a dialog fragment with copy and delete; copy must put
        // the message text on the clipboard.
        dialogView(chat, "DeletChatDialog").findViewById(R.id.copy).performClick();
        assertEquals("已复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager cb = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("想请教择校", cb.getPrimaryClip().getItemAt(0).getText().toString());
        lastRow(msgs).performLongClick();
        dialogView(chat, "DeletChatDialog").findViewById(R.id.delete).performClick();
        AppHarness.idle();
        // Deleting brings the list back to its count from before the send.
        assertEquals(n, msgs.getCount());

        // A small PNG in the cache dir is returned as the gallery pick.
        File png = new File(chat.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The more button opens the extend menu; its picture item starts an ACTION_PICK for a
        // result, which is answered with the PNG's file URI.
        chat.findViewById(R.id.ease_btn_more).performClick();
        extendItem(chat, "图片").performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHarness.idle();
        assertEquals(n + 1, msgs.getCount());
        assertEquals(EMMessage.Type.IMAGE, conversationOf(brother).getLastMessage().getType());
        lastRow(msgs).performLongClick();
        // A picture row opens a dialog under a different tag, with copy hidden.
        View v = dialogView(chat, "DeletImageDialog");
        assertEquals(View.GONE, v.findViewById(R.id.copy).getVisibility());
        v.findViewById(R.id.delete).performClick();
        AppHarness.idle();
        assertEquals(n, msgs.getCount());
    }

    @Test
    public void longTermChatVoiceCallAndFinishOrder() {
        Activity chat = openChat();
        chat.findViewById(R.id.ease_btn_more).performClick();
        // The voice call item starts VoiceCallActivity, which shows the in-call state after
        // idling; hanging up disconnects the call manager and finishes the screen.
        extendItem(chat, "语音通话").performClick();
        Activity call = next();
        assertTrue(call instanceof VoiceCallActivity);
        AppHarness.idle();
        assertEquals("通话中", ((TextView) call.findViewById(R.id.tv_call_state)).getText().toString());
        click(call, R.id.btn_hangup);
        assertEquals(EMCallManager.CallState.DISCONNECTED, EMClient.getInstance().callManager().getCallState());
        assertTrue(call.isFinishing());

        String order = chat.getIntent().getStringExtra("orderNum");
        // The title's right view starts EndOrderActivity for a result with this chat's order
        // number.
        titleRight(chat).performClick();
        Intent end = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(order, end.getStringExtra("orderNum"));
        Activity e = open(EndOrderActivity.class, end);
        ((RatingBar) e.findViewById(R.id.rating_bar)).setRating(5);
        click(e, R.id.btn_submit);
        until(e::isFinishing);
        shadowOf(chat).receiveResult(end, shadowOf(e).getResultCode(), null);
        AppHarness.idle();
        // Once the chat has the result, it sends a closing notice as the last message to the
        // brother.
        EMMessage notice = conversationOf(brother).getLastMessage();
        assertEquals("我已结束本次服务并完成评价，谢谢！", ((com.hyphenate.chat.EMTextMessageBody) notice.getBody()).getMessage());
    }

    @Test
    public void remainingTimeStatesAndRefusedCheck() {
        Activity m = login(Backend.STUDENT_MOBILE);
        // userTime counts seconds: 3725 s is 1 h 2 min 5 s, shown as 01:02:05, or 01:02:04 if a
        // second has passed before the read.
        Activity a = chat("3725");
        assertTrue(time(a).matches("剩余时间：01:02:0[45]"));
        // Advancing the main looper by the whole 3725 seconds ends the service: the text changes,
        // the input menu hides and EndOrderActivity starts.
        ShadowLooper.idleMainLooper(3725, TimeUnit.SECONDS);
        assertEquals("服务已结束", time(a));
        assertEquals(View.GONE, a.findViewById(R.id.ease_input_menu).getVisibility());
        assertEquals(EndOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A negative time is already over, so the ended state appears at once and the end-order
        // button is hidden too.
        a = chat("-5");
        assertEquals("服务已结束", time(a));
        assertEquals(View.GONE, titleRight(a).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ease_input_menu).getVisibility());
        assertEquals(EndOrderActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // Someone who is no brother: the server check refuses and no chat opens.
        send("hi", "stranger", pref("em_token"));
        tab(m, 2);
        ListView l = m.findViewById(R.id.ease_conversation_list);
        l.performItemClick(null, row(l, "stranger"), 0);
        until(() -> ErrorCodeUtil.judgeCode(ErrorCodeUtil.BROTHER_ERROR).equals(ShadowToast.getTextOfLatestToast()));
        // Drains every started intent and requires each to have no component, so the refused tap
        // started no activity.
        for (Intent n; (n = shadowOf(m).getNextStartedActivity()) != null; ) assertNull(n.getComponent());

        // The seeded single talk with 赵师兄 has not started until he opens the chat; then both sides count down.
        String zhao = "13900000001", student = "s" + Backend.STUDENT_MOBILE, left = "剩余时间：(00:5\\d:\\d\\d|01:00:00)";
        // The student opens the talk first through tab 2, and its time text shows the not-started
        // state.
        assertEquals("服务未开始", time(conversation(m, 2, "你好", "t" + zhao, student)));
        login(zhao);
        Activity b = open(BrotherMainActivity.class, null);
        // The brother's main screen lists messages under tab 1; after he opens the chat, a fresh
        // student login also sees the countdown.
        assertTrue(time(conversation(b, 1, "你好", student, "t" + zhao)).matches(left));
        assertTrue(time(conversation(login(Backend.STUDENT_MOBILE), 2, "你好", "t" + zhao, student)).matches(left));
    }

    /** Counts the CountEvents that the conversation lists post for new messages. */
    public static class Counts {
        int n;

        @Subscribe
        public void on(CountEvent e) {
            n++;
        }
    }

    /**
     * Opens ChatActivity directly from an intent for peer t1 with the given userTime and privilege
     * set, skipping the conversation list.
     */
    Activity chat(String time) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userId", "t1").putExtra("userTime", time)
                .putExtra("privilege", true);
        return open(ChatActivity.class, i);
    }

    /** from writes text to to; the main screen m opens that conversation from its messages tab. */
    Activity conversation(Activity m, int tab, String text, String from, String to) {
        send(text, from, to);
        tab(m, tab);
        ListView l = m.findViewById(R.id.ease_conversation_list);
        // The row is found by conversation id, which on the receiving side is the sender's id.
        l.performItemClick(null, row(l, from), 0);
        return next();
    }

    static View lastRow(ListView l) {
        // Builds the last row's view from the adapter instead of taking a child view, so it works
        // even when that row is off-screen or not laid out.
        return l.getAdapter().getView(l.getCount() - 1, null, l);
    }

    static String lastText(Activity chat) {
        return ((TextView) lastRow(chat.findViewById(R.id.ease_message_list)).findViewById(R.id.ease_row_text)).getText().toString();
    }

    static String time(Activity a) {
        return ((TextView) a.findViewById(R.id.time)).getText().toString();
    }

    static View titleRight(Activity a) {
        return a.findViewById(R.id.ease_right_layout);
    }

    static void send(String text, String from, String to) {
        EMMessage m = EMMessage.createTxtSendMessage(text, to);
        // setFrom and the from_user_id attribute make the message appear sent by from;
        // from_username has the same fixed value for every sender.
        m.setFrom(from);
        m.setAttribute("from_user_id", from);
        m.setAttribute("from_username", "刘师兄");
        EMClient.getInstance().chatManager().sendMessage(m);
        // Idling lets the listeners handle the message before the caller checks lists or badges.
        AppHarness.idle();
    }

    /**
     * Tab i is the i-th child of the tab bar; idling lets the tab switch finish.
     */
    static void tab(Activity a, int i) {
        ((ViewGroup) a.findViewById(R.id.tab)).getChildAt(i).performClick();
        AppHarness.idle();
    }

    /**
     * Searches linearly by conversation id; if the id is not found, it fails with an
     * AssertionError that names the id.
     */
    static int row(ListView l, String id) {
        for (int i = 0; i < l.getCount(); i++)
            if (((EMConversation) l.getAdapter().getItem(i)).conversationId().equals(id)) return i;
        throw new AssertionError("no conversation " + id);
    }

    static EMConversation conversationOf(String id) {
        return EMClient.getInstance().chatManager().getAllConversations().get(id);
    }

    static View dialogView(Activity a, String tag) {
        // Pending transactions run first, because a dialog fragment shown by the long press is not
        // in the manager until they execute.
        a.getFragmentManager().executePendingTransactions();
        return a.getFragmentManager().findFragmentByTag(tag).getView();
    }

    static View extendItem(Activity a, String name) {
        ViewGroup menu = a.findViewById(R.id.ease_extend_menu);
        // Finds an extend-menu item by its label, treating each child as a TextView.
        for (int i = 0; i < menu.getChildCount(); i++)
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(name)) return menu.getChildAt(i);
        throw new AssertionError("no item " + name);
    }
}
