// Stand-in for the WeChat open SDK's WXAPIFactory: requests go to WeChat's app by intent, replies come back as intent extras.
package com.tencent.mm.opensdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * Request intent (to package com.tencent.mm): the request's fields as extras (see BaseReq.toBundle and
 * subclasses; "_wxapi_command_type" 1 sign-in, 5 pay) plus "_wxapi_appid" and "_wxapi_caller_package".
 * Reply intent (read by handleIntent, sent to the caller's wxapi.WXEntryActivity / WXPayEntryActivity):
 * "_wxapi_resp_type" int (1 sign-in, else pay), "_wxapi_resp_errcode" int, "_wxapi_resp_errstr",
 * "_wxapi_resp_transaction"; sign-in: "_wxapi_sendauth_resp_token" (the code), "_wxapi_sendauth_resp_state";
 * pay: "_wxapi_payresp_prepayid", "_wxapi_payresp_extdata".
 */
public class WXAPIFactory {
    private static final String WECHAT = "com.tencent.mm";

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new Api(context.getApplicationContext(), appId);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return createWXAPI(context, appId);
    }

    private static class Api implements IWXAPI {
        private final Context context;
        private String appId;

        Api(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            // Registration is announced to WeChat's package, as the SDK does, when WeChat is installed.
            if (isWXAppInstalled()) context.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER")
                    .setPackage(WECHAT).putExtra("_wxapi_appid", appId).putExtra("_wxapi_caller_package", context.getPackageName()));
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            try {
                context.getPackageManager().getPackageInfo(WECHAT, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!isWXAppInstalled()) return false;
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT);
            if (intent == null) intent = new Intent().setPackage(WECHAT);
            Bundle extras = new Bundle();
            req.toBundle(extras);
            extras.putString("_wxapi_appid", appId);
            extras.putString("_wxapi_caller_package", context.getPackageName());
            intent.putExtras(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false;
            }
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra("_wxapi_resp_type")) return false;
            BaseResp resp;
            if (intent.getIntExtra("_wxapi_resp_type", 0) == ConstantsAPI.COMMAND_SENDAUTH) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra("_wxapi_sendauth_resp_token");
                auth.state = intent.getStringExtra("_wxapi_sendauth_resp_state");
                resp = auth;
            } else {
                PayResp pay = new PayResp();
                pay.prepayId = intent.getStringExtra("_wxapi_payresp_prepayid");
                pay.extData = intent.getStringExtra("_wxapi_payresp_extdata");
                resp = pay;
            }
            resp.errCode = intent.getIntExtra("_wxapi_resp_errcode", BaseResp.ErrCode.ERR_OK);
            resp.errStr = intent.getStringExtra("_wxapi_resp_errstr");
            resp.transaction = intent.getStringExtra("_wxapi_resp_transaction");
            handler.onResp(resp);
            return true;
        }
    }
}
