/*
 * Koin definition lambda that builds PublicRetrofitProvider from the build-config base URL, a
 * default Moshi converter and a body-level logging interceptor.
 */
package network.di

import com.obromex.guardians.BuildConfig
import network.client.PublicRetrofitProvider
import okhttp3.logging.HttpLoggingInterceptor
import com.squareup.moshi.Moshi
import retrofit2.converter.moshi.MoshiConverterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublicRetrofitDefinition {

  val instance: Scope.(
    parameters: ParametersHolder
  ) -> PublicRetrofitProvider = {
    val converterFactory = MoshiConverterFactory.create(
      Moshi.Builder().build()
    )

    PublicRetrofitProvider(
      baseUrl = BuildConfig.BASE_URL,
      converterFactory = converterFactory,
      loggingInterceptor = HttpLoggingInterceptor(logger = get())
        .setLevel(HttpLoggingInterceptor.Level.BODY)
    )
  }
}
