/*
 * Koin module that wires the network layer, where each entry hands its scope and parameters to a
 * definition object.
 */
package network.di

import app.network.auth.AuthHeaderApplier
import app.network.auth.AuthInterceptor
import app.network.auth.RefreshTokenAuthenticator
import network.client.AuthApiClient
import network.client.PublicApiClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.dsl.module

object NetworkModule {

  val instance = module {

    // Registered as a factory, so every logging interceptor gets its own logger.
    factory<HttpLoggingInterceptor.Logger> {
      LoggingServiceDefinition.instance(
        this,
        it
      )
    }

    // Resolved as the header applier by both the interceptor definition and the refresh
    // authenticator definition.
    factory<AuthHeaderApplier<Request, String>> {
      AuthHeaderInterceptorDefinition.instance(
        this,
        it
      )
    }

    single<AuthInterceptor> {
      AuthInterceptorDefinition.instance(
        this,
        it
      )
    }

    single<RefreshTokenAuthenticator>() {
      RefreshAuthenticatorDefinition.instance(
        this,
        it
      )
    }

    // Registered as singletons, so each provider's lazy Retrofit is built once and then shared
    // within the container.
    single<AuthApiClient>() {
      AuthRetrofitDefinition.instance(
        this,
        it
      )
    }

    single<PublicApiClient> {
      PublicRetrofitDefinition.instance(
        this,
        it
      )
    }
  }
}
