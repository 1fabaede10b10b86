package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.bean.BaseBean;
import com.zendario.kaoxuebang.model.EndOrderModel;
import com.zendario.kaoxuebang.model.impl.EndOrderModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

/**
 * Ends the order given as orderNum with a rating and a comment. ChatFragment waits for
 * END_ORDER_CODE and then sends the call_notice text into the chat.
 */
public class EndOrderActivity extends BaseActivity implements EndOrderModel.OnEndOrderListener {
    @BindView(R.id.rating_bar)
    RatingBar mRatingBar;
    @BindView(R.id.et_comment)
    EditText mEtComment;

    public static final int END_ORDER_CODE = 20;
    private String orderNum;
    private EndOrderModel endOrderModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_end_order);
    }

    @Override
    protected void initData() {
        orderNum = getPrevIntent().getStringExtra("orderNum");
        endOrderModel = new EndOrderModelImpl();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                defFinish();
                break;
            case R.id.btn_submit:
                int score = (int) mRatingBar.getRating();
                if (score == 0) {
                    showShortToast("请先评分");
                } else {
                    showProgress();
                    endOrderModel.endOrder(this, orderNum, score, mEtComment.getText().toString(), this);
                }
                break;
        }
    }

    @Override
    public void onEndOrderSuccess(BaseBean baseBean) {
        cancelProgress();
        PreferenceUtils.setPrefString("call_notice", "我已结束本次服务并完成评价，谢谢！");
        openActivity(CompletedActivity.class);
        defFinishWithCode(END_ORDER_CODE);
    }

    @Override
    public void onEndOrderError(int errorCode) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(errorCode));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.NET_ERROR);
    }
}
