// Stand-in for the EaseUI library's EaseCustomChatRowProvider: custom message rows (none used here).
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
