package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.hyphenate.chat.EMClient;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.CountEvent;
import com.zendario.kaoxuebang.entity.TabEntity;
import com.zendario.kaoxuebang.iview.fragment.FindFragment;
import com.zendario.kaoxuebang.iview.fragment.MainFragment;
import com.zendario.kaoxuebang.iview.fragment.MeFragment;
import com.zendario.kaoxuebang.iview.fragment.chat.ConversationListFragment;
import com.zendario.kaoxuebang.utils.EasyPermissionUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tab)
    CommonTabLayout mTabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"首页", "发现", "消息", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.home_icon_unselected,
            R.drawable.find_icon_unselected,
            R.drawable.message_icon_unselected,
            R.drawable.me_icon_unselected};
    private int[] mIconSelectIds = {
            R.drawable.home_icon_selected,
            R.drawable.find_icon_selected,
            R.drawable.message_icon_selected,
            R.drawable.me_icon_selected};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_main);
    }

    @Override
    protected void initData() {
        EasyPermissionUtil.requestAllPermissions(this, "软件将申请必要的权限，请点击确定", 0);
        PreferenceUtils.setPrefBoolean("is_teacher", false);
        LoginManager.emLoginToStudent();
    }

    @Override
    protected void initView() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mFragments.add(new MainFragment());
        mFragments.add(new FindFragment());
        mFragments.add(new ConversationListFragment());
        mFragments.add(new MeFragment());
        mTabLayout.setTabData(mTabEntities, MainActivity.this, R.id.fl_change, mFragments);
        mTabLayout.setCurrentTab(0);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateUnreadCount();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    public int getUnreadMsgCountTotal() {
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    public void updateUnreadCount() {
        if (getUnreadMsgCountTotal() != 0) {
            mTabLayout.showMsg(2, getUnreadMsgCountTotal());
            mTabLayout.setMsgMargin(2, -5, 5);
        } else {
            mTabLayout.hideMsg(2);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CountEvent count) {
        updateUnreadCount();
    }
}
