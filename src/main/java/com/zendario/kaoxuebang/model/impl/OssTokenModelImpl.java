/*
 * Carries out the two steps of an image upload. getOssToken asks the backend for temporary storage
 * credentials, and uploadImage uses credentials of that kind to put a local file into a storage
 * bucket. The two calls share no state: uploadImage takes the credentials, endpoint and bucket as
 * arguments. Token results arrive in the HTTP library's callback, while upload results are posted
 * to the main thread. Both steps report through the same OnOssListener.
 */
package com.zendario.kaoxuebang.model.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zendario.kaoxuebang.bean.TokenBean;
import com.zendario.kaoxuebang.model.OssTokenModel;
import com.zendario.kaoxuebang.utils.GsonUtils;
import com.zendario.kaoxuebang.utils.LogUtil;
import com.zendario.kaoxuebang.utils.LoginManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import static com.zendario.kaoxuebang.utils.ErrorCodeUtil.NET_SUCCESS;

/**
 * @function : 图片上传Model实现类: temporary storage credentials from the backend, then the upload
 */

public class OssTokenModelImpl implements OssTokenModel {
    @Override
    public void getOssToken(final Context context, final OnOssListener onOssListener) {
        OkHttpUtils.post()
                .url("http://203.0.113.10:8080/v1/ossToken")
                .addParams("token", LoginManager.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        onOssListener.onNetError(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TokenBean tokenBean = GsonUtils.parseJson(response, TokenBean.class);
                        // Only a code equal to NET_SUCCESS counts as success, and then the
                        // listener receives the whole TokenBean; any other code goes to
                        // onGetOssTokenError.
                        if (NET_SUCCESS == tokenBean.getCode()) {
                            onOssListener.onGetOssTokenSuccess(tokenBean);
                        } else {
                            onOssListener.onGetOssTokenError(tokenBean.getCode());
                        }
                        LogUtil.d(response);
                    }
                });
    }

    /**
     * Puts the file at filePath into bucket under objectKey. The SDK answers on its own thread;
     * the result is reported on the main thread.
     */
    @Override
    public void uploadImage(Context context, String objectKey, String filePath, final String accessKeyId, final String accessKeySecret,
                            final String securityToken, String endpoint, String bucket, final OnOssListener onOssListener) {
        // The handler is bound to the main looper, so the listener runs on the UI thread whichever
        // thread the storage SDK uses for its callbacks.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // A new client is built for each upload. It gets the application context rather than the
        // passed one, so it does not hold an Activity. The STS provider signs requests with the
        // three temporary values.
        OSSClient oss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
        // The file is read from filePath and stored under objectKey in bucket.
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, filePath);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                LogUtil.d("上传成功 " + request.getObjectKey());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onOssListener.onUploadSuccess();
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The log shows the client exception when it is non-null, otherwise the service
                // exception. Neither exception is passed on, since onUploadError takes no
                // arguments.
                LogUtil.e("上传失败 " + (clientException != null ? clientException : serviceException));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onOssListener.onUploadError();
                    }
                });
            }
        });
    }
}
