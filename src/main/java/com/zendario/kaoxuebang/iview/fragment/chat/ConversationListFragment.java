/*
 * Shows the user's chat conversations on top of EaseUI's conversation list and titles the bar "消息"
 * with its left and right areas hidden. setUpView adds a Hyphenate message listener and
 * onDestroyView removes it; while it is registered, incoming messages go to EaseUI's notifier,
 * post a CountEvent on EventBus and refresh the list. Tapping a row opens ChatActivity. A chat
 * with yourself is refused, the "kaoxuebang" conversation opens straight away as official, and any
 * other conversation opens only after CheckChatPermissionUtil answers. A long press offers
 * deletion, and onResume and onPause report the page to MobclickAgent.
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
import com.zendario.kaoxuebang.bean.CheckChatBean;
import com.zendario.kaoxuebang.bean.CountEvent;
import com.zendario.kaoxuebang.iview.activity.chat.ChatActivity;
import com.zendario.kaoxuebang.utils.CheckChatPermissionUtil;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConversationListFragment extends EaseConversationListFragment {

    /**
     * Only onMessageReceived does any work. The other callbacks are empty, so read receipts,
     * delivery, recall, change and command messages don't refresh the list through this listener.
     */
    private EMMessageListener emMessageLitener = new EMMessageListener() {

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            LogUtil.e("====");
            //会话变化刷新的变化
            EaseUI.getInstance().getNotifier().onNewMesg(messages);
            // The same event is posted after a deletion in onContextItemSelected, so subscribers
            // hear of both kinds of list change that this fragment handles.
            EventBus.getDefault().post(new CountEvent(0));
            // The list is redrawn last, after the notifier and the event have been given the new
            // messages.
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
        // getView() must already hold the inflated layout that contains R.id.title_bar, so this
        // only works once the fragment's view exists.
        EaseTitleBar easeTitleBar = getView().findViewById(R.id.title_bar);
        easeTitleBar.setTitle("消息");
        easeTitleBar.setLeftLayoutVisibility(View.GONE);
        easeTitleBar.setRightLayoutVisibility(View.GONE);
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        //注册消息监听
        EMClient.getInstance().chatManager().addMessageListener(emMessageLitener);

        // Registering the list lets a long press on a row reach onCreateContextMenu and
        // onContextItemSelected below, whose menu info gives the row's position.
        registerForContextMenu(conversationListView);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e("===" + position);
                final EMConversation conversation = conversationListView.getItem(position);
                String username = conversation.conversationId();
                LogUtil.e(username);
                // If you are logged in as "abc" and the conversation id is "abc", only a toast
                // shows and no chat opens.
                if (username.equals(EMClient.getInstance().getCurrentUser())) {
                    Toast.makeText(getActivity(), R.string.Cant_chat_with_yourself, Toast.LENGTH_SHORT).show();
                }
                /**
                 * 官方账户
                 */
                else if (username.equals("kaoxuebang")) {
                    // The official account skips the permission check and gets no chatType or
                    // order extras, only the peer details and official=true.
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("userId", username);

                    intent.putExtra("official", true);
                    // The peer's details come from the last message's attributes. If that
                    // message's sender differs from the lowercased EM token of the logged-in user,
                    // the sender's from_* attributes describe the peer; otherwise we sent it, and
                    // its to_* attributes do. A missing attribute yields "".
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
                    // The check runs asynchronously, so the intent is built only in the callbacks.
                    // The conversation and username captured here are the ones for the tapped row.
                    CheckChatPermissionUtil.checkChatPermission(username, new CheckChatPermissionUtil.OnCheckChatListener() {
                        @Override
                        public void onSuccess(CheckChatBean data) {
                            // The answer may come after the user has left this screen.
                            if (!isAdded()) return;
                            Intent intent = new Intent(getActivity(), ChatActivity.class);

                            //判断单聊还是群聊
                            if (conversation.isGroup()) {
                                // Group conversations get chatType 3 when they are a ChatRoom and
                                // 2 otherwise. A one-to-one conversation gets no chatType extra at
                                // all.
                                if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
                                    // 聊天室
                                    intent.putExtra("chatType", 3);
                                } else {
                                    // 群聊
                                    intent.putExtra("chatType", 2);
                                }
                            }

                            // The permission result supplies the remaining time, voice access,
                            // privilege, comment state and order number. isTeacher is fixed at
                            // false on this screen.
                            intent.putExtra("userId", username);
                            intent.putExtra("userTime", data.getValues().getLeft_time());
                            intent.putExtra("userVoice", data.getValues().isAccess_voice());
                            intent.putExtra("privilege", data.getValues().isPrivilege());
                            intent.putExtra("has_commented", data.getValues().isHas_commented());
                            intent.putExtra("orderNum", data.getValues().getOrder_no());
                            intent.putExtra("isTeacher", false);

                            // The peer is chosen by the same sender test as in the official branch
                            // above.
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
                        }

                        @Override
                        public void onError(String msg, int errorCode) {
                            // Only the server's message is shown; errorCode is not used.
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
        // onPause ends the page under the same name, "消息", so the start and end calls pair up in
        // Umeng's page statistics.
        MobclickAgent.onPageStart("消息");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("消息");
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The inflated menu supplies the delete_message and delete_conversation items that
        // onContextItemSelected tells apart.
        getActivity().getMenuInflater().inflate(R.menu.em_delete_message, menu);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // delete_message sets the flag to true, which removes the conversation together with its
        // stored messages. delete_conversation leaves it false.
        boolean deleteMessage = false;
        if (item.getItemId() == R.id.delete_message) {
            deleteMessage = true;
        } else if (item.getItemId() == R.id.delete_conversation) {
            deleteMessage = false;
        }
        // The cast works because the context menu was registered on conversationListView, an
        // AdapterView. If no conversation is found, the selection is consumed without changes.
        EMConversation tobeDeleteCons = conversationListView.getItem(((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).position);
        if (tobeDeleteCons == null) {
            return true;
        }
        // For group chats the "@ me" record kept by EaseAtMessageHelper is dropped as well, so no
        // mention marker outlives the conversation.
        if (tobeDeleteCons.getType() == EMConversation.EMConversationType.GroupChat) {
            EaseAtMessageHelper.get().removeAtMeGroup(tobeDeleteCons.conversationId());
        }
        // If deleteConversation throws, the trace is printed and no CountEvent is posted, but
        // refresh() below still runs.
        try {
            // delete conversation
            EMClient.getInstance().chatManager().deleteConversation(tobeDeleteCons.conversationId(), deleteMessage);
            EventBus.getDefault().post(new CountEvent(0));

        } catch (Exception e) {
            e.printStackTrace();
        }

        refresh();
        // Returning true marks the menu selection as handled here.
        return true;
    }
}
