/*
 * Extends Easemob's EaseChatFragment to run a timed order chat. initView reads the session from
 * the arguments (remaining seconds, order number, voice, teacher, privilege, official and
 * commented flags), then shows a countdown, an unlimited label or an ended state, and hides the
 * finish button and input as those flags require. setUpView registers this fragment as the helper
 * before the base setup, so message attributes, bubble long clicks and the voice-call menu item
 * come back here. The finish button and the countdown's end both call finishOrder, which lets
 * non-teacher users open EndOrderActivity for a result; that result then sends the stored
 * call_notice text into the chat.
 */
package com.zendario.kaoxuebang.iview.fragment.chat;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseDialog;
import com.zendario.kaoxuebang.iview.activity.EndOrderActivity;
import com.zendario.kaoxuebang.iview.activity.chat.VoiceCallActivity;
import com.zendario.kaoxuebang.iview.fragment.DeletChatDialog;
import com.zendario.kaoxuebang.iview.fragment.DeletImageDialog;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zendario.kaoxuebang.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper {
    /**
     * Read from "userVoice": true means unlimited time and adds the voice-call menu item.
     */
    private boolean isLong = false;
    private boolean isTeacher = false;
    private boolean isPrivilege = false;
    private boolean isOfficial = false;
    private boolean hasCommented = false;
    private String mTime = "";
    private String mOrderNum = "";

    /**
     * Separates the voice-call item from the camera (1) and picture (2) items in
     * onExtendMenuItemClick.
     */
    static final int ITEM_VOICE_CALL = 13;

    MyCountDownTimer myCountDownTimer;
    TextView tvTime;

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        mTime = bundle.getString("userTime");
        mOrderNum = bundle.getString("orderNum");
        isLong = bundle.getBoolean("userVoice");
        isTeacher = bundle.getBoolean("isTeacher");
        isPrivilege = bundle.getBoolean("privilege");
        isOfficial = bundle.getBoolean("official");
        hasCommented = bundle.getBoolean("has_commented");
        super.initView();
        // Looked up after super.initView, which builds the layout that titleBar, inputMenu and
        // this view belong to.
        tvTime = getView().findViewById(R.id.time);
        // Official chats skip all time and privilege handling and always keep the input visible.
        if (isOfficial){
            titleBar.setRightLayoutVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            inputMenu.setVisibility(View.VISIBLE);
        }else {
            if (isLong) {
                tvTime.setText("剩余时间：无限制");
            } else {
                tvTime.setVisibility(View.VISIBLE);
                // For a timed session setTime decides between not started, ended and a running
                // countdown.
                setTime(mTime);
            }
            if (isTeacher) {
                titleBar.setRightLayoutVisibility(View.GONE);
            }
            // Without privilege the finish button and input are hidden and any countdown is
            // stopped, whatever the time branch did.
            if (!isPrivilege) {
                if (myCountDownTimer != null) myCountDownTimer.cancel();
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText("服务已结束");
                titleBar.setRightLayoutVisibility(View.GONE);
                inputMenu.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void setUpView() {
        // Set before super.setUpView so the base class uses this helper during its setup.
        setChatFragmentHelper(this);//设置从哪里可以区分消息类型
        super.setUpView();
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishOrder();
            }
        });
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setTitle(getArguments().getString("to_username", ""));
        // A commented order shows "已评价" on the right and drops the click listener, so finishOrder
        // can no longer be reached from the title bar.
        if (hasCommented) {
            titleBar.setRightText("已评价");
            titleBar.setRightTextColor(getContext().getResources().getColor(R.color.textcolor2));
            titleBar.setRightLayoutClickListener(null);
        }
    }

    @Override
    protected void registerExtendMenuItem() {
        //拍照
        inputMenu.registerExtendMenuItem(R.string.attach_take_pic, R.drawable.take_picture, 1, extendMenuItemClickListener);
        //图片
        inputMenu.registerExtendMenuItem(R.string.attach_picture, R.drawable.picture, 2, extendMenuItemClickListener);
        //语音通话
        if (isLong) {
            // Voice calls are offered only in unlimited ("userVoice") sessions.
            inputMenu.registerExtendMenuItem(R.string.attach_voice_call, R.drawable.voice_call, ITEM_VOICE_CALL, extendMenuItemClickListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart("聊天页");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("聊天页");
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onTick and onFinish do not write to views after the fragment is
        // destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    /**
     * 结束订单
     */
    private void finishOrder() {
        // Teachers never get the end-order screen; request code 1 is not checked in
        // onActivityResult.
        if (!LoginManager.isTeacherStatus()) {
            Intent intent = new Intent(getContext(), EndOrderActivity.class);
            intent.putExtra("orderNum", mOrderNum);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * 设置时间
     *
     * @param time
     */
    private void setTime(String time) {
        // Empty means the service has not started and no timer runs. Otherwise the value is
        // seconds: a negative value ends the session at once and calls finishOrder, and zero or
        // more starts a countdown of that many seconds ticking once a second. A null or
        // non-numeric value makes parseLong throw NumberFormatException.
        if ("".equals(time)) {
            tvTime.setText("服务未开始");
        } else {
            long toalTime = Long.parseLong(time);
            if (toalTime < 0) {
                tvTime.setText("服务已结束");
                titleBar.setRightLayoutVisibility(View.GONE);
                inputMenu.setVisibility(View.GONE);
                finishOrder();
            } else {
                myCountDownTimer = new MyCountDownTimer(toalTime * 1000, 1000);
                myCountDownTimer.start();
            }
        }
    }

    private class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into h:m:s; for example 3725000 ms gives 3725 s, hour 1,
            // min 125/60 = 2, second 3725 - 120 - 3600 = 5, shown as 01:02:05.
            long allsecond = millisUntilFinished / 1000;
            long hour = allsecond / 3600;
            long min = allsecond % 3600 / 60;
            long second = allsecond - 60 * min - 3600 * hour;
            tvTime.setText("剩余时间：" + String.format("%02d", hour) + ":" + String.format("%02d", min) + ":" + String.format("%02d", second));
        }

        @Override
        public void onFinish() {
            // Time ran out: students are sent to close the order, and the finish button and input
            // are hidden for everyone.
            finishOrder();
            tvTime.setText("服务已结束");
            titleBar.setRightLayoutVisibility(View.GONE);
            inputMenu.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        LogUtil.e("onSetMessageAttributes");
        // Any exception is swallowed, so attributes set before the failing call stay on the
        // message and later ones are missing.
        try {
            message.setAttribute("from_user_id", LoginManager.getEmTokenByStatus());//发送者id
            message.setAttribute("from_headportrait", LoginManager.getUserPortrait());//发送者头像
            message.setAttribute("from_username", LoginManager.getUserName());//发送者用户名
            message.setAttribute("to_user_id", getArguments().getString("to_user_id", ""));//接收者id
            message.setAttribute("to_headportrait", getArguments().getString("to_headportrait", ""));//接收者头像
            message.setAttribute("to_username", getArguments().getString("to_username", ""));//接收者用户名
        } catch (Exception e) {
        }

    }

    @Override
    public void onEnterToChatDetails() {
    }

    @Override
    public void onAvatarClick(String username) {

    }

    @Override
    public void onAvatarLongClick(String username) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(final EMMessage message) {
        // Only text and image bubbles get a menu; other message types do nothing on long click.
        if (message.getType() == EMMessage.Type.TXT) {
            openChatMenuDialog(message);
        }
        if (message.getType() == EMMessage.Type.IMAGE) {
            openImageMenuDialog(message);
        }
    }

    private void openChatMenuDialog(final EMMessage message) {
        final DeletChatDialog dialog = new DeletChatDialog();
        dialog.setOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onBackMsg(String msg) {
                // "delete" removes the message from the local conversation and refreshes the list,
                // "copy" puts the text body on the clipboard, and any other reply only dismisses;
                // the delete and copy branches leave dismissal to the dialog.
                if (msg.equals("delete")) {
                    conversation.removeMessage(message.getMsgId());
                    messageList.refresh();
                } else if (msg.equals("copy")) {
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, ((EMTextMessageBody) message.getBody()).getMessage()));
                    Toast.makeText(getContext(), "已复制到剪切板", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(true);
        dialog.show(getActivity().getFragmentManager(), "DeletChatDialog");
    }

    private void openImageMenuDialog(final EMMessage message) {
        final DeletImageDialog dialog = new DeletImageDialog();
        dialog.setOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onBackMsg(String msg) {
                // Same as the text menu but with no copy option, since an image has no text body.
                if (msg.equals("delete")) {
                    conversation.removeMessage(message.getMsgId());
                    messageList.refresh();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(true);
        dialog.show(getActivity().getFragmentManager(), "DeletImageDialog");
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        switch (itemId) {
            case ITEM_VOICE_CALL:
                startVoiceCall();
                break;
        }
        return false;
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    /**
     * make a voice call 语音通话
     */
    protected void startVoiceCall() {
        // Without a server connection only a toast is shown; otherwise an outgoing call
        // (isComingCall false) is opened to toChatUsername with the receiver's name, portrait and
        // id, and the extend menu is collapsed.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(getActivity(), R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(getActivity(), VoiceCallActivity.class).putExtra("username", toChatUsername).putExtra("isComingCall", false).putExtra("nickname", getArguments().getString("to_username", "")).putExtra("to_headportrait", getArguments().getString("to_headportrait", "")).putExtra("to_user_id", getArguments().getString("to_user_id", "")));
            inputMenu.hideExtendMenuContainer();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("=====" + resultCode);
        // Only END_ORDER_CODE is checked, not requestCode. It sends the stored call_notice text as
        // a chat message.
        if (resultCode == EndOrderActivity.END_ORDER_CODE) {
            LogUtil.e("-----");
            sendTextMessage(PreferenceUtils.getPrefString("call_notice").toString());
        }
    }
}
