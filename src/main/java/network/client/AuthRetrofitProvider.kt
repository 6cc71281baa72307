package network.client

import app.network.auth.AuthInterceptor
import app.network.auth.RefreshTokenAuthenticator
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/**
 * Class that builds an OkHttpClient and then uses it to create a Retrofit-instance.
 * This is used for creating a Retrofit -client that uses an authentication header interceptor
 * and an authenticator that refreshes the authentication token when needed.
 */
internal class AuthRetrofitProvider(
  baseUrl: String,
  converterFactory: Converter.Factory,
  authHeaderInterceptor: AuthInterceptor,
  refreshTokenAuthenticator: RefreshTokenAuthenticator,
  loggingInterceptor: HttpLoggingInterceptor
) : AuthApiClient {

  private val retrofitLazy = lazy {
    val okHttpClient = OkHttpClient.Builder().apply {
      // OkHttp calls the authenticator only on 401 responses, while the interceptors run on every
      // request.
      authenticator(refreshTokenAuthenticator)
      addInterceptor(authHeaderInterceptor)
      // Added after the auth interceptor, so the logged request includes whatever the auth
      // interceptor adds.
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
     * Thirty seconds for read and write; the connect timeout keeps OkHttp's default.
     */
    private const val DEFAULT_TIMEOUT = 30_000L
  }
}
