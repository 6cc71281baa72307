package app.di.modules7

import app.feature.auth.data.remote.AuthService
import network.client.PublicApiClient
import org.koin.core.scope.Scope

/**
 * Builds AuthService from the PublicApiClient binding rather than resolving AuthService directly.
 */
@Suppress("LocalVariableName")
internal object ComponentResolver : (Scope, h0.b.c.j.a) -> AuthService {
  override fun invoke(`$receiver`: Scope, it: h0.b.c.j.a): AuthService {
    val publicapiclient = `$receiver`.get<PublicApiClient>()
    val authservice = (publicapiclient.get().createService(AuthService::class.java))
    return authservice
  }
}
