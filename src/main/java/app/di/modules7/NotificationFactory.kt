/*
 * Builds the FetchRefreshTokenImpl, imported under the alias FetchRefreshToken, from
 * AuthRepository, SessionReader and Credentials. ReportRepositoryFactory feeds the same three
 * types, in the same order, to RefreshTokenUseCase.
 */
package app.di.modules7

import app.guardians.credentials.Credentials
import app.auth.data.AuthRepository
import auth.domain.FetchRefreshTokenImpl as FetchRefreshToken
import auth.session.api.SessionReader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

@Suppress("LocalVariableName")
object NotificationFactory : (Scope, ParametersHolder) -> FetchRefreshToken {
  override fun invoke(`$receiver`: Scope, it: ParametersHolder): FetchRefreshToken {
    val authrepository = `$receiver`.get<AuthRepository>()
    val sessionreader = `$receiver`.get<SessionReader>()
    val credentials = `$receiver`.get<Credentials>()
    return FetchRefreshToken(authrepository, sessionreader, credentials)
  }
}
