/*
 * Settings screen: back closes it, the about row opens AboutActivity, and the logout button signs
 * out of the EMClient chat service before wiping the local session. When the chat logout succeeds,
 * the progress dialog is dismissed and the stored token and teacher flag are cleared.
 * MyApplication.exit then runs and LoginActivity opens. On failure only a toast is shown, and the
 * token and flag are left as they were.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_setting);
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

    private void logout() {
        showProgress();
        // The true argument is the SDK's unbind-token option. Local state is cleared only inside
        // onSuccess, so a failed chat logout leaves the stored token in place.
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                LogUtil.e("退出聊天服务器成功！");
                cancelProgress();
                LoginManager.clearToken();
                PreferenceUtils.setPrefBoolean("is_teacher", false);
                MyApplication.exit();
                openActivity(LoginActivity.class);
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                cancelProgress();
                LogUtil.e("退出聊天服务器失败！");
                showShortToast("退出登录失败");
            }
        });
    }

    @OnClick({R.id.back, R.id.rl_about, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                defFinish();
                break;
            case R.id.rl_about:
                openActivity(AboutActivity.class);
                break;
            case R.id.btn_logout:
                logout();
                break;
        }
    }
}
