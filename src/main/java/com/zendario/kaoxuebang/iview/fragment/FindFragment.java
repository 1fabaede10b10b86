/*
 * Lists teachers page by page under a search header and opens either a teacher's detail screen or
 * a search-results screen. FindModel delivers pages to onGetFindBrotherInfoSuccess. Page 1 builds
 * a fresh adapter wrapped in HeaderAndFooterWrapper with the search header, later pages append,
 * and an empty first page installs an empty adapter so the header stays visible. Pull-down resets
 * to page 1, and pull-up asks for the next page unless the footer view's switchtype marks the last
 * page. pageNum, switchtype and the lists are shared between the refresh listener and the model
 * callbacks.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.FindBrotherRecyclerAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.MultiItemTypeAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zendario.kaoxuebang.base.BaseFragment;
import com.zendario.kaoxuebang.bean.FindBrotherBean;
import com.zendario.kaoxuebang.iview.activity.BrotherDetailActivity;
import com.zendario.kaoxuebang.iview.activity.SearchResultActivity;
import com.zendario.kaoxuebang.iview.view.LoadMoreView;
import com.zendario.kaoxuebang.model.FindModel;
import com.zendario.kaoxuebang.model.impl.FindModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FindFragment extends BaseFragment implements FindModel.OnFindListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    PullToRefreshLayout refreshLayout;
    @BindView(R.id.no_data)
    RelativeLayout mNoData;
    EditText mEtSearch;
    ImageView mIvSearch;

    View head;

    FindModel findModel;

    List<FindBrotherBean.ValuesBean.ListBean> listBeen;
    /**
     * Set from page 1's list and read by the item click handler by position.
     */
    List<FindBrotherBean.ValuesBean.ListBean> alllistBeen;

    FindBrotherRecyclerAdapter findBrotherRecyclerAdapter;
    HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Counts from 1. A refresh resets it to 1, each load-more adds one, and a failed page takes it
     * back.
     */
    private int pageNum = 1;

    /**
     * Footer shown during load-more. Its switchtype flag, set once a short page arrives, stops
     * further page requests.
     */
    private LoadMoreView loadMoreView;



    public FindFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    protected void initData() {
        findModel = new FindModelImpl();
        // Page 1 is requested here, before the views exist, and the response lands in
        // onGetFindBrotherInfoSuccess.
        findModel.getFindBrotherInfo(getContext(), 1, this);
        loadMoreView = new LoadMoreView(getContext());
    }


    @Override
    protected void initView() {

        // The search header is inflated by hand rather than bound, because it becomes a header row
        // of the list instead of part of the fragment layout.
        head = View.inflate(getContext(), R.layout.fragment_find_head, null);
        mEtSearch = head.findViewById(R.id.et_search);
        mIvSearch = head.findViewById(R.id.iv_search);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        refreshLayout.setCanRefresh(true);
        refreshLayout.setCanLoadMore(true);
        refreshLayout.setFooterView(loadMoreView);
    }


    @Override
    protected void initListener() {
        mIvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkEdit();
            }
        });

        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                refreshData();
            }

            @Override
            public void loadMore() {
                loadMoreData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The start and end calls pair up, so the analytics library times this page while it is
        // visible.
        MobclickAgent.onPageStart("发现");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现");
    }

    private void refreshData() {
        pageNum = 1;
        findModel.getFindBrotherInfo(getContext(), pageNum, this);
        // Re-enables load-more, so a refresh after reaching the last page lets paging start again.
        loadMoreView.setSwitchtype(false);
    }

    private void loadMoreData() {
        // Example: after a page with 12 rows, switchtype is true, so a pull-up only closes the
        // loading footer and pageNum stays unchanged.
        if (!loadMoreView.switchtype) {
            pageNum++;
            findModel.getFindBrotherInfo(getContext(), pageNum, this);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void initRecyclerViewData() {
        findBrotherRecyclerAdapter = new FindBrotherRecyclerAdapter(getContext(), R.layout.item_mybrother_record, listBeen);
        findBrotherRecyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // One is subtracted because the wrapper puts the single search header ahead of the
                // items. The token is lowercased before it is passed on.
                bundle.putString("teacher_id", alllistBeen.get(position - 1).getId());
                bundle.putString("teacher_token", alllistBeen.get(position - 1).getEasemob_teacher_token().toLowerCase());
                openActivity(BrotherDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });//item监听
        headerAndFooterWrapper = new HeaderAndFooterWrapper(findBrotherRecyclerAdapter);
        headerAndFooterWrapper.addHeaderView(head);
        recyclerView.setAdapter(headerAndFooterWrapper);
    }

    private void initRecyclerViewHead() {
        // An adapter with no items, so the wrapper still has something to wrap and shows the
        // search header alone when the first page is empty.
        RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public int getItemCount() {
                return 0;
            }
        };
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        headerAndFooterWrapper.addHeaderView(head);
        recyclerView.setAdapter(headerAndFooterWrapper);
    }

    @Override
    public void onGetFindBrotherInfoSuccess(FindBrotherBean findBrotherBean) {
        mNoData.setVisibility(View.GONE);
        listBeen = findBrotherBean.getValues().getList();
        // Fewer than 20 rows is treated as the last page: a page of 20 rows keeps load-more on,
        // while a page of 7 turns it off.
        if (listBeen.size() < 20) {
            loadMoreView.setSwitchtype(true);
        }
        // A later page only appends, even an empty one. Page 1 rebuilds the adapter from scratch.
        if (pageNum > 1) { //整理数据  刷新

            // alllistBeen is the adapter's own list, so addlist extends both
            findBrotherRecyclerAdapter.addlist(listBeen);
            headerAndFooterWrapper.notifyDataSetChanged();
            LogUtil.e(listBeen.size() + "===");
            showShortToast("刷新成功");
        } else if (listBeen.size() == 0) {
            initRecyclerViewHead();
            mNoData.setVisibility(View.VISIBLE);
        } else {
            alllistBeen = listBeen;
            initRecyclerViewData();
        }
        // Both indicators are finished whichever way the page went, since the same callback
        // answers both refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        cancelProgress();
    }

    @Override
    public void onGetFindBrotherInfoError(int errorCode) {
        // A failed page is asked for again by the next load-more, and both indicators are finished.
        if (pageNum > 1) pageNum--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(errorCode));

    }

    @Override
    public void onNetError(String msg) {
        // Same handling as for an error code, but for failures reported as a message. For example,
        // a failed page 3 drops pageNum back to 2.
        if (pageNum > 1) pageNum--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showShortToast(msg);
        cancelProgress();
    }

    private void checkEdit() {
        // An empty box only shows a toast. Otherwise the text is passed as search_key, and the box
        // is cleared so the header is empty when the user returns.
        if (TextUtils.isEmpty(mEtSearch.getText().toString())) {
            showShortToast("搜索内容不能为空");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("search_key", mEtSearch.getText().toString());
            openActivity(SearchResultActivity.class, bundle);
            mEtSearch.setText("");
        }
    }
}
