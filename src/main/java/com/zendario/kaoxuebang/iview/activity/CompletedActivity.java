/*
 * Shows the completed-state layout with no data or logic of its own; the back button is its only
 * action and finishes the screen.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;

public class CompletedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_completed);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    /**
     * Only one id is bound, so the switch has a single case.
     */
    @OnClick(R.id.back)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                defFinish();
                break;
        }
    }
}
