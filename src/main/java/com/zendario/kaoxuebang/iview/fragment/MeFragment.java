/*
 * Shows the user's personal center: name, avatar, coupon count and the identity-switch label, plus
 * entries that open other screens. Every onResume requests the user center info again and sets the
 * notice icon from a stored flag. A successful reply is copied into the shared
 * MyApplication.userInfo and partly into preferences, and refreshData then renders from userInfo.
 * The switch entry reads the same userInfo status, so its behaviour follows the latest loaded
 * reply; status 1 moves the app to the teacher side through a chat logout and login.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseFragment;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.UserCenterBean;
import com.zendario.kaoxuebang.iview.activity.BrotherMainActivity;
import com.zendario.kaoxuebang.iview.activity.BrotherRegisterActivity;
import com.zendario.kaoxuebang.iview.activity.MyBrotherActivity;
import com.zendario.kaoxuebang.iview.activity.MyCouponActivity;
import com.zendario.kaoxuebang.iview.activity.NoticeActivity;
import com.zendario.kaoxuebang.iview.activity.OrderActivity;
import com.zendario.kaoxuebang.iview.activity.SettingActivity;
import com.zendario.kaoxuebang.iview.activity.SuggestionBackActivity;
import com.zendario.kaoxuebang.iview.activity.UserInfoActivity;
import com.zendario.kaoxuebang.iview.view.CircleImageView;
import com.zendario.kaoxuebang.model.UserCenterModel;
import com.zendario.kaoxuebang.model.impl.UserCenterModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.GlideUtil;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zendario.kaoxuebang.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

public class MeFragment extends BaseFragment implements UserCenterModel.OnUserCenterListener {
    /**
     * 是否点过通知
     */
    public static final String NOTICE_KEY = "notice_key";
    /**
     * Created in initData and used from onResume, so initData must run before the first resume.
     */
    UserCenterModel userCenterModel;
    @BindView(R.id.head_pic)
    CircleImageView mHeadPic;//用户头像
    @BindView(R.id.user_name)
    TextView mTvName;//用户名字
    @BindView(R.id.iv_notice)
    ImageView mIvNotice;//通知
    @BindView(R.id.tv_change_identity)
    TextView mTvUserStatus;//用户当前状态
    @BindView(R.id.my_coupon_num)
    TextView mTvCouponNum;//用戶優惠券

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onResume() {
        // The info is requested on each resume, so the page shows the server state each time it
        // becomes visible.
        super.onResume();
        //页面加载刷新数据
        userCenterModel.getUserCenterInfo(getContext(), this);
        //判断是否有未读消息
        if (!PreferenceUtils.getPrefBoolean(NOTICE_KEY)) {
            // When the stored flag reads false, the notice_icon background is used; once it is
            // true, noticed_icon is used. The flag is only read here.
            mIvNotice.setBackgroundResource(R.drawable.notice_icon);
        } else {
            mIvNotice.setBackgroundResource(R.drawable.noticed_icon);
        }
        MobclickAgent.onPageStart("学生个人中心");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("学生个人中心");
    }

    @Override
    protected void initData() {
        userCenterModel = new UserCenterModelImpl();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.rl_change_user, R.id.edit_user_info, R.id.rl_my_order, R.id.rl_suggestion_back, R.id.rl_setting, R.id.iv_notice, R.id.rl_my_brother, R.id.rl_my_coupon})
    public void onClick(View v) {
        // Each listed view id opens one screen; only rl_change_user branches further, on the
        // user's status.
        switch (v.getId()) {
            case R.id.rl_change_user://切换成师兄
                openActivityByStatus();
                break;
            case R.id.edit_user_info://修改个人信息
                openActivity(UserInfoActivity.class);
                break;
            case R.id.rl_my_order://我的订单
                openActivity(OrderActivity.class);
                break;
            case R.id.rl_suggestion_back://意见反馈
                openActivity(SuggestionBackActivity.class);
                break;
            case R.id.rl_setting://设置
                openActivity(SettingActivity.class);
                break;
            case R.id.iv_notice:
                openActivity(NoticeActivity.class);
                break;
            case R.id.rl_my_brother:
                openActivity(MyBrotherActivity.class);
                break;
            case R.id.rl_my_coupon:
                openActivity(MyCouponActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 修改切换按钮文字类型
     */
    private void changeUserStatusText() {
        // Statuses -1, 0 and 1 all set the same label; any other value leaves the current text as
        // it is.
        switch (MyApplication.userInfo.getStatus()) {
            case -1://未注册
                mTvUserStatus.setText("切换为师兄");
                break;
            case 0://审核中
                mTvUserStatus.setText("切换为师兄");
                break;
            case 1://审核通过
                mTvUserStatus.setText("切换为师兄");
                break;
            default:
                break;
        }
    }

    /**
     * 点击师兄切换按钮根据当前用户类型跳转到不同页面
     */
    private void openActivityByStatus() {
        // Statuses -1 and 0 both open the registration screen and 1 switches to the teacher side;
        // any other status does nothing, since there is no default branch.
        switch (MyApplication.userInfo.getStatus()) {
            case -1://未注册
                openActivity(BrotherRegisterActivity.class);
                break;
            case 0://审核中
                openActivity(BrotherRegisterActivity.class);
                break;
            case 1://审核通过
                //退出学生端聊天服务并初始化师兄端
                showProgress();
                // Order matters: the student session is logged out first, and only on success is
                // is_teacher set, the teacher login started and BrotherMainActivity opened. On
                // error the user stays on this page and sees no toast.
                EMClient.getInstance().logout(true, new EMCallBack() {//异步操作
                    @Override
                    public void onSuccess() {
                        LogUtil.e("学生退出聊天服务器成功！");
                        cancelProgress();
                        //修改“是否为师兄”标志值
                        PreferenceUtils.setPrefBoolean("is_teacher", true);
                        //登录师兄端聊天服务器
                        LoginManager.emLoginToTeacher();
                        //跳转老师端
                        openActivity(BrotherMainActivity.class);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        cancelProgress();
                        LogUtil.e("学生退出聊天服务器失败！");
                    }
                });
                break;
        }
    }

    /**
     * 刷新界面信息
     */
    private void refreshData() {
        // Renders only from MyApplication.userInfo, so it shows whatever the last successful reply
        // stored; a coupon count of 3 reads 3张.
        mTvName.setText(MyApplication.userInfo.getUserName());
        mTvCouponNum.setText(MyApplication.userInfo.getCouponNum()+"张");
        GlideUtil.loadImage(getContext(), MyApplication.userInfo.getHeadPicUrl(), mHeadPic);
        changeUserStatusText();
    }

    @Override
    public void onGetUserCenterInfoSuccess(UserCenterBean userCenterBean) {
        if (userCenterBean != null) {
            // userInfo is updated before preferences and refreshData, so the label and the switch
            // logic see the new status. Name and portrait are also saved to preferences; status
            // and coupon count are not.
            MyApplication.userInfo.setUserName(userCenterBean.getValues().getCustomerName());
            MyApplication.userInfo.setStatus(userCenterBean.getValues().getTeacher_status());
            MyApplication.userInfo.setHeadPicUrl(userCenterBean.getValues().getPortrait());
            MyApplication.userInfo.setCouponNum(userCenterBean.getValues().getCouponCount());
            PreferenceUtils.setPrefString("user_name", userCenterBean.getValues().getCustomerName());
            PreferenceUtils.setPrefString("portrait_url", userCenterBean.getValues().getPortrait());
            refreshData();
        }
    }

    @Override
    public void onGetUserCenterInfoError(int code) {
        // Both failure paths dismiss any progress dialog and show the message as a toast; the
        // displayed info stays unchanged.
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(code));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }
}
