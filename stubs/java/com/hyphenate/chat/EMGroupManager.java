// Stand-in for the chat SDK's EMGroupManager: groups are not kept by the in-process service.
package com.hyphenate.chat;

public class EMGroupManager {
    public void loadAllGroups() {
    }
}
