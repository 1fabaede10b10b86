package com.zendario.kaoxuebang.iview.activity;

import android.widget.TextView;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.utils.LoginManager;

/**
 * The comments on the logged-in brother, opened from BrotherMeFragment: the comment page of
 * AllCommentActivity for the token's own brother account.
 */
public class EvaluationActivity extends AllCommentActivity {
    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的评价");
        url = "http://" + "203.0.113.10" + "/commentList?" + "token=" + LoginManager.getToken();
    }
}
