// Stand-in for the chat SDK's EMMessage: one chat message with sender, receiver, body and attributes.
package com.hyphenate.chat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {
    /**
     * This stub has only text and image types, while the SDK's Type also has voice, video,
     * location, file and command messages.
     */
    public enum Type {TXT, IMAGE}

    private static final AtomicLong SEQ = new AtomicLong();
    private final String msgId = System.currentTimeMillis() + "-" + SEQ.incrementAndGet();
    private final long msgTime = System.currentTimeMillis();
    private final Map<String, String> attributes = new HashMap<>();
    private final Type type;
    private final EMMessageBody body;
    private String from = EMClient.getInstance().getCurrentUser();
    private String to;

    private EMMessage(Type type, EMMessageBody body, String to) {
        this.type = type;
        this.body = body;
        setTo(to);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, new EMTextMessageBody(content), username);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        // sendOriginalImage is ignored here, while the SDK uses it to choose between the original
        // file and a compressed copy.
        return new EMMessage(Type.IMAGE, new EMImageMessageBody(new File(filePath)), username);
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Type getType() {
        return type;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from == null ? null : from.toLowerCase();
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to == null ? null : to.toLowerCase();
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }
}
