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
 * The comments on the logged-in brother, opened from BrotherMeFragment. The server renders the list as a web page.
 */
public class EvaluationActivity extends BaseActivity {
    @BindView(R.id.web)
    WebView web;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_evaluation);
    }

    @Override
    protected void initData() {
        url = "http://" + "203.0.113.10" + "/commentList?" + "token=" + LoginManager.getToken();
    }

    @Override
    protected void initView() {
        showProgress();
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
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
