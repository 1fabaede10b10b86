/*
 * Shows a searchable list of schools and returns the chosen one to the caller. initData requests
 * the school list. On success both static lists are parsed from the "school" preference string;
 * the callback's bean only serves as a non-null check. listBeen backs the adapter and click
 * handling, and allListBeen is the source every search filters. Typing or the search icon rebuilds
 * the adapter's list by substring match and clears the highlighted row. A row click records its
 * name and id, "sure" returns them with SCHOOL_REQUEST_CODE, and "cancel" finishes without them.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.SchoolListRecyclerAdapter;
import com.zendario.kaoxuebang.adapter.recyclerview.MultiItemTypeAdapter;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.SchoolListBean;
import com.zendario.kaoxuebang.model.SchoolListModel;
import com.zendario.kaoxuebang.model.impl.SchoolListModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class SchoolListActivity extends BaseActivity implements SchoolListModel.OnSchoolListListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_school)
    TextView mTvSchoolName;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    /**
     * Static, so both lists are shared across instances and replaced by each successful load; they
     * start as empty lists rather than null.
     */
    private static List<SchoolListBean.ValuesBean.ListBean> listBeen = new ArrayList<>();
    private static List<SchoolListBean.ValuesBean.ListBean> allListBeen = new ArrayList<>();

    SchoolListRecyclerAdapter schoolListRecyclerAdapter;

    SchoolListModel schoolListModel;

    /**
     * mSchoolName starts as the caller's school, while mSchoolId stays null until a row is
     * clicked. Pressing "sure" without a click therefore returns the incoming name with a null id.
     */
    String mSchoolName;
    String mSchoolId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_school_list);

    }

    @Override
    protected void initData() {
        showProgress();
        schoolListModel = new SchoolListModelImpl();
        schoolListModel.getSchoolList(this, this);
    }

    @Override
    protected void initView() {
        mSchoolName = getPrevIntent().getStringExtra("school");
        // A missing or empty extra shows the "none selected" text instead of a current school.
        if (TextUtils.isEmpty(mSchoolName)) {
            mTvSchoolName.setText("暂未选择学校");
        } else {
            mTvSchoolName.setText("当前学校: " + mSchoolName);
        }


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initListener() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d(s.toString());
                // Filters on every change, rerunning the search over the full list for each
                // keystroke.
                searchSchool(s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initRecyclerViewData() {
        schoolListRecyclerAdapter = new SchoolListRecyclerAdapter(this, R.layout.item_school_list, listBeen);
        schoolListRecyclerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                mTvSchoolName.setText("当前选中: " + listBeen.get(position).getSchool_name());
                // setdiff marks the clicked row; searchSchool passes -1 to clear the mark whenever
                // the list is rebuilt.
                schoolListRecyclerAdapter.setdiff(position);


                mSchoolId = listBeen.get(position).getId();
                mSchoolName = listBeen.get(position).getSchool_name();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(schoolListRecyclerAdapter);
    }

    @OnClick({R.id.iv_search, R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                searchSchool(mEtSearch.getText().toString());
                break;
            case R.id.tv_cancel:
                defFinish();
                break;
            case R.id.tv_sure:
                Intent data = new Intent();
                data.putExtra("school",mSchoolName);
                data.putExtra("school_id",mSchoolId);

                // The caller matches this result code to read the "school" and "school_id" extras.
                defFinishWithCode(data, UserInfoActivity.SCHOOL_REQUEST_CODE);
                break;
        }

    }


    private void searchSchool(String key) {
        LogUtil.d("开始搜索");
        List<SchoolListBean.ValuesBean.ListBean> listSearch = new ArrayList<>();
        LogUtil.d(listBeen.size() + "");
        // The adapter only exists once a non-empty school list has been loaded
        if (schoolListRecyclerAdapter == null) {
            return;
        }
        // Clears the highlight before the list changes, since a marked position would point at a
        // different row afterwards.
        schoolListRecyclerAdapter.setdiff(-1);
        LogUtil.d(key);
        for (SchoolListBean.ValuesBean.ListBean listBean : allListBeen) {
            // Case-sensitive substring match through String.contains. An empty key matches every
            // name, so clearing the box shows all schools again.
            if (listBean.getSchool_name().contains(key)) {
                listSearch.add(listBean);
            }
        }
        // Hands the adapter a fresh list each time, so allListBeen is never narrowed and later
        // searches still see every school.
        schoolListRecyclerAdapter.setList(listSearch);
        LogUtil.d(listSearch.size() + "");

    }

    @Override
    public void onGetSchoolListSuccess(SchoolListBean schoolListBean) {
        if (schoolListBean != null) {
            // Parsing the string twice gives listBeen and allListBeen separate list objects.
            listBeen = GsonUtils.parseJson(PreferenceUtils.getPrefString("school"), SchoolListBean
                    .class).getValues().getList();

            allListBeen = GsonUtils.parseJson(PreferenceUtils.getPrefString("school"), SchoolListBean.class)
                    .getValues().getList();
            // An empty list builds no adapter, and searchSchool then returns early because the
            // adapter is null.
            if (listBeen.size() != 0) {
                initRecyclerViewData();
            }
        }
        // If the bean was null, listBeen keeps its previous static value and this logs that size.
        LogUtil.d("success==" + listBeen.size());
        cancelProgress();
    }

    @Override
    public void onGetSchoolListError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }
}
