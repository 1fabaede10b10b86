/*
 * Shows one notice's title, content and time, read in initData from the starting bundle under
 * NoticeActivity's NOTICE_ keys and placed into three TextViews by initView.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;

/*
* 消息详情页
* */
public class NoticeDetailActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    String mTitle;
    String mContent;
    String mTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_notice_detail);
    }

    @Override
    protected void initData() {
        // A key missing from the bundle gives null, which the TextView shows as empty text.
        mTitle = getPrevIntentBundle().getString(NoticeActivity.NOTICE_TITLE);
        mContent = getPrevIntentBundle().getString(NoticeActivity.NOTICE_CONTENT);
        mTime = getPrevIntentBundle().getString(NoticeActivity.NOTICE_TIME);
    }

    @Override
    protected void initView() {
        // Uses the fields filled by initData, so the text stays empty unless initData has already
        // run.
        mTvTitle.setText(mTitle);
        mTvContent.setText(mContent);
        mTvTime.setText(mTime);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                defFinish();
                break;
        }
    }
}
