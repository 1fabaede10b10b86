/*
 * Fetches the user's coupon history when the screen starts and lists it. initData shows progress
 * and calls HistoryCouponModel with this activity as the listener. On success, either the
 * empty-state view or a RecyclerView filled by HistoryCouponRecyclerAdapter appears. On either
 * error callback the activity shows a toast. Each callback closes the progress dialog.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.HistoryCouponRecyclerAdapter;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.HistoryCouponBean;
import com.zendario.kaoxuebang.model.HistoryCouponModel;
import com.zendario.kaoxuebang.model.impl.HistoryCouponModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;

import java.util.List;

public class CouponHistoryActivity extends BaseActivity implements HistoryCouponModel.OnHistoryCouponListener{

    @BindView(R.id.no_data)
    RelativeLayout mNoData;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    HistoryCouponModel historyCouponModel;
    /**
     * Set from the response in onGetHistoryCouponSuccess; the adapter receives this list.
     */
    List<HistoryCouponBean.ValuesBean.ListBean> listBeen;
    HistoryCouponRecyclerAdapter historyCouponRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_coupon_history);
    }

    @Override
    protected void initData() {
        showProgress();
        historyCouponModel=new HistoryCouponModelImpl();
        historyCouponModel.getHistoryCoupon(this,this);
    }

    @Override
    protected void initView() {
        // The vertical layout manager is set up front; the adapter is attached only once data
        // arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListener() {

    }
    private void initRecyclerViewData(){
        // Built only for a non-empty list, so after an empty result or an error the RecyclerView
        // has no adapter and shows nothing.
        historyCouponRecyclerAdapter = new HistoryCouponRecyclerAdapter(this, R.layout.item_coupon_record, listBeen);
        recyclerView.setAdapter(historyCouponRecyclerAdapter);
    }

    @OnClick(R.id.back)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                defFinish();
                break;
        }
    }

    @Override
    public void onGetHistoryCouponSuccess(HistoryCouponBean historyCouponBean) {
        // Hidden first and shown again only for an empty list. A null response therefore leaves
        // both the no-data view and the list blank.
        mNoData.setVisibility(View.GONE);
        if (historyCouponBean!=null){
            listBeen=historyCouponBean.getValues().getList();
            // A list of size 0 shows the no-data view instead of an empty adapter; any size above
            // 0 builds the adapter.
            if (listBeen.size()==0){
                mNoData.setVisibility(View.VISIBLE);
            }else {
                initRecyclerViewData();
            }
        }
        cancelProgress();
    }

    @Override
    public void onGetHistoryCouponError(int code) {
        // The error code is turned into a message by ErrorCodeUtil; the no-data view keeps its
        // layout state.
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }
}
