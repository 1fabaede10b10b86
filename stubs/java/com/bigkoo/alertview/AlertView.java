// Stand-in for the AlertView library's AlertView: an alert or action sheet shown as a platform AlertDialog.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {
    public enum Style {
        ActionSheet, Alert
    }

    private final String title;
    private final String msg;
    private final String cancel;
    private final List<String> items = new ArrayList<>();
    private final Context context;
    private final Style style;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.title = title;
        this.msg = msg;
        this.cancel = cancel;
        if (destructive != null) items.addAll(Arrays.asList(destructive));
        if (others != null) items.addAll(Arrays.asList(others));
        this.context = context;
        this.style = style;
        this.listener = onItemClickListener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
        if (style == Style.Alert) {
            builder.setMessage(msg);
            // In Alert style, only the first two items become buttons here. The library's
            // AlertView shows a button for every item.
            if (items.size() > 0) builder.setPositiveButton(items.get(0), click(0));
            if (items.size() > 1) builder.setNeutralButton(items.get(1), click(1));
        } else {
            builder.setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) listener.onItemClick(AlertView.this, which);
                }
            });
        }
        if (cancel != null) builder.setNegativeButton(cancel, click(-1));
        builder.show();
    }

    private DialogInterface.OnClickListener click(final int position) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) listener.onItemClick(AlertView.this, position);
            }
        };
    }
}
