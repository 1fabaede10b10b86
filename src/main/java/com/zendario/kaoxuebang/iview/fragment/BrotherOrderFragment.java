/*
 * Shows one tab of a teacher's orders from an OrderBean.ValuesBean handed in through the
 * constructor, and decides where a tap on an order leads. The type passed along with it picks the
 * list: 1 the full list, 2 the ongoing list, 3 the ended list. initView sets up a vertical list
 * and hides the empty-state view, and then initRecyclerViewData either builds the adapter or
 * reveals the empty state. Taps on orders that can chat go through a server permission check
 * before ChatActivity opens, while other orders that have no comment yet open EndOrderActivity.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.BrotherOrderRecyclerAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.MultiItemTypeAdapter;
import com.zendario.kaoxuebang.base.BaseFragment;
import com.zendario.kaoxuebang.bean.CheckTeacherChatBean;
import com.zendario.kaoxuebang.bean.OrderBean;
import com.zendario.kaoxuebang.iview.activity.EndOrderActivity;
import com.zendario.kaoxuebang.iview.activity.chat.ChatActivity;
import com.zendario.kaoxuebang.model.MyOrderModel;
import com.zendario.kaoxuebang.utils.CheckChatPermissionUtil;

import java.util.List;

public class BrotherOrderFragment extends BaseFragment implements MyOrderModel.OnMyOrderListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    RelativeLayout mNoData;

    /**
     * Supplied only by the two-argument constructor. With the no-argument constructor, type stays
     * 0 and valuesBean stays null, and no case in initRecyclerViewData matches.
     */
    OrderBean.ValuesBean valuesBean;
    private int type;

    BrotherOrderRecyclerAdapter myOrderRecyclerAdapter;

    public BrotherOrderFragment() {

    }

    /**
     * The lint check is suppressed because a fragment with a non-default constructor loses these
     * arguments if the system rebuilds it through the no-argument constructor.
     */
    @SuppressLint("ValidFragment")
    public BrotherOrderFragment(int type, OrderBean.ValuesBean valuesBean) {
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
        // Hidden first, so that only an empty chosen list, found below, makes it visible.
        mNoData.setVisibility(View.GONE);
        initRecyclerViewData();
    }

    @Override
    protected void initListener() {

    }

    private void initRecyclerViewData() {
        switch (type) {
            case 1:
                // An empty list shows the no-data view and builds no adapter. Otherwise the
                // adapter and its click handler both get the same list, so click positions index
                // straight into it.
                if (valuesBean.getList().size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    // Every tab uses the same row layout; only the list passed in differs.
                    myOrderRecyclerAdapter = new BrotherOrderRecyclerAdapter(getContext(), R.layout.item_myorder_record, valuesBean.getList());
                    setItemListener(valuesBean.getList());
                }
                break;
            case 2:
                if (valuesBean.getOngoing_list().size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    myOrderRecyclerAdapter = new BrotherOrderRecyclerAdapter(getContext(), R.layout.item_myorder_record, valuesBean.getOngoing_list());
                    setItemListener(valuesBean.getOngoing_list());
                }
                break;
            case 3:
                if (valuesBean.getEnd_list().size() == 0) {
                    mNoData.setVisibility(View.VISIBLE);
                } else {
                    myOrderRecyclerAdapter = new BrotherOrderRecyclerAdapter(getContext(), R.layout.item_myorder_record, valuesBean.getEnd_list());
                    setItemListener(valuesBean.getEnd_list());
                }
                break;
        }
        recyclerView.setAdapter(myOrderRecyclerAdapter);
    }

    /**
     * The listener captures this list, so it must be the same list the adapter shows.
     */
    private void setItemListener(List<OrderBean.ValuesBean.ListBean> list) {
        myOrderRecyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Example: status 2 with another order type and has_commented 0 opens
                // EndOrderActivity with the order number. The same order with has_commented 1 does
                // nothing on tap. Status 1, or the long-term order type at any status, goes to the
                // chat check.
                if (list.get(position).getOrder_status() != 1 && !list.get(position).getOrder_type().equals("长期沟通")) {       //不等于未接单则跳转到结束订单界面
                    if (list.get(position).getHas_commented() == 0) {            //评论状态
                        Intent intent = new Intent(getContext(), EndOrderActivity.class);
                        intent.putExtra("orderNum", list.get(position).getOrder_no());
                        startActivity(intent);
                    }
                } else {
                    // The chat screen opens only if the server check succeeds. Its response
                    // supplies the remaining time, voice access, privilege flag, and the peer's
                    // portrait and name.
                    CheckChatPermissionUtil.checkTeacherChatPermission(list.get(position).getEasemob_token(), new CheckChatPermissionUtil.OnCheckTeacherChatListener() {
                        @Override
                        public void onSuccess(CheckTeacherChatBean checkChatBean) {
                            Intent intent = new Intent(getContext(), ChatActivity.class);
                            intent.putExtra("userTime", checkChatBean.getValues().getLeft_time());
                            intent.putExtra("userVoice", checkChatBean.getValues().isAccess_voice());
                            intent.putExtra("privilege", checkChatBean.getValues().isPrivilege());
                            // isTeacher is fixed to true here, and the order's Easemob token is
                            // sent both as userId and as to_user_id.
                            intent.putExtra("isTeacher",true);
                            intent.putExtra("userId", list.get(position).getEasemob_token());
                            intent.putExtra("to_headportrait",checkChatBean.getValues().getPortrait());
                            intent.putExtra("to_username",checkChatBean.getValues().getName());
                            intent.putExtra("to_user_id",list.get(position).getEasemob_token());
                            startActivity(intent);
                        }

                        @Override
                        public void onError(String msg, int errorCode) {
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
                return false;
            }
        });
    }

    @Override
    public void onGetMyOrderSuccess(OrderBean orderBean) {

    }

    @Override
    public void onGetMyOrderError(int errorCode) {

    }

    @Override
    public void onNetError(String msg) {

    }
}
