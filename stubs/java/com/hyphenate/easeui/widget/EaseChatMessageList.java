// Stand-in for the EaseUI library's EaseChatMessageList: the messages of one conversation, oldest
// first; a text row shows sender and text, an image row the picture.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {
    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);
    }

    private EMConversation conversation;
    private List<EMMessage> messages = new ArrayList<>();
    private MessageListItemClickListener itemClickListener;
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_message, parent, false);
            final EMMessage message = getItem(position);
            ((TextView) row.findViewById(R.id.ease_row_from)).setText(message.getFrom());
            TextView text = row.findViewById(R.id.ease_row_text);
            ImageView image = row.findViewById(R.id.ease_row_image);
            // One row layout serves both directions and shows the sender id as text; EaseUI uses
            // separate sent and received rows with avatars, timestamps and delivery state.
            if (message.getType() == EMMessage.Type.IMAGE) {
                text.setVisibility(GONE);
                image.setVisibility(VISIBLE);
                image.setImageBitmap(decode(((EMImageMessageBody) message.getBody()).getLocalUrl()));
            } else {
                image.setVisibility(GONE);
                text.setVisibility(VISIBLE);
                text.setText(((EMTextMessageBody) message.getBody()).getMessage());
            }
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The boolean from onBubbleClick is ignored and no default action follows;
                        // in EaseUI's rows a false result lets the row run its own handling, such
                        // as opening the full image.
                        itemClickListener.onBubbleClick(message);
                    }
                }
            });
            row.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onBubbleLongClick(message);
                    }
                    return true;
                }
            });
            return row;
        }
    };

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        read(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > 480) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return read(path, options);
    }

    private static Bitmap read(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    public void init(EMConversation conversation, MessageListItemClickListener listener) {
        this.conversation = conversation;
        itemClickListener = listener;
        setAdapter(adapter);
        refresh();
    }

    public void refresh() {
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
        setSelection(messages.size() - 1);
    }
}
