/*
 * Static screen for the user agreement: the layout supplies all content, so every init hook is
 * empty and only the back button is handled, by finishing the screen.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;

/**
 * The user agreement; its text is the string resource user_agreement shown by the layout.
 */
public class ArgumentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_argument);
    }

    /**
     * Nothing to load: the text comes straight from the layout, with no extras or network data.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                defFinish();
                break;
        }
    }
}
