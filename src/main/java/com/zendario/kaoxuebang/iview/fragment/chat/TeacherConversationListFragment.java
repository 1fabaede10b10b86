/*
 * Extends the chat library's conversation list with a custom title bar, a tap handler and a
 * long-press delete menu. setUpView registers a message listener, and onDestroyView removes it, so
 * the listener lives only as long as the view. Each new message shows a notification, posts
 * TeacherCountEvent and refreshes the list. A tap on the official account opens ChatActivity at
 * once, with the peer's details read from the conversation's last message. A tap on anyone else
 * opens it only after the permission check answers, using the returned data. Page start and page
 * end are reported to analytics on resume and on pause.
 */
package com.zendario.kaoxuebang.iview.fragment.chat;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.bean.CheckTeacherChatBean;
import com.zendario.kaoxuebang.bean.TeacherCountEvent;
import com.zendario.kaoxuebang.iview.activity.chat.ChatActivity;
import com.zendario.kaoxuebang.utils.CheckChatPermissionUtil;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The brother side's message tab: ConversationListFragment's twin, opening a chat after the
 * brother's permission check and posting TeacherCountEvent for BrotherMainActivity's badge.
 */
public class TeacherConversationListFragment extends EaseConversationListFragment {

    /**
     * Only onMessageReceived acts. Command, read, delivered, recalled and changed events are
     * ignored, so they neither refresh the list nor post a count event.
     */
    private EMMessageListener emMessageLitener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // The notifier is fed first, then the count event is posted, then refresh() reloads
            // the list.
            EaseUI.getInstance().getNotifier().onNewMesg(messages);
            EventBus.getDefault().post(new TeacherCountEvent());
            refresh();
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    @Override
    protected void initView() {
        super.initView();
        EaseTitleBar easeTitleBar = getView().findViewById(R.id.title_bar);
        easeTitleBar.setTitle("消息");
        // Both side areas of the title bar are hidden, so the bar shows only the title.
        easeTitleBar.setLeftLayoutVisibility(View.GONE);
        easeTitleBar.setRightLayoutVisibility(View.GONE);
    }

    @Override
    protected void setUpView() {
        super.setUpView();
        EMClient.getInstance().chatManager().addMessageListener(emMessageLitener);
        // A long press on a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final EMConversation conversation = conversationListView.getItem(position);
                final String username = conversation.conversationId();
                LogUtil.e(username);
                // A conversation whose id equals the logged-in account is refused with a toast
                // instead of opening a chat with oneself.
                if (username.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                } else if (username.equals("kaoxuebang")) {
                    //官方账户
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", username);
                    intent.putExtra("official", true);
                    intent.putExtra("isTeacher", true);
                    // The last message decides where the peer's details are read from. If the
                    // current user did not send it, they come from its from_ attributes; if the
                    // current user sent it, they come from its to_ attributes. The token is
                    // lowercased before comparing, so the match works only when the sender id is
                    // lowercase. Missing attributes become empty strings.
                    if (!conversation.getLastMessage().getFrom().equals(LoginManager.getEmTokenByStatus().toLowerCase())) {
                        intent.putExtra("to_headportrait", conversation.getLastMessage().getStringAttribute("from_headportrait", ""));
                        intent.putExtra("to_username", conversation.getLastMessage().getStringAttribute("from_username", ""));
                        intent.putExtra("to_user_id", conversation.getLastMessage().getStringAttribute("from_user_id", ""));
                    } else {
                        intent.putExtra("to_headportrait", conversation.getLastMessage().getStringAttribute("to_headportrait", ""));
                        intent.putExtra("to_username", conversation.getLastMessage().getStringAttribute("to_username", ""));
                        intent.putExtra("to_user_id", conversation.getLastMessage().getStringAttribute("to_user_id", ""));
                    }
                    startActivity(intent);
                } else {
                    // Any other user needs the server's permission answer first. The chat opens
                    // only on success, and both kinds of error show their message as a toast.
                    CheckChatPermissionUtil.checkTeacherChatPermission(username, new CheckChatPermissionUtil.OnCheckTeacherChatListener() {
                        @Override
                        public void onSuccess(CheckTeacherChatBean data) {
                            // The answer may come after the user has left this screen.
                            if (!isAdded()) return;
                            Intent intent = new Intent(getActivity(), ChatActivity.class);
                            intent.putExtra("userId", username);
                            // Remaining time, voice access and privilege come from the check
                            // result and are passed on to ChatActivity.
                            intent.putExtra("userTime", data.getValues().getLeft_time());
                            intent.putExtra("userVoice", data.getValues().isAccess_voice());
                            intent.putExtra("privilege", data.getValues().isPrivilege());
                            intent.putExtra("isTeacher", true);
                            intent.putExtra("to_headportrait", data.getValues().getPortrait());
                            intent.putExtra("to_username", data.getValues().getName());
                            // Here the conversation id itself is used as the peer's user id,
                            // unlike the official branch, which reads it from message attributes.
                            intent.putExtra("to_user_id", username);
                            startActivity(intent);
                        }

                        @Override
                        public void onError(String msg, int errorCode) {
                            if (!isAdded()) return;
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNetError(String msg) {
                            if (!isAdded()) return;
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // setUpView adds the listener again each time the view is made.
        EMClient.getInstance().chatManager().removeMessageListener(emMessageLitener);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("师兄消息");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("师兄消息");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Every menu item ends up here. deleteMessage is true only for delete_message, and then
        // the stored messages are removed too; any other item deletes the conversation but keeps
        // its messages.
        boolean deleteMessage = item.getItemId() == R.id.delete_message;
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            return true;
        }
        // For group chats, the record of pending @-mentions is also removed, so no stale mention
        // marker is left behind.
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }
        // If the delete throws, the exception is only printed and no count event is posted, but
        // the list is still refreshed.
        try {
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
            EventBus.getDefault().post(new TeacherCountEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        refresh();
        return true;
    }
}
