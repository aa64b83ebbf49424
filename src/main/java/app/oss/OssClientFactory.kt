/*
 * Builds Alibaba Cloud OSS clients that sign requests with a temporary STS token, through a lazily
 * created singleton factory.
 */
package app.oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.nordeza.tata.common.base.BaseApplication

/**
 * 用临时凭证（STS）创建阿里云 OSS 客户端
 */
class OssClientFactory private constructor() {

    companion object {
        val instance: OssClientFactory by lazy { OssClientFactory() }
    }

    /**
     * A client for the endpoint, signed with the STS token; null when the endpoint or a
     * credential is empty.
     */
    fun createClient(
        endpoint: String,
        accessKeyId: String,
        accessKeySecret: String,
        securityToken: String
    ): OSS? {
        // Any blank input, including one of whitespace only, returns null before a client is
        // built, so callers must handle null.
        if (endpoint.isBlank() || accessKeyId.isBlank() || accessKeySecret.isBlank() || securityToken.isBlank()) {
            return null
        }
        val provider = OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken)
        // Each call makes a new OSSClient on the application context with default configuration;
        // nothing is cached between calls.
        return OSSClient(BaseApplication.instance, endpoint, provider, ClientConfiguration())
    }
}
