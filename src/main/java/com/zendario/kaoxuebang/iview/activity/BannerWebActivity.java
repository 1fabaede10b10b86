/*
 * Loads a banner's web page full-screen. initData reads the page URL and title from the launching
 * extras, and initView sets the title and loads the page with JavaScript and DOM storage on. A
 * progress dialog covers loading until it completes, and back finishes the screen.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;

/**
 * Shows a home banner's target page, opened from MainFragment with banner_url and banner_title.
 */
public class BannerWebActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.web)
    WebView web;
    private String url;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_banner_web);
    }

    @Override
    protected void initData() {
        // Both extras come from the launching bundle. A missing key yields null here.
        url = getPrevIntentBundle().getString("banner_url");
        title = getPrevIntentBundle().getString("banner_title");
    }

    @Override
    protected void initView() {
        // Depends on initData having set title and url before this runs.
        mTvTitle.setText(title);
        showProgress();
        web.getSettings().setJavaScriptEnabled(true);
        web.getSettings().setDomStorageEnabled(true);
        // Keeps followed links inside this WebView rather than opening an external browser.
        web.setWebViewClient(new WebViewClient());
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hidden only once progress reaches exactly 100, the final value WebView reports
                // for a finished load.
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
