/*
 * Order list screen with three tabs: all, in progress and finished. Each tab is a
 * BrotherOrderFragment given type 1, 2 or 3 and the same OrderBean.ValuesBean. Orders are fetched
 * on every onResume. Each success clears the titles and fragments and rebuilds the adapter, pager
 * and tab strip from the new data. selectTab follows both tab and page selection, so a rebuild
 * returns to the tab the user was on.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.adapter.OrderAdapter;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.bean.OrderBean;
import com.zendario.kaoxuebang.iview.fragment.BrotherOrderFragment;
import com.zendario.kaoxuebang.model.MyOrderModel;
import com.zendario.kaoxuebang.model.impl.MyOrderModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class BrotherOrderActivity extends BaseActivity implements MyOrderModel.OnMyOrderListener {
    private List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private OrderAdapter orderAdapter;
    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    MyOrderModel myOrderModel;
    private OrderBean.ValuesBean valuesBean;
    /**
     * Index of the last selected tab, updated by both the tab-strip and pager listeners and
     * reapplied after each rebuild.
     */
    private int selectTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_order);
    }

    @Override
    protected void initData() {
        // Progress is shown once here, and the first onResume fetch hides it on success or error.
        showProgress();
        myOrderModel = new MyOrderModelImpl();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectTab = position;
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen, so orders changed elsewhere show up.
        myOrderModel.getBrotherOrder(this, this);
    }

    private void initFragment() {
        mTitles.add("全部");
        mTitles.add("进行中");
        mTitles.add("已完成");
        // Fragments receive valuesBean only at construction, so new data needs new fragments.
        mFragments.add(new BrotherOrderFragment(1, valuesBean));
        mFragments.add(new BrotherOrderFragment(2, valuesBean));
        mFragments.add(new BrotherOrderFragment(3, valuesBean));
        orderAdapter = new OrderAdapter(getSupportFragmentManager(), mFragments);
        orderAdapter.setTitleList(mTitles);
        viewPager.setAdapter(orderAdapter);
        slidingTabLayout.setViewPager(viewPager);
        // Restores the tab selected before the rebuild, for example 2 after the user had opened
        // the finished tab.
        slidingTabLayout.setCurrentTab(selectTab);
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                defFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetMyOrderSuccess(OrderBean orderBean) {
        // Clearing first keeps both lists at three entries. Without it, each resume would append
        // three more titles and fragments.
        mTitles.clear();
        mFragments.clear();
        valuesBean = orderBean.getValues();
        initFragment();
        cancelProgress();
    }

    @Override
    public void onGetMyOrderError(int code) {
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }
}
