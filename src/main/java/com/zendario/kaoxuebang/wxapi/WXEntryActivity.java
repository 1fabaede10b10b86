package com.zendario.kaoxuebang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.WxEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands its sign-in reply to this activity; the login code goes to LoginActivity as a
 * WxEvent.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private WxEvent mEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            mEvent = new WxEvent(resp.errCode, ((SendAuth.Resp) resp).code);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted only now: the screen below takes WxEvent while started, and Android destroys
        // this activity after that screen has started again.
        if (mEvent != null) {
            EventBus.getDefault().post(mEvent);
        }
    }
}
