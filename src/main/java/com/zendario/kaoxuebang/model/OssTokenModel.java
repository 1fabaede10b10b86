/*
 * Declares a request for an OSS token and an image upload to a bucket. Upload results come back on
 * onUploadSuccess or onUploadError, neither of which carries any data.
 */
package com.zendario.kaoxuebang.model;

import android.content.Context;

import com.zendario.kaoxuebang.bean.TokenBean;

public interface OssTokenModel {

    interface OnOssListener {
        void onGetOssTokenSuccess(TokenBean tokenBean);

        void onGetOssTokenError(int errorCode);

        void onNetError(String msg);

        void onUploadSuccess();

        void onUploadError();
    }

    void getOssToken(Context context, OnOssListener onOssListener);

    /**
     * The access key id, secret and security token are passed as plain strings, along with the
     * endpoint, the bucket, the object key and the local file path.
     */
    void uploadImage(Context context, String objectKey, String filePath, final String accessKeyId, final String accessKeySecret, final String securityToken,
                     String endpoint, String bucket, OnOssListener onOssListener) ;
}
