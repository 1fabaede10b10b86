/*
 * Shows the signed-in teacher's profile page and sends each menu row to another screen. Each time
 * the fragment resumes, BrotherCenterModel fetches the profile and calls back
 * onGetBrotherCenterInfoSuccess. That callback copies the fields into the shared
 * MyApplication.userInfo object, stores the name and portrait URL in preferences, and then lets
 * refreshData paint the views from that shared object. The switch-user row logs out of the
 * Hyphenate chat client, and only after that succeeds does it flip the stored role to student and
 * reopen MainActivity.
 */
package com.zendario.kaoxuebang.iview.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseFragment;
import com.zendario.kaoxuebang.base.MyApplication;
import com.zendario.kaoxuebang.bean.BrotherCenterBean;
import com.zendario.kaoxuebang.iview.activity.BrotherBalanceActivity;
import com.zendario.kaoxuebang.iview.activity.BrotherInfoActivity;
import com.zendario.kaoxuebang.iview.activity.BrotherOrderActivity;
import com.zendario.kaoxuebang.iview.activity.BrotherSettingActivity;
import com.zendario.kaoxuebang.iview.activity.BrotherSuggestionBackActivity;
import com.zendario.kaoxuebang.iview.activity.EvaluationActivity;
import com.zendario.kaoxuebang.iview.activity.MainActivity;
import com.zendario.kaoxuebang.iview.view.CircleImageView;
import com.zendario.kaoxuebang.model.BrotherCenterModel;
import com.zendario.kaoxuebang.model.impl.BrotherCennterModelImpl;
import com.zendario.kaoxuebang.utils.ErrorCodeUtil;
import com.zendario.kaoxuebang.utils.GlideUtil;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zendario.kaoxuebang.utils.PreferenceUtils;

public class BrotherMeFragment extends BaseFragment implements BrotherCenterModel.OnBrotherCenterListener {


    @BindView(R.id.tv_brother_name)
    TextView mTvBrotherName;
    @BindView(R.id.tv_brother_school)
    TextView mTvBrotherSchool;
    @BindView(R.id.tv_brother_college)
    TextView mTvBrotherCollege;
    @BindView(R.id.tv_advisory_num)
    TextView mTvAdvisoryNum;
    @BindView(R.id.tv_average_num)
    TextView mTvAverageNum;
    @BindView(R.id.tv_balance_num)
    TextView mTvBalanceNum;
    @BindView(R.id.head_pic)
    CircleImageView mHeadPic;

    /**
     * Assigned only in initData, and onResume dereferences it, so it has to be set before the
     * first resume.
     */
    BrotherCenterModel brotherCenterModel;

    public BrotherMeFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_brother_me;
    }

    @Override
    protected void initData() {
        brotherCenterModel = new BrotherCennterModelImpl();
    }


    @Override
    protected void initView() {

    }


    @Override
    protected void initListener() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // Fetching on every resume rather than once means edits made in the screens opened from
        // this page show up when the user comes back.
        brotherCenterModel.getBrotherCenterInfo(getContext(),this);//联网获取该师哥信息
    }

    /**
     * One handler covers all seven rows, and every case except switch-user only opens a screen.
     */
    @OnClick({R.id.edit_user_info, R.id.rl_change_user, R.id.rl_setting, R.id.rl_my_order, R.id.rl_suggestion_back, R.id.rl_my_balance, R.id.rl_my_evaluate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.edit_user_info:
                openActivity(BrotherInfoActivity.class);
                break;
            case R.id.rl_change_user:
                // The progress indicator stays up until the logout callback closes it, in either
                // the success or the error branch.
                showProgress();

                EMClient.getInstance().logout(true, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LogUtil.e("教师退出聊天服务器成功！");
                        cancelProgress();
                        // Order matters here: the teacher flag is cleared and the student chat
                        // login started only once the teacher session has ended, and MainActivity
                        // is opened last, when the flag is already false.
                        PreferenceUtils.setPrefBoolean("is_teacher", false);
                        LoginManager.emLoginToStudent();
                        openActivity(MainActivity.class);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        // On failure nothing else changes: the teacher flag stays set and the user
                        // stays on this page.
                        cancelProgress();
                        LogUtil.e("教师退出聊天服务器失败！");
                    }
                });
                break;
            case R.id.rl_my_balance:
                openActivity(BrotherBalanceActivity.class);
                break;
            case R.id.rl_my_order:
                openActivity(BrotherOrderActivity.class);
                break;
            case R.id.rl_my_evaluate:
                openActivity(EvaluationActivity.class);
                break;
            case R.id.rl_suggestion_back:
                openActivity(BrotherSuggestionBackActivity.class);
                break;
            case R.id.rl_setting:
                openActivity(BrotherSettingActivity.class);
                break;
        }
    }

    /**
     * Reads only from MyApplication.userInfo, not from the response, so it shows whatever the
     * shared object holds at that moment. Counts get a unit suffix, so an order count of 5 is
     * shown as 5 followed by the unit character.
     */
    private void refreshData() {

        mTvBrotherName.setText(MyApplication.userInfo.getBrotherName());
        // Grade and school share one line with " | " separators, so grade 2016 and school A give "
        // | 2016 | A".
        mTvBrotherSchool.setText(" | " + MyApplication.userInfo.getBrotherBeginGrade() + " | " + MyApplication.userInfo.getBrotherSchoolName());
        mTvBrotherCollege.setText(MyApplication.userInfo.getBrotherCollege() + "  " + MyApplication.userInfo.getBrotherProfession());

        mTvAdvisoryNum.setText(MyApplication.userInfo.getBrotherOrderNum() + "次");
        mTvAverageNum.setText(MyApplication.userInfo.getBrotherScore() + "分");
        mTvBalanceNum.setText(MyApplication.userInfo.getBrotherBalanceNum() + "元");

        GlideUtil.loadImage(getContext(), MyApplication.userInfo.getBrotherHeadPicUrl(), mHeadPic);

    }

    @Override
    public void onGetBrotherCenterInfoSuccess(BrotherCenterBean brotherCenterBean) {
        // A null response leaves both the views and the shared state untouched. Every getter chain
        // below assumes that getValues() and getInfo() are present.
        if (brotherCenterBean != null) {
            MyApplication.userInfo.setBrotherName(brotherCenterBean.getValues().getInfo().getTeacher_name());
            MyApplication.userInfo.setBrotherHeadPicUrl(brotherCenterBean.getValues().getInfo().getPortrait());
            MyApplication.userInfo.setBrotherSchoolName(brotherCenterBean.getValues().getInfo().getSchool_name());
            MyApplication.userInfo.setBrotherCollege(brotherCenterBean.getValues().getInfo().getCollege());
            MyApplication.userInfo.setBrotherProfession(brotherCenterBean.getValues().getInfo().getMajor());
            MyApplication.userInfo.setBrotherBeginGrade(brotherCenterBean.getValues().getInfo().getBegin_grade());
            MyApplication.userInfo.setBrotherScore(brotherCenterBean.getValues().getInfo().getPoint());
            MyApplication.userInfo.setBrotherOrderNum(brotherCenterBean.getValues().getInfo().getOrder_number());
            MyApplication.userInfo.setBrotherBalanceNum(brotherCenterBean.getValues().getInfo().getBalance());
            // Name and portrait also go to preferences, so they are kept beyond the in-memory
            // userInfo object.
            PreferenceUtils.setPrefString("teacher_name",brotherCenterBean.getValues().getInfo().getTeacher_name());
            PreferenceUtils.setPrefString("teacher_portrait_url",brotherCenterBean.getValues().getInfo().getPortrait());
            refreshData();
        }
    }

    @Override
    public void onGetBrotherCenterInfoError(int errorCode) {
        // Both failure paths close the progress indicator and show a toast, with the error code
        // turned into text by ErrorCodeUtil.judgeCode.
        cancelProgress();
        showShortToast(ErrorCodeUtil.judgeCode(errorCode));
    }

    @Override
    public void onNetError(String msg) {
        cancelProgress();
        showShortToast(msg);
    }
}
