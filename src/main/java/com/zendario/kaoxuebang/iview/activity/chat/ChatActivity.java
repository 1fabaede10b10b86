/*
 * Shows the chat screen by adding a ChatFragment to the container view, with the launching
 * intent's extras passed unchanged as its arguments. The back key is handed to the fragment
 * instead of finishing the activity here.
 */
package com.zendario.kaoxuebang.iview.activity.chat;

import android.os.Bundle;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.iview.fragment.chat.ChatFragment;

/**
 * Hosts ChatFragment; the intent's extras (userId, chatType, userTime, orderNum, to_* ...) become
 * its arguments.
 */
public class ChatActivity extends BaseActivity {
    private ChatFragment chatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_chat);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void initListener() {

    }

    /**
     * Skips super, so closing on back is left to the fragment; chatFragment must already exist
     * from initView.
     */
    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
    }
}
