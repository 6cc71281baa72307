/*
 * Combines the AuthService from the scope, the type ComponentResolver produces, with AuthAnalytics
 * into an AuthRemoteRepository, service first and tracker second, matching the positional
 * constructor.
 */
package app.di.modules7

import app.analytics.auth.AuthAnalytics
import app.auth.data.remote.AuthRemoteRepository
import app.auth.data.remote.AuthService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object ContactSyncFactory : (Scope, ParametersHolder) -> AuthRemoteRepository {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): AuthRemoteRepository {
    val service = `$receiver`.get<AuthService>()
    val tracker = `$receiver`.get<AuthAnalytics>()
    return AuthRemoteRepository(service, tracker)
  }
}
