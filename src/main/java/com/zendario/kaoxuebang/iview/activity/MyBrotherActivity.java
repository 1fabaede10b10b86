/*
 * Fetches a list from MyBrotherModel and shows it in a vertical RecyclerView, or shows the no_data
 * view when the list is empty. initData shows a progress dialog and starts the request; the
 * success callback or either error callback closes the dialog. Tapping an entry opens
 * BrotherDetailActivity with that entry's teacher id and token, and the back view finishes the
 * screen.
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
import com.zendario.kaoxuebang.adapter.MyBrotherRecyclerAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.MultiItemTypeAdapter;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.MyBrotherBean;
import com.zendario.kaoxuebang.model.MyBrotherModel;
import com.zendario.kaoxuebang.model.impl.MyBrotherModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;

import java.util.List;

/*
* 我的学霸兄弟
* */
public class MyBrotherActivity extends BaseActivity implements MyBrotherModel.OnMyBrotherListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    RelativeLayout mNoData;
    MyBrotherModel myBrotherModel;
    List<MyBrotherBean.ValuesBean.ListBean> listBeen;
    MyBrotherRecyclerAdapter myBrotherRecyclerAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_my_brother);
    }

    @Override
    protected void initData() {
        showProgress();
        myBrotherModel = new MyBrotherModelImpl();
        myBrotherModel.getMyBrother(this,this);
    }

    @Override
    protected void initView() {
        // The layout manager is set up here, but the adapter is attached only after data arrives,
        // in initRecyclerViewData.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

    }

    @Override
    protected void initListener() {

    }
    private void initRecyclerViewData() {
        // Builds a new adapter over listBeen on each call. The click handler reads listBeen when
        // the tap happens, so a position matches the shown list only while this field still holds
        // the list the adapter was given.
        myBrotherRecyclerAdapter = new MyBrotherRecyclerAdapter(this, R.layout.item_mybrother_record, listBeen);
        myBrotherRecyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // Passes the entry's teacher_id and its teacher token, the latter under the key
                // "teacher_token", to BrotherDetailActivity.
                bundle.putString("teacher_id",listBeen.get(position).getTeacher_id());
                bundle.putString("teacher_token",listBeen.get(position).getEasemob_teacher_token());
                openActivity(BrotherDetailActivity.class,bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(myBrotherRecyclerAdapter);
    }


    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                defFinish();
                break;
        }
    }

    /**
     * 获取我的学霸兄弟回调列表
     */
    @Override
    public void onGetMyBrotherSuccess(MyBrotherBean myBrotherBean) {
        // Hidden before the checks. With a null bean it stays hidden, no adapter is built and only
        // the progress dialog closes. An empty list shows the no-data view instead of creating an
        // adapter.
        mNoData.setVisibility(View.GONE);
        if (myBrotherBean != null){
            listBeen = myBrotherBean.getValues().getList();
            if (listBeen.size() == 0){
                mNoData.setVisibility(View.VISIBLE);
            }else{
                initRecyclerViewData();
            }
        }
        cancelProgress();
    }

    @Override
    public void onGetMyBrotherError(int code) {
        // Leaves any earlier list or no-data state as it was and shows the ErrorCodeUtil text for
        // the code.
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }
}
