package app.di.modules7

import app.guardians.credentials.Credentials
import app.auth.migration.AuthCredentialsMigrationImpl
import auth.session.api.SessionReader
import auth.session.api.SessionUpdater
import org.koin.core.scope.Scope

/**
 * Needs both SessionReader and SessionUpdater; each is resolved separately and passed positionally
 * after Credentials.
 */
@Suppress("LocalVariableName")
internal object OfflineStoreFactory : (Scope, h0.b.c.j.a) -> AuthCredentialsMigrationImpl {
  override fun invoke(`$receiver`: Scope, it: h0.b.c.j.a): AuthCredentialsMigrationImpl {
    val credentials = `$receiver`.get<Credentials>()
    val sessionreader = `$receiver`.get<SessionReader>()
    val sessionupdater = `$receiver`.get<SessionUpdater>()
    return AuthCredentialsMigrationImpl(credentials, sessionreader, sessionupdater)
  }
}
