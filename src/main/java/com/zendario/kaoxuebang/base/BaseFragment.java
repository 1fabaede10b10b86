/*
 * Fragment counterpart of BaseActivity. onCreateView inflates the layout from getLayoutId without
 * attaching it, binds the views to this fragment and runs the three hooks before returning the
 * view. The helpers cover toasts, a lazily built progress dialog and starting activities from the
 * host activity.
 */
package com.zendario.kaoxuebang.base;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutId(), binds the views and then runs
 * initData, initView and initListener, so all three have run before the first onResume.
 */
public abstract class BaseFragment extends Fragment {
    private ProgressDialog progressDialog;

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initData();
        initView();
        initListener();
        return view;
    }

    public void showShortToast(String msg) {
        // Uses the application context from MyApplication rather than the host activity, so the
        // toast does not depend on the fragment being attached.
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        if (progressDialog == null) {
            // getActivity() is read only on the first showProgress; the dialog keeps that activity
            // for all later calls.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("加载中...");
        }
        progressDialog.show();
    }

    public void cancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void openActivity(Class<?> cls) {
        // The intent is built against the host activity returned by getActivity().
        startActivity(new Intent(getActivity(), cls));
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
