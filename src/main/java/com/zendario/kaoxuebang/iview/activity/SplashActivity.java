/*
 * Decides the first screen after launch. With a network connection it waits one second on a Timer,
 * then opens BrotherMainActivity for a logged-in teacher, MainActivity for any other logged-in
 * user, or LoginActivity otherwise, and finishes itself. Without a connection it only shows a
 * toast and stays on the splash.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zendario.kaoxuebang.utils.NetworkUtil;
import com.zendario.kaoxuebang.utils.SteepStatusBarUtils;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    /**
     * Created only when the network check passes, so it remains null otherwise; onDestroy checks
     * for that before cancelling.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SteepStatusBarUtils.setSteepStatusBar(this);
        binding(R.layout.activity_splash);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        if (NetworkUtil.isNetworkAvailable(SplashActivity.this)) {
            timer = new Timer();
            // The delay is 1000 ms, and the task body runs on the Timer's own background thread
            // rather than the main thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (LoginManager.getLoginStatus()) {
                        if (LoginManager.isTeacherStatus()) {
                            openActivity(BrotherMainActivity.class);
                        } else {
                            openActivity(MainActivity.class);
                        }
                    } else {
                        openActivity(LoginActivity.class);
                    }
                    defFinish();
                }
            },1000);
        }else {
            showShortToast("无网络连接");
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before the task runs cancels it, and the Timer's thread ends.
        if (timer != null) timer.cancel();
    }
}
