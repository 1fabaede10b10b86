package com.zendario.kaoxuebang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.WxEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay hands its reply to this activity; the error code goes to PayActivity as a WxEvent
 * (0 paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        mEvent = new WxEvent(resp.errCode, null);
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
