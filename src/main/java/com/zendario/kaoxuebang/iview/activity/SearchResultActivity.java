/*
 * Runs one search for the key passed in the launching bundle and shows the matching entries in a
 * vertical list. initData shows the progress indicator and starts the request through
 * SearchResultModelImpl with this activity as listener, and each of the three callbacks cancels
 * the progress indicator. On success the list is kept in listBeen. Only a non-empty list builds
 * the adapter and attaches it; an empty one shows the no-data layout instead. Tapping a row opens
 * BrotherDetailActivity with that row's id and token.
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
import com.zendario.kaoxuebang.adapter.FindBrotherRecyclerAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.MultiItemTypeAdapter;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.FindBrotherBean;
import com.zendario.kaoxuebang.model.SearchResultModel;
import com.zendario.kaoxuebang.model.impl.SearchResultModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;

import java.util.List;

public class SearchResultActivity extends BaseActivity implements SearchResultModel.OnSearchListener{
    /**
     * Bundle key under which callers pass the search text; initData reads it with getString, so a
     * missing entry yields null.
     */
    public static final String SEARCH_KEY = "search_key";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    SearchResultModel searchResultModel;
    FindBrotherRecyclerAdapter findBrotherRecyclerAdapter;
    /**
     * Set only in onGetFindBrotherInfoSuccess; the adapter and the click listener read this same
     * list, so adapter positions are indexes into it.
     */
    List<FindBrotherBean.ValuesBean.ListBean> listBeen;
    @BindView(R.id.no_data)
    RelativeLayout mNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_search_result);
    }

    @Override
    protected void initData() {
        showProgress();
        String key = getPrevIntentBundle().getString(SEARCH_KEY);
        searchResultModel = new SearchResultModelImpl();
        // The activity is passed twice: once as the context for the request and once as the
        // OnSearchListener that receives the result.
        searchResultModel.getSearchResultInfo(this, key, this);
    }

    @Override
    protected void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only the layout manager is set here; the adapter is attached later, and only when a
        // non-empty result arrives.
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.back:
                defFinish();
                break;
            default:
                break;
        }
    }

    private void initRecyclerViewData(){
        findBrotherRecyclerAdapter = new FindBrotherRecyclerAdapter(MyApplication.getContext(), R.layout.item_mybrother_record, listBeen);
        findBrotherRecyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The adapter was built over listBeen, so the clicked position picks the same
                // entry that was tapped.
                bundle.putString("teacher_id", listBeen.get(position).getId());
                bundle.putString("teacher_token", listBeen.get(position).getEasemob_teacher_token());
                openActivity(BrotherDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        recyclerView.setAdapter(findBrotherRecyclerAdapter);
    }

    @Override
    public void onGetFindBrotherInfoSuccess(FindBrotherBean findBrotherBean) {
        // Hidden first and made visible again only when the returned list has zero entries.
        mNoData.setVisibility(View.GONE);
        listBeen = findBrotherBean.getValues().getList();
        if (listBeen.size() == 0){
            showShortToast("没有搜索结果");
            mNoData.setVisibility(View.VISIBLE);
        }else {
            initRecyclerViewData();
        }
        // Runs after either branch, so the progress indicator is cancelled for empty and non-empty
        // results alike.
        cancelProgress();
    }

    @Override
    public void onGetFindBrotherInfoError(int code) {
        cancelProgress();
        // The numeric error code is turned into a readable message by ErrorCodeUtil.judgeCode
        // before it is shown.
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }
}
