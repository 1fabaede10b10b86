/*
 * Shows a teacher's profile as a web page and connects that page to native screens. initData reads
 * the teacher id and token from the incoming bundle and builds the page URL with the login token.
 * initView shows progress and calls initWebSetting, which loads the page, configures the WebView
 * and registers a JavaScript object named teacherInfo. The page calls that object to open
 * comments, payment, chat or a portrait viewer. A completed payment reloads the page.
 */
package com.zendario.kaoxuebang.iview.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendario.kaoxuebang.R;
import com.zendario.kaoxuebang.base.BaseActivity;
import com.zendario.kaoxuebang.bean.CheckChatBean;
import com.zendario.kaoxuebang.iview.activity.chat.ChatActivity;
import com.zendario.kaoxuebang.utils.CheckChatPermissionUtil;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zendario.kaoxuebang.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class BrotherDetailActivity extends BaseActivity {

    /**
     * This is the page address built in initData; isPageHost compares each navigation target's
     * host against it.
     */
    private String url = null;
    private String teacherId;
    private String teacherToken;
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;

    @BindView(R.id.web)
    WebView web;

    /**
     * TEACHER_ID and TEACHER_TOKEN are read from the bundle that opened this screen.
     * TEACHER_PORTRAIT carries the image address to ShowPhotoViewActivity.
     */
    public static final String TEACHER_ID = "teacher_id";
    public static final String TEACHER_PORTRAIT = "imageurl";
    public static final String TEACHER_TOKEN = "teacher_token";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding(R.layout.activity_brother_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page 师兄详情 is started here and ended in onPause, so each start is paired
        // with an end.
        MobclickAgent.onPageStart("师兄详情");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("师兄详情");
    }

    @Override
    protected void initData() {
        teacherId = getPrevIntentBundle().getString(TEACHER_ID);
        teacherToken = getPrevIntentBundle().getString(TEACHER_TOKEN);
        // The query carries the current login token, the teacher id and type=android. A null
        // teacher id would be written as the text "null".
        url = "http://" + "203.0.113.10" + "/teacherInfo?" + "token=" + LoginManager.getToken() + "&teacher_id=" + teacherId + "&type=android";
        // The share address, title and description come from stored preferences and are used only
        // by openShare.
        shareUrl = PreferenceUtils.getPrefString("share_url");
        shareTitle = PreferenceUtils.getPrefString("share_title");
        shareDesc = PreferenceUtils.getPrefString("share_desc");
    }

    @Override
    protected void initView() {
        // The progress shown here is hidden by the WebChromeClient once loading reaches 100.
        showProgress();
        initWebSetting();

    }

    @Override
    protected void initListener() {

    }

    private void initWebSetting() {
        web.loadUrl(url);
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String target;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    target = request.getUrl().toString();
                } else {
                    target = request.toString();
                }
                // Links on the page's own host stay in this WebView. Anything else, such as
                // another host or a non-web scheme, is handed to the system with ACTION_VIEW.
                if (isPageHost(target)) {
                    view.loadUrl(target);
                } else {
                    openExternal(target);
                }
                // Returning true in both branches stops the WebView from navigating on its own, so
                // every load goes through the branch above.
                return true;
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    cancelProgress();
                }
            }
        });
        callAndroid("teacherInfo");

    }

    private void callAndroid(String objectName) {
        web.addJavascriptInterface(new JsToAndroidIterface(), objectName);
    }

    private boolean isPageHost(String target) {
        Uri targetUri = Uri.parse(target);
        String scheme = targetUri.getScheme();
        String host = targetUri.getHost();
        String pageHost = Uri.parse(url).getHost();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && host != null && host.equalsIgnoreCase(pageHost);
    }

    private void openExternal(String target) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        } catch (ActivityNotFoundException e) {
            LogUtil.e(target);
        }
    }

    /**
     * PayActivity is opened for a result so onActivityResult can reload the page after a completed
     * payment; type is passed on unchanged as pay_type.
     */
    private void openPayActivityByType(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("pay_type", type);
        bundle.putString("teacher_id", teacherId);
        openActivityForResult(PayActivity.class, bundle);
    }

    private void openAllComment() {
        Bundle bundle = new Bundle();
        bundle.putString("teacher_id", teacherId);
        openActivity(AllCommentActivity.class, bundle);
    }

    //聊天
    private void openChat() {
        // Chat opens only after the permission check succeeds; errors and network failures only
        // show their message.
        CheckChatPermissionUtil.checkChatPermission(teacherToken, new CheckChatPermissionUtil.OnCheckChatListener() {
            @Override
            public void onSuccess(CheckChatBean checkChatBean) {
                Intent intent = new Intent(BrotherDetailActivity.this, ChatActivity.class);
                intent.putExtra("userTime", checkChatBean.getValues().getLeft_time());
                intent.putExtra("userVoice", checkChatBean.getValues().isAccess_voice());
                intent.putExtra("privilege", checkChatBean.getValues().isPrivilege());
                intent.putExtra("has_commented", checkChatBean.getValues().isHas_commented());
                intent.putExtra("orderNum", checkChatBean.getValues().getOrder_no());
                intent.putExtra("isTeacher", false);
                // teacherToken serves as both userId and to_user_id, and isTeacher is false for
                // this side of the chat.
                intent.putExtra("userId", teacherToken);
                intent.putExtra("to_headportrait", checkChatBean.getValues().getPortrait());
                intent.putExtra("to_username", checkChatBean.getValues().getName());
                intent.putExtra("to_user_id", teacherToken);
                startActivity(intent);
            }

            @Override
            public void onError(String msg, int code) {
                showShortToast(msg);
            }

            @Override
            public void onNetError(String msg) {
                showShortToast(msg);
            }
        });

    }

    private void openShare() {
        // This local web is the share payload and hides the WebView field of the same name inside
        // this method.
        UMWeb web = new UMWeb(shareUrl);
        UMImage umImage = new UMImage(this, R.drawable.push);
        web.setTitle(shareTitle);
        web.setThumb(umImage);
        web.setDescription(shareDesc);
        new ShareAction(BrotherDetailActivity.this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        showShortToast("分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showShortToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showShortToast("取消分享");
                    }
                })
                .open();
    }

    //显示头像
    private void showHeadImage(String imgurl) {
        Bundle bundle = new Bundle();
        bundle.putString(TEACHER_PORTRAIT, imgurl);
        openActivity(ShowPhotoViewActivity.class, bundle);
    }


    @OnClick({R.id.back, R.id.btn1, R.id.btn2, R.id.iv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                defFinish();
                break;
            case R.id.iv_share:
                openShare();
                break;

            // btn1 and btn2 open payment with the fixed types "0" and "1", while the page's own
            // pay call can pass any type string.
            case R.id.btn1:
                openPayActivityByType("0");
                break;

            case R.id.btn2:
                openPayActivityByType("1");
                break;

        }
    }

    class JsToAndroidIterface {
        @JavascriptInterface
        public void allcomment() {

            openAllComment();

        }

        @JavascriptInterface
        public void pay(String type) {
            openPayActivityByType(type);  //支付
        }

        @JavascriptInterface
        public void tochat() {
            LogUtil.e("tochat");
            openChat();
        }

        @JavascriptInterface
        public void showPortrait(String imgurl) {
            LogUtil.e(imgurl);
            showHeadImage(imgurl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PayActivity.PAY_COMPLETED_CODE triggers a reload. initWebSetting loads the page
        // again and sets new clients and the JavaScript object.
        if (resultCode == PayActivity.PAY_COMPLETED_CODE) {
            initWebSetting();
        }
    }
}
