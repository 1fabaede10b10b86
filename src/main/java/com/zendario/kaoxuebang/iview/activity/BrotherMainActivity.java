/*
 * Home screen with two tabs, BrotherMeFragment and a teacher conversation list, placed by
 * CommonTabLayout into the fl_change container. initData marks the user as a teacher in
 * preferences and logs into the chat client as a teacher. The unread badge on tab 1 is recomputed
 * from the chat client's unread total on each onResume and on each TeacherCountEvent. Those events
 * arrive only between onStart and onStop, while the activity is registered on the EventBus. Back
 * exits the whole application.
 */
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
import com.zendario.kaoxuebang.bean.TeacherCountEvent;
import com.zendario.kaoxuebang.entity.TabEntity;
import com.zendario.kaoxuebang.iview.fragment.BrotherMeFragment;
import com.zendario.kaoxuebang.iview.fragment.chat.TeacherConversationListFragment;
import com.zendario.kaoxuebang.utils.EasyPermissionUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrotherMainActivity extends BaseActivity{
    @BindView(R.id.tab)
    CommonTabLayout mTabLayout;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * initView indexes the titles and both icon arrays together, so all three must have the same
     * length and order.
     */
    private String[] mTitles = {"我的","消息"};
    private int[] mIconUnselectIds = {
            R.drawable.me_icon_unselected,
            R.drawable.message_icon_unselected};
    private int[] mIconSelectIds = {
            R.drawable.me_icon_selected,
            R.drawable.message_icon_selected};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_brother_main);
    }

    @Override
    protected void initData() {
        EasyPermissionUtil.requestAllPermissions(this,"软件将申请必要的权限，请点击确定",0);
        PreferenceUtils.setPrefBoolean("is_teacher",true);
        LoginManager.emLoginToTeacher();
    }

    @Override
    protected void initView() {
        for (int i = 0; i < mTitles.length; i ++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mFragments.add(new BrotherMeFragment());
        mFragments.add(new TeacherConversationListFragment());
        // Fragment index matches tab index: 0 is BrotherMeFragment and 1 is the conversation list,
        // which is why the badge uses index 1.
        mTabLayout.setTabData(mTabEntities,BrotherMainActivity.this, R.id.fl_change, mFragments);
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

    //当前登录客户端直接退出应用
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Exits the application before the default back handling runs.
            MyApplication.exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    public int getUnreadMsgCountTotal() {
        return EMClient.getInstance().chatManager().getUnreadMsgsCount();
    }

    public void updateUnreadCount(){
        // A zero total hides the badge. Otherwise, for example, 3 unread messages show 3 on tab 1
        // with a fixed margin offset.
        if (getUnreadMsgCountTotal()!=0){
            mTabLayout.showMsg(1,getUnreadMsgCountTotal());
            mTabLayout.setMsgMargin(1, -5, 5);
        }else{
            mTabLayout.hideMsg(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TeacherCountEvent count) {
        // The subscriber already runs on the main thread because of ThreadMode.MAIN, so
        // runOnUiThread runs the update immediately.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateUnreadCount();
            }
        });
    }
}
