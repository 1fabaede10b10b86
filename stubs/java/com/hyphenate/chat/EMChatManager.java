// Stand-in for the chat SDK's EMChatManager: the in-process chat service. Every user's conversations
// live for the life of the process; a sent message lands on both sides and reaches the listeners
// when the receiver is the logged-in user.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final Map<String, Map<String, EMConversation>> STORE = new HashMap<>();
    private final List<EMMessageListener> listeners = new ArrayList<>();

    private static synchronized EMConversation conversation(String owner, String id, EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> all = STORE.get(owner);
        if (all == null) {
            all = new LinkedHashMap<>();
            STORE.put(owner, all);
        }
        EMConversation c = all.get(id);
        if (c == null && create) {
            c = new EMConversation(id, type);
            all.put(id, c);
        }
        return c;
    }

    private static String me() {
        return EMClient.getInstance().getCurrentUser();
    }

    /**
     * The body is empty because conversations already sit in the in-process store, while the SDK
     * loads them from its local database.
     */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        EMConversation c = conversation(me(), id.toLowerCase(), type, createIfNotExists);
        if (c != null) {
            c.hidden = false;
        }
        return c;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        Map<String, EMConversation> result = new LinkedHashMap<>();
        Map<String, EMConversation> all = STORE.get(me());
        if (all != null) {
            for (EMConversation c : all.values()) {
                if (!c.hidden) {
                    result.put(c.conversationId(), c);
                }
            }
        }
        return result;
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation c : getAllConversations().values()) {
            count += c.getUnreadMsgCount();
        }
        return count;
    }

    public boolean deleteConversation(String id, boolean deleteMessages) {
        EMConversation c = conversation(me(), id.toLowerCase(), null, false);
        if (c == null) {
            return false;
        }
        synchronized (c) {
            c.unread.clear();
            if (deleteMessages) {
                c.messages.clear();
            }
            // The conversation is only hidden and kept in the store, so a later getConversation
            // brings it back with any kept messages, while the SDK removes it.
            c.hidden = true;
        }
        return true;
    }

    /** Sends as the message's own sender (the logged-in user unless set with setFrom). */
    public void sendMessage(final EMMessage message) {
        if (message.getFrom() == null) {
            message.setFrom(me());
        }
        String from = message.getFrom();
        String to = message.getTo();
        conversation(from, to, EMConversation.EMConversationType.Chat, true).add(message, false);
        if (!to.equals(from)) {
            conversation(to, from, EMConversation.EMConversationType.Chat, true).add(message, true);
        }
        if (to.equals(me())) {
            EMClient.post(new Runnable() {
                @Override
                public void run() {
                    List<EMMessage> messages = Collections.singletonList(message);
                    for (EMMessageListener l : new ArrayList<>(listeners)) {
                        l.onMessageReceived(messages);
                    }
                }
            });
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
