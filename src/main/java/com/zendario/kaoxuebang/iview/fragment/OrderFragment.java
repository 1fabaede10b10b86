/*
 * Shows one of three order lists taken from the OrderBean.ValuesBean given to the two-argument
 * constructor, with type picking the list (1 = getList, 2 = getOngoing_list, 3 = getEnd_list).
 * initView sets up a vertical RecyclerView and hides the empty view, then initRecyclerViewData
 * either shows that view for an empty list or builds a MyOrderRecyclerAdapter and attaches the
 * click handler. A click routes each order by its status, order type and comment flag: to
 * EndOrderActivity, to BrotherDetailActivity, or, once CheckChatPermissionUtil reports success, to
 * ChatActivity. The MyOrderModel listener callbacks do nothing, so the fragment shows only the
 * data it was constructed with.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.MyOrderRecyclerAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.MultiItemTypeAdapter;
import com.zendario.kaoxuebang.base.BaseFragment;
import com.zendario.kaoxuebang.bean.CheckChatBean;
import com.zendario.kaoxuebang.bean.OrderBean;
import com.zendario.kaoxuebang.iview.activity.BrotherDetailActivity;
import com.zendario.kaoxuebang.iview.activity.EndOrderActivity;
import com.zendario.kaoxuebang.iview.activity.chat.ChatActivity;
import com.zendario.kaoxuebang.model.MyOrderModel;
import com.zendario.kaoxuebang.utils.CheckChatPermissionUtil;

import java.util.List;

/**
 * 订单子界面
 */
public class OrderFragment extends BaseFragment implements MyOrderModel.OnMyOrderListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    MyOrderRecyclerAdapter myOrderRecyclerAdapter;
    @BindView(R.id.no_data)
    RelativeLayout mNoData;
    /**
     * Holds all three lists; which one is shown depends on type.
     */
    OrderBean.ValuesBean valuesBean;
    private int type;

    public OrderFragment() {
        // Required empty public constructor
    }

    /**
     * The system re-creates fragments through the empty constructor, so type and valuesBean are
     * set only when a caller uses this one.
     */
    @SuppressLint("ValidFragment")
    public OrderFragment(int type,OrderBean.ValuesBean valuesBean) {
        this.type = type;
        this.valuesBean = valuesBean;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blank;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Hidden first because initRecyclerViewData makes it visible only when the chosen list is
        // empty.
        mNoData.setVisibility(View.GONE);
        initRecyclerViewData();
    }

    @Override
    protected void initListener() {
    }

    /**
     * 初始化列表数据
     */
    private void initRecyclerViewData() {
        // For an empty list or a type outside 1–3 no adapter is built here, so the setAdapter call
        // below receives whatever myOrderRecyclerAdapter already holds, which is null on a first
        // run.
        switch (type) {
            case 1:
                if (valuesBean.getList().size()==0){
                    mNoData.setVisibility(View.VISIBLE);
                }else {
                    myOrderRecyclerAdapter = new MyOrderRecyclerAdapter(getContext(), R.layout.item_myorder_record, valuesBean.getList());
                    // Must follow the adapter's creation, since setItemListener registers on the
                    // myOrderRecyclerAdapter field.
                    setItemListener(valuesBean.getList());
                }
                break;
            case 2:
                if (valuesBean.getOngoing_list().size()==0){
                    mNoData.setVisibility(View.VISIBLE);
                }else {
                    myOrderRecyclerAdapter = new MyOrderRecyclerAdapter(getContext(), R.layout.item_myorder_record, valuesBean.getOngoing_list());
                    setItemListener(valuesBean.getOngoing_list());
                }
                break;
            case 3:
                if (valuesBean.getEnd_list().size()==0){
                    mNoData.setVisibility(View.VISIBLE);
                }else {
                    myOrderRecyclerAdapter = new MyOrderRecyclerAdapter(getContext(), R.layout.item_myorder_record, valuesBean.getEnd_list());
                    setItemListener(valuesBean.getEnd_list());
                }

                break;
        }
        recyclerView.setAdapter(myOrderRecyclerAdapter);

    }

    /**
     * 设置item的点击事件
     *
     * @param list
     */
    private void setItemListener(final List<OrderBean.ValuesBean.ListBean> list) {
        myOrderRecyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // An order whose status is not 1 and whose type is not "长期沟通" counts as finished:
                // with has_commented 0 it opens EndOrderActivity to close it with the order
                // number, otherwise it opens the teacher's detail page. Status 1, or a long-term
                // order of any status, goes to the chat branch instead.
                if (list.get(position).getOrder_status()!=1&&!list.get(position).getOrder_type().equals("长期沟通")) {
                    if (list.get(position).getHas_commented() == 0) {
                        Intent intent = new Intent(getContext(), EndOrderActivity.class);
                        intent.putExtra("orderNum", list.get(position).getOrder_no());
                        startActivity(intent);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("teacher_id", list.get(position).getTeacher_id());
                        bundle.putString("teacher_token", list.get(position).getEasemob_teacher_token());
                        openActivity(BrotherDetailActivity.class, bundle);
                    }
                } else {    //沟通中的订单或者长期沟通
                    // The permission check returns asynchronously; the chat opens only in
                    // onSuccess, and both error callbacks just toast the message.
                    CheckChatPermissionUtil.checkChatPermission(list.get(position).getEasemob_teacher_token(), new CheckChatPermissionUtil.OnCheckChatListener() {
                        @Override
                        public void onSuccess(CheckChatBean checkChatBean) {
                            Intent intent = new Intent(getContext(), ChatActivity.class);
                            intent.putExtra("userTime", checkChatBean.getValues().getLeft_time());
                            intent.putExtra("userVoice", checkChatBean.getValues().isAccess_voice());
                            intent.putExtra("privilege", checkChatBean.getValues().isPrivilege());
                            intent.putExtra("orderNum", checkChatBean.getValues().getOrder_no());
                            // Marks the user side of the chat; the peer id and to_user_id both
                            // come from the clicked item's teacher Easemob token, while time,
                            // voice, privilege, order number, name and portrait come from the
                            // permission response.
                            intent.putExtra("isTeacher", false);
                            intent.putExtra("userId", list.get(position).getEasemob_teacher_token());
                            intent.putExtra("to_headportrait", checkChatBean.getValues().getPortrait());
                            intent.putExtra("to_username", checkChatBean.getValues().getName());
                            intent.putExtra("to_user_id", list.get(position).getEasemob_teacher_token());
                            startActivity(intent);//进入聊天界面
                        }

                        @Override
                        public void onError(String msg, int code) {
                            showShortToast(msg);
                        }

                        @Override
                        public void onNetError(String msg) {
                            showShortToast(msg);
                        }
                    });
                }

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unconsumed.
                return false;
            }
        });
    }

    @Override
    public void onGetMyOrderSuccess(OrderBean orderBean) {

    }

    @Override
    public void onGetMyOrderError(int code) {

    }

    @Override
    public void onNetError(String msg) {

    }

}
