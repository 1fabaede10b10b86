/*
 * Lets the user choose a coupon to apply to an order. initData reads the payable amount from the
 * launching intent and requests the user's coupons from MyCouponModelImpl, with this activity as
 * the listener. On success a non-empty list is stored and an adapter with a click handler is
 * built; error callbacks hide the progress indicator and show a toast. A tapped coupon is accepted
 * only if its amount is strictly below the order amount. It is then returned to the caller with
 * the result code.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.MyCouponRecyclerAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.MultiItemTypeAdapter;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.MyCouponBean;
import com.zendario.kaoxuebang.model.MyCouponModel;
import com.zendario.kaoxuebang.model.impl.MyCouponModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;

import java.util.List;

public class PayCouponActivity extends BaseActivity implements MyCouponModel.OnMyCouponListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    MyCouponModel myCouponModel;

    List<MyCouponBean.ValuesBean.ListBean> listBeen;
    MyCouponRecyclerAdapter myCouponRecyclerAdapter;

    /**
     * Order amount as a string from the "pay_real_num" extra; it is parsed to float again on every
     * coupon tap.
     */
    String mCostNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_pay_coupon);
    }

    @Override
    protected void initData() {
        // The indicator shown here is hidden by whichever of the three listener callbacks answers
        // the request.
        showProgress();
        mCostNum = getPrevIntent().getStringExtra("pay_real_num");
        myCouponModel = new MyCouponModelImpl();
        myCouponModel.getMyCoupon(this,this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListener() {

    }

    /**
     * The adapter and the click handler share listBeen, so a click position indexes the same list
     * the rows were built from.
     */
    private void initRecyclerViewData(){
        myCouponRecyclerAdapter = new MyCouponRecyclerAdapter(this,R.layout.item_coupon_record,listBeen);
        myCouponRecyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Equal amounts are rejected too. With an order of "50", a "50" coupon gives 50 <=
                // 50 and shows the toast, while a "20" coupon gives 50 <= 20 false and is
                // returned.
                if (Float.parseFloat(mCostNum) <= Float.parseFloat(listBeen.get(position).getMoney())){
                    showShortToast("优惠券金额不能大于订单金额");
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("pay_coupon_num",listBeen.get(position).getMoney());
                    intent.putExtra("pay_coupon_id",listBeen.get(position).getId());
                    // Returns the coupon amount and id as strings, under PayActivity.PAY_RESULT_CODE.
                    defFinishWithCode(intent, PayActivity.PAY_RESULT_CODE);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(myCouponRecyclerAdapter);
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                defFinish();
                break;
        }
    }

    @Override
    public void onGetMyCouponSuccess(MyCouponBean myCouponBean) {
        if (myCouponBean != null){
            listBeen = myCouponBean.getValues().getList();
            // An empty list builds no adapter, so the RecyclerView stays blank rather than showing
            // an empty-state row.
            if (listBeen.size() != 0){
                initRecyclerViewData();
            }
        }
        // Runs whether or not the bean was null, so the indicator never stays up after a reply.
        cancelProgress();
    }

    @Override
    public void onGetMyCouponError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }
}
