package com.zendario.kaoxuebang.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's small dialogs: the subclass builds the view, and the choice made in it goes
 * back through onDialogListener.
 */
public abstract class BaseDialog extends DialogFragment {
    protected OnDialogListener onDialogListener;

    public interface OnDialogListener {
        void onBackMsg(String msg);
    }

    public void setOnDialogListener(OnDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(inflater, container, savedInstanceState);
    }
}
