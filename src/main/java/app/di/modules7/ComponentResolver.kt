/*
 * Produces an AuthService by asking the object returned from PublicApiClient.get() to create an
 * implementation for the AuthService class; ContactSyncFactory resolves this same AuthService
 * type.
 */
package app.di.modules7

import app.auth.data.remote.AuthService
import network.client.PublicApiClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
internal object ComponentResolver : (Scope, ParametersHolder) -> AuthService {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): AuthService {
    val publicapiclient = `$receiver`.get<PublicApiClient>()
    val authservice = (publicapiclient.get().create(AuthService::class.java))
    return authservice
  }
}
