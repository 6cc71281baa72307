package app.core.sdk.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the partner's key and SDK version to every request of the verification SDK's service.
 */
class HeaderInterceptor(private val partnerKey: String, private val partnerVersion: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("appKey", partnerKey)
                .header("sdkVersion", partnerVersion)
                .build()
        )
}
