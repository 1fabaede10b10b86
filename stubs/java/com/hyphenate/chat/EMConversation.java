// Stand-in for the chat SDK's EMConversation: one user's messages with one peer and which are unread.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EMConversation {
    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String id;
    private final EMConversationType type;
    final List<EMMessage> messages = new ArrayList<>();
    final Set<String> unread = new HashSet<>();
    boolean hidden;

    EMConversation(String id, EMConversationType type) {
        this.id = id;
        this.type = type;
    }

    public String conversationId() {
        return id;
    }

    public EMConversationType getType() {
        return type;
    }

    public boolean isGroup() {
        return type != EMConversationType.Chat;
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getUnreadMsgCount() {
        return unread.size();
    }

    public synchronized void markAllMessagesAsRead() {
        unread.clear();
    }

    public synchronized void removeMessage(String msgId) {
        unread.remove(msgId);
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMsgId().equals(msgId)) {
                messages.remove(i);
                return;
            }
        }
    }

    synchronized void add(EMMessage message, boolean isUnread) {
        hidden = false;
        messages.add(message);
        if (isUnread) {
            unread.add(message.getMsgId());
        }
    }
}
