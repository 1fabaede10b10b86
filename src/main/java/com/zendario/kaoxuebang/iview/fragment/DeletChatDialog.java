/*
 * Offers delete and copy actions for a chat message in a small dialog. Each action hands its tag,
 * "delete" or "copy", to the onDialogListener inherited from BaseDialog and then dismisses, so the
 * caller decides what each action actually does.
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
 * 聊天界面删除对话框
 */

public class DeletChatDialog extends BaseDialog {
    @Override
    protected View initView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_chat_menu_layout, null);

        TextView delete = view.findViewById(R.id.delete);
        TextView copy = view.findViewById(R.id.copy);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called before dismiss, so the caller receives the tag while the
                // dialog is still showing.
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
