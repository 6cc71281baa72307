package network.client

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Class that builds an OkHttpClient and then uses it to create a Retrofit-instance.
 * This is used for creating a Retrofit -client that doesn't need authentication headers.
 */
internal class PublicRetrofitProvider(
  baseUrl: String,
  converterFactory: Converter.Factory,
  loggingInterceptor: HttpLoggingInterceptor
) : PublicApiClient {

  /**
   * Built on the first get() call and then reused. Kotlin's lazy is synchronized by default, so
   * concurrent first calls still build only one client.
   */
  private val retrofitLazy = lazy {
    val okHttpClient = OkHttpClient.Builder().apply {
      addInterceptor(loggingInterceptor)
      readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
      writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
    }.build()

    Retrofit.Builder().apply {
      baseUrl(baseUrl)
      client(okHttpClient)
      addConverterFactory(converterFactory)
    }.build()
  }

  override fun get(): Retrofit = retrofitLazy.value

  companion object {
    /**
     * Thirty seconds, in milliseconds, used for both read and write timeouts.
     */
    private const val DEFAULT_TIMEOUT = 30_000L
  }
}
