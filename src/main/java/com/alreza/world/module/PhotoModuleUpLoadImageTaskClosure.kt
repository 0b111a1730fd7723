/*
 * Completion callback for an OSS put-object upload that settles a React Native promise. On success
 * it resolves a map holding the local file path and a URL built from the uploaded object key. On
 * failure it resolves a message string and logs the client and service error details. The
 * constructor is internal, so an instance is created within this module and passed as the upload's
 * completion callback.
 */
package com.alreza.world.module

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.alreza.world.data.UpLoadConfig
import com.alreza.world.tool.ApkUtils
import com.alreza.world.tool.LogUtil
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise

class PhotoModuleUpLoadImageTaskClosure internal constructor(
    private val filePath: String,
    private val promise: Promise,
    private val credentialProvider: OSSStsTokenCredentialProvider,
) :
    OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
        val params = Arguments.createMap()
        params.putString("path", filePath)
        // The domain and the object key are joined with no separator added, so domain D and key k
        // give Dk. If the request is null, the text "null" is appended instead of a key.
        params.putString("httpPath", UpLoadConfig.domain + request?.objectKey)
        promise.resolve(params)
    }

    override fun onFailure(
        request: PutObjectRequest?,
        clientException: ClientException?,
        serviceException: ServiceException?,
    ) {
        // Both branches resolve rather than reject the promise. The JavaScript caller therefore
        // gets a map on success and a string on failure, and must tell them apart by type.
        if (ApkUtils.isDev()) {
            promise.resolve("上传失败，请稍后重试" + serviceException?.errorCode + "---" + credentialProvider.accessKeyId + "---" + credentialProvider.securityToken)
        } else {
            promise.resolve("上传失败，请稍后重试")
        }
        // 请求异常。
        // 本地异常，如网络异常等。
        LogUtil.e("message:", clientException?.message.toString())
        if (serviceException != null) {
            // 服务异常。
            LogUtil.e("ErrorCode", serviceException.errorCode)
            LogUtil.e("RequestId", serviceException.requestId)
            LogUtil.e("HostId", serviceException.hostId)
            LogUtil.e("RawMessage", serviceException.rawMessage)
        }
    }
}
