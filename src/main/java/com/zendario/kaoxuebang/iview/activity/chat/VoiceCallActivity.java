/*
 * Reads the peer's username, nickname and picture URL from the launching intent. It registers a
 * call-state listener and places a voice call to that username through the EMClient call manager.
 * The listener turns the connecting, connected and disconnected states into status text, and it is
 * removed in onDestroy. Hang-up ends the call and closes the screen.
 */
package com.zendario.kaoxuebang.iview.activity.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMCallManager;
import com.hyphenate.chat.EMClient;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.utils.GlideUtil;

/**
 * Voice call with the chat peer: shows the peer's name and picture, places the call when opened
 * and ends it on hang-up.
 */
public class VoiceCallActivity extends BaseActivity {
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.head_pic)
    ImageView mHeadPic;
    @BindView(R.id.tv_call_state)
    TextView mTvCallState;

    private String username;

    /**
     * The text update is posted with runOnUiThread so the TextView is touched only on the main
     * thread, whatever thread delivers the callback. States other than the three handled leave the
     * text unchanged.
     */
    private EMCallManager.EMCallStateChangeListener callStateListener = new EMCallManager.EMCallStateChangeListener() {
        @Override
        public void onCallStateChanged(final EMCallManager.CallState callState) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (callState) {
                        case CONNECTING:
                            mTvCallState.setText("正在呼叫...");
                            break;
                        case CONNECTED:
                            mTvCallState.setText("通话中");
                            break;
                        case DISCONNECTED:
                            mTvCallState.setText("通话已结束");
                            break;
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_voice_call);
    }

    @Override
    protected void initData() {
        // initView dials this value, so it must be read before initView runs.
        username = getPrevIntent().getStringExtra("username");
    }

    @Override
    protected void initView() {
        mTvNickname.setText(getPrevIntent().getStringExtra("nickname"));
        GlideUtil.loadImage(this, getPrevIntent().getStringExtra("to_headportrait"), mHeadPic);
        // The listener is registered before dialing so the first state changes reach it.
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);
        EMClient.getInstance().callManager().makeVoiceCall(username);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the listener, which would otherwise keep this activity referenced by the
        // call manager.
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
    }

    @OnClick(R.id.btn_hangup)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_hangup:
                // The call is ended before finishing. Leaving the screen any other way does not
                // end it in this class.
                EMClient.getInstance().callManager().endCall();
                defFinish();
                break;
        }
    }
}
