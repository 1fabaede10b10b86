/*
 * Lists the user's bill history page by page in a RecyclerView, with a pull-up load-more footer.
 * initData asks HistoryBillModelImpl for page 1 and passes this activity as the listener, and each
 * load-more asks for the next page. The success callback builds the adapter for the first page and
 * appends to it for later pages. pageNum is the shared cursor: it goes up before a request and
 * down again when that request fails. The footer's switchtype flag stops further requests once a
 * short page arrives.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.BillHistoryRecyclerAdapter;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.bean.BillHistoryBean;
import com.zendario.kaoxuebang.iview.view.LoadMoreView;
import com.zendario.kaoxuebang.model.HistoryBillModel;
import com.zendario.kaoxuebang.model.impl.HistoryBillModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;

import java.util.List;

public class BillHistoryActivity extends BaseActivity implements HistoryBillModel.OnHistoryBillListener{
    HistoryBillModel historyBillModel;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    RelativeLayout mNoData;
    List<BillHistoryBean.ValuesBean.ListBean> listBeen;

    BillHistoryRecyclerAdapter billHistoryRecyclerAdapter;
    private LoadMoreView loadMoreView;
    /**
     * The page being requested starts at 1, and only page 1 creates the adapter.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_bill_history);
    }

    @Override
    protected void initData() {
        showProgress();

        historyBillModel = new HistoryBillModelImpl();
        historyBillModel.getHistoryBill(BillHistoryActivity.this, pageNum, this);
        // The footer is created here but attached in initView, so initView needs initData to have
        // run first.
        loadMoreView = new LoadMoreView(this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Pull-down refresh is turned off and only the footer load-more is used, which is why
        // refresh() below stays empty.
        refreshLayout.setCanRefresh(false);
        refreshLayout.setFooterView(loadMoreView);

    }

    @Override
    protected void initListener() {
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
            }

            @Override
            public void loadMore() {
                loadMoreData();
            }
        });
    }
    private void loadMoreData() {
        // switchtype becomes true once a page with fewer than 20 items has come back. After that,
        // a pull only closes the footer and asks for no more pages.
        if (!loadMoreView.switchtype) {
            pageNum++;
            historyBillModel.getHistoryBill(BillHistoryActivity.this, pageNum, this);
        }else {
            refreshLayout.finishLoadMore();
        }
    }
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                defFinish();
                break;
        }
    }
    private void initRecyclerViewData() {
            billHistoryRecyclerAdapter = new BillHistoryRecyclerAdapter(BillHistoryActivity.this, R.layout.item_historybill_record, listBeen);
            recyclerView.setAdapter(billHistoryRecyclerAdapter);
    }

    @Override
    public void onGetHistoryBillSuccess(BillHistoryBean billHistoryBean) {
        mNoData.setVisibility(View.GONE);
        listBeen = billHistoryBean.getValues().getList();
        // A page with fewer than 20 items counts as the last one. For example, page 3 returning 12
        // items sets switchtype, so the next pull sends no request.
        if (listBeen.size() < 20) {
            loadMoreView.setSwitchtype(true);
        }
        // Later pages append to the existing adapter. Page 1 shows the empty view when it has no
        // items and otherwise builds the adapter from this list.
        if (pageNum>1) {
            billHistoryRecyclerAdapter.addlist(listBeen);
            showShortToast("加载成功");
        }else {
            if (listBeen.size() == 0) {
                mNoData.setVisibility(View.VISIBLE);
            }else {
                initRecyclerViewData();
            }
        }
        refreshLayout.finishLoadMore();
        cancelProgress();
    }

    @Override
    public void onGetHistoryBillError(int code) {
        // A failed page is asked for again by the next load-more.
        if (pageNum > 1) pageNum--;
        refreshLayout.finishLoadMore();
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        if (pageNum > 1) pageNum--;
        refreshLayout.finishLoadMore();
        cancelProgress();
        showShortToast(msg);
    }
}
