/*
 * Dialog for a chat image that reuses the message menu layout but hides the copy row, which leaves
 * delete as the one visible action. A tap on delete passes "delete" to the onDialogListener
 * inherited from BaseDialog and then dismisses the dialog.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseDialog;

/**
 * 聊天图片删除对话框
 */

public class DeletImageDialog extends BaseDialog {
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chat_menu_layout, null);
        TextView delete = view.findViewById(R.id.delete);
        TextView copy = view.findViewById(R.id.copy);
        // GONE also removes the row from the layout, so the menu shrinks to the single delete
        // entry instead of keeping an empty gap.
        copy.setVisibility(View.GONE);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogListener.onBackMsg("delete");
                dismiss();
            }
        });
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onDialogListener.onBackMsg("copy");
                dismiss();
            }
        });
        return view;
    }
}
