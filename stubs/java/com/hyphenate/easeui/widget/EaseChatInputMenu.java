// Stand-in for the EaseUI library's EaseChatInputMenu: a text box with a send button and a "+"
// button that opens the row of extend-menu items.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class EaseChatInputMenu extends LinearLayout {
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /**
     * Only the send callback is declared here, while EaseUI's ChatInputMenuListener also has
     * callbacks for the voice button and for big emoji.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    private EditText editText;
    private LinearLayout extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = findViewById(R.id.ease_edit_message);
        extendMenu = findViewById(R.id.ease_extend_menu);
        findViewById(R.id.ease_btn_send).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (content.length() > 0 && listener != null) {
                    editText.setText("");
                    listener.onSendMessage(content);
                }
            }
        });
        findViewById(R.id.ease_btn_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    public void registerExtendMenuItem(int nameRes, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener clickListener) {
        TextView item = new TextView(getContext());
        item.setText(nameRes);
        item.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        item.setPadding(24, 12, 24, 12);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(itemId, v);
            }
        });
        extendMenu.addView(item);
    }

    public boolean isExtendMenuShown() {
        return extendMenu.getVisibility() == VISIBLE;
    }

    public void hideExtendMenuContainer() {
        extendMenu.setVisibility(GONE);
    }
}
