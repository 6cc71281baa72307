/*
 * Koin definition lambda that builds RefreshTokenAuthenticator, resolving its coroutine context
 * provider, request authenticator and header applier from the scope.
 */
package network.di

import app.network.auth.RefreshTokenAuthenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshAuthenticatorDefinition {

  val instance: Scope.(
    parameters: ParametersHolder
  ) -> RefreshTokenAuthenticator = {
    RefreshTokenAuthenticator(
      coroutineContextProvider = get(),
      requestAuthenticator = get(),
      authHeaderApplier = get()
    )
  }
}
