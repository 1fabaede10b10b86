// Stand-in for the EaseUI library's EaseConversationList: the logged-in user's conversations, newest
// first, each with its peer, last message and unread count.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationList extends ListView {
    private List<EMConversation> conversations = new ArrayList<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_conversation, parent, false);
            // Rows show only the conversation id, the last message's digest and the unread count;
            // EaseUI's rows also show an avatar, the peer's nickname from its user-info provider
            // and the last message's time.
            EMConversation conversation = getItem(position);
            ((TextView) row.findViewById(R.id.ease_row_name)).setText(conversation.conversationId());
            ((TextView) row.findViewById(R.id.ease_row_message)).setText(EaseCommonUtils.getMessageDigest(conversation.getLastMessage()));
            TextView unread = row.findViewById(R.id.ease_row_unread);
            int count = conversation.getUnreadMsgCount();
            unread.setText(String.valueOf(count));
            unread.setVisibility(count > 0 ? VISIBLE : GONE);
            return row;
        }
    };

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void setConversations(List<EMConversation> conversations) {
        this.conversations = conversations;
        adapter.notifyDataSetChanged();
    }

    public EMConversation getItem(int position) {
        return position < conversations.size() ? conversations.get(position) : null;
    }
}
