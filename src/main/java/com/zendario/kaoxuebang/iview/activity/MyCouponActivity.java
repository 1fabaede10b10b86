/*
 * Shows the user's coupons from MyCouponModel in a vertical RecyclerView, or the no_data view when
 * the list is empty. initData shows a progress dialog and starts the request; the success callback
 * or either error callback closes it. Coupon items have no click handling; tv_history opens
 * CouponHistoryActivity, and the back view finishes the screen.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.MyCouponRecyclerAdapter;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.MyCouponBean;
import com.zendario.kaoxuebang.model.MyCouponModel;
import com.zendario.kaoxuebang.model.impl.MyCouponModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;

import java.util.List;

public class MyCouponActivity extends BaseActivity implements MyCouponModel.OnMyCouponListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    RelativeLayout mNoData;
    MyCouponModel myCouponModel;
    List<MyCouponBean.ValuesBean.ListBean> listBeen;
    MyCouponRecyclerAdapter myCouponRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_my_coupon);
    }

    @Override
    protected void initData() {
        showProgress();
        myCouponModel = new MyCouponModelImpl();
        myCouponModel.getMyCoupon(this,this);
    }

    @Override
    protected void initView() {
        // The layout manager is set here, while the adapter waits for the response.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListener() {

    }
    private void initRecyclerViewData() {
         // Built only once a non-empty list arrives; the adapter receives the listBeen reference
         // taken from the response.
         myCouponRecyclerAdapter = new MyCouponRecyclerAdapter(this, R.layout.item_coupon_record, listBeen);
        recyclerView.setAdapter(myCouponRecyclerAdapter);
    }


    @OnClick({R.id.back,R.id.tv_history})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                defFinish();
                break;
            case R.id.tv_history:
                openActivity(CouponHistoryActivity.class);
                break;
        }
    }

    @Override
    public void onGetMyCouponSuccess(MyCouponBean myCouponBean) {
        // Hidden before the checks. A null bean shows neither the list nor the no-data view. An
        // empty list shows the no-data view and creates no adapter.
        mNoData.setVisibility(View.GONE);
        if (myCouponBean != null){
            listBeen = myCouponBean.getValues().getList();
            if (listBeen.size() == 0){
                mNoData.setVisibility(View.VISIBLE);
            }else{
                initRecyclerViewData();
            }
        }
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
        // The network message is shown as given, while error codes are turned into text by
        // ErrorCodeUtil.
        showShortToast(msg);
    }
}
