/*
 * Shows the app's about screen: initData writes the version text from CommonUtil.getVersion,
 * followed by 版本, into the version label, and the back button closes the screen through defFinish.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.utils.CommonUtil;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_verision)
    TextView mTvVerison;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_about);
    }

    @Override
    protected void initData() {
        // The literal 版本 is appended straight after the version text with no space between them.
        mTvVerison.setText(CommonUtil.getVersion(AboutActivity.this)+"版本");
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                defFinish();
                break;
        }
    }
}
