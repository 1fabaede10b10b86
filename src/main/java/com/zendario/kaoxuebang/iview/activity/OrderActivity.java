/*
 * Shows the user's orders as three swipeable tabs, each an OrderFragment built from the same order
 * data. Every onResume asks MyOrderModel for the orders. The success callback clears the tab
 * lists, stores the returned values and rebuilds the adapter, so the pages show the latest data
 * each time the screen comes back. Both the tab strip and the pager write the chosen position into
 * selectTab, which the rebuild uses to reopen the same tab. The failure callbacks dismiss the
 * progress shown in initData and show a toast.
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
import com.zendario.kaoxuebang.iview.fragment.OrderFragment;
import com.zendario.kaoxuebang.model.MyOrderModel;
import com.zendario.kaoxuebang.model.impl.MyOrderModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements MyOrderModel.OnMyOrderListener{

    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private List<String> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private OrderAdapter orderAdapter;
    /**
     * Last tab chosen by tap or swipe. It is kept across rebuilds and starts at 0, the first tab
     * (All).
     */
    private int selectTab = 0;
    /**
     * Created in initData and used on every onResume, so initData must have run before the first
     * onResume.
     */
    MyOrderModel myOrderModel;
    /**
     * Order data from the latest successful fetch, given to all three fragments.
     */
    private OrderBean.ValuesBean valuesBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_order);
    }

    @Override
    protected void initData() {
        showProgress();
        myOrderModel = new MyOrderModelImpl();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        // Tapping a tab and swiping a page both record the position, so selectTab matches the
        // shown page whichever way it changed.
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

        // Fetches on every resume, not only on creation, so coming back from another screen
        // reloads the list; the answer arrives in onGetMyOrderSuccess or one of the error
        // callbacks.
        myOrderModel.getMyOrder(this,OrderActivity.this);
    }

    /**
     * Builds titles and fragments in matching order (All, In progress, Completed) and hands them
     * to a new adapter. It appends to the lists, so the caller must clear them first.
     */
    private void initFragment() {

        mTitles.add("全部");
        mTitles.add("进行中");
        mTitles.add("已完成");

        // The numbers 1 to 3 go to the fragments in the same order as the titles, each with the
        // same values bean.
        mFragments.add(new OrderFragment(1, valuesBean));
        mFragments.add(new OrderFragment(2, valuesBean));
        mFragments.add(new OrderFragment(3, valuesBean));

        orderAdapter = new OrderAdapter(getSupportFragmentManager(), mFragments);

        orderAdapter.setTitleList(mTitles);

        viewPager.setAdapter(orderAdapter);
        // The tab strip takes its tabs from the pager's adapter, so it is attached after
        // setAdapter.
        slidingTabLayout.setViewPager(viewPager);

        // Reselects the tab recorded before the rebuild; on the first load that is tab 0.
        slidingTabLayout.setCurrentTab(selectTab);
    }

    @OnClick({R.id.back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                defFinish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetMyOrderSuccess(OrderBean orderBean) {

        // Clearing first keeps a repeat fetch from adding a second set of three tabs.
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
