/*
 * Shows the user's balance and lets them ask for a withdrawal. initData loads the balance through
 * BalanceModelImpl. The radio group picks the payout way and the account hint, and a text watcher
 * keeps the amount field in a money-like form. The withdraw button sends the request once
 * checkEdit passes. On success the balance is fetched again and the amount field is cleared, and
 * each failure callback hides the progress indicator and shows a toast.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.bean.BalanceBean;
import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.model.BalanceModel;
import com.zendario.kaoxuebang.model.impl.BalanceModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;

public class BrotherBalanceActivity extends BaseActivity implements BalanceModel.OnBalanceListener{
    @BindView(R.id.tv_balance_num)
    TextView mTvBalanceNum;
    @BindView(R.id.tv_withdrawing_num)
    TextView mTvFrozen;
    @BindView(R.id.tv_can_withdraw_num)
    TextView mTvWithDrawNum;
    @BindView(R.id.et_withdraw_num)
    EditText mEtWithDraw;
    @BindView(R.id.et_pay_account)
    EditText mEtAccount;
    @BindView(R.id.rg_recharge_way)
    RadioGroup radioGroup;

    /**
     * The payout way sent with a withdrawal is 2 when rb_wxwithdraw is checked and 1 otherwise; 1
     * is also the starting value.
     */
    private int payWay = 1;
    BalanceModel balanceModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_brother_balance);
    }

    @Override
    protected void initData() {
        showProgress();
        balanceModel = new BalanceModelImpl();
        balanceModel.getBalanceInfo(this, this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                if (checkedId == R.id.rb_wxwithdraw) {
                    payWay = 2;
                    mEtAccount.setHint("输入您的微信账号");
                }else {
                    payWay = 1;
                    mEtAccount.setHint("输入您的支付宝账号");
                }
            }
        });
        mEtWithDraw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除“.”后面超过2位后的数据
                if (s.toString().contains(".")) {
                    // Counts the digits after the point. For "12.345" the length is 6 and the
                    // point is at index 2, so 6-1-2 = 3 > 2; the text is cut to "12.34" and the
                    // cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEtWithDraw.setText(s);
                        mEtWithDraw.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor is placed after the point at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtWithDraw.setText(s);
                    mEtWithDraw.setSelection(2);
                }

                // A leading zero may only be followed by a point. For example, "05" is reset to
                // "0", while "0.5" passes.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtWithDraw.setText(s.subSequence(0, 1));
                        mEtWithDraw.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The checks run in order and only the first failing one is shown: empty amount, empty
     * account, then an amount under 100. For example, 99.99 fails and 100 passes.
     */
    private boolean checkEdit() {
        boolean isCanWithDraw = false;
        if (TextUtils.isEmpty(mEtWithDraw.getText().toString())) {
            showShortToast("金额不能为空");
        }else if (TextUtils.isEmpty(mEtAccount.getText().toString())) {
            showShortToast("账户不能为空");
        }else if (Float.parseFloat(mEtWithDraw.getText().toString())<100) {
            showShortToast("提现金额不能小于100");
        }else{
            isCanWithDraw = true;
        }
        return isCanWithDraw;
    }

    @OnClick({R.id.back,R.id.btn_withdraw,R.id.tv_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                defFinish();
                break;
            case R.id.tv_history:
                // The history link opens BillHistoryActivity with no extras.
                openActivity(BillHistoryActivity.class);
                break;
            case R.id.btn_withdraw:
                if (checkEdit()) {
                    showProgress();
                    // The amount is multiplied by 100 as a float and sent in its string form, so
                    // 150.5 becomes "15050.0". payWay is sent as "1" or "2".
                    balanceModel.withDraw(this, (Float.parseFloat(mEtWithDraw.getText().toString())*100)+"",
                            payWay+"", mEtAccount.getText().toString(), this);
                }
                break;
        }
    }

    @Override
    public void onGetBalanceInfoSuccess(BalanceBean balanceBean) {
        // Only the bean itself is checked for null, and the progress indicator is hidden in either
        // case.
        if (balanceBean != null) {
            mTvBalanceNum.setText(balanceBean.getValues().getInfo().getTotal_amt()+"");
            mTvWithDrawNum.setText("可提现金额：¥"+balanceBean.getValues().getInfo().getAvailable_amt());
            mTvFrozen.setText("提现中金额：¥"+balanceBean.getValues().getInfo().getFrozen_amt());
        }
        cancelProgress();
    }

    @Override
    public void onGetBalanceInfoError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onWithDrawSuccess(BaseBean baseBean) {
        showShortToast("申请成功请耐心等待");
        // The balance is fetched again so the totals reflect the request, and the amount field is
        // emptied for the next entry.
        balanceModel.getBalanceInfo(this,this);
        mEtWithDraw.setText("");
        cancelProgress();
    }

    @Override
    public void onWithDrawError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }
}
