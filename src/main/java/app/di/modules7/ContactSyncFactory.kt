package app.di.modules7

import app.analytics.auth.AuthAnalytics
import app.auth.data.remote.AuthRemoteRepository
import app.feature.auth.data.remote.AuthService
import org.koin.core.scope.Scope

/**
 * Pairs the AuthService binding with AuthAnalytics; both must be registered or get throws.
 */
@Suppress("LocalVariableName")
object ContactSyncFactory : (Scope, h0.b.c.j.a) -> AuthRemoteRepository {
  override fun invoke(`$receiver`: Scope, it: h0.b.c.j.a): AuthRemoteRepository {
    val service = `$receiver`.get<AuthService>()
    val tracker = `$receiver`.get<AuthAnalytics>()
    return AuthRemoteRepository(service, tracker)
  }
}
