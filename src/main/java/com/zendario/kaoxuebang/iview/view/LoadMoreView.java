package com.zendario.kaoxuebang.iview.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Footer of a paged list, shown while more is loaded. switchtype becomes true once the last page
 * has come; the footer then says there is no more.
 */
public class LoadMoreView extends TextView {
    public boolean switchtype;

    public LoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setBackgroundColor(0xFFF2F2F2);
        setText("加载中...");
    }

    public void setSwitchtype(boolean switchtype) {
        this.switchtype = switchtype;
        setText(switchtype ? "没有更多了" : "加载中...");
    }
}
