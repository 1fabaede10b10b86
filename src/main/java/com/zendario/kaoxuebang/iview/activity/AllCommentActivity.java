/*
 * Shows every comment on one teacher in a WebView. initData builds the page URL from the saved
 * login token and the teacher_id extra. initView configures and loads the WebView, showing a
 * progress dialog until loading completes. The back button finishes the screen.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.utils.LoginManager;

/**
 * All comments on one brother, opened from BrotherDetailActivity with teacher_id. The server renders the list as a web page.
 */
public class AllCommentActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;
    protected String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_all_comment);
    }

    @Override
    protected void initData() {
        // If the extra is absent, getString returns null and string concatenation appends the text
        // "null" as the id. The token is sent in the query string.
        url = "http://" + "203.0.113.10" + "/commentList?" + "token=" + LoginManager.getToken() + "&teacher_id=" + getPrevIntentBundle().getString("teacher_id");
    }

    /**
     * Reads url, so initData must have run before this.
     */
    @Override
    protected void initView() {
        showProgress();
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Always fetches the page from the network, so newly posted comments show on every open.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // an external browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is hidden only at 100 percent. Intermediate progress values leave it
                // showing.
                if (newProgress == 100) {
                    cancelProgress();
                }
            }
        });
        web.loadUrl(url);
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                defFinish();
                break;
        }
    }
}
