/*
 * Checkout for one teacher, in two modes chosen by the PAY_TYPE extra: "1" for long-term guidance,
 * any other value for a single session. initData loads the price, teacher details and coupons
 * through PayModel, and the coupon screen may return a coupon whose amount updateCost subtracts.
 * Pressing pay asks PayModel for a signed order for the chosen channel, Alipay or WeChat, and the
 * matching success callback starts that payment. Alipay's result comes back on a worker thread and
 * is posted to mHandler; WeChat's result arrives as a WxEvent through EventBus. On success both
 * paths finish with PAY_COMPLETED_CODE.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.AliPayBean;
import com.zendario.kaoxuebang.bean.AuthResult;
import com.zendario.kaoxuebang.bean.PayBean;
import com.zendario.kaoxuebang.bean.PayResult;
import com.zendario.kaoxuebang.bean.WxEvent;
import com.zendario.kaoxuebang.bean.WxPayBean;
import com.zendario.kaoxuebang.iview.view.CircleImageView;
import com.zendario.kaoxuebang.model.PayModel;
import com.zendario.kaoxuebang.model.impl.PayModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.GlideUtil;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity implements PayModel.OnPayListener{

    @BindView(R.id.head_pic)                     CircleImageView mHeadPic;
    @BindView(R.id.tv_title)                     TextView        mTvTitle;
    @BindView(R.id.tv_brother_name)              TextView        mTvName;
    @BindView(R.id.tv_advisory_num)              TextView        mTvAdvisoryNum;
    @BindView(R.id.tv_average_num)               TextView        mTvAverageNum;
    @BindView(R.id.single_cost)                  TextView        mTvCostTitle;
    @BindView(R.id.single_cost_num)              TextView        mTvCostNum;
    @BindView(R.id.tv_notice_single)             TextView        mTvNoticeSingle;
    @BindView(R.id.tv_notice_forever)            TextView        mTvNoticeAll;
    @BindView(R.id.tv_coupon_num)                TextView        mTvCouponNum;
    @BindView(R.id.single_costnum)               TextView        mTvRealCostNum;
    @BindView(R.id.rg_recharge_way)              RadioGroup      radioGroup;
    @BindView(R.id.rb_alipay)                    RadioButton     mRbAliPay;
    @BindView(R.id.rb_wxpay)                     RadioButton     mRbWxPay;


    /**
     * 17 is the result code the coupon screen must return for its coupon extras to be read in
     * onActivityResult. 18 is the result this screen returns to its caller after a successful
     * payment.
     */
    public static final int PAY_RESULT_CODE = 17;
    public static final int PAY_COMPLETED_CODE = 18;

    /**
     * Extra keys. PAY_TYPE is read from the incoming bundle, the two coupon keys from the coupon
     * screen's result, and PAY_REAL_NUM carries the price to the coupon screen.
     */
    public static final String PAY_TYPE = "pay_type";
    public static final String PAY_COUPON_ID = "pay_coupon_id";
    public static final String PAY_COUPON_NUM = "pay_coupon_num";
    public static final String PAY_REAL_NUM = "pay_real_num";

    /**
     * Message codes for mHandler; SDK_PAY_FLAG is the code the Alipay thread in aliPay posts.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    String payType;
    String teacherId;
    String couponId = "";
    /**
     * Coupon amount in yuan as a decimal string. Starting at "0.00" makes the first updateCost
     * show the full price.
     */
    String couponNum = "0.00";
    /**
     * Both prices are held in hundredths of a yuan. costNum is the list price times 100, and
     * realCostNum is that amount minus the coupon.
     */
    float costNum;
    float realCostNum;
    /**
     * 0 selects Alipay and 1 selects WeChat. The radio group listener sets it and pay() reads it.
     */
    int payWay = 0;
    PayModel payModel;

    /**
     * Null until a price info call succeeds; the coupon row checks it before opening the coupon
     * screen.
     */
    PayBean.ValuesBean.InfoBean mPayBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_pay);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page name. onPause ends the same name, so the pair brackets the time the
        // screen is in front.
        MobclickAgent.onPageStart("支付页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付页");
    }
    @Override
    public void onStart() {
        super.onStart();
        // Subscribed only between onStart and onStop, so the WeChat result is received only while
        // the screen is started. Pairing register with unregister also keeps the activity from
        // being registered twice, which EventBus rejects.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initData() {
        showProgress();
        // Both values come from the launching intent. initView and pay() also read payType, so it
        // must be set before either of them runs.
        payType = getPrevIntentBundle().getString(PAY_TYPE);
        teacherId = getPrevIntentBundle().getString("teacher_id");

        payModel = new PayModelImpl();
        // "1" loads the long-term price and any other value loads the single-session price; both
        // answers reach updateData through their success callbacks.
        if (payType.equals("1")) {
            payModel.getPayAllInfo(this, teacherId, this);
        }else {
            payModel.getPaySingleInfo(this,teacherId, this);
        }
    }

    @Override
    protected void initView() {

        // Title, cost label and notice depend on the mode, and only one of the two notices is
        // visible at a time.
        if (payType.equals("1")) {
            mTvTitle.setText("长期指导");
            mTvCostTitle.setText("费用");

            mTvNoticeAll.setVisibility(View.VISIBLE);
            mTvNoticeSingle.setVisibility(View.GONE);
        }else {
            mTvTitle.setText("单次沟通");
            mTvCostTitle.setText("单次沟通费用");

            mTvNoticeAll.setVisibility(View.GONE);
            mTvNoticeSingle.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any checked id other than the Alipay button selects WeChat.
                if (checkedId == R.id.rb_alipay) {
                    payWay = 0;
                }else {
                    payWay = 1;
                }
            }
        });
    }

    /**
     * Picks one of four PayModel requests from the channel and the mode, and sends the current
     * coupon id with it. The signed order string comes back through the matching success callback.
     */
    private void pay() {
        if (payWay == 0) {
            if (payType.equals("1")) {
                payModel.preparePayAllAliInfo(this, teacherId, couponId,this);
            } else {
                payModel.preparePaySingleAliInfo(this, teacherId, couponId,this);
            }
        }else {
            if (payType.equals("1")) {
                payModel.preparePayAllWxInfo(this, teacherId, couponId, this);
            } else {
                payModel.preparePaySingleWxInfo(this, teacherId, couponId, this);
            }
        }
    }


    @OnClick({R.id.back, R.id.rl_coupon, R.id.btn_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                defFinish();
                break;
            case R.id.rl_coupon:
                // Coupons are picked against the loaded price, so the row does nothing until the
                // price has come back.
                if (mPayBean == null) break;
                Intent intent = new Intent();
                // Passes the undiscounted price string.
                intent.putExtra(PAY_REAL_NUM, mPayBean.getPrice());
                openActivityForResult(PayCouponActivity.class,intent);
                break;
            case R.id.btn_pay:
                pay();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Switches on the result code, not the request code, so only a result of PAY_RESULT_CODE
        // changes the coupon. Any other result, such as the user backing out, leaves the coupon as
        // it was.
        switch (resultCode) {

            case PAY_RESULT_CODE:
                couponId = data.getStringExtra(PAY_COUPON_ID);
                couponNum = data.getStringExtra(PAY_COUPON_NUM);
                // Updates the coupon text first, then recomputes the payable price from the new
                // coupon amount.
                updateCouponText();
                updateCost();
                break;
            default:
                break;
        }
    }

    /**
     * Subtracts in hundredths, then divides by 100 to print. Example: price "50.00" gives costNum
     * 5000, coupon "10.00" removes 1000, which leaves 4000, shown as "40.00元".
     */
    private void updateCost() {
        realCostNum = costNum - Float.parseFloat(couponNum) * 100;
        // The ".00" pattern prints no integer digit for values under 1, so 0.5 would come out as
        // ".50". This branch adds the "0" to show "0.50元".
        if (realCostNum < 100) {
            mTvRealCostNum.setText("0" + new DecimalFormat(".00").format(realCostNum / 100) + "元");
        }else {
            mTvRealCostNum.setText(new DecimalFormat(".00").format(realCostNum / 100) + "元");
        }
    }

    private void updateCouponText() {
        // Shows the chosen coupon as a deduction, for example "-￥10.00".
        mTvCouponNum.setText("-￥" + couponNum);
        mTvCouponNum.setTextColor(getResources().getColor(R.color.textcolor6));
    }

    private void updateData() {
        // The price string becomes hundredths here. Each success callback runs updateCost right
        // after this method, which fills in the payable line.
        costNum = Float.parseFloat(mPayBean.getPrice()) * 100;
        mTvName.setText(mPayBean.getTeacher_name());
        mTvAdvisoryNum.setText(mPayBean.getOrder_number()+"次");
        mTvAverageNum.setText(mPayBean.getPoint()+"分");
        mTvCostNum.setText(mPayBean.getPrice()+"元");
        GlideUtil.loadImage(this, mPayBean.getPortrait(), mHeadPic);

        // With an empty coupon list the row says none are available, in another color; otherwise
        // it shows how many coupons can be used.
        if (mPayBean.getCoupon_list().size() == 0) {
            mTvCouponNum.setText("暂无可用卡券");
            mTvCouponNum.setTextColor(getResources().getColor(R.color.textcolor3));
        }else {
            mTvCouponNum.setText(mPayBean.getCoupon_list().size()+"张可用");
            mTvCouponNum.setTextColor(getResources().getColor(R.color.textcolor6));
        }

    }

    @Override
    public void onGetPaySingleInfoSuccess(PayBean payBean) {
        // A null response leaves mPayBean null, so the coupon row stays inert, but the progress is
        // still dismissed.
        if (payBean != null) {
            mPayBean = payBean.getValues().getInfo();
            updateData();
            updateCost();
        }
        cancelProgress();
    }

    @Override
    public void onGetPaySingleInfoError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onGetPayAllInfoSuccess(PayBean payBean) {
        if (payBean != null) {
            mPayBean = payBean.getValues().getInfo();
            updateData();
            updateCost();
        }
        cancelProgress();
    }

    @Override
    public void onGetPayAllInfoError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onGetSingleWxPaySignSuccess(String data) {
        // WeChat payment needs the WeChat app on the device. Without it the user is asked to
        // install it and no request is sent.
        if (isInstallWx()) {
            wxPay(data);
        }else {
            showShortToast("请先安装微信");
        }
    }

    @Override
    public void onGetSingleWxPaySignError(int code) {

    }

    @Override
    public void onGetSingleAliPaySignSuccess(String data) {
        aliPay(data);
    }

    @Override
    public void onGetSingleAliPaySignError(int code) {

    }

    @Override
    public void onGetAllWxPaySignSuccess(String data) {
        if (isInstallWx()) {
            wxPay(data);
        }else {
            showShortToast("请先安装微信");
        }
    }

    @Override
    public void onGetAllWxPaySignError(int code) {

    }

    @Override
    public void onGetAllAliPaySignSuccess(String data) {
        aliPay(data);
    }

    @Override
    public void onGetAllAliPaySignError(int code) {

    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }

    private void register() {
        boolean isRegistered = MyApplication.wxApi.registerApp("YOUR_WX_APP_ID");
        LogUtil.d("注册==================" + isRegistered);
    }

    private boolean isInstallWx() {
        return MyApplication.wxApi.isWXAppInstalled();
    }

    /**
     * Turns the signed order JSON into a PayReq for the shared WeChat API. A non-success code
     * shows the server's message, and a parse failure is only printed to the log. The outcome
     * comes back later as a WxEvent in onMessageEvent.
     */
    private void wxPay(String data) {
        LogUtil.d("onNext=====" + data);
        try {
            WxPayBean wxPayBean = GsonUtils.parseJson(data,WxPayBean.class);
            if (wxPayBean.getCode() == ErrorCodeUtil.NET_SUCCESS) {
                PayReq req = new PayReq();
                req.appId = wxPayBean.getValues().getAppid();
                req.nonceStr = wxPayBean.getValues().getNoncestr();
                req.timeStamp = wxPayBean.getValues().getTimestamp();
                req.prepayId = wxPayBean.getValues().getPrepayid();
                req.partnerId = wxPayBean.getValues().getPartnerid();
                req.packageValue = wxPayBean.getValues().getPackageX();
                req.sign = wxPayBean.getValues().getSign();
                MyApplication.wxApi.sendReq(req);
            }else {
                showShortToast(wxPayBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the signed order and, on a success code, hands its values string to the Alipay SDK.
     */
    private void aliPay(String str) {
        LogUtil.d("onNext=====" + str);
        try {
            final AliPayBean aliPayBean = GsonUtils.parseJson(str,AliPayBean.class);
            if (aliPayBean.getCode() == ErrorCodeUtil.NET_SUCCESS) {
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 blocks until the user leaves the Alipay flow, so it runs on this
                        // worker thread. Its result map is posted to mHandler rather than touching
                        // views here.
                        PayTask alipay = new PayTask(PayActivity.this);
                        Map<String, String> result = alipay.payV2(aliPayBean.getValues(), true);

                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }else {
                showShortToast(aliPayBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    LogUtil.d("resultStatus=======" + resultStatus);
                    // A status of "9000" finishes with PAY_COMPLETED_CODE. Any other status shows
                    // the failure toast and leaves the screen open for another attempt.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showShortToast("支付成功");

                        defFinishWithCode(PAY_COMPLETED_CODE);
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showShortToast("支付失败");
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // The toast shows the auth code whether or not authorization succeeded.
                        showShortToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        showShortToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Delivered on the main thread because it shows a toast and may finish the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WxEvent event) {
        // Only ERR_OK counts as success. Every other code shows the failure toast and keeps
        // the screen open.
        if (event.getErrorCode() == BaseResp.ErrCode.ERR_OK) {
            showLongToast("支付成功");
            defFinishWithCode(PAY_COMPLETED_CODE);
        }else {
            showLongToast("支付失败");
        }
    }
}
