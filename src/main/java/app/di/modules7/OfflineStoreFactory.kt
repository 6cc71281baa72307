/*
 * Builds an AuthCredentialsMigrationImpl from Credentials, SessionReader and SessionUpdater out of
 * the Koin scope. The reader and updater are looked up by separate types and passed positionally
 * in credentials, reader, updater order.
 */
package app.di.modules7

import app.guardians.credentials.Credentials
import app.auth.migration.AuthCredentialsMigrationImpl
import auth.session.api.SessionReader
import auth.session.api.SessionUpdater
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
internal object OfflineStoreFactory : (Scope, ParametersHolder) -> AuthCredentialsMigrationImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): AuthCredentialsMigrationImpl {
    val credentials = `$receiver`.get<Credentials>()
    val sessionreader = `$receiver`.get<SessionReader>()
    val sessionupdater = `$receiver`.get<SessionUpdater>()
    return AuthCredentialsMigrationImpl(credentials, sessionreader, sessionupdater)
  }
}
