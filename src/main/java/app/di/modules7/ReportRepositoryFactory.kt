/*
 * Builds the RefreshTokenUseCase, aliased here as RefreshTokenImpl, from AuthRepository,
 * SessionReader and Credentials; NotificationFactory hands the same three types in the same order
 * to FetchRefreshTokenImpl.
 */
package app.di.modules7

import app.guardians.credentials.Credentials
import app.auth.data.AuthRepository
import auth.domain.RefreshTokenUseCase as RefreshTokenImpl
import auth.session.api.SessionReader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object ReportRepositoryFactory : (Scope, ParametersHolder) -> RefreshTokenImpl {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): RefreshTokenImpl {
    val authrepository = `$receiver`.get<AuthRepository>()
    val sessionreader = `$receiver`.get<SessionReader>()
    val credentials = `$receiver`.get<Credentials>()
    return RefreshTokenImpl(authrepository, sessionreader, credentials)
  }
}
