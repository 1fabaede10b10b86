// Stand-in for the EaseUI library's EaseTitleBar: "返回" on the left, a title, a text button on the
// right (its text from android:text in the layout).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class EaseTitleBar extends RelativeLayout {
    private final TextView leftLayout;
    private final TextView titleView;
    private final TextView rightLayout;

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_title_bar, this);
        leftLayout = findViewById(R.id.ease_left_layout);
        titleView = findViewById(R.id.ease_title);
        rightLayout = findViewById(R.id.ease_right_layout);
        // Only android:text is read, for the right button; EaseUI's title bar takes its title and
        // left and right images from its own titleBar attributes, which this stub ignores.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        rightLayout.setText(a.getText(0));
        a.recycle();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutVisibility(int visibility) {
        leftLayout.setVisibility(visibility);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setLeftLayoutClickListener(View.OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(View.OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        rightLayout.setText(text);
    }

    public void setRightTextColor(int color) {
        rightLayout.setTextColor(color);
    }
}
