/*
 * Lists the user's notices from NoticeModel in a vertical RecyclerView and opens
 * NoticeDetailActivity for the tapped notice. initData shows a progress dialog, starts the request
 * and sets the notice_key preference to true. The success callback either shows the no_data view
 * or builds the adapter, and every callback closes the dialog. The three NOTICE_ constants are the
 * bundle keys that NoticeDetailActivity reads back, so both screens depend on them.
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
import com.zendario.kaoxuebang.adapter.NoticeRecyclerAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.MultiItemTypeAdapter;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.NoticeBean;
import com.zendario.kaoxuebang.model.NoticeModel;
import com.zendario.kaoxuebang.model.impl.NoticeModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

import java.util.List;

/*
* 我的消息
* */
public class NoticeActivity extends BaseActivity implements NoticeModel.OnNoticeInfoListener{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.no_data)
    RelativeLayout mNoData;
    NoticeRecyclerAdapter noticeRecyclerAdapter;
    NoticeModel noticeModel;
    List<NoticeBean.ValuesBean.ListBean> listBeen;
    /**
     * Bundle keys read by NoticeDetailActivity.initData; both sides refer to these constants, so
     * the keys stay matched when a value changes here.
     */
    public static final String NOTICE_TITLE = "notice_title";
    public static final String NOTICE_CONTENT = "notice_content";
    public static final String NOTICE_TIME = "notice_time";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_notice);
    }

    @Override
    protected void initData() {
        showProgress();
        noticeModel = new NoticeModelImpl();
        noticeModel.getNoticeInfo(this,this);
        // The notices count as seen as soon as this screen loads, whatever the list request's
        // outcome.
        PreferenceUtils.setPrefBoolean("notice_key",true);

    }

    @Override
    protected void initView() {
        // Only the layout manager is set here; the adapter waits for a non-empty response.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListener() {

    }
    private void initRecyclerViewData() {
        noticeRecyclerAdapter = new NoticeRecyclerAdapter(this, R.layout.item_notice_record, listBeen);
        recyclerView.setAdapter(noticeRecyclerAdapter);
        // Attached after setAdapter. Each click reads listBeen at that moment by adapter position,
        // so the field must still hold the list the adapter was given.
        noticeRecyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Bundle bundle = new Bundle();
                // The title slot carries the notice's push_type, not a separate title value.
                bundle.putString(NOTICE_TITLE,listBeen.get(position).getPush_type());
                bundle.putString(NOTICE_CONTENT,listBeen.get(position).getContent());
                bundle.putString(NOTICE_TIME,listBeen.get(position).getCreate_time());
                openActivity(NoticeDetailActivity.class,bundle);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @OnClick(R.id.back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                defFinish();
                break;
        }
    }

    @Override
    public void onGetNoticeInfoSuccess(NoticeBean noticeBean) {
        // Hidden before the checks. A null bean leaves both the list and the no-data view hidden.
        // An empty list shows the no-data view and skips building the adapter.
        mNoData.setVisibility(View.GONE);
        if (noticeBean != null){
            listBeen = noticeBean.getValues().getList();
            if (listBeen.size() == 0){
                mNoData.setVisibility(View.VISIBLE);
            }else{
                initRecyclerViewData();
            }
        }
        cancelProgress();
    }

    @Override
    public void onGetNoticeInfoError(int code) {
        cancelProgress();
        // Any earlier list stays as it was; only the ErrorCodeUtil text for the code is shown.
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }
}
