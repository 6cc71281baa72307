/*
 * Koin definition lambda that assembles AuthRetrofitProvider from the build-config base URL, a
 * Moshi converter and auth collaborators resolved from the scope.
 */
package network.di

import com.obromex.guardians.BuildConfig
import network.client.AuthRetrofitProvider
import okhttp3.logging.HttpLoggingInterceptor
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthRetrofitDefinition {

  val instance: Scope.(
    parameters: ParametersHolder
  ) -> AuthRetrofitProvider = {
    val converterFactory = MoshiConverterFactory.create(
      Moshi.Builder().build()
    )

    AuthRetrofitProvider(
      baseUrl = BuildConfig.BASE_URL,
      converterFactory = converterFactory,
      authHeaderInterceptor = get(),
      refreshTokenAuthenticator = get(),
      loggingInterceptor = HttpLoggingInterceptor(logger = get())
        .setLevel(HttpLoggingInterceptor.Level.BODY)
    )
  }
}
