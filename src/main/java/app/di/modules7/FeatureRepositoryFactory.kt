/*
 * Builds a OneTimeAuthMigrationImpl from CoroutineContexts, SessionReader, TokenProvider and
 * Credentials, resolved from the Koin scope in that order and passed positionally. Each get throws
 * if its definition is missing, so all four must be registered before this definition is first
 * resolved.
 */
package app.di.modules7

import app.guardians.credentials.Credentials
import app.coroutines.CoroutineContexts
import auth.domain.OneTimeAuthMigrationImpl
import app.network.auth.TokenProvider
import auth.session.api.SessionReader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object FeatureRepositoryFactory : (Scope, ParametersHolder) -> OneTimeAuthMigrationImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): OneTimeAuthMigrationImpl {
    val coroutinecontexts = `$receiver`.get<CoroutineContexts>()
    val sessionreader = `$receiver`.get<SessionReader>()
    val tokenprovider = `$receiver`.get<TokenProvider>()
    val credentials = `$receiver`.get<Credentials>()
    return OneTimeAuthMigrationImpl(coroutinecontexts, sessionreader, tokenprovider, credentials)
  }
}
