// Stand-in for the chat SDK's EMMessageBody: content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
