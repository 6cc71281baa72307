/*
 * Koin definition lambda that builds AuthHeaderInterceptorImpl, resolving both its request
 * authenticator and its header applier from the calling scope.
 */
package network.di

import app.network.auth.AuthHeaderInterceptorImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthInterceptorDefinition {

  val instance: Scope.(
    parameters: ParametersHolder
  ) -> AuthHeaderInterceptorImpl = {
    AuthHeaderInterceptorImpl(requestAuthenticator = get(), headerApplier = get())
  }
}
